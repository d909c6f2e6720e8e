package app.mine.ui

import com.lanberia.library_weather.mine.MessageListActivity
import g.x.a.b.d.a.f_2
import g.x.a.b.d.d.h_2

/**
 * b reloads with true and d reloads with false; both reload the given activity.
 */
internal class MessageListRefreshListener(private val activity: MessageListActivity) : h_2 {
    override fun b(refreshLayout: f_2) {
        MessageListActivity.loadData(activity, true)
    }

    override fun d(refreshLayout: f_2) {
        MessageListActivity.loadData(activity, false)
    }
}

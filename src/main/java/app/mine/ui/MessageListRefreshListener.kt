package app.mine.ui

import com.lanberia.library_weather.mine.MessageListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * onRefresh reloads with true and onLoadMore reloads with false; both reload the given activity.
 */
internal class MessageListRefreshListener(private val activity: MessageListActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        MessageListActivity.loadData(activity, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        MessageListActivity.loadData(activity, false)
    }
}

/*
 * Title-bar back handler that closes the given message list activity by calling finish on it.
 */
package app.mine.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.mine.MessageListActivity

internal class MessageListBackListener(private val activity: MessageListActivity) : TitleBar.OnBackClickListener {
    override fun onBackClick() {
        activity.finish()
    }
}

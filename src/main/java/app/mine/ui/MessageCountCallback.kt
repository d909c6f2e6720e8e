/*
 * Shows the unread message count in MineFragment's messageNum badge once the count request from
 * MineFragment.update() answers. The badge is only changed from the data passed to
 * onResponseError. onFailure and onSuccess leave it as it was, and null data leaves it untouched
 * too.
 */
package app.mine.ui

import android.view.View
import app.base.http.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.mine.dto.DTOMessageCount
import retrofit2.Call
import retrofit2.Response

// 消息数量回调
internal class MessageCountCallback(private val fragment: MineFragment) : ApiCallback<DTOMessageCount>() {
    override fun onFailure(call: Call<ApiResponse<DTOMessageCount>>, t: Throwable) {
        // Ignore failures silently
    }

    override fun onSuccess(response: Response<ApiResponse<DTOMessageCount>>) {
        // No-op for success path
    }

    override fun onResponseError(data: DTOMessageCount?, code: Int, message: String?) {
        if (data != null) {
            if (data.count > 0) {
                fragment.messageNum?.visibility = View.VISIBLE
                fragment.messageNum?.let {
                    // Counts above 99 are capped: 150 shows "99+" and 42 shows "42". A count of 0
                    // or less hides the badge.
                    if (data.count <= 99) {
                        it.text = data.count.toString()
                    } else {
                        it.text = "99+"
                    }
                }
            } else {
                fragment.messageNum?.visibility = View.GONE
            }
        }
    }
}

/*
 * Receives a fetched answer for LingQianAnswerActivity and stores it there. It fills the list with
 * the visible items. For a locked answer, it also reveals the lock and bottom panels and passes
 * the answer to bindAnswer.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.view.View
import com.lanberia.library_base.http.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer
import retrofit2.Call
import retrofit2.Response

/**
 * 灵签答案回调: 展示答案, 锁定时显示解锁面板
 */
internal class AnswerCallback(private val activity: LingQianAnswerActivity) : ApiCallback {

    override fun onSuccess(data: Any?, code: Int, msg: String?) {
        // A null result returns early and leaves the screen unchanged; a non-null value of another
        // type throws ClassCastException.
        val answer = data as DTOLingQianAnswer? ?: return
        activity.answer = answer
        activity.answerAdapter?.setItems(answer.show)
        if (answer.locked) {
            activity.viewBinding.relLock.visibility = View.VISIBLE
            activity.viewBinding.relBottom.visibility = View.VISIBLE
            activity.bindAnswer(answer)
        }
    }

    /**
     * Raw responses and failures are ignored here; only onSuccess changes the screen.
     */
    override fun onResponse(response: Response<ApiResponse<Any?>?>) {
    }

    override fun onFailure(call: Call<ApiResponse<Any?>?>, t: Throwable) {
    }
}

/*
 * Reacts to the outcome of the dream page's reward video.
 */
package app.core.weather.ui.calendar.dream

import app.core.ad.reward.RewardVideoListener
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity

/**
 * 解梦页激励视频回调: 获得奖励后按看视频(pay_tag 1)下单解锁
 */
class VideoRewardCallback(private val activity: DreamResultActivity) : RewardVideoListener {

    override fun onAdError(code: Int, msg: String?) {
        // Clears the loading flag, so another attempt can start.
        activity.videoLoading = false
    }

    override fun onReward() {
        activity.videoLoading = false
        activity.videoRewarded = true
        // Both flags are set before the request, so the activity's state is already updated when
        // requestPayment runs.
        activity.requestPayment(1, null)
    }
}

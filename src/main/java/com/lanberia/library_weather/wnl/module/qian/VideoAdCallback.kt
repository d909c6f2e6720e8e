/*
 * Clears the activity's video loading flag on error or reward. On reward it also marks the
 * activity unlocked, then requests payment type 1 with null as the second argument.
 */
package com.lanberia.library_weather.wnl.module.qian

import app.core.ad.reward.RewardVideoListener

/**
 * 灵签页激励视频回调: 获得奖励后按看视频(pay_tag 1)下单解锁
 */
internal class VideoAdCallback(private val activity: LingQianAnswerActivity) : RewardVideoListener {

    override fun onAdError(code: Int, msg: String?) {
        activity.videoLoading = false
    }

    override fun onReward() {
        activity.videoLoading = false
        activity.videoUnlocked = true
        activity.requestPayment(1, null)
    }
}

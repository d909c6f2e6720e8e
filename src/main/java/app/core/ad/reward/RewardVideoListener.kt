package app.core.ad.reward

/**
 * 激励视频结果监听
 */
interface RewardVideoListener {

    /**
     * 没有视频可播, 或未获得奖励
     */
    fun onAdError(code: Int, msg: String?)

    /**
     * 视频看完, 获得奖励
     */
    fun onReward()
}

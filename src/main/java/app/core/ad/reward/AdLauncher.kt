/*
 * Plays a reward video for request.placeId. A true result calls onReward. A false result calls
 * onAdError with -1 and the scene name in the message.
 */
package app.core.ad.reward

import android.app.Activity
import app.stub.ad.RewardVideoNetwork

/**
 * 激励视频加载器: 交给广告网络播放, 把结果告诉监听
 */
class AdLauncher {

    /**
     * 加载并播放激励视频; name 为场景名
     */
    fun show(activity: Activity, name: String, request: AdRequest, listener: RewardVideoListener) {
        RewardVideoNetwork.play(activity, request.placeId) { rewarded ->
            if (rewarded) listener.onReward() else listener.onAdError(-1, "no reward video: $name")
        }
    }
}

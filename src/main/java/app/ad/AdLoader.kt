/*
 * Looks up the placement by posId, or templateId when posId is null. A null activity, a null
 * container or a null getAdPlace result reports error -1. Otherwise the container's views are
 * replaced with the rendered ad.
 */
package app.ad

import android.app.Activity
import app.ad.config.AdConfigManager
import app.ad.listener.AdDisplayListener
import app.stub.ad.AdNetwork

/**
 * 广告加载器
 */
class AdLoader {

    /**
     * 加载广告: 按版位取配置, 由广告网络渲染到容器中
     */
    fun loadAd(activity: Activity?, request: AdRequest, listener: AdDisplayListener?) {
        val placeId = request.posId ?: request.templateId
        val container = request.container
        if (activity == null || container == null || AdConfigManager.getAdPlace(placeId) == null) {
            listener?.onAdError(-1, "no ad place: $placeId")
            return
        }
        // When autoShow is false nothing is rendered and no listener method is called.
        if (request.autoShow) {
            container.removeAllViews()
            container.addView(AdNetwork.render(activity, request.width))
            listener?.onAdShow()
        }
    }
}

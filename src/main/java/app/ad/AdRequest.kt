package app.ad

import android.view.ViewGroup

/**
 * 广告请求参数
 */
class AdRequest {

    /**
     * 广告版位ID
     */
    var posId: String? = null

    /**
     * 广告容器
     */
    var container: ViewGroup? = null

    /**
     * 加载后自动展示
     */
    var autoShow: Boolean = true

    /**
     * 广告宽度(px), 0 为容器宽度
     */
    var width: Float = 0f

    /**
     * 模板ID, 没有版位ID时按它查版位
     */
    var templateId: String? = null
}

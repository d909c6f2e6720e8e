/*
 * Callback contract for ad events: error with code and message, click, show, dismiss.
 */
package app.ad.listener

/**
 * 广告事件监听器
 */
interface AdEventListener {

    fun onAdError(code: Int, msg: String?)

    /**
     * 广告点击时调用
     */
    fun onAdClicked()

    /**
     * 广告被关闭时调用
     */
    fun onAdDismiss()

    /**
     * 广告被显示时调用
     */
    fun onAdShow()
}

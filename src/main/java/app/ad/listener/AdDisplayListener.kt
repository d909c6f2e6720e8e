/*
 * Callback contract for ad display: error with code, showing, dismissal.
 */
package app.ad.listener

/**
 * 广告显示监听器
 */
interface AdDisplayListener {

    fun onAdError(code: Int, msg: String?)

    /**
     * 广告被关闭时调用
     */
    fun onAdDismiss()

    /**
     * 广告被显示时调用
     */
    fun onAdShow()
}

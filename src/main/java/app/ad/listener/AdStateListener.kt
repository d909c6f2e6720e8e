/*
 * Callback contract for an ad ready, failing without details, or dismissed.
 */
package app.ad.listener

/**
 * 广告状态监听器
 */
interface AdStateListener {

    fun onAdReady()

    fun onAdError()

    /**
     * 广告被关闭时调用
     */
    fun onAdDismiss()
}

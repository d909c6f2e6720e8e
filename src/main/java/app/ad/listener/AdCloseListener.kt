/*
 * Callback contract for an ad becoming ready and being dismissed.
 */
package app.ad.listener

/**
 * 广告关闭监听器
 */
interface AdCloseListener {

    fun onAdReady()

    /**
     * 广告被关闭时调用
     */
    fun onAdDismiss()
}

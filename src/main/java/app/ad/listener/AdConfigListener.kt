package app.ad.listener

/**
 * 广告配置监听器
 */
interface AdConfigListener {

    /**
     * 广告配置发生变化时调用
     */
    fun onConfigChanged()
}

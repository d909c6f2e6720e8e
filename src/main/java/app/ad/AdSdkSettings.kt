package app.ad

/**
 * 广告SDK设置
 */
class AdSdkSettings {

    /**
     * 百度APPID, 未缓存服务端下发的APPID时使用
     */
    var baiduAppId: String? = null
}

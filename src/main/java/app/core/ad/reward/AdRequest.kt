package app.core.ad.reward

/**
 * 激励视频请求参数
 */
class AdRequest {

    /**
     * 广告版位ID
     */
    var placeId: String? = null
}

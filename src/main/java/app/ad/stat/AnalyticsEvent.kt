package app.ad.stat

/**
 * 统计事件: 事件名和参数(event[key] = value)
 */
class AnalyticsEvent : LinkedHashMap<String, String>() {

    /**
     * 事件名
     */
    var eventName: String? = null
}

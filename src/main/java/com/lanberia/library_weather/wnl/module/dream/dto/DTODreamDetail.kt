package com.lanberia.library_weather.wnl.module.dream.dto

/**
 * 解梦详情
 */
class DTODreamDetail {

    var dreamId: Long = 0

    /**
     * 0: 未消费(需解锁), 其他: 已解锁
     */
    var isLocked: Int = 0

    /**
     * 解梦内容(HTML, 每行一段)
     */
    var content: String? = null

    /**
     * 解锁方式: 1 激励视频, 其他 付费
     */
    var payType: Int = 0

    /**
     * 现价
     */
    var payPrice: Double? = null

    /**
     * 原价
     */
    var payOriginPrice: Double? = null

    /**
     * 可用支付平台
     */
    var payPlatform: MutableList<String>? = null
}

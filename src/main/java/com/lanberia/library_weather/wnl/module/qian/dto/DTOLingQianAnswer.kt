/*
 * An answer as the answer screen reads it. The show items go straight into the list, and locked
 * decides whether unlock panels appear. hide holds the items kept back while locked.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

/**
 * 灵签答案
 */
class DTOLingQianAnswer {

    var id: Int = 0

    /**
     * 占卜编码
     */
    var code: String? = null

    /**
     * 是否锁定(隐藏部分需解锁)
     */
    var locked: Boolean = false

    /**
     * 展示的部分
     */
    var show: MutableList<DTOItem>? = null

    /**
     * 解锁后展示的部分
     */
    var hide: MutableList<DTOItem>? = null

    /**
     * 现价
     */
    var payPrice: Double? = null

    /**
     * 原价
     */
    var payOriginalPrice: Double? = null

    /**
     * 可用支付平台
     */
    var payPlatform: MutableList<String>? = null

    /**
     * 答案的一部分: 标题和内容
     */
    class DTOItem {
        var title: String? = null
        var content: String? = null
    }
}

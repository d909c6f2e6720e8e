/*
 * A mutable holder for an unlock request's result. When needPay is false, no payment step follows,
 * as after a rewarded video. Every payment field is nullable text.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

/**
 * 解锁订单(解梦、灵签共用)
 */
class DTOLingQianPayOrder {

    /**
     * 是否需要支付; 看完激励视频时不需要
     */
    var needPay: Boolean = false

    /**
     * 支付方式
     */
    var type: String? = null

    /**
     * 支付参数
     */
    var payment: DTOPayment? = null

    /**
     * 支付参数: 支付宝用 param, 微信用其余各项
     */
    class DTOPayment {
        var param: String? = null
        var partnerId: String? = null
        var prepayId: String? = null
        var packageStr: String? = null
        var nonceStr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}

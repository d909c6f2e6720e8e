/*
 * Holds payment request strings, all nullable and null by default; PayManager reads only tradeNo
 * and prepayId.
 */
package com.lanberia.library_base.pay

/**
 * 支付请求: 支付宝用 tradeNo, 微信用其余各项
 */
class PayRequest {
    var extData: String? = null
    var tradeNo: String? = null
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}

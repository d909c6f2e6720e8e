/*
 * Mutable holder with every field null by default; PayManager reads only aliPayParam and prepayId.
 */
package app.core.base.pay.channel

/**
 * 支付参数: 支付宝用 aliPayParam, 微信用其余各项
 */
class PayParams {
    var payType: String? = null
    var aliPayParam: String? = null
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}

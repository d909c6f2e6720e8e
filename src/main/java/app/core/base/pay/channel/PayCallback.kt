package app.core.base.pay.channel

/**
 * 支付结果回调
 */
interface PayCallback {

    /**
     * 支付失败(未支付)
     */
    fun onPayFailed(message: String?)

    /**
     * 用户取消支付
     */
    fun onPayCancelled(message: String?)
}

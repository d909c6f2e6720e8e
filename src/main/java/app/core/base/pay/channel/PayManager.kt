/*
 * Keeps one shared instance with a list of registered PayCallbacks, each at most once. aliPay
 * passes aliPayParam and wechatPay passes prepayId to BillingService.pay. An unpaid result reaches
 * every registered callback as onPayFailed with its message.
 */
package app.core.base.pay.channel

import android.app.Activity
import app.stub.pay.BillingService

/**
 * 支付管理: 调起支付宝/微信支付, 把结果告诉已注册的回调
 */
class PayManager private constructor() {

    private val callbacks = mutableListOf<PayCallback>()

    fun register(callback: PayCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    fun unregister(callback: PayCallback) {
        callbacks.remove(callback)
    }

    /**
     * 支付宝支付
     */
    fun aliPay(activity: Activity, params: PayParams) = pay(activity, params.aliPayParam)

    /**
     * 微信支付
     */
    fun wechatPay(activity: Activity, params: PayParams) = pay(activity, params.prepayId)

    private fun pay(activity: Activity, tradeNo: String?) {
        BillingService.pay(activity, tradeNo, object : BillingService.Result {
            override fun onPaid(tradeNo: String?) {
            }

            override fun onUnpaid(tradeNo: String?, message: String?) {
                // Iterates a copy, so a callback may unregister itself during the loop without a
                // ConcurrentModificationException.
                callbacks.toList().forEach { it.onPayFailed(message) }
            }
        })
    }

    companion object {
        /**
         * Created once on first access; Kotlin's default lazy is synchronized.
         */
        val instance: PayManager by lazy { PayManager() }
    }
}

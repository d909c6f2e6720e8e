/*
 * Singleton that starts a payment through BillingService and reports each outcome to every
 * registered listener.
 */
package com.lanberia.library_base.pay

import android.app.Activity
import app.stub.pay.BillingService

/**
 * 支付管理: 调起支付宝/微信支付, 把结果告诉已添加的监听
 */
class PayManager private constructor() {

    private val listeners = mutableListOf<PayResultListener>()

    fun addPayResultListener(listener: PayResultListener) {
        // Duplicates are ignored, so each listener gets one call per result.
        if (listener !in listeners) listeners.add(listener)
    }

    fun removePayResultListener(listener: PayResultListener) {
        listeners.remove(listener)
    }

    /**
     * 支付宝支付
     */
    fun aliPay(activity: Activity, request: PayRequest) = pay(activity, request.tradeNo)

    /**
     * 微信支付
     */
    fun wxPay(activity: Activity, request: PayRequest) = pay(activity, request.prepayId)

    /**
     * aliPay passes tradeNo and wxPay passes prepayId here; no other PayRequest field is read.
     */
    private fun pay(activity: Activity, tradeNo: String?) {
        BillingService.pay(activity, tradeNo, object : BillingService.Result {
            override fun onPaid(tradeNo: String?) {
                // Iterates a copy, so a listener may remove itself inside the callback; a null
                // trade number becomes an empty string.
                listeners.toList().forEach { it.onPaySuccess(tradeNo ?: "") }
            }

            override fun onUnpaid(tradeNo: String?, message: String?) {
                // The message is dropped; listeners learn only the trade number.
                listeners.toList().forEach { it.onPayCancel(tradeNo ?: "") }
            }
        })
    }

    companion object {
        private val instance = PayManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

package com.lanberia.library_base.pay

/**
 * 支付结果监听
 */
interface PayResultListener {

    /**
     * 支付成功
     */
    fun onPaySuccess(tradeNo: String)

    /**
     * 未支付(取消或失败)
     */
    fun onPayCancel(tradeNo: String)
}

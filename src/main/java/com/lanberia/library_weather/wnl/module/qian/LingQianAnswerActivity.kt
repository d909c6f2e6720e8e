/*
 * Shows an answer screen whose hidden part is locked until the user pays or watches a rewarded
 * video. onCreate sets up both lists and the click handlers, registers for payment results and
 * requests the answer by the id taken from the intent. bindAnswer starts a 15-minute countdown and
 * fills the price and payment-option rows. A pay click sends an encrypted order request; the reply
 * either starts a platform payment or unlocks the content at once. onPaySuccess also unlocks it,
 * through showAnswerContent, which stops the countdown and shows the hidden items.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import app.core.ad.reward.AdLauncher as AdLoader
import app.core.ad.reward.AdRequest as AdParams
import app.core.base.ui.BaseActivity
import app.core.base.crypto.SecretUtils as CryptoUtils
import com.lanberia.library_base.http.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse as ApiResult
import com.lanberia.library_base.pay.PayManager
import com.lanberia.library_base.pay.PayRequest
import com.lanberia.library_base.pay.PayResultListener
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.LingQianApi
import com.lanberia.library_weather.databinding.ActivityLingQianAnswerBinding
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianAnswerAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Payment results reach onPaySuccess and onPayCancel only while the activity is registered, which
 * is from onCreate to onDestroy.
 */
class LingQianAnswerActivity : BaseActivity(), PayResultListener {

    internal lateinit var viewBinding: ActivityLingQianAnswerBinding

    /**
     * Adapter for recyclerAnswer. It is internal, so code elsewhere in the module can fill it.
     */
    internal var answerAdapter: LingQianAnswerAdapter? = null
    /**
     * Adapter for recyclerHide. In this class it is filled only by showAnswerContent, after
     * payment or when the order needs no payment.
     */
    private var hideAdapter: LingQianAnswerAdapter? = null

    /**
     * Read by the pay click, requestPayment and showAnswerContent. While it is null, the pay click
     * does nothing and showAnswerContent only cancels the countdown.
     */
    internal var answer: DTOLingQianAnswer? = null

    internal var videoUnlocked = false
    internal var videoLoading = false

    /**
     * Kept so showAnswerContent can cancel the countdown once the content is unlocked.
     */
    private var countDownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLingQianAnswerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.titleBar.setTitle("")

        answerAdapter = LingQianAnswerAdapter()
        viewBinding.recyclerAnswer.run {
            adapter = answerAdapter
            layoutManager = LinearLayoutManager(this@LingQianAnswerActivity)
        }

        hideAdapter = LingQianAnswerAdapter()
        viewBinding.recyclerHide.run {
            adapter = hideAdapter
            layoutManager = LinearLayoutManager(this@LingQianAnswerActivity)
        }

        ImmersionBar.with(this)
            .statusBarView(viewBinding.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()
        viewBinding.titleBar.setLeftButtonClickListener(BackClickListener(this@LingQianAnswerActivity))
        viewBinding.imgPriceNext.setOnClickListener(::onPayButtonClick)
        viewBinding.imgVideoNext.setOnClickListener(::onVideoButtonClick)
        viewBinding.relAliPay.setOnClickListener(::onAliPayClick)
        viewBinding.relWxPay.setOnClickListener(::onWxPayClick)
        viewBinding.cbAli.setOnCheckedChangeListener(::onAliCheckChanged)
        viewBinding.cbWx.setOnCheckedChangeListener(::onWxCheckChanged)

        // Paired with the removal in onDestroy, so payment results stop reaching this activity
        // once it is destroyed.
        PayManager.getInstance().addPayResultListener(this@LingQianAnswerActivity)

        // 获取答案
        val id = intent?.getIntExtra("arg_ling_qian_id", 0) ?: 0
        LingQianApi.getInstance().getAnswer(id)
            .enqueue(AnswerCallback(this@LingQianAnswerActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().removePayResultListener(this@LingQianAnswerActivity)
    }

    override fun onPaySuccess(tradeNo: String) {
        showAnswerContent()
    }

    override fun onPayCancel(tradeNo: String) {
    }

    internal fun bindAnswer(answer: DTOLingQianAnswer) {
        // 15分钟倒计时
        countDownJob = flow {
            // Emits 901 values, 900000, 899000, … 0, each followed by a one-second delay. The run
            // therefore lasts about 15 minutes.
            for (remain in 900000L downTo 0L step 1000L) {
                emit(remain)
                delay(1000L)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                viewBinding.tvRightTitle.visibility = View.VISIBLE
                viewBinding.tvCountDown.visibility = View.VISIBLE
            }
            .onCompletion {
                viewBinding.tvRightTitle.visibility = View.GONE
                viewBinding.tvCountDown.visibility = View.GONE
            }
            .onEach {
                updateCountDownText(it)
            }
            .launchIn(lifecycleScope)

        viewBinding.cardViewPrice.visibility = View.VISIBLE
        viewBinding.relVideoBottom.visibility = View.GONE

        // 价格信息
        viewBinding.tvPrice.text = "${answer.payPrice}"
        viewBinding.tvPriceOrigin.paint.run {
            // Assigning the flags replaces the paint's earlier flags, leaving only strike-through
            // and anti-aliasing. The original price is drawn crossed out.
            flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        viewBinding.tvPriceOrigin.text = "${answer.payOriginalPrice}"

        // 支付平台
        answer.payPlatform?.let { arrays ->
            if (!arrays.isNullOrEmpty()) {
                // Each matching platform entry reveals its payment row. Entries that match neither
                // comparison are ignored.
                arrays.forEach {
                    if (it == "") {
                        viewBinding.relWxPay.visibility = View.VISIBLE
                    } else if (it == "") {
                        viewBinding.relAliPay.visibility = View.VISIBLE
                    }
                }

                // Calling get(0) cannot fail here, because the list was checked as non-empty. The
                // first platform decides which checkbox starts selected.
                val pay = answer.payPlatform?.get(0)
                if (pay == "") {
                    viewBinding.cbWx.isChecked = true
                } else if (pay == "") {
                    viewBinding.cbAli.isChecked = true
                }
            }
        }
    }

    /**
     * 支付按钮
     */
    private fun onPayButtonClick(v: View) {
        // The checkbox state decides which branch runs. If neither box is checked, nothing is
        // requested.
        answer?.run {
            if (viewBinding.cbWx.isChecked) {
                requestPayment(2, "")
            } else if (viewBinding.cbAli.isChecked) {
                requestPayment(2, "")
            }
        }
    }

    /**
     * 视频按钮
     */
    private fun onVideoButtonClick(v: View) {
        // This guard stops a second tap from loading another ad while one is still loading.
        if (videoLoading) {
            ToastUtils.d("视频加载中……")
            return
        }
        AdLoader().also { adLoader ->
            val adParams = AdParams().apply {
                placeId = ""
            }
            // Both flags are reset before show, so a new attempt starts locked and marked as
            // loading.
            videoUnlocked = false
            videoLoading = true
            ToastUtils.d("视频加载中……")
            adLoader.show(
                this, "ling_qian",
                adParams, VideoAdCallback(this@LingQianAnswerActivity)
            )
        }
    }

    /**
     * 选择支付宝
     */
    private fun onAliPayClick(v: View) {
        // Tapping the row checks its box. onAliCheckChanged then unchecks the other box.
        viewBinding.cbAli.isChecked = true
    }

    /**
     * 选择微信
     */
    private fun onWxPayClick(v: View) {
        viewBinding.cbWx.isChecked = true
    }

    /**
     * 支付宝复选框
     */
    private fun onAliCheckChanged(v: CompoundButton, isChecked: Boolean) {
        // Unchecking cbWx fires onWxCheckChanged with false, which does nothing, so the two
        // listeners do not loop.
        if (isChecked) {
            viewBinding.cbWx.isChecked = false
        }
    }

    /**
     * 微信复选框
     */
    private fun onWxCheckChanged(v: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            viewBinding.cbAli.isChecked = false
        }
    }

    private fun showAnswerContent() {
        // Cancelling makes the countdown's onCompletion hide the timer views.
        countDownJob?.cancel()

        answer?.let {
            // 隐藏
            viewBinding.relLock.visibility = View.GONE

            // 展示
            viewBinding.recyclerHide.visibility = View.VISIBLE
            hideAdapter?.setItems(it.hide)

            viewBinding.relBottom.visibility = View.GONE
        }
    }

    private fun updateCountDownText(millis: Long) {
        // For 65000 ms this gives second = 65 % 60 = 5 and minute = 1, which shows "01:05". The
        // start value 900000 shows "15:00".
        val second = (millis / (1000L)) % 60
        val minute = millis / (1000L * 60L)
        val textBuilder = StringBuilder()
        // Values below 10 are padded with a leading zero.
        textBuilder.append(if (minute < 10L) "0$minute" else "$minute")
        textBuilder.append(":")
        textBuilder.append(if (second < 10L) "0$second" else "$second")
        viewBinding.tvCountDown.setText(textBuilder.toString())
    }

    internal fun requestPayment(payTag: Int, payType: String?) {
        // If answer is null, both values are null. org.json's put drops a key whose value is null,
        // so the request is sent without those fields.
        val divinationCode = answer?.code
        val divinationId = answer?.id

        val json = JSONObject()
        json.put("divination_code", divinationCode)
        json.put("divination_id", divinationId)
        json.put("pay_tag", payTag)
        // pay_type is added only when payTag is 2.
        if (payTag == 2) {
            json.put("pay_type", payType)
        }
        // The order body is sent only as the encrypted JSON string.
        val encrypt = CryptoUtils.encrypt(json.toString())
        LingQianApi.getInstance().payOrder(encrypt).enqueue(object : ApiCallback {
            // The data is cast to a nullable DTOLingQianPayOrder, so a null payload does nothing.
            override fun onSuccess(data: Any?, code: Int, msg: String?) {
                (data as DTOLingQianPayOrder?)?.let { dto ->
                    if (dto.needPay) {
                        // A type that matches no branch starts no payment and does not unlock the
                        // content.
                        when (dto.type) {
                            // 支付宝
                            "" -> {
                                val param = dto.payment?.param

                                PayManager.getInstance().aliPay(
                                    this@LingQianAnswerActivity,
                                    PayRequest().apply {
                                        extData = ""
                                        // The payment param from the reply is passed as tradeNo.
                                        tradeNo = param
                                    }
                                )
                            }
                            // 微信
                            "" -> {
                                // Without a payment object, no payment is started.
                                dto.payment?.let { payDto ->
                                    val payRequest = PayRequest().apply {
                                        appId = CryptoUtils.md5("")
                                        partnerId = payDto.partnerId
                                        prepayId = payDto.prepayId
                                        packageValue = payDto.packageStr
                                        nonceStr = payDto.nonceStr
                                        timeStamp = payDto.timestamp
                                        extData = ""
                                        sign = payDto.sign
                                    }
                                    PayManager.getInstance()
                                        .wxPay(this@LingQianAnswerActivity, payRequest)
                                }
                            }
                        }
                    } else {
                        // When the order needs no payment, the content is unlocked right away,
                        // without waiting for onPaySuccess.
                        showAnswerContent()
                    }
                }
            }

            // Raw responses and failures are ignored here, so a failed order request leaves the
            // screen locked.
            override fun onResponse(response: Response<ApiResult<Any?>?>) {
            }

            override fun onFailure(call: Call<ApiResult<Any?>?>, t: Throwable) {
            }
        })
    }
}

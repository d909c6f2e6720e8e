/*
 * Shows a dream-interpretation detail screen that either reveals the full text or locks it behind
 * a payment or a rewarded video. onCreate builds the binding from the inflated layout and wires
 * the two mutually exclusive payment checkboxes and the two unlock buttons. It also observes the
 * view model's detail LiveData and requests the detail from DivinationApi through
 * DreamDetailCallback. onDetailLoaded then picks the locked panel (a price with a 15-minute
 * countdown, or a video button) or showPreviewContent. Paying goes through requestPayment, which
 * posts an encrypted order and hands the returned parameters to PayManager; the activity is
 * registered as its PayCallback between onCreate and onDestroy.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.utils.CountDownUtils
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import app.core.ad.reward.AdLauncher
import app.core.ad.reward.AdRequest
import app.ad.config.AdConfigManager
import app.core.base.ui.BaseActivity
import app.core.base.crypto.SecretUtils
import app.core.base.net.callback.ApiCallback
import app.core.base.pay.channel.PayCallback
import app.core.base.pay.channel.PayManager
import app.core.base.pay.channel.PayParams
import app.core.weather.R
import app.core.weather.databinding.DreamResultBinding
import app.core.weather.api.DivinationApi
import app.core.weather.ui.calendar.dream.BackButtonListener
import app.core.weather.ui.calendar.dream.DreamDetailCallback
import app.core.weather.ui.calendar.dream.VideoRewardCallback
import app.core.weather.ui.calendar.dream.viewmodel.DreamViewModel
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

class DreamResultActivity : BaseActivity(), PayCallback {
    /**
     * Null until onCreate assigns it; every access goes through ?. so a handler that runs without
     * a binding does nothing.
     */
    private var binding: DreamResultBinding? = null
    /**
     * Stays 0 when the intent lacks "arg_dream_id", and is sent as a string to getDreamDetail.
     */
    private var dreamId = 0L
    private var dreamName: String? = null
    private var viewModel: DreamViewModel? = null
    /**
     * Holds the last non-null detail; onPayConfirmClick and showPreviewContent do nothing while it
     * is null, and requestPayment reads dreamId from it.
     */
    private var detail: DTODreamDetail? = null

    // 激励视频加载状态 & 激励是否成功
    internal var videoLoading = false
    /**
     * Internal visibility lets other code in the module read and set these flags;
     * onVideoUnlockClick resets videoRewarded to false and sets videoLoading to true before each
     * video starts.
     */
    internal var videoRewarded = false

    /**
     * Kept so showPreviewContent can stop the countdown once the content is unlocked.
     */
    private var countDownJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            dreamId = getLongExtra("arg_dream_id", 0)
            dreamName = getStringExtra("arg_dream_name")
        }

        // build view
        val rootView = layoutInflater.inflate(R.layout.wnl_activity_dream_result, null, false)

        // 逐个查找布局中的控件，缺失时抛出异常
        fun <T : View> requireView(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each view is looked up by id and a missing one throws with its resource name, so the
        // binding never holds a null view; the argument order must match the DreamResultBinding
        // constructor.
        val newBinding = DreamResultBinding(
            rootView as LinearLayout,
            requireView<CardView>(R.id.card_view_price),
            requireView<CheckBox>(R.id.cb_ali),
            requireView<CheckBox>(R.id.cb_wx),
            requireView<ImageView>(R.id.img_ali),
            requireView<ImageView>(R.id.img_price_next),
            requireView<ImageView>(R.id.img_video_next),
            requireView<ImageView>(R.id.img_wx),
            requireView<LinearLayout>(R.id.linear_price_bottom),
            requireView<RelativeLayout>(R.id.rel_ali_pay),
            requireView<RelativeLayout>(R.id.rel_bottom),
            requireView<RelativeLayout>(R.id.rel_lock),
            requireView<RelativeLayout>(R.id.rel_video_bottom),
            requireView<RelativeLayout>(R.id.rel_wx_pay),
            requireView<NestedScrollView>(R.id.scroll_unlock),
            requireView<View>(R.id.status_bar_view),
            requireView<TitleBar>(R.id.title_bar_dream_detail),
            requireView<TextView>(R.id.tv_content),
            requireView<TextView>(R.id.tv_content_lock),
            requireView<TextView>(R.id.tv_count_down),
            requireView<TextView>(R.id.tv_left_title),
            requireView<TextView>(R.id.tv_price),
            requireView<TextView>(R.id.tv_price_origin),
            requireView<TextView>(R.id.tv_right_title)
        )
        binding = newBinding
        // Must run before ImmersionBar, whose statusBarView argument comes from the activity's
        // findViewById and is only found after the content view is set.
        setContentView(newBinding.root)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // The observer is attached below before the detail request is enqueued.
        viewModel = ViewModelProvider(this)[DreamViewModel::class.java]

        // 导航条
        binding?.titleBarDreamDetail?.apply {
            setTitle(dreamName)
            setLeftButtonClickListener(BackButtonListener(this@DreamResultActivity))
        }

        // 监听详情数据
        viewModel?.detailLiveData?.observe(this) {
            onDetailLoaded(it)
        }

        binding?.relWxPay?.setOnClickListener { selectFirstPayOption(it) }
        binding?.relAliPay?.setOnClickListener { selectSecondPayOption(it) }
        // Together with the cbAli listener this keeps at most one box checked: checking one
        // unchecks the other, and the resulting unchecked event is ignored, so the two listeners
        // do not loop.
        binding?.cbWx?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstPayOptionChanged(
                buttonView,
                isChecked
            )
        }
        binding?.cbAli?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondPayOptionChanged(
                buttonView,
                isChecked
            )
        }

        binding?.imgPriceNext?.setOnClickListener { onPayConfirmClick(it) } //原价点击事件
        binding?.imgVideoNext?.setOnClickListener { onVideoUnlockClick(it) } //激励视频点击事件

        // 获取详情
        DivinationApi.instance.getDreamDetail(dreamId.toString()).enqueue(DreamDetailCallback(this))

        // 支付
        PayManager.instance.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so PayManager stops calling back into a
        // destroyed activity.
        PayManager.instance.unregister(this)
    }


    /*** 数据加载完成回来 ***/
    private fun onDetailLoaded(data: DTODreamDetail?) {
        if (data == null) return
        this.detail = data
        // Only isLocked == 0 can show the lock panel; any other value shows the full content at
        // once.
        if (data.isLocked == 0) {         // 未消费 → 显示支付面板
            binding?.apply {
                relBottom.visibility = View.VISIBLE
                relLock.visibility = View.VISIBLE
                scrollUnlock.visibility = View.GONE
            }
            // Blank lines are dropped, so with six non-empty lines the first two are joined
            // without a separator and shown as the teaser in tvContentLock.
            val contentList = data.content?.split("\n")?.filter { it.isNotEmpty() }
            // Null content or fewer than five non-empty lines skips the lock and shows everything.
            if ((contentList?.size ?: 0) >= 5) {
                val content = StringBuilder()
                contentList?.take(2)?.forEach { content.append(it) }
                if (contentList != null && contentList.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding?.tvContentLock?.text =
                            Html.fromHtml(content.toString(), Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding?.tvContentLock?.text = Html.fromHtml(content.toString())
                    }
                }
                // payType 1 uses the video unlock only when an ad place is configured; every other
                // case, and a missing ad place, shows the price.
                when (data.payType) {
                    1 -> {
                        // 激励
                        // 查配置：激励是否可用
                        val adPlace = AdConfigManager.getAdPlace("")

                        if (adPlace != null) {
                            binding?.cardViewPrice?.visibility = View.GONE
                            binding?.relVideoBottom?.visibility = View.VISIBLE
                        } else {          // 无激励视频 → 退回原价播放
                            showPriceAndCountDown(data)
                        }
                    }

                    else -> {
                        // 原价
                        showPriceAndCountDown(data)
                    }
                }
            } else {              // 内容过短 → 直接展示内容
                showPreviewContent()
            }
        } else {              // 已消费 → 直接展示内容
            showPreviewContent()
        }
    }

    /*** 显示次之情况的ui展示 ***/
    private fun showPriceAndCountDown(data: DTODreamDetail) {
        // Ticks every 1000 ms over 900000 ms, which is 15 minutes; one lambda formats the
        // remaining time and the other two show and hide tvRightTitle and tvCountDown. Running in
        // lifecycleScope ends the job with the activity.
        countDownJob = CountDownUtils.cuntDownCoroutines(
            1000,
            900000,
            lifecycleScope,
            {
                updateCountDownText(it)
            },
            {
                binding?.tvRightTitle?.visibility = View.VISIBLE
                binding?.tvCountDown?.visibility = View.VISIBLE
            },
            {
                binding?.tvRightTitle?.visibility = View.GONE
                binding?.tvCountDown?.visibility = View.GONE
            }
        )

        binding?.cardViewPrice?.visibility = View.VISIBLE
        binding?.relVideoBottom?.visibility = View.GONE

        binding?.tvPrice?.text = data.payPrice.toString()

        // Assigning flags replaces the paint's existing flags, so anti-aliasing is set again
        // alongside the strike-through.
        binding?.tvPriceOrigin?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        binding?.tvPriceOrigin?.text = "" + data.payOriginPrice

        val paymentArr = data.payPlatform
        // A null or empty platform list returns before any payment row is shown or a default box
        // is checked.
        if (paymentArr == null || paymentArr.isEmpty()) return

        for (item in paymentArr) {
            if (item == "") {
                binding?.relWxPay?.visibility = View.VISIBLE
                continue
            }
            if (item == "") {
                binding?.relAliPay?.visibility = View.VISIBLE
            }
        }
        // 默认选项
        when (data.payPlatform?.get(0)) {
            "" -> binding?.cbWx?.isChecked = true
            "" -> binding?.cbAli?.isChecked = true
            else -> {}
        }
    }

    private fun showPreviewContent() {
        // Stops the countdown from updating the now hidden lock panel; a no-op when none was
        // started.
        countDownJob?.cancel()
        // Does nothing until a detail has been loaded.
        detail?.also {
            binding?.relLock?.visibility = View.GONE
            binding?.scrollUnlock?.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val spanned = Html.fromHtml(it.content, Html.FROM_HTML_MODE_LEGACY)
                binding?.tvContent?.text = spanned
            } else {
                binding?.tvContent?.text = Html.fromHtml(it.content)
            }

        }
    }

    /****** 微信选择处理 ******/
    private fun selectFirstPayOption(view: View) {
        // Only checks the box; the checked-change listener then clears the other option.
        binding?.cbWx?.isChecked = true
    }

    /****** 支付宝处理 ******/
    private fun selectSecondPayOption(view: View) {
        binding?.cbAli?.isChecked = true
    }

    private fun onFirstPayOptionChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding?.cbAli?.isChecked = false
        }
    }

    private fun onSecondPayOptionChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding?.cbWx?.isChecked = false
        }
    }


    override fun onPayFailed(message: String?) {
        if (!message.isNullOrEmpty()) {
            // Empty or null messages produce no toast, and the same holds for cancellation below.
            ToastUtils.d(message)
        }
    }

    override fun onPayCancelled(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtils.d(message)
        }
    }

    /*** 更新倒计时文本 ***/
    private fun updateCountDownText(millis: Long) {
        // Minutes are not taken modulo 60, so 900000 shows "15:00", 754000 shows "12:34" and 65000
        // shows "01:05".
        val second = (millis / 1000) % 60
        val minute = millis / (60 * 1000)

        binding?.tvCountDown?.text = buildString {
            append(if (minute < 10) "0$minute" else minute)
            append(":")
            append(if (second < 10) "0$second" else second)
        }
    }

    private fun onPayConfirmClick(view: View) {
        // Needs a loaded detail; with neither box checked the tap does nothing. Both options send
        // payTag 2.
        if (detail == null) return
        when {
            binding?.cbWx?.isChecked == true -> requestPayment(2, "")
            binding?.cbAli?.isChecked == true -> requestPayment(2, "")
        }
    }

    private fun onVideoUnlockClick(view: View) {
        // Blocks repeated taps while a video is loading, so only one ad request is in flight from
        // this screen.
        if (videoLoading) {
            ToastUtils.d("视频加载中……")
            return
        }
        val adLauncher = AdLauncher()
        val adRequest = AdRequest().apply { placeId = "" }
        // 置状态：开始加载
        videoRewarded = false
        videoLoading = true
        ToastUtils.d("视频加载中……")
        // 播放“ling_qian”激励位
        adLauncher.show(
            this,
            "ling_qian",
            adRequest,
            VideoRewardCallback(this)
        )
    }

    /****** 网络请求 ******/
    internal fun requestPayment(payTag: Int, payType: String?) {
        // Null when no detail is loaded; org.json's put with a null value removes the key, so the
        // request then carries no divination_id.
        val divinationId = detail?.dreamId
        val paramsObj = JSONObject()
        paramsObj.put("divination_code", "zhougongjiemeng")
        paramsObj.put("divination_id", divinationId)
        paramsObj.put("pay_tag", payTag)
        // pay_type is only added for payTag 2; other tags send just the code, id and tag.
        if (payTag == 2) paramsObj.put("pay_type", payType)

        // 加密
        val encrypt = SecretUtils.encrypt(paramsObj.toString())
        // The whole parameter object travels as one encrypted string produced by SecretUtils.
        DivinationApi.instance.createPayOrder(encrypt)
            .enqueue(object : ApiCallback {
                override fun onSuccess(data: Any?, code: Int, msg: String?) {
                    // A null result ends the callback with no message to the user.
                    val order = data as DTOLingQianPayOrder? ?: return
                    // An order that needs no payment unlocks the content directly.
                    if (order.needPay) {
                        when (order.type) {
                            "" -> {
                                val aliPayParam = order.payment?.param
                                PayManager.instance.aliPay(this@DreamResultActivity, PayParams().apply {
                                    this.payType = ""
                                    this.aliPayParam = aliPayParam
                                })
                            }

                            "" -> {
                                // Without payment data no payment is started and no message is
                                // shown.
                                val payment = order.payment ?: return
                                PayManager.instance.wechatPay(this@DreamResultActivity, PayParams().apply {
                                    appId = SecretUtils.decode("")
                                    partnerId = payment.partnerId
                                    prepayId = payment.prepayId
                                    packageValue = payment.packageStr
                                    nonceStr = payment.nonceStr
                                    timestamp = payment.timestamp
                                    this.payType = ""
                                    sign = payment.sign
                                })
                            }
                        }
                    } else {
                        showPreviewContent()
                    }
                }

                // Network failures and the raw response are both ignored, so a failed order gives
                // no feedback and leaves the lock panel as it was.
                override fun onFailure(call: Call<*>, t: Throwable) {}
                override fun onResponse(response: Response<*>) {}
            })
    }
}

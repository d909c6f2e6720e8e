/*
 * Shows a full-screen clock-in prompt with the day and time from a DTOClockIn and an ad below
 * them. onCreate finds six views in turn to build the binding, sets it as the content, and makes
 * the window fill the screen. It then fills in the text and asks AdLoader for an ad in the frame,
 * passing ClockInAdListener, which reveals the card once the ad shows. Tapping the close icon or
 * the root outside the content dismisses the dialog.
 */
package app.weather.clockin.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.ad.AdRequest
import app.ad.AdLoader
import app.common.global.AppHolder
import app.weather.R
import app.weather.databinding.DialogClockInBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import lib.util.DisplayUtils

/**
 * 描述:打卡提示
 */
class ClockInDialog(
    var activity: FragmentActivity,
    var clockIn: DTOClockIn?
) : Dialog(
    activity, R.style.full_screen_dialog
) {

    /**
     * Null until onCreate runs. ClockInAdListener reads the ad card through this field.
     */
    var binding: DialogClockInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_clock_in, null, false)
        var inflated: DialogClockInBinding? = null
        // missingId is updated before each lookup, so the exception below names the first view not
        // found.
        var missingId = R.id.card_ad
        val cardAd = view.findViewById<CardView>(missingId)
        if (cardAd != null) {
            missingId = R.id.frame_ad
            val frameAd = view.findViewById<FrameLayout>(missingId)
            if (frameAd != null) {
                missingId = R.id.img_close
                val imgClose = view.findViewById<ImageView>(missingId)
                if (imgClose != null) {
                    missingId = R.id.rel_content
                    val relContent = view.findViewById<RelativeLayout>(missingId)
                    if (relContent != null) {
                        // The inflated root serves as both the binding root and relRoot, so the
                        // dismiss listener set on relRoot below covers the whole layout.
                        val relRoot = view as RelativeLayout
                        missingId = R.id.tv_day
                        val tvDay = view.findViewById<TextView>(missingId)
                        if (tvDay != null) {
                            missingId = R.id.tv_time
                            val tvTime = view.findViewById<TextView>(missingId)
                            if (tvTime != null) {
                                inflated = DialogClockInBinding(
                                    relRoot,
                                    cardAd,
                                    frameAd,
                                    imgClose,
                                    relContent,
                                    relRoot,
                                    tvDay,
                                    tvTime
                                )
                            }
                        }
                    }
                }
            }
        }
        // inflated stays null if any lookup in the chain failed. For example, a missing tv_day
        // leaves missingId at R.id.tv_day.
        if (inflated == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        this.binding = inflated
        binding?.root?.let { setContentView(it) }
        //设置窗口宽高
        val layoutParams = window?.attributes
        // If the dialog has no window, layoutParams is null and neither size is set.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A null clockIn leaves the day and time views with whatever text the layout gives them.
        clockIn?.let {
            binding?.tvDay?.setText(it.day)
            binding?.tvTime?.setText(it.time)
        }
        //加载广告
        AdLoader()
            .loadAd(activity, AdRequest().apply {
                this.container = binding?.frameAd
                // The ad width is the screen width minus 80dp converted to pixels.
                val screenWidth = DisplayUtils.getScreenWidth()
                // 80dp 转 px,取不到屏幕密度时按 3 倍计算
                val marginDp = 80f
                // With density 2.75, the margin is 2.75 * 80 + 0.5 = 220.5 px. A null or zero
                // density falls back to 3 * 80 + 0.5 = 240.5 px, so a 1080 px screen gets an 839.5
                // px wide ad.
                val density = AppHolder.application?.resources?.displayMetrics?.density
                val marginPx = if (density != null) {
                    (if (density == 0f) marginDp * 3.0f else density * marginDp) + 0.5f
                } else {
                    marginDp * 3.0f + 0.5f
                }
                this.width = screenWidth - marginPx
                this.templateId = "YOUR_AD_TEMPLATE_ID"
            }, ClockInAdListener(this))

        // The close icon and the root both dismiss the dialog. The content area's own listener
        // stops taps inside it from reaching the root.
        binding?.imgClose?.setOnClickListener { _: View? -> dismiss() }
        binding?.relRoot?.setOnClickListener { _: View? -> dismiss() }
        // 拦截内容区点击,避免关闭弹窗
        binding?.relContent?.setOnClickListener { _: View? -> }
    }
}

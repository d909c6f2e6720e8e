/*
 * Opens LingQianAnswerActivity for answer id 1 from the ling_qian_answers data, and checks the
 * locked answer parts with price and a countdown running on the real clock, the mutually exclusive
 * pay options, a confirmed order that stays unpaid until BillingService is told to pay, and
 * unlocking through a rewarded video. panels reads recycler_hide, rel_lock and rel_bottom: locked
 * means the hidden part is hidden while the lock and bottom bar show, and unlocked is the reverse.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.stub.ad.RewardVideoNetwork
import app.stub.backend.BackendRule
import app.stub.pay.BillingService
import com.lanberia.library_weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LingQianAnswerActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun start(): LingQianAnswerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LingQianAnswerActivity::class.java).putExtra("arg_ling_qian_id", 1)
        return Robolectric.buildActivity(LingQianAnswerActivity::class.java, intent).setup().get().also { backend.settle() }
    }

    private fun LingQianAnswerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun LingQianAnswerActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun LingQianAnswerActivity.panels() =
        listOf(R.id.recycler_hide, R.id.rel_lock, R.id.rel_bottom).map { findViewById<View>(it).visibility == View.VISIBLE }
    private val locked = listOf(false, true, true)
    private val unlocked = listOf(true, false, false)

    /**
     * Polls on wall-clock time for up to 5 s, idling the main looper every 10 ms, until the
     * countdown is non-empty and differs from previous; on timeout it returns whatever text is
     * there.
     */
    private fun LingQianAnswerActivity.countDownAfter(previous: String?): String {
        val end = System.currentTimeMillis() + 5000
        while (text(R.id.tv_count_down).let { it.isEmpty() || it == previous } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return text(R.id.tv_count_down)
    }

    @Test
    fun lockedAnswerShowsPartsPriceRunningCountdownAndExclusivePayOptions() {
        val page = start()
        // A short idle lets the answer list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = page.findViewById<RecyclerView>(R.id.recycler_answer)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_title).text.toString() }
        assertEquals(listOf("第一签 上上", "签诗"), titles)
        assertEquals(locked, page.panels())
        assertEquals(listOf("6.6", "28.8"), listOf(page.text(R.id.tv_price), page.text(R.id.tv_price_origin)))
        assertTrue(page.findViewById<TextView>(R.id.tv_price_origin).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        val first = page.countDownAfter(null)
        // The first reading may already have ticked once, so both 15:00 and 14:59 are accepted.
        assertTrue(first, first in setOf("15:00", "14:59"))
        // mm:ss strings of equal length sort in time order, so a later reading compares as
        // smaller.
        assertTrue(page.countDownAfter(first) < first)

        val wx = page.findViewById<CheckBox>(R.id.cb_wx)
        val ali = page.findViewById<CheckBox>(R.id.cb_ali)
        page.click(R.id.rel_wx_pay)
        assertEquals(listOf(true, false), listOf(wx.isChecked, ali.isChecked))
        page.click(R.id.rel_ali_pay)
        assertEquals(listOf(false, true), listOf(wx.isChecked, ali.isChecked))
    }

    @Test
    fun confirmedOrderUnpaidKeepsHiddenPartHiddenAndPaidShowsIt() {
        val page = start()
        page.click(R.id.rel_wx_pay)
        // WeChat pay is chosen and then confirmed; payOrder joins divination_code and the id into
        // the trade number guanyinlingqian-1, which reaches BillingService.
        page.click(R.id.img_price_next)
        backend.settle()
        assertEquals("guanyinlingqian-1", BillingService.lastTradeNo)
        assertEquals(locked, page.panels())

        // Makes the next payment succeed, so confirming again unlocks the hidden part.
        BillingService.payNext()
        page.click(R.id.img_price_next)
        backend.settle()
        assertEquals(unlocked, page.panels())
        // Once unlocked, the hidden list holds two items.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.recycler_hide).adapter?.itemCount)
    }

    @Test
    fun videoWhileLoadingOnlyToastsAndRewardUnlocksThroughFreeOrder() {
        val page = start()
        val plays = RewardVideoNetwork.plays
        // The reward is granted before the first click, so the one play that starts is rewarded.
        RewardVideoNetwork.rewardNext()
        page.click(R.id.img_video_next)
        page.click(R.id.img_video_next)
        assertEquals(plays + 1, RewardVideoNetwork.plays)
        assertEquals(2 to "视频加载中……", ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
        backend.settle()
        // The rewarded play unlocks the page through an order marked as a watched video, which
        // payOrder answers without a payment.
        assertEquals(unlocked, page.panels())
    }
}

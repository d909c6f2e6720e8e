/*
 * Opens DreamResultActivity for dream ids that the backend serves from the dreams data set, and
 * checks the locked preview with its price and countdown, the entries shown whole, the mutually
 * exclusive pay options with an unpaid order, and unlocking by reward video. Locked and unlocked
 * states are read as lists of visibility over the lock panel, the bottom bar and the unlocked
 * scroll view. RewardVideoNetwork counts plays and ends each one on the main looper, with a reward
 * only if rewardNext was called before that play.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.core.weather.R
import app.stub.ad.RewardVideoNetwork
import app.stub.backend.BackendRule
import com.lanberia.library_ui.app.TitleBar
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
class DreamResultActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun start(id: Long): DreamResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DreamResultActivity::class.java)
            .putExtra("arg_dream_id", id).putExtra("arg_dream_name", "梦见蛇")
        return Robolectric.buildActivity(DreamResultActivity::class.java, intent).setup().get().also { backend.settle() }
    }

    private fun DreamResultActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun DreamResultActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }
    private fun DreamResultActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Values follow the order of lockIds: in the locked state rel_lock and rel_bottom are shown
     * and scroll_unlock is hidden, while unlocked lists only rel_lock and then scroll_unlock.
     */
    private val locked = listOf(true, true, false)
    private val unlocked = listOf(false, true)
    private val lockIds = intArrayOf(R.id.rel_lock, R.id.rel_bottom, R.id.scroll_unlock)

    @Test
    fun lockedLongDreamShowsTwoParagraphsPriceAndCountdownShortOrUnlockedShowWholeContent() {
        val page = start(101)
        assertEquals("梦见蛇", page.findViewById<TitleBar>(R.id.title_bar_dream_detail).titleView.text)
        assertEquals(locked, page.shown(*lockIds))
        val preview = page.text(R.id.tv_content_lock)
        // The preview holds the opening paragraphs and stops before the paragraph that mentions
        // 未婚者.
        assertTrue(preview, preview.startsWith("梦见蛇，多与") && "温顺不伤人" in preview && "未婚者" !in preview)
        assertEquals(listOf("9.9", "39.9"), listOf(page.text(R.id.tv_price), page.text(R.id.tv_price_origin)))
        assertTrue(page.findViewById<TextView>(R.id.tv_price_origin).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("15:00", page.text(R.id.tv_count_down))
        // Idling 3.5 s on the looper clock runs the ticks: 15:00 minus three whole seconds is
        // 14:57, and the remaining half second has not yet been counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("14:57", page.text(R.id.tv_count_down))

        // Entries 102 and 103 open unlocked, and their whole content ends with the given phrase.
        for ((id, last) in listOf(102L to "好事将近", 103L to "朋友助力")) {
            val whole = start(id)
            assertEquals(unlocked, whole.shown(R.id.rel_lock, R.id.scroll_unlock))
            assertTrue(whole.text(R.id.tv_content).trim().endsWith("$last。"))
        }
        // payType 1 (reward video) without a configured reward place: the price panel
        assertEquals(listOf(true, false, true), start(104).shown(R.id.card_view_price, R.id.rel_video_bottom, R.id.tv_count_down))
    }

    @Test
    fun payOptionsExcludeEachOtherAndConfirmedOrderAnsweredUnpaidStaysLocked() {
        val page = start(101)
        val wx = page.findViewById<CheckBox>(R.id.cb_wx)
        val ali = page.findViewById<CheckBox>(R.id.cb_ali)
        // Each pay row checks its own box and clears the other one.
        page.click(R.id.rel_wx_pay)
        assertEquals(listOf(true, false), listOf(wx.isChecked, ali.isChecked))
        page.click(R.id.rel_ali_pay)
        assertEquals(listOf(false, true), listOf(wx.isChecked, ali.isChecked))
        // The toast's trade number is divination_code-id, which payOrder builds only when the
        // order needs payment; with nothing paid, the page stays locked.
        page.click(R.id.img_price_next)
        backend.settle()
        assertEquals("订单 zhougongjiemeng-101 未支付", ShadowToast.getTextOfLatestToast())
        assertEquals(locked, page.shown(*lockIds))
    }

    @Test
    fun videoWhileLoadingOnlyToastsNoRewardKeepsLockAndRewardUnlocksWholeContent() {
        val page = start(101)
        val plays = RewardVideoNetwork.plays
        // Two quick clicks start only one play: while it loads, the clicks show toasts, two in
        // all, the last one being the loading text.
        page.click(R.id.img_video_next)
        page.click(R.id.img_video_next)
        assertEquals(plays + 1, RewardVideoNetwork.plays)
        assertEquals(2 to "视频加载中……", ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
        backend.settle()
        // Without rewardNext, the play ends unrewarded once the looper runs, and the page stays
        // locked.
        assertEquals(locked, page.shown(*lockIds))

        // Grants a reward to the next play only; the flag is cleared as soon as that play starts.
        RewardVideoNetwork.rewardNext()
        page.click(R.id.img_video_next)
        backend.settle()
        assertEquals(plays + 2, RewardVideoNetwork.plays)
        assertEquals(unlocked, page.shown(R.id.rel_lock, R.id.scroll_unlock))
        // The unlocked content includes text that the preview did not show.
        assertTrue("孕妇梦见蛇" in page.text(R.id.tv_content))
    }
}

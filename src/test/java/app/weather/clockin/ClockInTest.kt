/*
 * Drives the clock-in dialog, the rule dialog and the history and ranking list adapters inside one
 * Robolectric FragmentActivity on a fixed screen, asserting the text, visibility and dismiss
 * behaviour each one shows. Before each test the ad settings are emptied, so no ad place exists
 * unless a test adds one. The list tests put a RecyclerView through a single measure and layout
 * pass so that its rows exist as children that can be read.
 */
package app.weather.clockin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.config.AdConfigManager
import app.weather.R
import app.weather.clockin.adapter.ClockInHistoryAdapter
import app.weather.clockin.adapter.ClockInRankingAdapter
import app.weather.clockin.dialog.ClockInDialog
import app.weather.clockin.dialog.ClockInRuleDialog
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory.DTOClockInHistoryList
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking.DTORanking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The qualifiers give 360dp at xxhdpi, which is density 3 and a screen 1080 px wide; the ad width
 * assertion below depends on this.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class ClockInTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun noAdPlaces() {
        // These are shared singletons, so an ad place added by one test would otherwise leave the
        // ad card showing in later tests.
        AdConfigManager.config = DTOAdConfig()
        AdConfigManager.placeMap.clear()
    }

    /**
     * Shows a dialog for day 7 at 06:30, and the tests read those same strings back from the
     * binding.
     */
    private fun clockInDialog() = ClockInDialog(activity, DTOClockIn().apply { day = "7"; time = "06:30" }).apply { show() }

    /**
     * Collects only the direct TextView children in child order, so nested text views are skipped
     * and a view that is not a ViewGroup fails the cast.
     */
    private fun texts(view: View): List<String> = (view as ViewGroup).let { g ->
        (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    /**
     * Measuring at an exact 1080 px width with an unspecified height spec (0), then laying out in
     * a 1080 x 2000 box, makes the LinearLayoutManager bind and attach the rows that fit, so
     * childCount counts them.
     */
    private fun rows(adapter: RecyclerView.Adapter<*>): RecyclerView = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        activity.setContentView(it)
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        it.layout(0, 0, 1080, 2000)
    }

    @Test
    fun clockInDialogShowsDayAndTimeAndClosesOnCloseIconOrOutside() {
        val dialog = clockInDialog()
        val b = dialog.binding!!
        assertEquals("7", b.tvDay.text.toString())
        assertEquals("06:30", b.tvTime.text.toString())
        // With no ad place configured, the ad card stays hidden and nothing is added to its frame.
        assertEquals(View.GONE, b.cardAd.visibility)
        assertEquals(0, b.frameAd.childCount)
        // A click on the content panel must not dismiss the dialog, but a click on the root around
        // it must; a second dialog is needed to test the close icon because the first one is
        // already gone.
        b.relContent.performClick()
        assertTrue(dialog.isShowing)
        b.relRoot.performClick()
        assertFalse(dialog.isShowing)
        val other = clockInDialog()
        other.binding!!.imgClose.performClick()
        assertFalse(other.isShowing)
    }

    @Test
    fun clockInDialogShowsAdCardWithAdNarrowerByEightyDp() {
        // Any entry under this key turns the ad on; AdNetwork.render then returns a TextView
        // reading 广告, sized to the width it is given.
        AdConfigManager.placeMap["YOUR_AD_TEMPLATE_ID"] = DTOAdConfig.DTOAdPlace()
        val b = clockInDialog().binding!!
        assertEquals(View.VISIBLE, b.cardAd.visibility)
        assertEquals("广告", (b.frameAd.getChildAt(0) as TextView).text.toString())
        // 1080 px wide at density 3: 80dp + 0.5 = 240.5 px less
        assertEquals(839, b.frameAd.getChildAt(0).layoutParams.width)
    }

    @Test
    fun ruleDialogNumbersRulesFromOneAndClosesOnButtonOrOutside() {
        // The two rules should appear numbered from 1 in the dialog's list.
        val dialog = ClockInRuleDialog(activity, listOf("每天可打卡一次", "连续打卡有奖励")).apply { show() }
        val b = dialog.binding!!
        // The list is measured and laid out directly, so its rows are attached children before
        // they are read.
        val list = b.recycler.apply { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1000, 1000) }
        // Each row gives its number and then its text, and all rows are flattened into one list.
        assertEquals(listOf("1", "每天可打卡一次", "2", "连续打卡有奖励"), (0 until list.childCount).flatMap { texts(list.getChildAt(it)) })
        b.linearContent.performClick()
        assertTrue(dialog.isShowing)
        b.btDismiss.performClick()
        assertFalse(dialog.isShowing)
        // The rule list may be null; that dialog still shows, and a click on its binding's root
        // dismisses it.
        val other = ClockInRuleDialog(activity, null).apply { show() }
        other.binding!!.root.performClick()
        assertFalse(other.isShowing)
    }

    @Test
    fun historyRowsShowOwnIconForEventsOneAndTwoOnly() {
        val adapter = ClockInHistoryAdapter()
        // Rows for events 1, 2 and 3, dated 5月1日 to 5月3日 at 01:00 to 03:00.
        adapter.setData((1..3).map { e -> DTOClockInHistoryList().apply { date = "5月${e}日"; time = "0$e:00"; event = e } })
        val list = rows(adapter)
        assertEquals(3, list.childCount)
        for (i in 0..2) {
            val row = list.getChildAt(i) as ViewGroup
            assertEquals(listOf("5月${i + 1}日", "0${i + 1}:00"), texts(row))
            val icon = row.getChildAt(1) as ImageView
            // A row counts as having an icon only if the icon is visible and has a drawable; rows
            // 0 and 1 must have one and row 2 (event 3) must not.
            assertEquals(i < 2, icon.visibility == View.VISIBLE && icon.drawable != null)
        }
        // Robolectric's drawable shadow records the resource id the drawable came from, which
        // shows event 1 maps to the morning icon and event 2 to the night icon.
        val icons = (0..1).map { shadowOf(((list.getChildAt(it) as ViewGroup).getChildAt(1) as ImageView).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_clock_in_morning, R.drawable.ic_clock_in_night), icons)
    }

    @Test
    fun rankingRowsNumberFromFourWithNameAndValue() {
        val adapter = ClockInRankingAdapter()
        // Row 0 must be numbered 4 and row 1 numbered 5, and a ranking with no nickName shows an
        // empty name.
        adapter.setData(listOf(DTORanking().apply { nickName = "小明"; value = "30天" }, DTORanking().apply { value = "9天" }))
        val list = rows(adapter)
        assertEquals(listOf("4", "小明", "30天"), texts(list.getChildAt(0)))
        assertEquals(listOf("5", "", "9天"), texts(list.getChildAt(1)))
    }
}

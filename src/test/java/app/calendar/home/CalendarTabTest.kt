/*
 * Robolectric tests of the calendar tab inside MainActivity. The adapter's fourteen rows must each
 * map to their own holder type, and unknown view types get an empty row. After a scroll state
 * change, the visible bar must follow the container's expanded state. A picked date must be cached
 * and reach every row. CalendarCache must return the saved day only on the day it was saved.
 */
package app.calendar.home

import android.view.View
import android.widget.TextView
import app.calendar.home.adapter.CalendarMultiTypeAdapter.EmptyViewHolder
import app.lib.weather.wnl.calendar.home.adapter.holder.*
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem
import app.weather.MainActivity
import com.lanberia.library_weather.wnl.core.WnlCalendar
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Found by the tag calendar, so MainActivity must add the fragment under that tag during
     * setup.
     */
    private val fragment = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
    private val adapter = fragment.adapter

    @Test
    fun everyRowTypeGetsItsHolderAndUnknownTheEmptyRow() {
        val holders = listOf(CalendarViewHolder::class, LunarViewHolder::class, AdViewHolder::class,
            NativeAdViewHolder::class, ConstellationViewHolder::class, NewsListViewHolder::class,
            FestivalCardViewHolder::class, ToolsAdViewHolder::class, PrayViewHolder::class,
            HourYiJiViewHolder::class, NotepadViewHolder::class, ToolsViewHolder::class,
            AdBannerViewHolder::class, HistoryViewHolder::class)
        // Exactly one row per holder type, in the listed order.
        assertEquals(holders.size, adapter.itemCount)
        holders.forEachIndexed { i, type ->
            val holder = adapter.createViewHolder(fragment.recyclerView, adapter.getItemViewType(i))
            assertEquals(type, holder::class)
            adapter.bindViewHolder(holder, i)
        }
        // 42 matches no row type and must fall back to the empty holder.
        assertEquals(EmptyViewHolder::class, adapter.createViewHolder(fragment.recyclerView, 42)::class)
        val news = adapter.createViewHolder(fragment.recyclerView, 1005) as NewsListViewHolder
        // The news holder's listener must point back at this fragment.
        assertSame(fragment, (news.listener as CalendarHostHolder).host)
    }

    @Test
    fun scrollStateChangeShowsTheBarOfTheContainerState() {
        // The bars follow the container state seen at the next scroll state change, not at
        // setExpanded, so each check comes after one.
        fragment.calendarContainer.setExpanded(false)
        fragment.recyclerView.smoothScrollBy(0, 50) // idle -> settling
        assertEquals(View.GONE, fragment.expandedBar.visibility)
        assertEquals(View.VISIBLE, fragment.collapsedBar.visibility)
        fragment.calendarContainer.setExpanded(true)
        fragment.recyclerView.stopScroll() // settling -> idle
        assertEquals(View.VISIBLE, fragment.expandedBar.visibility)
        assertEquals(View.GONE, fragment.collapsedBar.visibility)
    }

    @Test
    fun pickedDayIsCachedAndTheTabReloads() {
        // Month 0 is January, as the expected 2024-01-05 shows.
        fragment.calendarPicker.updateDate(2024, 0, 5)
        val day = CalendarCache.getInstance().getCalendar()
        assertEquals("2024-01-05", day.format("yyyy-MM-dd"))
        // Identity check: every row must hold the very instance the cache returned.
        assertTrue((0 until adapter.itemCount).all { (adapter.getItem(it) as CalendarListItem).calendar === day })
        val dateRow = adapter.createViewHolder(fragment.recyclerView, 1000).also { adapter.bindViewHolder(it, 0) }
        assertEquals("2024年01月05日 星期五", (dateRow.itemView as TextView).text)
        // The lunar text comes from getLunarDate. Month index 10 gives 冬, and day 24 gives 廿 plus
        // digits[3], 四.
        assertEquals("01月05日 农历冬月廿四  展开", fragment.collapsedBar.text)
    }

    @Test
    fun cacheGivesTheSavedDayOnlyOnTheSameDay() {
        val cache = CalendarCache.getInstance()
        // Month 1 is February, since the constructor passes it to Calendar.set, which counts
        // months from 0.
        val saved = WnlCalendar(2020, 1, 2)
        cache.saveCalendar(saved)
        assertSame(saved, cache.getCalendar())
        // Backdating the save time by 86,400,000 ms, one day, makes the saved day stale.
        MMKV.defaultMMKV().encode("cache_key_calendar_date_save_time", System.currentTimeMillis() - 86_400_000L)
        val fresh = cache.getCalendar()
        assertNotSame(saved, fresh)
        // Compares by day string, so the new instance's time of day does not matter.
        assertEquals(WnlCalendar().format("yyyyMMdd"), fresh.format("yyyyMMdd"))
    }
}

package app.calendar.home.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.home.CalendarFragment
import app.lib.ui.adapter.BaseRecyclerAdapter
import app.stub.backend.BackendRule
import app.weather.MainActivity
import app.weather.R
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean.*
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean.FestivalListItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarListsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Lazy, so the activity is built only when a test first touches it. By then the backend rule's
     * before() has started the server and set the base URL.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val parent by lazy { RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) } }

    /**
     * Creates one holder per item, all with view type 0, and binds item i into holder i. The
     * holders are never attached to parent, so the tests exercise only what binding sets on each
     * itemView, such as its texts and click listeners.
     */
    private fun rows(adapter: BaseRecyclerAdapter, data: List<Any>): List<RecyclerView.ViewHolder> {
        adapter.setData(data)
        return data.indices.map { i -> adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) } }
    }

    /** The calendar tab on 2024-10-01 with the backend's calendar_tab DATA: the rows of the lists IDS in its row TYPE. */
    private fun tabRows(data: Map<String, Any>, type: Int, vararg ids: Int): List<List<RecyclerView.ViewHolder>> {
        val none = listOf<Any>()
        // The three empty lists are defaults, and the map sum lets data replace any of them. For
        // example, passing only "festivals" leaves categories and modules empty in the JSON.
        backend.server.setData("calendar_tab", Gson().toJson(mapOf("categories" to none, "modules" to none, "festivals" to none) + data))
        val fragment = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        // Month 9 is October, matching the 2024-10-01 in the doc comment and java.util.Calendar's
        // zero-based months. The settle after it waits for whatever requests are pending and runs
        // their callbacks.
        fragment.calendarPicker.updateDate(2024, 9, 1)
        backend.settle()
        val tab = fragment.adapter
        // first throws if no position has this view type, so a section missing from the tab fails
        // the test here.
        val position = (0 until tab.itemCount).first { tab.getItemViewType(it) == type }
        val row = tab.createViewHolder(fragment.recyclerView, type).also { tab.bindViewHolder(it, position) }
        // A RecyclerView creates its child views only during layout. Measuring at an exact width
        // of 1080 px with unbounded height, then laying out, lets the nested lists fill; without
        // it, childCount would be zero and the tests would see no holders.
        row.itemView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        row.itemView.layout(0, 0, 1080, row.itemView.measuredHeight)
        return ids.map { row.itemView.findViewById<RecyclerView>(it) }
            .map { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
    }

    @Test
    fun categoryAndModuleClicksRouteByGodStatusOrWishInfo() {
        // The last case expects no navigation at all. Its path is null, so the postcard check
        // expects null, and its extra key is null, so the extras check is skipped.
        val cases = listOf( // type, status, wish id -> path, extra key, extra value
            listOf("god", 2, null, "/pray/godInVite", "god_code", "c"),
            listOf("god", 1, null, "/pray/godWish", "god_code", "c"),
            listOf("god", 0, null, "/pray/godDetail", "god_code", "c"),
            listOf("light", 0, 7, "/pray/lightDetail", "wish_id", 7),
            listOf("light", 0, null, "/pray/lightWish", "light_code", "c"),
            listOf("other", 2, 7, null, null, null))
        // Builds a DTOWishInfo only when the case has a wish id. For example, "light" with 7 is
        // expected to route to lightDetail carrying wish_id 7, while "light" without one goes to
        // lightWish with light_code.
        val wish = { c: List<Any?> -> (c[2] as Int?)?.let { DTOWishInfo(it) } }
        val categories = cases.map { DTOCategory(godLightType = it[0] as String, godStatus = it[1] as Int, godLightCode = "c", wishInfo = wish(it)) }
        val modules = cases.map { DTOModule(godLightType = it[0] as String, godStatus = it[1] as Int, godLightCode = "c", wishInfo = wish(it)) }
        // Both lists sit in the same row type, so one bound row yields two holder lists, in the
        // order of the ids passed. Each list is checked against the same six cases.
        val lists = tabRows(mapOf("categories" to categories, "modules" to modules),
            1008, R.id.recycler_category, R.id.recycler_module)
        for (holders in lists) {
            assertEquals(cases.size, holders.size)
            holders.forEachIndexed { i, holder ->
                ARouter.lastPostcard = null
                holder.itemView.performClick()
                val card = ARouter.lastPostcard
                assertEquals(cases[i][3], card?.path)
                // Runs only when an extra key is expected. card!! makes a missing route fail with
                // an exception rather than a quiet pass.
                cases[i][4]?.let { assertEquals(cases[i][5], card!!.extras.get(it as String)) }
            }
        }
    }

    @Test
    fun moduleBackgroundsCycleEveryFourPositions() {
        // Six modules cover positions 0 to 5. Each background is read as a GradientDrawable's
        // solid color.
        val colors = tabRows(mapOf("modules" to List(6) { DTOModule(title = "m$it") }), 1008, R.id.recycler_module)[0]
            .map { (it.itemView.background as GradientDrawable).color!!.defaultColor }
        assertEquals(4, colors.take(4).toSet().size)
        // With four distinct colours among the first four rows, positions 4 and 5 must repeat
        // positions 0 and 1. That means the colour index is the position mod 4.
        assertEquals(colors.take(2), colors.drop(4))
    }

    @Test
    fun festivalRowsShowDateCountdownHolidayAndOpenTheUrl() {
        // clear() zeroes every field, so this is local midnight of October 1, with month 9 again
        // being October.
        val date = Calendar.getInstance().apply { clear(); set(2024, 9, 1) }.timeInMillis
        // The backend lists the October 4 festival first, yet the assertions below expect the
        // October 1 row at index 0. So the tab path must not keep the payload order.
        val festivals = listOf(mapOf("festival" to "重阳节", "month" to 10, "day" to 4, "url" to "u2"),
            mapOf("festival" to "国庆节", "month" to 10, "day" to 1, "holidayNums" to "休7天", "url" to "u1"))
        val lists = listOf(
            tabRows(mapOf("festivals" to festivals), 1006, R.id.recycler_festival)[0],
            rows(FestivalListAdapter(), listOf(FestivalListItem("国庆节", date, 0, "休7天", "u1"),
                FestivalListItem("重阳节", date, 3, "", "u2"))))
        // The order of these ids matches the order of the expected strings on the next assertion
        // line.
        val ids = listOf(R.id.tv_festival_name, R.id.tv_festival_date, R.id.tv_festival_distance,
            R.id.tv_festival_month, R.id.tv_festival_day_of_month, R.id.tv_holiday_numbers)
        // The same assertions run for the tab-built rows and the standalone adapter rows, so both
        // must bind the same view ids with the same formatting.
        for (holders in lists) {
            val views = holders.map { h -> ids.map { h.itemView.findViewById<TextView>(it) } }
            assertEquals(listOf("国庆节", "2024年10月01日", "今天", "10月", "1", "休7天"), views[0].map { it.text.toString() })
            assertEquals(View.VISIBLE, views[0][5].visibility)
            assertEquals("3天后", views[1][2].text.toString())
            // An empty holiday text hides the holiday view. That text is "" for the adapter item
            // and absent from the second festival's payload.
            assertEquals(View.GONE, views[1][5].visibility)
            holders[1].itemView.performClick()
            // nextStartedActivity removes the intent it returns, so each loop iteration reads only
            // its own click's intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebpageActivity::class.java.name, intent.component!!.className)
            assertEquals("u2", intent.getStringExtra("arg_url"))
            // Starting WebpageActivity with the captured intent checks the whole path, from the
            // arg_url extra to the URL loaded into its WebView.
            val page = Robolectric.buildActivity(WebpageActivity::class.java, intent).setup().get()
            assertEquals("u2", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }
}

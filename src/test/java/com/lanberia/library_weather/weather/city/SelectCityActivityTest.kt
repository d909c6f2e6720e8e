/*
 * Runs SelectCityActivity under Robolectric against the local HTTP backend, which answers from
 * stubs/data, and checks tab loading, the error panel with retry, search, the three ways to pick a
 * city, and the location-permission path when the picker is opened from the splash screen. Each
 * start builds and resumes the activity, then calls settle so the backend's answers are bound
 * before any assertion. A chosen city must be stored both in CityCache and under the MMKV key
 * weather_my_cities, after which MainActivity starts and the picker finishes. Within one test the
 * cached count grows with each pick, so the expected counts depend on the order of the picks.
 */
package com.lanberia.library_weather.weather.city

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.weather.R
import app.core.weather.page.city.LocationPermissions
import app.core.weather.page.city.cache.CityCache
import app.stub.backend.BackendRule
import app.weather.MainActivity
import com.google.android.material.tabs.TabLayout
import com.lanberia.library_base.http.RetrofitClient
import com.lanberia.library_weather.location.LocationViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest {

    /**
     * The rule provides settle and the server whose setData and baseUrl the tests use; the server
     * builds the hot list from the ids under "hot" in city.json.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun reset() {
        // locationChanged is shared state reached through the class, so clearing it stops a
        // location from an earlier test from being taken up.
        LocationViewModel.locationChanged.value = null
    }

    private fun start(fromSplash: Boolean = false): SelectCityActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCityActivity::class.java)
        // The extra is added only when true; with it set, the cancel button is hidden and a
        // permission tips dialog appears.
        if (fromSplash) intent.putExtra(SelectCityActivity.ARG_FROM_SPLASH, true)
        return Robolectric.buildActivity(SelectCityActivity::class.java, intent).setup().get().also { backend.settle() }
    }

    private fun <T : View> SelectCityActivity.view(id: Int) = findViewById<T>(id)

    private fun RecyclerView.names(): List<String> {
        // Idles the main looper first so that posted adapter updates are laid out before the rows
        // are read; each row is cast to a TextView.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Clicks the row whose text matches name; if the name is not shown, indexOf gives -1,
     * getChildAt returns null and the click throws.
     */
    private fun RecyclerView.click(name: String) = getChildAt(names().indexOf(name)).performClick()

    /**
     * Exactly one HotCityFragment must be attached, and its root view is the list itself.
     */
    private fun SelectCityActivity.hotList() = supportFragmentManager.fragments.filterIsInstance<HotCityFragment>().single().view as RecyclerView

    private fun SelectCityActivity.levelList() = supportFragmentManager.fragments.filterIsInstance<LevelCityFragment>().single()
        .requireView().findViewById<RecyclerView>(R.id.recycler_level_city)

    /**
     * count is the total number of cached cities after this pick, not the number added by it.
     */
    private fun assertStoredAndLauncherOpened(a: SelectCityActivity, name: String, count: Int) {
        assertEquals(count, CityCache.count())
        assertTrue(MMKV.defaultMMKV().decodeString("weather_my_cities", "")!!.contains(name))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsBothTabsFromBackendCancelOnlyWhenNotFromSplashAndReportsEvent() {
        val a = start()
        val tabs = a.view<TabLayout>(R.id.tab_layout_select_city)
        // Tab titles and first rows come from the served city data: the hot list follows the hot
        // ids, and the level list starts with the top-level provinces.
        assertEquals(listOf("热门城市", "逐级选择"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("北京", "上海", "广州"), a.hotList().names().take(3))
        assertEquals(listOf("北京", "上海", "广东"), a.levelList().names().take(3))
        // The page-view event is logged under the Analytics tag with from_splash among its
        // parameters.
        assertTrue(ShadowLog.getLogsForTag("Analytics").last().msg.contains("page_weather_select_city {from_splash=false}"))
        assertEquals(View.VISIBLE, a.view<View>(R.id.tv_cancel).visibility)
        // When the picker was not opened from the splash screen, cancel opens MainActivity and
        // finishes the picker.
        a.view<View>(R.id.tv_cancel).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)

        val splash = start(fromSplash = true)
        // From the splash screen the cancel button is gone, but the same two tabs still load.
        assertEquals(View.GONE, splash.view<View>(R.id.tv_cancel).visibility)
        assertEquals(2, splash.view<TabLayout>(R.id.tab_layout_select_city).tabCount)
        assertTrue(ShadowLog.getLogsForTag("Analytics").last().msg.contains("{from_splash=true}"))
    }

    @Test
    fun backendDownShowsErrorPanelAndRetryLoadsAgain() {
        // Points the client at a local port where loading fails, so the error panel replaces the
        // picker.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        val a = start()
        assertEquals(View.VISIBLE, a.view<View>(R.id.linear_error).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.linear_select_city).visibility)
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, backend.server.baseUrl())
        // With the data set removed, data("city") answers 404, so the retry still fails even
        // though the base URL is correct.
        backend.server.setData("city", null)
        a.view<View>(R.id.bt_refresh).performClick()
        backend.settle()
        assertEquals(View.VISIBLE, a.view<View>(R.id.linear_error).visibility)
        // Restoring the file's contents lets the next retry load both tabs.
        backend.server.setData("city", File("stubs/data/city.json").readText())
        a.view<View>(R.id.bt_refresh).performClick()
        backend.settle()
        assertEquals(View.GONE, a.view<View>(R.id.linear_error).visibility)
        assertEquals(View.VISIBLE, a.view<View>(R.id.linear_select_city).visibility)
        assertEquals(2, a.view<TabLayout>(R.id.tab_layout_select_city).tabCount)
    }

    @Test
    fun searchListsMatchesShowsNoResultAndClearEmptiesTheField() {
        val a = start()
        val field = a.view<TextView>(R.id.et_search_city)
        // Setting the text is enough to run the search; 州 matches three cities in the served data,
        // listed in this order.
        field.text = "州"
        assertEquals(View.VISIBLE, a.view<View>(R.id.rel_search_container).visibility)
        assertEquals(listOf("广州", "杭州", "苏州"), a.view<RecyclerView>(R.id.recycler_city_search_result).names())
        assertEquals(View.GONE, a.view<View>(R.id.tv_no_result).visibility)
        // A name that is not in the data shows the no-result text and hides the results list.
        field.text = "纽约"
        assertEquals(View.VISIBLE, a.view<View>(R.id.tv_no_result).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.recycler_city_search_result).visibility)
        // The delete icon clears the field, and an empty query hides the whole search panel.
        a.view<View>(R.id.img_del).performClick()
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, a.view<View>(R.id.rel_search_container).visibility)
    }

    @Test
    fun pickingFromSearchHotOrLevelStoresTheCityAndOpensTheLauncher() {
        val search = start()
        search.view<TextView>(R.id.et_search_city).text = "深圳"
        search.view<RecyclerView>(R.id.recycler_city_search_result).click("深圳")
        assertStoredAndLauncherOpened(search, "深圳", 1)

        val hot = start()
        hot.hotList().click("北京")
        assertStoredAndLauncherOpened(hot, "北京", 2)

        val level = start()
        // Switches to the second page so the level list is showing before it is clicked.
        level.view<ViewPager>(R.id.view_pager_select_city).currentItem = 1
        // Clicking a province replaces the list with its cities instead of storing the province.
        level.levelList().click("广东")
        assertEquals(listOf("广州", "深圳", "珠海"), level.levelList().names())
        level.levelList().click("珠海")
        assertStoredAndLauncherOpened(level, "珠海", 3)
    }

    @Test
    fun fromSplashTipsLeadToPermissionRequestDeniedStaysGrantedLocates() {
        val a = start(fromSplash = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the tips dialog posts the permission request, and idling the looper lets that
        // request run.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(a).lastRequestedPermission
        // Request code 2 must be passed back in the onRequestPermissionsResult calls below.
        assertEquals(2, request.requestCode)
        assertEquals(LocationPermissions.permissions.toList(), request.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity carrying the system's
        // request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).nextStartedActivity.action)
        val content = a.view<ViewGroup>(android.R.id.content)
        // While the request is pending, a view tagged permission_tips overlays the content.
        assertTrue(content.findViewWithTag<View>("permission_tips") != null)

        // A denial removes the tips and leaves the picker open with no activity started.
        a.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        backend.settle()
        assertNull(content.findViewWithTag<View>("permission_tips"))
        assertFalse(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)

        // Both permissions and a last known GPS location must be in place before the granted
        // result is delivered, because locating reads them.
        shadowOf(a.application).grantPermissions(*LocationPermissions.permissions)
        // locateCity picks the served city nearest to these coordinates by latitude-scaled squared
        // distance, and the assertion below expects that city to be 绵阳.
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.4; longitude = 104.7; time = 1 }
        shadowOf(a.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        a.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        backend.settle()
        // The located city is stored as the first cached city, and then the launcher opens.
        assertStoredAndLauncherOpened(a, "绵阳", 1)
    }
}

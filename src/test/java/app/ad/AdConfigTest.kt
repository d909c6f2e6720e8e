/*
 * Robolectric tests of AdConfigManager against a stub backend. A fetch is expected to keep the
 * config in memory and MMKV, store four SDK app ids and notify listeners. It must also complete
 * exactly once. Failures must log an analytics error code. A stored config must be read back when
 * memory is empty. Channel lists and AdLoader placeholders come from the fetched places.
 */
package app.ad

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.config.AdConfigManager
import app.ad.listener.AdConfigListener
import app.ad.listener.AdDisplayListener
import app.ad.util.JsonUtil
import app.stub.backend.BackendRule
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.lanberia.library.ad.config.dto.DTOAdConfig.DTOChannel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * MMKV keys for the four SDK app ids, such as cache_key_csj_app_id; storedIds reads them back
     * in this order.
     */
    private val ids = listOf("csj", "gdt", "baidu", "ks").map { "cache_key_${it}_app_id" }
    private val storedIds get() = ids.map { MMKV.defaultMMKV().decodeString(it, null) }
    /**
     * Analytics events are seen as log messages under the Analytics tag, which ShadowLog records.
     */
    private val events get() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Before
    fun clearMemory() {
        AdConfigManager.config = null
        AdConfigManager.placeMap.clear()
        AdConfigManager.listeners.clear()
    }

    /**
     * Counts completion callbacks fired by the time backend.settle() returns, so a result of 1
     * means the callback ran once.
     */
    private fun fetch(): Int {
        var completions = 0
        AdConfigManager.fetchConfig { completions++ }
        backend.settle()
        return completions
    }

    @Test
    fun fetchStoresConfigAndIdsNotifiesListenersAndCompletesOnce() {
        var notified = 0
        // Two listeners each count, so 2 means every registered listener was told once.
        repeat(2) { AdConfigManager.listeners.add(object : AdConfigListener { override fun onConfigChanged() { notified++ } }) }
        assertEquals(1, fetch())
        assertEquals(2, notified)
        // The default stub data gives three places and four ids. The empty event list shows a
        // successful fetch logs nothing.
        assertEquals(setOf("1001template9T3D", "2001news", "2002news"), AdConfigManager.placeMap.keys)
        assertEquals(listOf("5100001", "1100000001", "b0c1d2e3", "600001"), storedIds)
        assertEquals(JsonUtil.gson.toJson(AdConfigManager.config), MMKV.defaultMMKV().decodeString("sp_key_ad_config", null))
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun failedFetchesReportTheirErrorCodeAndComplete() {
        // An empty adPlaces list gives errorCode 1. Null data makes the stub answer 404, giving
        // errorCode 3. A stopped server gives errorCode 2. Each case still completes once.
        backend.server.setData("ad_config", """{"adPlaces":[]}""")
        assertEquals(1, fetch())
        backend.server.setData("ad_config", null)
        assertEquals(1, fetch())
        backend.server.stop()
        assertEquals(1, fetch())
        assertEquals(
            listOf("{errorCode=1}", "{errorCode=3, httpCode=404}", "{errorCode=2}").map { "ad_config_fetch_fail $it" },
            events
        )
    }

    @Test
    fun storedConfigIsReadWhenMemoryIsEmptyAndEmptyIdsKeepStoredOnes() {
        fetch()
        clearMemory()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // With memory cleared, getAdPlace has to read the config stored by the earlier fetch.
        assertEquals("baidu", AdConfigManager.getAdPlace("2001news")?.newsType)
        clearMemory()
        assertTrue(AdConfigManager.isDownloadTipEnabled())

        // Empty app ids in a new config replace the places but leave the stored ids as they were.
        backend.server.setData("ad_config", """{"adAppId":{"csjAppId":"","gdtAppId":"","bdAppId":"","ksAppId":""},"adPlaces":[{"placeId":"3001"}]}""")
        fetch()
        assertEquals(setOf("3001"), AdConfigManager.placeMap.keys)
        assertEquals(listOf("5100001", "1100000001", "b0c1d2e3", "600001"), storedIds)
    }

    @Test
    fun channelListsDefaultForBaiduPlacesAndConvertLoadedChannels() {
        fetch()
        val lists = mutableMapOf<String, List<DTOChannel>>()
        for (place in listOf("2001news", "2002news")) {
            AdConfigManager.loadChannelList(RuntimeEnvironment.getApplication(), place, "bd-place") { lists[place] = it }
        }
        // Joins id and title per channel, so a null list gives null and an empty list gives "".
        val text = { list: List<DTOChannel>? -> list?.joinToString(",") { "${it.channelId}${it.title}" } }
        assertEquals(
            "1022推荐,1001娱乐,1057视频,1081热讯,1043健康,1042母婴,1035生活,1040游戏,1007汽车,1006财经," +
                "1013科技,1021热点,1025搞笑,1002体育,1009时尚,1034女人,1047看点,1055动漫",
            text(lists["2001news"])
        )
        // An empty string means the callback delivered an empty list; a callback that never ran
        // would leave null.
        assertEquals("", text(lists["2002news"]))

        var loaded: List<DTOChannel>? = null
        // Converts SDK channel responses in order, keeping ids absent from the default list, such
        // as 7.
        AdConfigManager.ChannelListCallback({ loaded = it }, "2001news")
            .onChannelListLoaded(mutableListOf(CpuChannelResponse(1022, "推荐"), CpuChannelResponse(7, "本地")))
        assertEquals("1022推荐,7本地", text(loaded))
    }

    @Test
    fun adLoaderShowsPlaceholderForConfiguredPlaceAndErrorsForUnknownOne() {
        fetch()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<String>()
        val listener = object : AdDisplayListener {
            override fun onAdError(code: Int, msg: String?) { heard += "error" }
            override fun onAdDismiss() { heard += "dismiss" }
            override fun onAdShow() { heard += "show" }
        }
        val shown = FrameLayout(activity)
        // A configured place gets a TextView placeholder reading 广告 and fires show. An unknown id
        // adds nothing and fires error, so heard ends as show then error.
        AdLoader().loadAd(activity, AdRequest().apply { posId = "1001template9T3D"; container = shown }, listener)
        assertEquals("广告", (shown.getChildAt(0) as TextView).text.toString())
        val empty = FrameLayout(activity)
        AdLoader().loadAd(activity, AdRequest().apply { posId = "nope"; container = empty }, listener)
        assertEquals(0, empty.childCount)
        assertEquals(listOf("show", "error"), heard)
    }
}

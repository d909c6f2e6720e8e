package app.mine.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.config.AdConfigManager
import app.base.user.UserManager
import app.base.user.data.UserInfo
import app.stub.backend.BackendRule
import app.stub.user.SignInService
import app.weather.MainActivity
import app.weather.R
import app.weather.config.SwitchManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView
import com.lanberia.library_weather.config.SwitchEnum
import com.lanberia.library_weather.mine.MessageListActivity
import com.lanberia.library_weather.weather.setting.SettingActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: MineFragment

    @Before
    fun reset() {
        SignInService.signIn(null)
        // takeLastPage hands back the recorded page and clears it. Calling it here drops a page an
        // earlier test left behind.
        SignInService.takeLastPage()
        UserManager.refreshUser()
        AdConfigManager.config = null
        AdConfigManager.placeMap.clear()
        ARouter.lastPostcard = null
    }

    /** Starts the launcher, opens the mine tab and lets the backend answer. */
    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).setSelectedWithTag("mine")
        // The tab's fragment is looked up with the same tag that selected its navigation item.
        fragment = controller.get().supportFragmentManager.findFragmentByTag("mine") as MineFragment
        backend.settle()
    }

    private fun resume() {
        backend.settle()
        controller.pause().resume()
        backend.settle()
    }

    /**
     * Counts come in the order pray, date tools, tools, constellation. The !! makes a missing list
     * or adapter fail the test.
     */
    private fun counts() = listOf(fragment.prayRecycler, fragment.dateToolsRecycler, fragment.toolsRecycler, fragment.constellationRecycler)
        .map { it!!.adapter!!.itemCount }

    /**
     * The resource id the badge drawable was created from, compared below with the two VIP badge
     * drawables.
     */
    private fun vipBadge() = shadowOf(fragment.vipIcon!!.drawable).createdFromResId

    /**
     * Builds a JSON array of n empty objects; for example, n = 3 gives "[{},{},{}]". The badge
     * reflects the number of entries.
     */
    private fun unread(n: Int) = backend.server.setData("messages", (1..n).joinToString(",", "[", "]") { "{}" })

    @Test
    fun signedOutTabShowsGridsAdRowAndBadgeAsSwitchesConfigAndBackendSay() {
        start()
        assertEquals("立即登录", fragment.userName!!.text)
        assertEquals("登录后享受更多服务", fragment.userDesc!!.text)
        assertEquals(R.drawable.base_lib_vip_bg, vipBadge())
        assertEquals(listOf(4, 4, 10, 8), counts())
        assertEquals(View.GONE, fragment.toolsAdLayout!!.visibility)
        assertEquals(View.VISIBLE, fragment.messageNum!!.visibility)
        assertEquals("5", fragment.messageNum!!.text)

        listOf(SwitchEnum.PRAY_FO, SwitchEnum.COMPASS, SwitchEnum.DREAM, SwitchEnum.USER).forEach { SwitchManager.setOpen(it, false) }
        AdConfigManager.fetchConfig()
        unread(150)
        resume()
        // With the four switches off, the counts drop from 4, 4, 10, 8 to 3, 4, 8, 8 and the user
        // layout is hidden. The fetched ad config makes the tools ad row visible.
        assertEquals(listOf(3, 4, 8, 8), counts())
        assertEquals(View.GONE, fragment.userLayout!!.visibility)
        assertEquals(View.VISIBLE, fragment.toolsAdLayout!!.visibility)
        // 150 unread messages are capped to "99+".
        assertEquals("99+", fragment.messageNum!!.text)

        unread(0)
        resume()
        assertEquals(View.GONE, fragment.messageNum!!.visibility)
    }

    @Test
    fun headerAndVipIconAskForSignInUntilSignedInThenShowTheVipUser() {
        start()
        fragment.userInfoLayout!!.performClick()
        // Because takeLastPage clears what it returns, each assertion sees only the page from the
        // click just before it.
        assertEquals(SignInService.PAGE_LOGIN, SignInService.takeLastPage())
        fragment.vipIcon!!.performClick()
        assertEquals(SignInService.PAGE_LOGIN, SignInService.takeLastPage())
        // A VIP icon click while signed out asks for sign-in and routes nowhere.
        assertNull(ARouter.lastPostcard)
        fragment.imgSetting!!.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        SignInService.signIn(UserInfo().apply { nickname = "小满"; isVip = true; vipExpireTime = "2030-01-01" })
        // refreshUser alone updates the header, with no resume needed, and the VIP badge switches
        // to the second drawable.
        UserManager.refreshUser()
        assertEquals("小满", fragment.userName!!.text)
        assertEquals("到期时间:2030-01-01", fragment.userDesc!!.text)
        assertEquals(R.drawable.base_lib_vip_bg_2, vipBadge())
        fragment.userInfoLayout!!.performClick()
        assertEquals(SignInService.PAGE_USER_INFO, SignInService.takeLastPage())
        fragment.vipIcon!!.performClick()
        assertEquals("/vip/vip", ARouter.lastPostcard.path)

        // Once the fragment is removed, user changes no longer reach it, so the name stays "小满"
        // after signing out.
        controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        SignInService.signIn(null)
        UserManager.refreshUser()
        assertEquals("小满", fragment.userName!!.text)
    }

    @Test
    fun messageRowOpensTheListWhoseRefreshAndLoadMoreLoadPagesAndBackCloses() {
        start()
        fragment.messageLayout!!.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        val list = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        backend.settle()
        // The first page holds 10 messages. Loading more appends ids 11 and 12, and refreshing
        // goes back to the first page of 10.
        assertEquals(10, list.messages.size)
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The action must return true. Idling the main looper for a second lets the layout's
        // delayed callbacks fire, and settle then answers the requests they start.
        fun run(action: () -> Boolean) {
            assertTrue(action())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            backend.settle()
        }
        run { refresh.autoLoadMore() }
        assertEquals((1..12).toList(), list.messages.map { it.id })
        run { refresh.autoRefresh() }
        assertEquals((1..10).toList(), list.messages.map { it.id })
        // The title bar's back view finishes the list activity.
        list.findViewById<TitleBar>(R.id.title_bar).backView.performClick()
        assertTrue(list.isFinishing)
    }
}

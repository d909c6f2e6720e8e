/*
 * Builds the "mine" tab: a user header, four 4-column grids of tool entries, an ad slot and an
 * unread-message badge. onCreateView binds the views into public fields. onViewCreated registers
 * with UserManager, attaches a MineToolAdapter to each grid and wires the click handlers. update()
 * then fills the grids, requests the ad and asks for the message count. update() runs on every
 * onResume and whenever the hidden fragment is shown again, and the listeners registered in
 * onViewCreated are removed in onDestroyView.
 */
package app.mine.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.user.UserAvatarView
import com.lanberia.library_weather.config.SwitchEnum
import com.lanberia.library_weather.mine.MessageListActivity
import com.lanberia.library_weather.weather.setting.SettingActivity
import app.ad.AdLoader
import app.ad.AdRequest
import app.ad.config.AdConfigManager
import app.base.image.ImageLoader
import app.base.user.UserManager
import app.base.user.data.UserInfo
import app.base.user.listener.LoginListener
import app.base.user.listener.UserInfoListener
import app.weather.AppConfig
import app.weather.R
import app.weather.api.WeatherApiManager
import app.weather.config.SwitchManager

/** 我的页面  */
class MineFragment : Fragment(), LoginListener, UserInfoListener {

    /**
     * View references bound in onCreateView; they stay null until then, and the ?. calls on them
     * below do nothing while null.
     */
    var imgSetting: ImageView? = null
    var userLayout: LinearLayout? = null
    var avatarView: UserAvatarView? = null
    var userInfoLayout: RelativeLayout? = null
    var userName: TextView? = null
    var vipIcon: ImageView? = null
    var prayLayout: LinearLayout? = null
    var prayRecycler: RecyclerView? = null
    var dateToolsLayout: LinearLayout? = null
    var dateToolsRecycler: RecyclerView? = null
    var toolsLayout: LinearLayout? = null
    var toolsRecycler: RecyclerView? = null
    var toolsAdLayout: LinearLayout? = null
    var adFrame: FrameLayout? = null
    var constellationLayout: LinearLayout? = null
    var constellationRecycler: RecyclerView? = null
    var userDesc: TextView? = null
    var messageLayout: RelativeLayout? = null
    /**
     * Unread-message badge, written from outside this class by MessageCountCallback when the count
     * request sent from update() answers.
     */
    var messageNum: TextView? = null

    /**
     * One MineToolAdapter per grid, created in onViewCreated and given a freshly built list
     * through setData on every update().
     */
    var prayAdapter: MineToolAdapter? = null
    var dateToolsAdapter: MineToolAdapter? = null
    var toolsAdapter: MineToolAdapter? = null
    var constellationAdapter: MineToolAdapter? = null
    /**
     * Created on the first update() that finds the ad place configured and reused afterwards,
     * though each update() still issues a new loadAd.
     */
    var adLoader: AdLoader? = null // 广告加载器

    // 设置
    private fun openSettings(view: View) {
        // activity is null once the fragment is detached, and then the tap does nothing.
        val context: Context? = activity
        if (context != null) {
            val intent = Intent(context, SettingActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no task to put it in.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    // 个人信息
    private fun onUserInfoClick(view: View) {
        // Guests are sent to login instead of the profile page.
        if (UserManager.isLogin()) {
            UserManager.openUserInfo(activity)
        } else {
            UserManager.startLogin()
        }
    }

    // VIP点击
    private fun onVipIconClick(view: View) {
        if (UserManager.isLogin()) {
            // The VIP page is opened through ARouter by path, so a destination must be registered
            // for "/vip/vip"; guests go to login first.
            ARouter.getInstance().build("/vip/vip").navigation()
        } else {
            UserManager.startLogin()
        }
    }

    // 打开消息列表
    private fun openMessageList(view: View) {
        val context: Context? = activity
        if (context != null) {
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }

    /**
     * Rebuilds the page from the current switch, ad and login state; since it runs on every
     * onResume and show, each item list is created anew rather than edited in place.
     */
    private fun update() {
        UserManager.refreshUser()
        // Paints the header from whatever user state UserManager holds at this point.
        refreshUserInfo()
        // 更新祈福的配置
        if (SwitchManager.isOpen(SwitchEnum.PRAY)) {
            prayLayout?.visibility = View.VISIBLE
            val list = ArrayList<MineToolAdapter.Item>()
            // Item ids are grouped by section in thousands: 1000s pray, 2000s date tools, 3000s
            // tools, 4000s constellations. PRAY_FO only adds 1000, so this row holds 4 items when
            // open and 3 when closed, one grid row either way.
            if (SwitchManager.isOpen(SwitchEnum.PRAY_FO)) {
                list.add(
                    MineToolAdapter.Item(
                        1000,
                        "神明",
                        R.drawable.ic_mine_pray_god
                    )
                )
            }
            list.add(
                MineToolAdapter.Item(
                    1001,
                    "祈福灯",
                    R.drawable.ic_mine_pray_light
                )
            )
            list.add(
                MineToolAdapter.Item(
                    1002,
                    "功德",
                    R.drawable.ic_mine_pray_rank
                )
            )
            list.add(
                MineToolAdapter.Item(
                    1003,
                    "订单",
                    R.drawable.ic_mine_pray_order
                )
            )
            prayAdapter?.setData(list)
        } else {
            prayLayout?.visibility = View.GONE
        }

        // 更新日期工具的布局
        val dateTools = ArrayList<MineToolAdapter.Item>()
        // The date tools are fixed: always the same 4 items, filling exactly one grid row.
        dateTools.add(
            MineToolAdapter.Item(
                2000,
                "记事",
                R.drawable.ic_mine_notepad_notepad
            )
        )
        dateTools.add(
            MineToolAdapter.Item(
                2001,
                "节日",
                R.drawable.ic_mine_notepad_festival
            )
        )
        dateTools.add(
            MineToolAdapter.Item(
                2002,
                "待办",
                R.drawable.ic_mine_notepad_todo
            )
        )
        dateTools.add(
            MineToolAdapter.Item(
                2003,
                "生理期",
                R.drawable.ic_mine_notepad_menstruation
            )
        )
        dateToolsAdapter?.setData(dateTools)

        // 更新 必要工具
        val tools = ArrayList<MineToolAdapter.Item>()
        // Ids stay fixed when a switch drops an item, so they are not positions. With COMPASS and
        // DREAM both open there are 10 items in rows of 4, 4 and 2; with both closed there are 8
        // items in two full rows.
        tools.add(
            MineToolAdapter.Item(
                3000,
                "留言板",
                R.drawable.ic_mine_tool_feedback
            )
        )
        if (SwitchManager.isOpen(SwitchEnum.COMPASS)) {
            tools.add(
                MineToolAdapter.Item(
                    3001,
                    "罗盘",
                    R.drawable.ic_mine_tool_compass
                )
            )
        }
        tools.add(
            MineToolAdapter.Item(
                3002,
                "节日节气",
                R.drawable.ic_mine_tool_festival
            )
        )
        tools.add(
            MineToolAdapter.Item(
                3003,
                "择吉日",
                R.drawable.ic_mine_tool_yiji
            )
        )
        tools.add(
            MineToolAdapter.Item(
                3004,
                "日期计算",
                R.drawable.ic_mine_tool_date
            )
        )
        tools.add(
            MineToolAdapter.Item(
                3005,
                "小组件",
                R.drawable.ic_mine_tool_appwidget
            )
        )
        if (SwitchManager.isOpen(SwitchEnum.DREAM)) {
            tools.add(
                MineToolAdapter.Item(
                    3006,
                    "周公解梦",
                    R.drawable.ic_mine_tool_dream
                )
            )
        }
        tools.add(
            MineToolAdapter.Item(
                3007,
                "背景样式",
                R.drawable.ic_mine_tool_style
            )
        )
        tools.add(
            MineToolAdapter.Item(
                3008,
                "周首日",
                R.drawable.ic_mine_tool_week_first
            )
        )
        tools.add(
            MineToolAdapter.Item(
                3009,
                "每日打卡",
                R.drawable.ic_mine_tool_clock_in
            )
        )

        toolsAdapter?.setData(tools)
        // 加载广告
        val adPlace = AdConfigManager.getAdPlace("1001template9T3D")
        // The ad section is shown only when AdConfigManager returns a place for this position id,
        // and the same id is put into the request.
        if (adPlace != null) {
            toolsAdLayout?.visibility = View.VISIBLE
            if (adLoader == null) {
                adLoader = AdLoader()
            }
            val adConfig = AdRequest()
            adConfig.posId = "1001template9T3D"
            adConfig.container = adFrame
            // With autoShow and adFrame as container the loader places the ad itself.
            // EmptyAdListener ignores the outcome, and nothing here hides the section again if the
            // load fails.
            adConfig.autoShow = true
            adLoader?.loadAd(activity, adConfig, EmptyAdListener())
        } else {
            toolsAdLayout?.visibility = View.GONE
        }
        // 更新星座
        val constellations = ArrayList<MineToolAdapter.Item>()
        // The constellation grid is also fixed, at 8 items in two full rows of 4.
        constellations.add(
            MineToolAdapter.Item(
                4000,
                "星座生肖",
                R.drawable.ic_mine_consellation_zodiac
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4001,
                "星座配对",
                R.drawable.ic_mine_constellation_compare
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4002,
                "星座查询",
                R.drawable.ic_mine_constellation_query
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4003,
                "星座性格",
                R.drawable.ic_mine_constellation_character
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4004,
                "生肖性格",
                R.drawable.ic_mine_zodiac_character
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4005,
                "生肖配对",
                R.drawable.ic_mine_zodiac_compare
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4006,
                "血型配对",
                R.drawable.ic_mine_blood_compare
            )
        )
        constellations.add(
            MineToolAdapter.Item(
                4007,
                "血型性格",
                R.drawable.ic_mine_blood_character
            )
        )
        constellationAdapter?.setData(constellations)
        // Sent asynchronously on every update(); MessageCountCallback writes messageNum on this
        // fragment when the answer arrives.
        WeatherApiManager.getInstance().getMessageCount().enqueue(MessageCountCallback(this))
    }

    /**
     * onLoginStateChanged, onLogin and onUserInfoUpdated all just repaint the header through
     * refreshUserInfo.
     */
    override fun onLoginStateChanged() {
        refreshUserInfo()
    }

    override fun onLogin(userInfo: UserInfo?) {
        refreshUserInfo()
    }

    /**
     * Needs the host activity for ImmersionBar and this fragment's view for status_bar_view, so it
     * returns early without either. It runs from onViewCreated and each time the fragment is shown
     * again.
     */
    fun initStatusBar() {
        if (activity == null || view == null) {
            return
        }
        // White bar with dark status-bar icons so the icons stay visible on it.
        ImmersionBar.with(activity!!)
            .statusBarView(view?.findViewById<View>(R.id.status_bar_view))
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onUserInfoUpdated(userInfo: UserInfo?) {
        refreshUserInfo()
    }

    override fun onLogout(userId: String?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_tab_app_mine, container, false)
        if (view != null) {
            userInfoLayout = view.findViewById(R.id.rel_user_info)
            userLayout = view.findViewById(R.id.linear_user)
            avatarView = view.findViewById(R.id.img_avatar_logout)
            userName = view.findViewById(R.id.tv_user_name)
            vipIcon = view.findViewById(R.id.img_user_vip)
            prayLayout = view.findViewById(R.id.linear_pray_info)
            prayRecycler = view.findViewById(R.id.recycler_pray_info)
            dateToolsLayout =
                view.findViewById(R.id.linear_date_tools)
            dateToolsRecycler =
                view.findViewById(R.id.recycler_date_tools)
            toolsLayout = view.findViewById(R.id.linear_tools)
            toolsRecycler = view.findViewById(R.id.recycler_tools)
            toolsAdLayout = view.findViewById(R.id.linear_tools_ad)
            adFrame = view.findViewById(R.id.frame_ad)
            imgSetting = view.findViewById(R.id.img_setting)
            constellationLayout =
                view.findViewById(R.id.linear_constellation)
            constellationRecycler =
                view.findViewById(R.id.recycler_constellation)
            userDesc = view.findViewById(R.id.tv_user_desc)
            messageNum = view.findViewById(R.id.tv_message_num)
            messageLayout = view.findViewById(R.id.rel_message)
        }
        return view
    }

    /**
     * Undoes the registration from onViewCreated so UserManager stops calling into a fragment
     * whose views are gone; a recreated view registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 取消监听器
        UserManager.userInfoListeners.remove(this)
        UserManager.removeLoginListener(this)
    }

    /**
     * Showing a hidden fragment does not trigger onResume, so the page is refreshed and the status
     * bar reapplied here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            update()
            initStatusBar()
        }
    }

    override fun onResume() {
        super.onResume()
        update()
    }

    /**
     * Listeners are registered here and removed in onDestroyView, tying them to the view's
     * lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册监听器
        UserManager.addLoginListener(this)
        UserManager.userInfoListeners.add(this)

        initStatusBar()
        prayAdapter = MineToolAdapter()
        // Every grid uses 4 columns, which the item counts in update() fill row by row.
        prayRecycler?.layoutManager = GridLayoutManager(activity, 4)
        prayRecycler?.adapter = prayAdapter

        dateToolsAdapter = MineToolAdapter()
        dateToolsRecycler?.layoutManager = GridLayoutManager(activity, 4)
        dateToolsRecycler?.adapter = dateToolsAdapter

        toolsAdapter = MineToolAdapter()
        toolsRecycler?.layoutManager = GridLayoutManager(activity, 4)
        toolsRecycler?.adapter = toolsAdapter

        constellationAdapter = MineToolAdapter()
        constellationRecycler?.layoutManager = GridLayoutManager(activity, 4)
        constellationRecycler?.adapter = constellationAdapter

        imgSetting?.setOnClickListener { v -> openSettings(v) }
        userInfoLayout?.setOnClickListener { v -> onUserInfoClick(v) }
        vipIcon?.setOnClickListener { v -> onVipIconClick(v) }
        messageLayout?.setOnClickListener { v -> openMessageList(v) }
    }

    // 刷新用户信息
    fun refreshUserInfo() {
        // With the USER switch closed the whole user block is hidden and nothing else in it is
        // touched.
        if (SwitchManager.isOpen(SwitchEnum.USER)) {
            userLayout?.visibility = View.VISIBLE

            // The default avatar depends on AppConfig.isWeatherApp and is set on every call,
            // whatever the login state.
            avatarView?.setDefaultAvatar(if (AppConfig.isWeatherApp) R.drawable.ic_default_avatar_logout else R.drawable.ic_default_avatar_logout_wnl)
            if (UserManager.isLogin()) {
                userName?.let {
                    val userInfo = UserManager.getUserInfo()
                    // A missing user info or nickname shows an empty name.
                    val nickname = userInfo?.nickname ?: ""
                    it.text = nickname
                }
                // VIP users get the second badge image and an expiry line built from
                // vipExpireTime. Other logged-in users get the plain badge and no description
                // line.
                if (UserManager.isVip()) {
                    ImageLoader.loadImage(vipIcon, R.drawable.base_lib_vip_bg_2)
                    userDesc?.visibility = View.VISIBLE

                    userDesc?.let {
                        val userInfo = UserManager.getUserInfo()
                        it.text = "到期时间:" + userInfo?.vipExpireTime
                    }
                } else {
                    ImageLoader.loadImage(vipIcon, R.drawable.base_lib_vip_bg)
                    userDesc?.visibility = View.GONE
                }
            } else {
                // Guests see the plain badge, a login prompt as name and a hint line, so userDesc
                // is made visible again after a non-VIP session hid it.
                ImageLoader.loadImage(vipIcon, R.drawable.base_lib_vip_bg)
                userName?.text = "立即登录"
                userDesc?.text = "登录后享受更多服务"
                userDesc?.visibility = View.VISIBLE
            }
        } else {
            userLayout?.visibility = View.GONE
        }
    }
}

/*
 * Hosts the bottom navigation and swaps fragments in frame_tab_container. onCreate adds one
 * navigation item per tabs entry, registers itself as the listener, then selects the tab named by
 * the ARG_TAB extra or else index 0. onItemSelected hides every fragment and then shows, or
 * creates from the tab's factory, the one whose tag matches the item.
 */
package app.weather

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.calendar.home.CalendarFragment
import app.core.base.ui.BaseActivity
import app.mine.ui.MineFragment
import app.library.ui.bottomnavigation.BottomNavigationSelectListener
import app.library.ui.bottomnavigation.NavigationItem
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView

/**
 * 首页：底部导航切换各个标签页
 */
class MainActivity : BaseActivity(), BottomNavigationSelectListener {

    /**
     * 标签页：导航条目和它的页面
     */
    private val tabs: List<Pair<NavigationItem, () -> Fragment>> = listOf(
        NavigationItem("calendar", "日历", R.drawable.ic_tab_calendar) to { CalendarFragment() },
        NavigationItem("mine", "我的", R.drawable.ic_tab_mine) to { MineFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Items go in tabs order, and onItemSelected indexes tabs with the reported index, so both
        // orders must stay the same.
        navigation.addItems(tabs.map { it.first })
        navigation.setBottomNavigationSelectListener(this)
        // 启动时可指定标签页
        val tab = intent.getStringExtra(ARG_TAB)
        if (tab != null) navigation.setSelectedWithTag(tab) else navigation.setSelected(0)
    }

    companion object {
        /** 启动时显示的标签页(tag) */
        const val ARG_TAB = "arg_tab"
    }

    /**
     * 显示选中的标签页，隐藏其他的
     */
    override fun onItemSelected(index: Int, item: NavigationItem) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        // A fragment already added under this tag, including one the FragmentManager restored
        // after recreation, is reused, so a tab is not added twice.
        val shown = supportFragmentManager.findFragmentByTag(item.tag)
        if (shown == null) {
            transaction.add(R.id.frame_tab_container, tabs[index].second(), item.tag)
        } else {
            transaction.show(shown)
        }
        // Runs at once, so the next selection's findFragmentByTag already sees this add, and it
        // still commits after state has been saved.
        transaction.commitNowAllowingStateLoss()
    }
}

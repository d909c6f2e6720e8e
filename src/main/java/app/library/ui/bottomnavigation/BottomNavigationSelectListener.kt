package app.library.ui.bottomnavigation

/**
 * 底部导航选中监听器
 */
interface BottomNavigationSelectListener {

    /**
     * 条目被选中时调用
     */
    fun onItemSelected(index: Int, item: NavigationItem)
}

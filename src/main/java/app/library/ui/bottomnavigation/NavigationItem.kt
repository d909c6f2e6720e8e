package app.library.ui.bottomnavigation

/**
 * 底部导航条目
 */
class NavigationItem(val tag: String, val title: String, val icon: Int)

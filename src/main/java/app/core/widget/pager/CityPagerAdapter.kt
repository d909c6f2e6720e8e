/*
 * Pages for the city selection screen. Each position gives the fragment and title at the same
 * index.
 */
package app.core.widget.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 选择城市页的分页: 页面和标题一一对应
 */
class CityPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count comes from fragments alone, so titles must be at least as long or getPageTitle
     * throws.
     */
    override fun getCount() = fragments.size

    /**
     * Fragments are handed out from the list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * page shown is resumed; the others stay started.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

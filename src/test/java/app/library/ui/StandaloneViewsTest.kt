/*
 * Exercises library views on a plain Activity with native graphics, so drawing writes real pixels
 * that the tests read back. It covers bottom navigation selection, ShakeButton drawing and its
 * animation tied to being attached, the pager indicator's dot alpha, and depth-first helpers over
 * TreeNode lists. Each test builds its own views; only the activity field is set up per test
 * instance.
 */
package app.library.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.library.ui.bottomnavigation.BottomNavigationSelectListener
import app.library.ui.bottomnavigation.NavigationItem
import app.library.ui.recyclerview.node.TreeNode
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView
import com.lanberia.library_ui.button.ShakeButton
import com.lanberia.library_ui.recyclerview.node.TreeNodeTraversal
import com.lanberia.library_ui.viewpager.ViewPagerIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandaloneViewsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bottomNavigationSelectsByClickIndexAndTag() {
        val selected = mutableListOf<String>()
        val nav = BottomNavigationView(activity)
        nav.addItems(listOf(NavigationItem("home", "首页", 0), NavigationItem("mine", "我的", 0)))
        nav.setBottomNavigationSelectListener(object : BottomNavigationSelectListener {
            override fun onItemSelected(index: Int, item: NavigationItem) { selected.add("$index${item.tag}") }
        })
        assertEquals(2, nav.childCount)
        nav.getChildAt(1).performClick()
        // The second click on the already selected item adds nothing, so the listener fires only
        // when the selection changes.
        nav.getChildAt(1).performClick()
        assertEquals(listOf("1mine"), selected)
        assertTrue(nav.getChildAt(1).isSelected && !nav.getChildAt(0).isSelected)
        nav.setSelected(0)
        nav.setSelectedWithTag("mine")
        nav.setSelectedWithTag("none")
        // setSelected(0) reports "0home" and the tag "mine" reports "1mine". The unknown tag
        // "none" reports nothing and leaves index 1 selected.
        assertEquals(listOf("1mine", "0home", "1mine"), selected)
        assertTrue(nav.getChildAt(1).isSelected && !nav.getChildAt(0).isSelected)
    }

    @Test
    fun shakeButtonDrawsTextOnRoundRectAndAnimatesWhileAttached() {
        val button = ShakeButton(activity)
        button.setText("摇")
        button.layout(0, 0, 200, 100)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        button.draw(Canvas(bitmap))
        // The transparent corner shows the fill has rounded corners, and the pixel at (20, 50) is
        // on the black fill. The 40 × 40 block around the centre must contain some non-black pixel
        // from the drawn text.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
        assertEquals(Color.BLACK, bitmap.getPixel(20, 50))
        val textPixels = (80 until 120).flatMap { x -> (30 until 70).map { y -> bitmap.getPixel(x, y) } }
        assertTrue(textPixels.any { it != Color.BLACK })

        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        root.addView(button, FrameLayout.LayoutParams(200, 100))
        // Reads the private field "animator" by reflection, so renaming that field breaks this
        // test.
        val animator = ShakeButton::class.java.getDeclaredField("animator").apply { isAccessible = true }.get(button) as ValueAnimator
        assertTrue(animator.isRunning)
        root.removeView(button)
        assertTrue(!animator.isRunning)
    }

    @Test
    fun viewPagerIndicatorFollowsPager() {
        val pager = ViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        val indicator = ViewPagerIndicator(activity)
        indicator.setViewPager(pager)
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the indicator picks its own size. For
        // three pages that is 75 × 15, one 25 px slot per dot.
        indicator.measure(0, 0)
        assertEquals(75, indicator.measuredWidth)
        assertEquals(15, indicator.measuredHeight)
        indicator.layout(0, 0, 75, 15)
        val first = render(indicator)
        // The indicator follows the pager through what setViewPager installed, so changing the
        // page changes the next render with no direct call.
        pager.currentItem = 2
        val last = render(indicator)
        // the selected dot is opaque, the others half transparent
        assertEquals(255, Color.alpha(first.getPixel(7, 7)))
        assertTrue(Color.alpha(last.getPixel(7, 7)) < 255)
        assertEquals(255, Color.alpha(last.getPixel(67, 7)))
    }

    /**
     * Uses the laid-out size, so the view must have been laid out first; a zero width or height
     * would make createBitmap throw.
     */
    private fun render(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun treeVisitorsCountFindAndCollectDepthFirst() {
        val b1 = TreeNode("b1")
        val a = TreeNode("a", mutableListOf(b1, TreeNode("b2")))
        val nodes = listOf(a, TreeNode("c"))
        // Depth-first order is a, b1, b2, c at positions 0 to 3. Index 4 is past the end and gives
        // null.
        assertEquals(4, TreeNodeTraversal.itemCount(nodes))
        assertSame(b1, TreeNodeTraversal.nodeAt(nodes, 1))
        assertEquals("c", TreeNodeTraversal.nodeAt(nodes, 3)?.data)
        assertEquals(null, TreeNodeTraversal.nodeAt(nodes, 4))
        assertEquals(listOf("a", "b1", "b2", "c"), TreeNodeTraversal.allNodes(nodes).map { it.data })
        // Counting a's children alone gives b1 and b2, so it must be nonzero.
        assertNotEquals(0, TreeNodeTraversal.itemCount(a.children))
    }
}

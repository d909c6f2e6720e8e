/*
 * A horizontal bottom bar that builds one equal-width text-and-icon child view per NavigationItem
 * and keeps at most one of them in the selected state. addItems appends to the items list and
 * creates the matching children in the same order, so a child's position equals its item's index
 * as long as no other children are added. Selection comes from a tap through onItemClick, or from
 * code through setSelected and setSelectedWithTag. Each path clears the other children's selected
 * flag and passes the index and item to the registered listener.
 */
package com.lanberia.library_ui.bottomnavigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.library.ui.bottomnavigation.BottomNavigationSelectListener
import app.library.ui.bottomnavigation.NavigationItem

class BottomNavigationView : LinearLayout {

    /**
     * Updated only by onItemClick. setSelected and setSelectedWithTag leave it unchanged.
     */
    var selectedIndex = 0
    var iBottomNavigationSelectListener: BottomNavigationSelectListener? = null
    var items: MutableList<NavigationItem> = mutableListOf()

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }

    // 点击条目：仅选中被点击的视图并通知监听器
    private fun onItemClick(
        bottomNavigationView: BottomNavigationView,
        index: Int,
        item: NavigationItem,
        itemView: View
    ) {
        // A tap on the item that is already selected does nothing, so the listener does not fire
        // again.
        if (itemView.isSelected) {
            return
        }
        val size = bottomNavigationView.childCount
        for (i in 0 until size) {
            val childView = bottomNavigationView.getChildAt(i)
            childView.isSelected = false
        }
        itemView.isSelected = true
        bottomNavigationView.selectedIndex = index
        bottomNavigationView.iBottomNavigationSelectListener?.onItemSelected(index, item)
    }

    /**
     * 设置条目：每个条目一个子视图，点击交给onItemClick
     */
    fun addItems(newItems: List<NavigationItem>) {
        newItems.forEach { item ->
            val index = items.size
            items.add(item)
            val itemView = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
                // The lambda captures this item's index and object, and `it` is the tapped
                // TextView.
                setOnClickListener { onItemClick(this@BottomNavigationView, index, item, it) }
            }
            // A width of 0 with weight 1 splits the bar evenly among all children.
            addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setBottomNavigationSelectListener(listener: BottomNavigationSelectListener) {
        iBottomNavigationSelectListener = listener
    }

    /**
     * Unlike a tap, this notifies the listener even if the child is already selected. An
     * out-of-range index just clears every child.
     */
    fun setSelected(index: Int) {
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (i == index) {
                childView.isSelected = true
                // Guards against children that have no matching entry in items.
                if (i < items.size) {
                    iBottomNavigationSelectListener?.onItemSelected(i, items[i])
                }
            } else {
                childView.isSelected = false
            }
        }
    }

    fun setSelectedWithTag(tag: String) {
        // Only the first item whose tag matches is selected. If no tag matches, nothing changes.
        items.forEachIndexed { index, item ->
            if (TextUtils.equals(item.tag, tag)) {
                setSelected(index)
                return
            }
        }
    }
}

/*
 * RecyclerView adapter for tool cells: setData replaces the held items and redraws, and each row
 * binds one item's icon and title into a view inflated from item_mine_tool.
 */
package app.mine.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.image.ImageLoader
import app.weather.R

/**
 * 我的页面的工具格子: 图标在上, 标题在下
 */
class MineToolAdapter : RecyclerView.Adapter<MineToolAdapter.ViewHolder>() {

    private val items = ArrayList<Item>()

    /**
     * 工具条目
     */
    class Item(val id: Int, val title: String, val icon: Int)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_tool_icon)
        val title: TextView = view.findViewById(R.id.tv_tool_title)
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until setData runs
     * again; every row is rebound.
     */
    fun setData(list: List<Item>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_tool, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The icon Int goes to ImageLoader as it is; the item's id is not read anywhere in this
        // adapter.
        ImageLoader.loadImage(holder.icon, item.icon)
        holder.title.text = item.title
    }

    override fun getItemCount() = items.size
}

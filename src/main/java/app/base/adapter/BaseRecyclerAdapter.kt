/*
 * Keeps its own copy of the items: setData replaces it, treating null as empty, and redraws every
 * row. Binding casts each holder to BaseViewHolder, so subclasses must create BaseViewHolder
 * instances or binding throws ClassCastException.
 */
package app.base.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器基类: 子类只需创建 ViewHolder
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = mutableListOf<T>()

    /**
     * 设置数据并刷新
     */
    fun setData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindData(data[position], position)
    }

    override fun getItemCount(): Int = data.size
}

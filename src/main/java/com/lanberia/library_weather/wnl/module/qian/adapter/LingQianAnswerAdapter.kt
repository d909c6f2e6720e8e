/*
 * Shows answer sections as title and content rows. setItems copies the given items into the
 * adapter's own list, so later changes to the caller's list only appear after another setItems
 * call.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer

/**
 * 灵签答案列表: 每项为答案的一部分(标题和内容)
 */
class LingQianAnswerAdapter : RecyclerView.Adapter<LingQianAnswerAdapter.ViewHolder>() {

    private val items = mutableListOf<DTOLingQianAnswer.DTOItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DTOLingQianAnswer.DTOItem>?) {
        // Null clears every row, since nothing is added back.
        items.clear()
        list?.let { items.addAll(it) }
        // Each call redraws all rows, because no item-level change is reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ling_qian_answer, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position].title
        holder.content.text = items[position].content
    }

    override fun getItemCount() = items.size

    /**
     * Looks both text views up once per inflated row, so binding only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_item_title)
        val content: TextView = view.findViewById(R.id.tv_item_content)
    }
}

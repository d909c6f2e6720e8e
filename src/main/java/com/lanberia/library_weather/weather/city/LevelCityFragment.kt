/*
 * Lets the user drill down an area tree passed as arg_city. path is a stack of opened areas. A tap
 * on an item with children pushes it, and a tap on the path text pops one level. After each
 * change, showLevel redraws the breadcrumb and the list from the stack. An item without children
 * goes to the inherited city click.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.weather.R
import app.core.weather.page.city.CityClickListener
import app.core.weather.page.city.adapter.CitySearchAdapter
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 逐级选择(参数 arg_city: 地区树): 点地区进入下一级, 点城市选中; 点路径回到上一级
 */
class LevelCityFragment : Fragment() {

    /**
     * Opened areas from the top level down; the last entry decides which children are listed, and
     * an empty path means the top level.
     */
    private val path = ArrayList<DTOAreaInfo>()
    private var areas: List<DTOAreaInfo>? = null
    private val adapter = CitySearchAdapter()
    private var pathView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        areas = arguments?.getSerializable("arg_city") as? List<DTOAreaInfo>
        val view = inflater.inflate(R.layout.fragment_level_city, container, false)
        adapter.setOnCityClickListener(object : CityClickListener(requireActivity()) {
            override fun onCityClick(city: DTOAreaInfo) {
                // Null or empty children marks a selectable city rather than an area to open.
                if (city.children.isNullOrEmpty()) {
                    super.onCityClick(city)
                } else {
                    path.add(city)
                    showLevel()
                }
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_level_city).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        pathView = view.findViewById<TextView>(R.id.tv_level_path).also {
            it.setOnClickListener {
                if (path.isNotEmpty()) {
                    // Removes only the deepest level; at the top level the tap does nothing.
                    path.removeAt(path.size - 1)
                    showLevel()
                }
            }
        }
        // The first draw has an empty path, so it lists the top-level areas.
        showLevel()
        return view
    }

    private fun showLevel() {
        // For path [A, B] the text reads "< 全部地区 > A > B"; a null name shows as empty.
        pathView?.text = if (path.isEmpty()) "全部地区" else "< 全部地区 > " + path.joinToString(" > ") { it.name.orEmpty() }
        // Only areas with children are pushed, so the last entry's children are non-empty; an
        // empty path falls back to the top-level areas.
        adapter.setData(path.lastOrNull()?.children ?: areas)
    }
}

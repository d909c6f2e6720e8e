/*
 * Shows the cities passed as the arg_city argument in a three-column grid. A tap is handled by
 * CityClickListener for the host activity.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.weather.page.city.CityClickListener
import app.core.weather.page.city.adapter.CitySearchAdapter
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 热门城市(参数 arg_city: 城市列表)
 */
class HotCityFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument or a value of another type gives null, which is handed to the adapter
        // as is.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val cities = arguments?.getSerializable("arg_city") as? List<DTOAreaInfo>
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = CitySearchAdapter().also {
                it.setOnCityClickListener(CityClickListener(requireActivity()))
                it.setData(cities)
            }
        }
    }
}

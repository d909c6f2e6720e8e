/*
 * Shows a list of cities as single TextView rows. A tap on a row is passed to the
 * CityClickListener, if one is set.
 */
package app.core.weather.page.city.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.weather.R
import app.core.weather.page.city.CityClickListener
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 城市列表(搜索结果, 热门城市, 逐级选择)
 */
class CitySearchAdapter : RecyclerView.Adapter<CitySearchAdapter.CityViewHolder>() {

    /**
     * Replaced as a whole by setData and never changed in place.
     */
    private var cities: List<DTOAreaInfo> = emptyList()
    /**
     * Read when a row is tapped, not when it is bound, so a listener set later still applies to
     * rows already shown.
     */
    private var listener: CityClickListener? = null

    fun setOnCityClickListener(listener: CityClickListener?) {
        this.listener = listener
    }

    /**
     * null is treated as an empty list. The whole list is refreshed, with no change animations.
     */
    fun setData(data: List<DTOAreaInfo>?) {
        cities = data.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = cities.size

    /**
     * The cast requires the root of item_city to be a TextView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false) as TextView)

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        holder.name.text = city.name
        // Captures this row's city. A null listener turns the tap into a no-op.
        holder.name.setOnClickListener { listener?.onCityClick(city) }
    }

    class CityViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}

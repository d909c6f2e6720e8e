/*
 * Keeps the user's list of cities as one JSON string in the default MMKV store. Each call reads
 * and parses it again, so there is no in-memory copy to get out of step.
 */
package app.core.weather.page.city.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.tencent.mmkv.MMKV

/**
 * 我的城市: 用户选择或定位到的城市, 存在 MMKV
 */
object CityCache {

    private const val KEY_CITIES = "weather_my_cities"
    private val gson = Gson()

    /**
     * A missing key gives an empty list. Gson builds a fresh list on each call, so changes to it
     * are kept only once they are encoded back.
     */
    private fun cities(): MutableList<DTOAreaInfo> =
        MMKV.defaultMMKV().decodeString(KEY_CITIES, null)
            ?.let { gson.fromJson<MutableList<DTOAreaInfo>>(it, object : TypeToken<MutableList<DTOAreaInfo>>() {}.type) }
            ?: ArrayList()

    /**
     * 城市数量
     */
    fun count(): Int = cities().size

    /**
     * 加入城市(已有同一编号的不再加入)
     */
    fun add(city: DTOAreaInfo) {
        val cities = cities()
        // Cities are matched by id alone, so a second city with the same id but a new name is
        // ignored.
        if (cities.any { it.id == city.id }) return
        // Stores a new object holding only id and name; any other fields of the passed city are
        // not saved.
        cities.add(DTOAreaInfo().also { it.id = city.id; it.name = city.name })
        // Writes the whole list back as JSON, replacing the old value.
        MMKV.defaultMMKV().encode(KEY_CITIES, gson.toJson(cities))
    }
}

/*
 * Holds the loaded city tree and the results of name searches within it.
 */
package app.core.weather.page.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity

/**
 * 选择城市页: 城市数据(加载失败为 null)和搜索结果
 */
class SelectCityViewModel : ViewModel() {

    /**
     * null means the data failed to load or has not loaded yet.
     */
    val cityData = MutableLiveData<DTOSelectCity?>()

    /**
     * null means there is no search running; an empty list means a search that found nothing.
     */
    val searchResults = MutableLiveData<List<DTOAreaInfo>?>()

    /**
     * 在已加载的城市中按名称搜索; 空文本清空结果
     */
    fun search(text: String) {
        // The caller passes already-trimmed text.
        if (text.isEmpty()) {
            searchResults.value = null
            return
        }
        val results = ArrayList<DTOAreaInfo>()
        // Depth-first: only areas with no children are checked against the text. A parent is
        // searched only through its children, so a parent whose own name matches is never returned
        // itself.
        fun collect(areas: List<DTOAreaInfo>?) {
            areas?.forEach {
                if (it.children.isNullOrEmpty()) {
                    // Plain substring test, case-sensitive. An area with a null name never
                    // matches.
                    if (it.name?.contains(text) == true) results.add(it)
                } else {
                    collect(it.children)
                }
            }
        }
        // With no data loaded, the result is an empty list, not null.
        collect(cityData.value?.areaInfo)
        searchResults.value = results
    }
}

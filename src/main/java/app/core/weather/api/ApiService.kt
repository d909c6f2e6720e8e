package app.core.weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 天气接口
 */
interface ApiService {

    /**
     * 选择城市页的数据: 热门城市和全部地区
     */
    @GET("city/select")
    fun selectCity(): Call<ApiResponse<DTOSelectCity>>

    /**
     * 离该位置最近的城市
     */
    @GET("city/locate")
    fun locateCity(@Query("lat") lat: Double, @Query("lng") lng: Double): Call<ApiResponse<DTOAreaInfo>>
}

/*
 * Shared entry point for three GET endpoints. Each method gets the WeatherApi service from
 * RetrofitClient, which reuses a cached instance unless the base address changed, and returns a
 * Call that has not run yet; the caller must execute or enqueue it.
 */
package app.weather.api

import com.lanberia.library_base.http.RetrofitClient
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.mine.dto.DTOMessage
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.lanberia.library_weather.mine.dto.DTOMessageCount
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 天气接口请求管理
 */
class WeatherApiManager private constructor() {

    /**
     * 天气接口
     */
    interface WeatherApi {
        @GET("message/count")
        fun getMessageCount(): Call<ApiResponse<DTOMessageCount>>

        /**
         * page and size are sent as query parameters, e.g. page=2&size=20.
         */
        @GET("message/list")
        fun getMessageList(@Query("page") page: Int, @Query("size") size: Int): Call<ApiResponse<List<DTOMessage>>>

        /**
         * date is sent as the date query value with no format check here.
         */
        @GET("calendar/tab")
        fun getCalendarTab(@Query("date") date: String): Call<ApiResponse<CalendarTabBean>>
    }

    /**
     * 未读消息数
     */
    fun getMessageCount(): Call<ApiResponse<DTOMessageCount>> = RetrofitClient.create(WeatherApi::class.java).getMessageCount()

    /**
     * 消息列表的一页(从 1 起)
     */
    fun getMessageList(page: Int, size: Int): Call<ApiResponse<List<DTOMessage>>> =
        RetrofitClient.create(WeatherApi::class.java).getMessageList(page, size)

    /**
     * 日历页某天(yyyy-MM-dd)的祈福和节日数据
     */
    fun getCalendarTab(date: String): Call<ApiResponse<CalendarTabBean>> =
        RetrofitClient.create(WeatherApi::class.java).getCalendarTab(date)

    companion object {
        // Created when the companion loads, so getInstance always returns this same object.
        private val INSTANCE = WeatherApiManager()

        // JvmStatic lets Java call WeatherApiManager.getInstance() directly.
        @JvmStatic
        fun getInstance(): WeatherApiManager = INSTANCE
    }
}

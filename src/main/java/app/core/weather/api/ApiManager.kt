package app.core.weather.api

import com.lanberia.library_base.http.RetrofitClient

/**
 * 天气接口管理
 */
object ApiManager {

    /**
     * 当前接口地址的天气接口
     */
    val apiService: ApiService
        get() = RetrofitClient.create(ApiService::class.java)
}

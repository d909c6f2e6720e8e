/*
 * Turns a device position into a city in the saved city list and reports the outcome through
 * locationChanged. startLocation prefers the newest cached fix from the enabled providers. If
 * there is none, it listens for one live fix. Either path ends in locate, which asks the server
 * for the nearest city. Only a 200 response with data adds the city and posts true; every other
 * outcome posts false.
 */
package com.lanberia.library_weather.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.core.weather.api.ApiManager
import app.core.weather.page.city.cache.CityCache
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 定位: 系统定位取得位置, 服务端给出最近的城市, 加入我的城市; locationChanged 为是否成功
 */
object LocationViewModel {

    /**
     * Starts as null, and each finished attempt sets true or false through value, which LiveData
     * requires on the main thread; while a live fix is awaited nothing is set.
     */
    val locationChanged = MutableLiveData<Boolean?>()

    /**
     * 开始定位(需已有定位权限)
     */
    @SuppressLint("MissingPermission")
    fun startLocation(activity: Activity) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true)
        // Picks the newest fix by timestamp; providers without a cached fix drop out, so gps with
        // none and network with one yields the network fix.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        when {
            last != null -> locate(last)
            // Reached only when no cached fix exists; with no enabled provider no update can
            // arrive, so failure is reported at once.
            providers.isEmpty() -> locationChanged.value = false
            else -> manager.requestLocationUpdates(providers[0], 0L, 0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters first so that only the first fix starts a lookup.
                    manager.removeUpdates(this)
                    locate(location)
                }
            }, Looper.getMainLooper())
        }
    }

    private fun locate(location: Location) {
        ApiManager.apiService.locateCity(location.latitude, location.longitude)
            .enqueue(object : Callback<ApiResponse<DTOAreaInfo>> {
                override fun onResponse(call: Call<ApiResponse<DTOAreaInfo>>, response: Response<ApiResponse<DTOAreaInfo>>) {
                    // A missing body, a code other than 200 or null data all give null, which
                    // counts as failure.
                    val city = response.body()?.takeIf { it.code == 200 }?.data
                    city?.let { CityCache.add(it) }
                    locationChanged.value = city != null
                }

                override fun onFailure(call: Call<ApiResponse<DTOAreaInfo>>, t: Throwable) {
                    // Network or parsing failure is reported as false.
                    locationChanged.value = false
                }
            })
    }
}

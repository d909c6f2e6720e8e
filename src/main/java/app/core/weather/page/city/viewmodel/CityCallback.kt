/*
 * Retrofit callback that puts the loaded city data into the view model's cityData. A failed
 * request or a bad reply both turn into null.
 */
package app.core.weather.page.city.viewmodel

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 城市数据回调: 数据交给 cityData, 请求失败或错误应答为 null
 */
class CityCallback(private val viewModel: SelectCityViewModel) : Callback<ApiResponse<DTOSelectCity>> {

    override fun onResponse(call: Call<ApiResponse<DTOSelectCity>>, response: Response<ApiResponse<DTOSelectCity>>) {
        // A null body, or any code other than 200, sets null. Setting value must happen on the
        // main thread, where Retrofit on Android delivers callbacks by default.
        viewModel.cityData.value = response.body()?.takeIf { it.code == 200 }?.data
    }

    override fun onFailure(call: Call<ApiResponse<DTOSelectCity>>, t: Throwable) {
        // Network errors give the same null as a bad reply, so observers cannot tell the two
        // apart.
        viewModel.cityData.value = null
    }
}

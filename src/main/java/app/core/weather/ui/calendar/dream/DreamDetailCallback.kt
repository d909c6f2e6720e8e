/*
 * Puts a successful dream detail result into the DreamViewModel of the given owner.
 */
package app.core.weather.ui.calendar.dream

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.base.net.callback.ApiCallback
import app.core.weather.ui.calendar.dream.viewmodel.DreamViewModel
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import retrofit2.Call
import retrofit2.Response

/**
 * 解梦详情回调: 把详情交给页面的 DreamViewModel
 */
class DreamDetailCallback(private val owner: ViewModelStoreOwner) : ApiCallback {

    override fun onSuccess(data: Any?, code: Int, msg: String?) {
        // Looks up the owner's existing DreamViewModel instance. A null result is stored as null;
        // data of any other type throws ClassCastException.
        ViewModelProvider(owner)[DreamViewModel::class.java].detailLiveData.value = data as DTODreamDetail?
    }

    /**
     * Left empty: the LiveData keeps its old value.
     */
    override fun onResponse(response: Response<*>) {
    }

    /**
     * Failures leave detailLiveData unchanged, so observers get no signal.
     */
    override fun onFailure(call: Call<*>, t: Throwable) {
    }
}

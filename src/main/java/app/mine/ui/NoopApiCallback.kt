/*
 * An ApiCallback for requests whose result is not needed: failures, successful responses and error
 * responses are all discarded without touching any state.
 */
package app.mine.ui

import app.base.http.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

internal class NoopApiCallback : ApiCallback<Any?>() {
    override fun onFailure(call: Call<ApiResponse<Any?>>, t: Throwable) {
        // ignore
    }

    override fun onSuccess(response: Response<ApiResponse<Any?>>) {
        // ignore
    }

    override fun onResponseError(data: Any?, code: Int, message: String?) {
        // ignore
    }
}

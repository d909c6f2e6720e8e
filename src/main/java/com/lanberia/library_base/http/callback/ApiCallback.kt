/*
 * Retrofit callback that unpacks the server's code, msg and data envelope: a 2xx reply goes to
 * onSuccess, any other to the one-argument onResponse, and onFailure is left to implementers.
 */
package com.lanberia.library_base.http.callback

import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 接口回调: 解开服务端的 {code, msg, data}
 */
interface ApiCallback : Callback<ApiResponse<Any?>?> {

    override fun onResponse(call: Call<ApiResponse<Any?>?>, response: Response<ApiResponse<Any?>?>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx with no body, such as 204, reports the HTTP code and message with null data.
            if (body != null) onSuccess(body.data, body.code, body.msg) else onSuccess(null, response.code(), response.message())
        } else {
            onResponse(response)
        }
    }

    /**
     * HTTP 请求成功
     */
    fun onSuccess(data: Any?, code: Int, msg: String?)

    /**
     * HTTP 错误
     */
    fun onResponse(response: Response<ApiResponse<Any?>?>)
}

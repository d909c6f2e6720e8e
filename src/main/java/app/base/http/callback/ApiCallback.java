/*
 * Splits a Retrofit response for subclasses. A non-2xx status, such as 500, calls only
 * onResponseError(null, 500, message). A 2xx calls onSuccess with the raw response, then
 * onResponseError with the body's data, code and msg. When the body is null, it passes the HTTP
 * code and message instead. onFailure is left to subclasses.
 */
package app.base.http.callback;

import com.lanberia.library_base.http.data.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调: HTTP 成功时先交出原始应答, 再把服务端的 {code, msg, data} 交给 onResponseError
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        if (!response.isSuccessful()) {
            onResponseError(null, response.code(), response.message());
            return;
        }
        onSuccess(response);
        ApiResponse<T> body = response.body();
        if (body != null) {
            onResponseError(body.getData(), body.getCode(), body.getMsg());
        } else {
            onResponseError(null, response.code(), response.message());
        }
    }

    /**
     * HTTP 请求成功
     */
    public abstract void onSuccess(Response<ApiResponse<T>> response);

    /**
     * 服务端的应答(业务码不论成败)或 HTTP 错误码
     */
    public abstract void onResponseError(T data, int code, String message);
}

/*
 * Raw Retrofit callback whose default onResponse unwraps ApiResponse. A 2xx calls onSuccess with
 * the body's data, code and msg, or with null, the HTTP code and message when there is no body.
 * Other statuses go to onResponse(Response).
 */
package app.core.base.net.callback;

import com.lanberia.library_base.http.data.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调: 解开服务端的 {code, msg, data}
 */
@SuppressWarnings("rawtypes")
public interface ApiCallback extends Callback {

    @Override
    default void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            ApiResponse<?> body = (ApiResponse<?>) response.body();
            if (body != null) {
                onSuccess(body.getData(), body.getCode(), body.getMsg());
            } else {
                onSuccess(null, response.code(), response.message());
            }
        } else {
            // This is the one-argument overload, not this method again.
            onResponse(response);
        }
    }

    /**
     * HTTP 请求成功
     */
    void onSuccess(Object data, int code, String msg);

    /**
     * HTTP 错误
     */
    void onResponse(Response response);

    /**
     * 请求失败(未连上、超时、解析失败)
     */
    @Override
    void onFailure(Call call, Throwable t);
}

/*
 * Wraps two Retrofit endpoints behind a singleton and returns their Calls typed with Object data,
 * so they can go to callbacks that expect untyped data.
 */
package com.lanberia.library_weather.api;

import com.lanberia.library_base.http.RetrofitClient;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer;
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 灵签接口
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LingQianApi {

    /**
     * 灵签接口
     */
    public interface Service {
        @GET("lingqian/answer")
        Call<ApiResponse<DTOLingQianAnswer>> getAnswer(@Query("id") int id);

        /**
         * Sends params as a single form field in a URL-encoded POST body.
         */
        @FormUrlEncoded
        @POST("lingqian/pay/order")
        Call<ApiResponse<DTOLingQianPayOrder>> payOrder(@Field("params") String params);
    }

    private static final LingQianApi INSTANCE = new LingQianApi();

    public static LingQianApi getInstance() {
        return INSTANCE;
    }

    /**
     * 灵签答案(数据为 DTOLingQianAnswer, 交给 ApiCallback 解包)
     */
    public Call<ApiResponse<Object>> getAnswer(int id) {
        // The raw cast changes only the static type; the converter still parses data as
        // DTOLingQianAnswer, taken from Service's declared return type.
        return (Call) RetrofitClient.create(Service.class).getAnswer(id);
    }

    /**
     * 创建解锁订单, params 为加密后的参数(数据为 DTOLingQianPayOrder)
     */
    public Call<ApiResponse<Object>> payOrder(String params) {
        // Same cast as getAnswer; each call goes through RetrofitClient.create, which reuses a
        // cached Service unless the base address changed.
        return (Call) RetrofitClient.create(Service.class).payOrder(params);
    }
}

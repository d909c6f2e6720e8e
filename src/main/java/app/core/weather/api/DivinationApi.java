/*
 * Wraps two Retrofit endpoints: a GET for a dream detail by id, and a form-encoded POST that sends
 * one params field to create an unlock order. The shared instance builds a new Service through
 * RetrofitClient on each call. It returns the unexecuted Call as a raw type, so the ApiResponse
 * type parameter is lost and a raw callback unwraps it.
 */
package app.core.weather.api;

import com.lanberia.library_base.http.RetrofitClient;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail;
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 占卜(解梦)接口
 */
@SuppressWarnings("rawtypes")
public class DivinationApi {

    /**
     * 解梦接口
     */
    public interface Service {
        @GET("dream/detail")
        Call<ApiResponse<DTODreamDetail>> getDreamDetail(@Query("id") String id);

        @FormUrlEncoded
        @POST("dream/pay/order")
        Call<ApiResponse<DTOLingQianPayOrder>> createPayOrder(@Field("params") String params);
    }

    public static final DivinationApi instance = new DivinationApi();

    /**
     * 解梦详情(原始类型, 交给 ApiCallback 解包)
     */
    public Call getDreamDetail(String id) {
        return RetrofitClient.create(Service.class).getDreamDetail(id);
    }

    /**
     * 创建解锁订单, params 为加密后的参数
     */
    public Call createPayOrder(String params) {
        return RetrofitClient.create(Service.class).createPayOrder(params);
    }
}

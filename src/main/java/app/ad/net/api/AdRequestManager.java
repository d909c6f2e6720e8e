/*
 * Serves the ad config endpoint through one shared instance. fetchAdConfig builds a Retrofit
 * service from RetrofitClient on each call. It returns the Call unexecuted and as a raw type, and
 * the caller enqueues it.
 */
package app.ad.net.api;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.library_base.http.RetrofitClient;
import com.lanberia.library_base.http.data.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 广告接口请求管理
 */
public class AdRequestManager {

    /**
     * 广告接口
     */
    public interface AdApi {
        @GET("ad/config")
        Call<ApiResponse<DTOAdConfig>> fetchAdConfig();
    }

    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取广告配置(原始类型, 交给 ResponseCallback 解包)
     */
    @SuppressWarnings("rawtypes")
    public Call fetchAdConfig() {
        return RetrofitClient.create(AdApi.class).fetchAdConfig();
    }
}

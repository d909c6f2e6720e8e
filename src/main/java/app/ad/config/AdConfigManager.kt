/*
 * Keeps the ad configuration in memory, indexes its placements by placeId in placeMap, and
 * persists the network app IDs and the whole config as JSON in MMKV. fetchConfig enqueues a
 * request whose callback stores the config, rebuilds placeMap through saveConfig, caches the JSON
 * and then notifies listeners. Failed fetches and configs with no placements report an
 * "ad_config_fetch_fail" event whose errorCode tells the cases apart. When nothing is in memory,
 * getAdPlace, isDownloadTipEnabled and loadCachedConfig rebuild the config from the cached JSON,
 * so lookups work before a fetch finishes. loadChannelList asks the Baidu SDK for news channels,
 * and ChannelListCallback converts the result or builds a default list on error.
 */
package app.ad.config

import android.content.Context
import app.ad.listener.AdConfigListener
import app.ad.net.api.AdRequestManager
import app.ad.net.callback.ResponseCallback
import app.ad.stat.AnalyticsEvent
import app.ad.stat.AnalyticsReporter
import app.ad.util.JsonUtil
import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

/**
 * 广告配置管理器
 */
object AdConfigManager {

    /**
     * 配置
     */
    var config: DTOAdConfig? = null

    /**
     * 广告版位映射
     */
    val placeMap = mutableMapOf<String, DTOAdConfig.DTOAdPlace>()

    /**
     * 广告配置监听器集合
     */
    var listeners: MutableList<AdConfigListener> = mutableListOf()

    /**
     * 同步广告配置
     */
    fun saveConfig(config: DTOAdConfig?) {
        // A null config leaves placeMap and the stored IDs untouched; otherwise the map is cleared
        // first, so placements absent from the new config are dropped.
        config?.let {
            placeMap.clear()
            // 保存广告APPID
            it.adAppId?.let { appId ->
                if (!appId.csjAppId.isNullOrEmpty()) {
                    // Each app ID is written only when non-empty, so a new config with an empty ID
                    // keeps the previously stored one; loadChannelList reads the Baidu key back.
                    MMKV.defaultMMKV().encode(
                        "cache_key_csj_app_id", appId.csjAppId
                    )
                }
                if (!appId.gdtAppId.isNullOrEmpty()) {
                    MMKV.defaultMMKV().encode(
                        "cache_key_gdt_app_id", appId.gdtAppId
                    )
                }
                if (!appId.bdAppId.isNullOrEmpty()) {
                    MMKV.defaultMMKV().encode(
                        "cache_key_baidu_app_id", appId.bdAppId
                    )
                }
                if (!appId.ksAppId.isNullOrEmpty()) {
                    MMKV.defaultMMKV().encode(
                        "cache_key_ks_app_id", appId.ksAppId
                    )
                }
            }
            // 缓存广告版位
            config.adPlaces?.let { ads ->
                for (ad in ads) {
                    // Null entries and entries without a placeId are skipped; with duplicate ids
                    // the later entry wins, e.g. two places with id "a" leave the second in the
                    // map.
                    ad ?: continue
                    val placeId = ad.placeId ?: continue
                    placeMap[placeId] = ad
                }
            }
        }
    }

    /**
     * 获取广告配置
     */
    fun fetchConfig(onAdConfigComplete: () -> Unit = {}) {
        // Every callback path ends by invoking onAdConfigComplete, so callers can continue whether
        // the fetch succeeded or not.
        AdRequestManager.getInstance().fetchAdConfig().enqueue(ConfigFetchCallback(onAdConfigComplete))
    }

    /**
     * 广告配置获取回调
     */
    class ConfigFetchCallback(private val onAdConfigComplete: () -> Unit) : ResponseCallback() {

        override fun onSuccess(data: Any?, code: Int, msg: String?) {
            // A null payload skips the caching below but still reaches the empty-placements
            // report.
            val config = data as DTOAdConfig?
            // 缓存广告配置对象
            if (null != config) {
                // The field is set and the map rebuilt before the JSON is cached and listeners
                // run, so listeners read the new state.
                AdConfigManager.config = config
                AdConfigManager.saveConfig(config)
                // 缓存广告配置JSON
                var json: String?
                try {
                    val gson = JsonUtil.gson
                    json = gson?.toJson(config)
                } catch (e: Exception) {
                    e.printStackTrace()
                    json = null
                }
                // When serialization fails or gson is null, the old cached JSON is removed so a
                // later restore cannot bring back a config older than this one.
                if (null != json) {
                    MMKV.defaultMMKV().encode("sp_key_ad_config", json)
                } else {
                    MMKV.defaultMMKV().remove("sp_key_ad_config")
                }
                // 通知监听器广告配置发生变化
                for (listener in AdConfigManager.listeners) {
                    listener.onConfigChanged()
                }
            }
            // 检查广告配置是否为空
            val places = config?.adPlaces
            // errorCode "1" marks a successful call that delivered no config or no placements;
            // completion still fires.
            if (places.isNullOrEmpty()) {
                val event = AnalyticsEvent()
                event.eventName = "ad_config_fetch_fail"
                event["errorCode"] = "1"
                AnalyticsReporter.report(event)
            }
            onAdConfigComplete.invoke()
        }

        /**
         * errorCode "2" marks a request that failed without a response.
         */
        override fun onFailure(call: Call<*>, t: Throwable) {
            // 上报错误事件
            val event = AnalyticsEvent()
            event.eventName = "ad_config_fetch_fail"
            event["errorCode"] = "2"
            AnalyticsReporter.report(event)
            onAdConfigComplete.invoke()
        }

        /**
         * errorCode "3" is reported with the HTTP status code taken from the response.
         */
        override fun onResponse(response: Response<*>) {
            // 上报错误事件
            val event = AnalyticsEvent()
            event.eventName = "ad_config_fetch_fail"
            event["errorCode"] = "3"
            event["httpCode"] = response.code().toString()
            AnalyticsReporter.report(event)
            onAdConfigComplete.invoke()
        }
    }

    /**
     * 获取广告版位
     */
    fun getAdPlace(placeId: String?): DTOAdConfig.DTOAdPlace? {
        placeId ?: return null
        // Restoring from cache happens only while both the map and the config are empty; an
        // in-memory config with zero placements does not trigger a reload.
        if (placeMap.isEmpty() && config == null) {
            // 获取缓存的广告配置JSON
            var json: String? = null
            try {
                json = MMKV.defaultMMKV().decodeString("sp_key_ad_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If decoding yields null, config stays null and saveConfig ignores it, so this lookup
            // returns null and the next call tries the cache again.
            if (null != json) {
                // 广告配置反序列化
                var tempConfig: DTOAdConfig? = null
                try {
                    val gson = JsonUtil.gson
                    if (gson != null) {
                        tempConfig = gson.fromJson(json, DTOAdConfig::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                config = tempConfig
                saveConfig(tempConfig)
            }
        }
        return placeMap[placeId]
    }

    /**
     * 获取百度资讯频道列表
     */
    fun loadChannelList(
        context: Context,
        placeId: String,
        baiDuPlaceId: String?,
        onLoaded: ((List<DTOAdConfig.DTOChannel>) -> Unit)?
    ) {
        // The callback keeps placeId so the error path can look up the placement and decide on
        // default channels.
        val listManager = CpuChannelListManager(context, ChannelListCallback(onLoaded, placeId))
        var appId: String? = null
        try {
            appId = MMKV.defaultMMKV().decodeString("cache_key_baidu_app_id", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no stored Baidu ID, the ID from AppGlobals.sdkSettings is used, and an empty string
        // when that is missing too.
        if (appId.isNullOrEmpty()) {
            appId = AppGlobals.sdkSettings?.baiduAppId ?: ""
        }
        listManager.loadChannelList(appId, baiDuPlaceId)
    }

    /**
     * 频道列表回调
     */
    class ChannelListCallback(
        private val onLoaded: ((List<DTOAdConfig.DTOChannel>) -> Unit)?, private val placeId: String
    ) : CpuChannelListManager.CpuChannelListListener {

        /**
         * Each SDK channel becomes a DTOChannel with its id converted to a string and its name as
         * the title; a null list delivers an empty list.
         */
        override fun onChannelListLoaded(channels: MutableList<CpuChannelResponse>?) {
            val tempChannels = mutableListOf<DTOAdConfig.DTOChannel>()
            channels?.let {
                for (channel in it) {
                    val tempChannel = DTOAdConfig.DTOChannel()
                    tempChannel.channelId = channel.channelId.toString()
                    tempChannel.title = channel.channelName
                    tempChannels.add(tempChannel)
                }
            }
            onLoaded?.invoke(tempChannels)
        }

        /**
         * 加载失败时，百度资讯使用默认频道（channelId 标题）：
         * 1022 推荐
         * 1001 娱乐
         * 1057 视频
         * 1081 热讯
         * 1043 健康
         * 1042 母婴
         * 1035 生活
         * 1040 游戏
         * 1007 汽车
         * 1006 财经
         * 1013 科技
         * 1021 热点
         * 1025 搞笑
         * 1002 体育
         * 1009 时尚
         * 1034 女人
         * 1047 看点
         * 1055 动漫
         */
        override fun onChannelListError(message: String?, code: Int) {
            // Nothing happens without a callback; getAdPlace may restore the config from cache
            // here.
            onLoaded?.let { callback ->
                val place = AdConfigManager.getAdPlace(placeId)
                val channels = mutableListOf<DTOAdConfig.DTOChannel>()
                if (place != null) {
                    // Defaults are given only when the placement exists and its newsType is
                    // "baidu"; otherwise an empty list is delivered.
                    if (place.newsType == "baidu") {
                        channels.add(DTOAdConfig.DTOChannel("推荐", "1022"))
                        channels.add(DTOAdConfig.DTOChannel("娱乐", "1001"))
                        channels.add(DTOAdConfig.DTOChannel("视频", "1057"))
                        channels.add(DTOAdConfig.DTOChannel("热讯", "1081"))
                        channels.add(DTOAdConfig.DTOChannel("健康", "1043"))
                        channels.add(DTOAdConfig.DTOChannel("母婴", "1042"))
                        channels.add(DTOAdConfig.DTOChannel("生活", "1035"))
                        channels.add(DTOAdConfig.DTOChannel("游戏", "1040"))
                        channels.add(DTOAdConfig.DTOChannel("汽车", "1007"))
                        channels.add(DTOAdConfig.DTOChannel("财经", "1006"))
                        channels.add(DTOAdConfig.DTOChannel("科技", "1013"))
                        channels.add(DTOAdConfig.DTOChannel("热点", "1021"))
                        channels.add(DTOAdConfig.DTOChannel("搞笑", "1025"))
                        channels.add(DTOAdConfig.DTOChannel("体育", "1002"))
                        channels.add(DTOAdConfig.DTOChannel("时尚", "1009"))
                        channels.add(DTOAdConfig.DTOChannel("女人", "1034"))
                        channels.add(DTOAdConfig.DTOChannel("看点", "1047"))
                        channels.add(DTOAdConfig.DTOChannel("动漫", "1055"))
                    }
                }
                callback.invoke(channels)
            }
        }
    }

    /**
     * 是否显示下载提示
     */
    fun isDownloadTipEnabled(): Boolean {
        // Returns false when neither memory nor the cached JSON holds a config.
        loadCachedConfig()
        return config?.isDownloadTip ?: false
    }

    /**
     * 配置为空时从缓存加载广告配置
     */
    fun loadCachedConfig() {
        // Unlike getAdPlace, only a null config triggers the restore, whatever placeMap holds.
        if (null == config) {
            // 获取广告配置缓存
            var json: String? = null
            try {
                json = MMKV.defaultMMKV().decodeString("sp_key_ad_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (null != json) {
                // 广告配置反序列化
                var tempConfig: DTOAdConfig? = null
                try {
                    val gson = JsonUtil.gson
                    if (gson != null) {
                        tempConfig = gson.fromJson(json, DTOAdConfig::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                config = tempConfig
                saveConfig(tempConfig)
            }
        }
    }
}

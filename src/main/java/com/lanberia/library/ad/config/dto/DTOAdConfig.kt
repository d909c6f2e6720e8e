/*
 * Holds the ad configuration as nullable, mutable properties with defaults, so each can be filled
 * after a no-argument construction; every field starts null, and readers must handle missing
 * values at each level.
 */
package com.lanberia.library.ad.config.dto

/**
 * 广告配置
 */
class DTOAdConfig {

    /**
     * 各广告平台的APPID
     */
    var adAppId: DTOAdAppId? = null

    /**
     * 广告版位, 可能含空项
     */
    var adPlaces: MutableList<DTOAdPlace?>? = null

    /**
     * 是否显示下载提示
     */
    var isDownloadTip: Boolean? = null

    /**
     * 广告平台APPID
     */
    class DTOAdAppId {
        var csjAppId: String? = null
        var gdtAppId: String? = null
        var bdAppId: String? = null
        var ksAppId: String? = null
    }

    /**
     * 广告版位
     */
    class DTOAdPlace {
        /**
         * Stays null unless set; entries of adPlaces can themselves be null, so check both.
         */
        var placeId: String? = null

        /**
         * 资讯类型, 如 baidu
         */
        var newsType: String? = null

        /**
         * 资讯频道配置
         */
        var newsConfigs: MutableList<DTOChannel>? = null
    }

    /**
     * 资讯频道
     */
    class DTOChannel(var title: String? = null, var channelId: String? = null)

    /**
     * 运营数据(版位过滤器的参数)
     */
    class DTOOperationData
}

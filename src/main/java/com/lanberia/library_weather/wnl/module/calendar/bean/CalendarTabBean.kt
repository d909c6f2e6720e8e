package com.lanberia.library_weather.wnl.module.calendar.bean

/**
 * 日历页数据
 */
class CalendarTabBean {

    /** 祈福分类 */
    var categories: List<DTOCategory>? = null

    /** 祈福模块 */
    var modules: List<DTOModule>? = null

    /** 节日，近的在前 */
    var festivals: List<CalendarFestivalBean>? = null

    /**
     * 祈福分类：神仙或明灯
     */
    class DTOCategory(
        val imageUrl: String? = null,
        val label: String? = null,
        val description: String? = null,
        /** god 或 light */
        val godLightType: String? = null,
        /** 1 许愿，2 邀请，其他 详情 */
        val godStatus: Int = 0,
        val godLightCode: String? = null,
        val wishInfo: DTOWishInfo? = null
    )

    /**
     * 祈福模块：字段与分类相同，标题代替标签
     */
    class DTOModule(
        val imageUrl: String? = null,
        val title: String? = null,
        val godLightType: String? = null,
        val godStatus: Int = 0,
        val godLightCode: String? = null,
        val wishInfo: DTOWishInfo? = null
    )

    /**
     * 已点的灯
     */
    class DTOWishInfo(val wishId: Int = 0)

    /**
     * 节日：date 为毫秒时间戳，distance 为相距天数
     */
    class CalendarFestivalBean(
        val festival: String? = null,
        val date: Long = 0,
        val distance: Int = 0,
        val holidayNums: String? = null,
        val url: String? = null
    )
}

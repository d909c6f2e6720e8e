package com.lanberia.library_weather.wnl.module.calendar.bean

/**
 * 节日列表
 */
class FestivalListBean {

    /**
     * 节日：date 为毫秒时间戳，distance 为相距天数
     */
    class FestivalListItem(
        val festival: String? = null,
        val date: Long = 0,
        val distance: Int = 0,
        val holidayNumbers: String? = null,
        val url: String? = null
    )
}

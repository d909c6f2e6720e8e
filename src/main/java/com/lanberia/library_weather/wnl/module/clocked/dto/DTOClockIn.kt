package com.lanberia.library_weather.wnl.module.clocked.dto

/**
 * 打卡结果
 */
class DTOClockIn {

    /**
     * 连续打卡天数
     */
    var day: String? = null

    /**
     * 打卡时间
     */
    var time: String? = null
}

/*
 * The outer class only namespaces the nested record; event may be null.
 */
package com.lanberia.library_weather.wnl.module.clocked.dto

/**
 * 打卡历史
 */
class DTOClockInHistory {

    /**
     * 打卡历史记录
     */
    class DTOClockInHistoryList {
        var date: String? = null
        var time: String? = null

        /**
         * 打卡事件, 1、2 显示图标
         */
        var event: Int? = null
    }
}

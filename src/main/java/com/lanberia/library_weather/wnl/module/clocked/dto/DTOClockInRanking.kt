/*
 * The outer class only namespaces the nested ranking entry, whose fields are all nullable.
 */
package com.lanberia.library_weather.wnl.module.clocked.dto

/**
 * 打卡排行榜
 */
class DTOClockInRanking {

    /**
     * 排行榜用户
     */
    class DTORanking {
        var avatar: String? = null
        var nickName: String? = null

        /**
         * 排行值(文字)
         */
        var value: String? = null
    }
}

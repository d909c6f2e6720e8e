/*
 * Wraps one instant in milliseconds and renders it either through a date pattern or as a lunar
 * month and day using ICU's ChineseCalendar.
 */
package com.lanberia.library_weather.wnl.core

import android.icu.util.ChineseCalendar
import app.util.time.format.DateFormatUtil
import java.util.Calendar
import java.util.Date

/**
 * 万年历的一天：不带参数时为今天
 */
class WnlCalendar @JvmOverloads constructor(val timeInMillis: Long = System.currentTimeMillis()) {

    /**
     * 某年某月某日（月份从0开始）
     */
    constructor(year: Int, month: Int, day: Int) :
        this(Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis)

    fun format(pattern: String): String = DateFormatUtil.format(Date(timeInMillis), pattern)

    /**
     * 农历月日，如“四月十三”
     */
    fun getLunarDate(): String {
        val lunar = ChineseCalendar()
        lunar.timeInMillis = timeInMillis
        // IS_LEAP_MONTH is 1 inside a leap month, which adds the 闰 prefix.
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        // MONTH is zero-based, so index 0 gives 正 and index 11 gives 腊.
        val month = "正二三四五六七八九十冬腊"[lunar.get(ChineseCalendar.MONTH)]
        val day = lunar.get(ChineseCalendar.DAY_OF_MONTH)
        val digits = "一二三四五六七八九十"
        val dayText = when {
            // Days 1 to 10 read 初一 to 初十, and 11 to 19 read 十一 to 十九; day 24 takes the 廿 branch
            // and gives 廿四.
            day <= 10 -> "初" + digits[day - 1]
            day < 20 -> "十" + digits[day - 11]
            day == 20 -> "二十"
            // Any day past 29 falls through to 三十.
            day < 30 -> "廿" + digits[day - 21]
            else -> "三十"
        }
        return "$leap${month}月$dayText"
    }
}

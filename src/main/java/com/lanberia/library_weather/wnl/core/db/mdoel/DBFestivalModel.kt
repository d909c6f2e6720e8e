/*
 * Room stores each field as a festival column keyed by id. month and day name a date only together
 * with lunar, so lookups need all three.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * festival 表的一行：节日，lunar 为 0 时 month/day 是公历日期，为 1 时是农历日期
 */
@Entity(tableName = "festival")
class DBFestivalModel : DBBaseModel() {
    @PrimaryKey
    var id: Int = 0
    var festivalId: Int = 0
    var month: Int = 0
    var day: Int = 0
    var level: Int = 0
    var name: String? = null
    var shortName: String? = null
    var startYear: Int = 0
    var endYear: Int = 0
    var lunar: Int = 0
    var description: String? = null
    var fromWhere: String? = null
    var common: String? = null
}

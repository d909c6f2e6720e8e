package com.lanberia.library_weather.wnl.core.db.mdoel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * fo 表的一行：农历 month 月 day 日的佛教纪念日
 */
@Entity(tableName = "fo")
class DBFoModel : DBBaseModel() {
    @PrimaryKey
    var id: Int = 0
    var month: Int = 0
    var day: Int = 0
    var name: String? = null
}

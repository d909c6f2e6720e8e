/*
 * Room maps each field to a ji_xiong column, with id as the primary key.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ji_xiong 表的一行：key 对应的吉神宜趋（jsyq）与凶神宜忌（xsyj）
 */
@Entity(tableName = "ji_xiong")
class DBDivineModel : DBBaseModel() {
    @PrimaryKey
    var id: Int = 0
    var key: String? = null
    var jsyq: String? = null
    var xsyj: String? = null
}

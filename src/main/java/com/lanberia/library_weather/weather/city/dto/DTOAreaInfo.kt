package com.lanberia.library_weather.weather.city.dto

import java.io.Serializable

/**
 * 城市或地区: 名称, 编号, 下一级地区(逐级选择用, 城市没有)
 */
class DTOAreaInfo : Serializable {

    var id: String? = null

    var name: String? = null

    var children: List<DTOAreaInfo>? = null
}

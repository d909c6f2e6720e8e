/*
 * One message row; the list shows its title, content and time.
 */
package com.lanberia.library_weather.mine.dto

/**
 * 消息
 */
class DTOMessage {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var time: String? = null
}

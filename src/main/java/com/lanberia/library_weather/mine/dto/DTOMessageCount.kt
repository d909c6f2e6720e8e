/*
 * A single unread-message count, zero until set.
 */
package com.lanberia.library_weather.mine.dto

/**
 * 未读消息数
 */
class DTOMessageCount {
    var count: Int = 0
}

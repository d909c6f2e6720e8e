package com.lanberia.library_weather.config

/**
 * 功能开关
 */
enum class SwitchEnum {
    /** 祈福 */
    PRAY,

    /** 祈福: 神明 */
    PRAY_FO,

    /** 罗盘 */
    COMPASS,

    /** 周公解梦 */
    DREAM,

    /** 用户信息 */
    USER
}

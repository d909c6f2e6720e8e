/*
 * Stores on/off per SwitchEnum in MMKV under switch_ plus the constant name, e.g. switch_DREAM; a
 * switch never set reads as open.
 */
package app.weather.config

import com.lanberia.library_weather.config.SwitchEnum
import com.tencent.mmkv.MMKV

/**
 * 功能开关管理: 每个开关存一个设置, 未关闭即打开
 */
object SwitchManager {

    private fun key(switch: SwitchEnum) = "switch_" + switch.name

    fun isOpen(switch: SwitchEnum): Boolean = MMKV.defaultMMKV().decodeBool(key(switch), true)

    fun setOpen(switch: SwitchEnum, open: Boolean) {
        MMKV.defaultMMKV().encode(key(switch), open)
    }
}

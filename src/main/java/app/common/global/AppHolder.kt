package app.common.global

import android.app.Application

/**
 * 全局应用上下文
 */
object AppHolder {

    /**
     * 应用上下文, 启动时设置
     */
    var application: Application? = null
}

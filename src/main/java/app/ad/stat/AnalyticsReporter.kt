/*
 * Writes each event to Logcat at info level, as its name followed by its key-value map.
 */
package app.ad.stat

import android.util.Log

/**
 * 统计上报: 统计服务在应用之外, 事件写入设备日志
 */
object AnalyticsReporter {

    const val TAG = "Analytics"

    @JvmStatic
    fun report(event: AnalyticsEvent) {
        Log.i(TAG, "${event.eventName} $event")
    }
}

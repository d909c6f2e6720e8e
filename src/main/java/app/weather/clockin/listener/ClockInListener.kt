/*
 * Callbacks for a successful clock-in and for the refresh that follows it.
 */
package app.weather.clockin.listener

interface ClockInListener {

    /**
     * 打卡成功回调
     */
    fun onClockInSuccess()

    /**
     * 打卡后刷新回调
     */
    fun onClockInRefresh()
}

/*
 * Holds one shared, process-wide mutable list of ClockInListener instances; @JvmField exposes it
 * to Java as a plain static field.
 */
package app.weather.clockin.listener

object ListenerRegistry {

    @JvmField
    var listeners: MutableList<ClockInListener> = mutableListOf()

}

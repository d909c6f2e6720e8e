/*
 * Immutable event that carries only an int type, fixed at construction.
 */
package app.lib.weather.wnl.event;

/**
 * 日历刷新事件
 */
public class CalendarRefreshEvent {

    public final int type;

    public CalendarRefreshEvent(int type) {
        this.type = type;
    }
}

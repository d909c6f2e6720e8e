package app.lib.weather.wnl.calendar.home.adapter.model;

import com.lanberia.library_weather.wnl.core.WnlCalendar;

import app.calendar.base.CalendarBaseItem;

/**
 * 日历列表的一行：类型和所属的日期
 */
public class CalendarListItem extends CalendarBaseItem {

    public int type;

    public WnlCalendar calendar;

    public CalendarListItem(int type, WnlCalendar calendar) {
        this.type = type;
        this.calendar = calendar;
    }
}

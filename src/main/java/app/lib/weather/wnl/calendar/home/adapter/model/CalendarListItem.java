/*
 * Row model for the calendar list: the constructor fixes a row type and a date, every field stays
 * public and mutable, and tab starts null until assigned.
 */
package app.lib.weather.wnl.calendar.home.adapter.model;

import com.lanberia.library_weather.wnl.core.WnlCalendar;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.calendar.base.CalendarBaseItem;

/**
 * 日历列表的一行：类型和所属的日期
 */
public class CalendarListItem extends CalendarBaseItem {

    public int type;

    public WnlCalendar calendar;

    /**
     * 当天的日历页数据，加载前为 null
     */
    public CalendarTabBean tab;

    public CalendarListItem(int type, WnlCalendar calendar) {
        this.type = type;
        this.calendar = calendar;
    }
}

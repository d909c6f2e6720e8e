/*
 * Holds one shared WnlCalendar that lasts only for the day it was saved. saveCalendar writes the
 * current time to the default MMKV store under a fixed key and keeps the given calendar.
 * getCalendar reads that time back and replaces the held calendar with a new WnlCalendar when none
 * is held or CalendarDateUtil.isSameDay says the saved time and now differ.
 */
package app.calendar.home;

import com.lanberia.library_weather.wnl.core.WnlCalendar;
import com.tencent.mmkv.MMKV;

import app.lib.weather.wnl.common.util.CalendarDateUtil;

/**
 * 缓存
 *
 */
public class CalendarCache {

    public static volatile CalendarCache instance;

    public WnlCalendar calendar;

    public static CalendarCache getInstance() {
        if (instance == null) {
            synchronized (CalendarCache.class) {
                if (instance == null) {
                    instance = new CalendarCache();
                }
            }
        }
        return instance;
    }

    public void saveCalendar(WnlCalendar calendar) {
        long time = System.currentTimeMillis();
        MMKV.defaultMMKV().encode("cache_key_calendar_date_save_time", time);
        // A null argument still updates the saved time, so the calendar already held stays valid
        // for the rest of today.
        if (calendar != null) {
            this.calendar = calendar;
        }
    }

    public WnlCalendar getCalendar() {
        long saveTime = 0;
        try {
            saveTime = MMKV.defaultMMKV().decodeLong("cache_key_calendar_date_save_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        boolean isSameDay = CalendarDateUtil.isSameDay(saveTime, now);
        if (calendar == null || !isSameDay) {
            calendar = new WnlCalendar();
        }
        return calendar;
    }

    public void refreshCalendar() {
        calendar = new WnlCalendar();
        saveCalendar(calendar);
    }
}

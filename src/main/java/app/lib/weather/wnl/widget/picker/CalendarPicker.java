/*
 * DatePicker that turns each date change into a WnlCalendar and hands it to a single listener.
 */
package app.lib.weather.wnl.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

import com.lanberia.library_weather.wnl.core.WnlCalendar;

/**
 * 日期选择：选中的日期交给 CalendarPickListener
 */
public class CalendarPicker extends DatePicker {

    public CalendarPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarPickListener(CalendarPickListener listener) {
        // Replaces any earlier date-changed listener; month arrives zero-based from DatePicker and
        // is passed to WnlCalendar unchanged, and nothing is called for the initial date.
        setOnDateChangedListener((view, year, month, day) ->
                listener.onCalendarPicked(new WnlCalendar(year, month, day)));
    }

    /**
     * 选中日期回调
     */
    public interface CalendarPickListener {
        void onCalendarPicked(WnlCalendar calendar);
    }
}

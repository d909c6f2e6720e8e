/*
 * Stores a date picked in CalendarPicker in the CalendarCache singleton, then posts
 * CalendarRefreshEvent(2) on the RxBus subject.
 */
package app.calendar.home;

import com.lanberia.library_weather.wnl.core.WnlCalendar;

import app.lib.base.bus.RxBus;
import app.lib.weather.wnl.event.CalendarRefreshEvent;
import app.lib.weather.wnl.widget.picker.CalendarPicker;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class CalendarPickHandler implements CalendarPicker.CalendarPickListener {

    public CalendarPickHandler(CalendarFragment host) {
    }

    @Override
    public void onCalendarPicked(WnlCalendar calendar) {
        CalendarCache.getInstance().saveCalendar(calendar);
        PublishSubject<Object> subject = RxBus.getInstance().subject;
        // When the bus has no subject, the cache is still updated but no event is sent.
        if (subject != null) {
            subject.onNext(new CalendarRefreshEvent(2));
        }
    }
}

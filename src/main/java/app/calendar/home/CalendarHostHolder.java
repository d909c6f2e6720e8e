/*
 * Keeps the CalendarFragment it was built for and serves as the news list listener.
 */
package app.calendar.home;

import app.lib.weather.wnl.calendar.home.adapter.holder.NewsListViewHolder;

public class CalendarHostHolder implements NewsListViewHolder.NewsListListener {

    public final CalendarFragment host;

    public CalendarHostHolder(CalendarFragment host) {
        this.host = host;
    }
}

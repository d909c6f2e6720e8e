/*
 * Header row that shows the item's date as formatted text.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.lib.weather.R;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;

/**
 * 头部：公历日期
 */
public class CalendarViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public TextView dateView;

    public CalendarViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once, when the row is created, and reused on every bind.
        dateView = itemView.findViewById(R.id.tv_calendar_date);
    }

    @Override
    public void bindData(Object data, int position) {
        CalendarListItem item = (CalendarListItem) data;
        // The pattern gives a four-digit year, two-digit month and day, then the full weekday
        // name. An empty result shows as an empty string.
        setText(dateView, item.calendar.format("yyyy年MM月dd日 EEEE"), "");
    }
}

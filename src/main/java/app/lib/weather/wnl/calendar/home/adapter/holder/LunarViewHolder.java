/*
 * Header row that shows the lunar date.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.lib.weather.R;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;

/**
 * 头部：农历日期
 */
public class LunarViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public TextView lunarView;

    public LunarViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once, when the row is created.
        lunarView = itemView.findViewById(R.id.tv_lunar);
    }

    @Override
    public void bindData(Object data, int position) {
        CalendarListItem item = (CalendarListItem) data;
        // The prefix is always added, so the text is never empty and the "" default in setText is
        // never used.
        setText(lunarView, "农历" + item.calendar.getLunarDate(), "");
    }
}

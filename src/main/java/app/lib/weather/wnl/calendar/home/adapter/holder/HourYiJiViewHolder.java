/*
 * Row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 时辰宜忌
 */
public class HourYiJiViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public HourYiJiViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps its inflated layout.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 祈福点灯
 */
public class PrayViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public PrayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }
}

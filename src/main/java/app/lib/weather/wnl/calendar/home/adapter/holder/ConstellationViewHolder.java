/*
 * Constellation row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 星座
 */
public class ConstellationViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public ConstellationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps its inflated layout.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

/*
 * Ad row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 广告：占位
 */
public class AdViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps its inflated layout.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

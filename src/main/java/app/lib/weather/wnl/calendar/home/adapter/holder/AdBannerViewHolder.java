/*
 * Banner ad row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 横幅广告：占位
 */
public class AdBannerViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public AdBannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps the layout it was inflated with.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

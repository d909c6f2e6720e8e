/*
 * Native ad row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 信息流广告：占位
 */
public class NativeAdViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public NativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps its inflated layout.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

/*
 * Holder for a tool-ad row in the calendar list; bindData does nothing, so the row shows only the
 * views it was created with.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 工具广告：占位
 */
public class ToolsAdViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public ToolsAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }
}

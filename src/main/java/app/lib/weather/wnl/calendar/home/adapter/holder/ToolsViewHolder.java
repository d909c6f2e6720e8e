/*
 * Holder for a tools row in the calendar list; bindData ignores both data and position, so the row
 * keeps its inflated content.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 工具
 */
public class ToolsViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public ToolsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }
}

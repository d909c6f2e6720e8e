/*
 * Notepad row that binds no data.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 记事本
 */
public class NotepadViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public NotepadViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty: the row keeps its inflated layout.
     */
    @Override
    public void bindData(Object data, int position) {
    }
}

package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 节假日
 */
public class FestivalCardViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public FestivalCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }
}

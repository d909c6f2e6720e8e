/*
 * Row with an inner list of festivals, filled from the item's tab.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.calendar.home.adapter.FestivalCalendarAdapter;
import app.lib.weather.R;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;

/**
 * 节假日：近期的节日
 */
public class FestivalCardViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    /**
     * One inner adapter per row, reused on each bind, so a rebind only swaps its data.
     */
    public final FestivalCalendarAdapter festivalAdapter = new FestivalCalendarAdapter();

    public FestivalCardViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView festivalView = itemView.findViewById(R.id.recycler_festival);
        // A vertical list.
        festivalView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        festivalView.setAdapter(festivalAdapter);
    }

    @Override
    public void bindData(Object data, int position) {
        CalendarTabBean tab = ((CalendarListItem) data).tab;
        // With no tab, null goes to the adapter; what it shows then is up to the adapter.
        festivalAdapter.setData(tab == null ? null : tab.getFestivals());
    }
}

/*
 * Keeps the host fragment's two header bars matched to its calendar container on every scroll
 * state change: the expanded bar shows while the container reports expanded, and the collapsed bar
 * shows otherwise.
 */
package app.calendar.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarScrollListener extends RecyclerView.OnScrollListener {

    public final CalendarFragment host;

    public CalendarScrollListener(CalendarFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滚动状态变化时切换两个视图的显示
        if (host.calendarContainer.isExpanded()) {
            host.expandedBar.setVisibility(View.VISIBLE);
            host.collapsedBar.setVisibility(View.GONE);
        } else {
            host.expandedBar.setVisibility(View.GONE);
            host.collapsedBar.setVisibility(View.VISIBLE);
        }
    }

}

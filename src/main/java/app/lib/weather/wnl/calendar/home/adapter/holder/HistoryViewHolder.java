/*
 * Row that shows the history title for the item's date.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.lib.weather.databinding.ViewHolderCalendarHistoryBinding;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;

/**
 * 历史上的今天
 */
public class HistoryViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    public final ViewHolderCalendarHistoryBinding binding;

    /**
     * The binding's root becomes this row's itemView.
     */
    public HistoryViewHolder(@NonNull ViewHolderCalendarHistoryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindData(Object data, int position) {
        CalendarListItem item = (CalendarListItem) data;
        // Only the title is set here; recyclerHistory is not filled in this method.
        setText(binding.tvHistory, "历史上的今天 · " + item.calendar.format("MM月dd日"), "");
    }
}

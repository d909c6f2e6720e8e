/*
 * Holds the root, the RecyclerView and the title TextView of the history row layout.
 */
package app.lib.weather.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * view_holder_calendar_history 的视图绑定
 */
public final class ViewHolderCalendarHistoryBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerHistory;

    @NonNull
    public final TextView tvHistory;

    /**
     * Stores the views as given, without checks.
     */
    public ViewHolderCalendarHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerHistory, @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.recyclerHistory = recyclerHistory;
        this.tvHistory = tvHistory;
    }

    /**
     * Used as the row's itemView.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

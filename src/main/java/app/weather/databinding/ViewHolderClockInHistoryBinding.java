/*
 * Keeps the views of layout view_holder_clock_in_history as final fields set once by the
 * constructor; getRoot gives the row's RelativeLayout.
 */
package app.weather.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 视图绑定: layout/view_holder_clock_in_history */
public final class ViewHolderClockInHistoryBinding {
    private final RelativeLayout rootView;
    public final ImageView imgIcon;
    public final TextView tvDate;
    public final TextView tvTime;

    /**
     * tvDate and tvTime share a type, so the compiler does not catch them swapped.
     */
    public ViewHolderClockInHistoryBinding(RelativeLayout rootView, ImageView imgIcon, TextView tvDate, TextView tvTime) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}

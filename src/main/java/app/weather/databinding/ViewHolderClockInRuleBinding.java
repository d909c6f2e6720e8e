/*
 * Keeps the views of layout view_holder_clock_in_rule as final fields set once by the constructor;
 * getRoot gives the row's RelativeLayout.
 */
package app.weather.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** 视图绑定: layout/view_holder_clock_in_rule */
public final class ViewHolderClockInRuleBinding {
    private final RelativeLayout rootView;
    public final TextView tvContent;
    public final TextView tvIndex;

    /**
     * tvContent and tvIndex share a type, so their order is not checked.
     */
    public ViewHolderClockInRuleBinding(RelativeLayout rootView, TextView tvContent, TextView tvIndex) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvIndex = tvIndex;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}

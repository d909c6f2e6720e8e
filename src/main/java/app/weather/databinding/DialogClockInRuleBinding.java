/*
 * Keeps the views of layout dialog_clock_in_rule as final fields set once by the constructor;
 * getRoot returns the top RelativeLayout for attaching.
 */
package app.weather.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/** 视图绑定: layout/dialog_clock_in_rule */
public final class DialogClockInRuleBinding {
    private final RelativeLayout rootView;
    public final Button btDismiss;
    public final LinearLayout linearContent;
    public final RecyclerView recycler;

    /**
     * No null checks: whatever views the caller passes are stored as given.
     */
    public DialogClockInRuleBinding(RelativeLayout rootView, Button btDismiss, LinearLayout linearContent, RecyclerView recycler) {
        this.rootView = rootView;
        this.btDismiss = btDismiss;
        this.linearContent = linearContent;
        this.recycler = recycler;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}

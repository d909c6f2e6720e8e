/*
 * Keeps direct references to the views of layout dialog_clock_in, passed in already found; the
 * fields are final, so each reference is fixed once constructed, and nothing is checked for null.
 */
package app.weather.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** 视图绑定: layout/dialog_clock_in */
public final class DialogClockInBinding {
    private final RelativeLayout rootView;
    public final CardView cardAd;
    public final FrameLayout frameAd;
    public final ImageView imgClose;
    public final RelativeLayout relContent;
    public final RelativeLayout relRoot;
    public final TextView tvDay;
    public final TextView tvTime;

    /**
     * Argument order must follow field order; relContent and relRoot, or tvDay and tvTime, share a
     * type, so swapping them still compiles.
     */
    public DialogClockInBinding(RelativeLayout rootView, CardView cardAd, FrameLayout frameAd, ImageView imgClose, RelativeLayout relContent, RelativeLayout relRoot, TextView tvDay, TextView tvTime) {
        this.rootView = rootView;
        this.cardAd = cardAd;
        this.frameAd = frameAd;
        this.imgClose = imgClose;
        this.relContent = relContent;
        this.relRoot = relRoot;
        this.tvDay = tvDay;
        this.tvTime = tvTime;
    }

    /**
     * Returns the top RelativeLayout, the view to attach when the dialog is shown.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}

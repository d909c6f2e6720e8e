/*
 * Keeps the views of layout view_holder_clock_in_ranking as final fields set once by the
 * constructor; getRoot gives the row's RelativeLayout.
 */
package app.weather.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 视图绑定: layout/view_holder_clock_in_ranking */
public final class ViewHolderClockInRankingBinding {
    private final RelativeLayout rootView;
    public final ImageView imgAvatar;
    public final TextView tvDesc;
    public final TextView tvRanking;
    public final TextView tvUserName;

    /**
     * tvDesc, tvRanking and tvUserName are all TextViews, so a different argument order still
     * compiles; keep this order.
     */
    public ViewHolderClockInRankingBinding(RelativeLayout rootView, ImageView imgAvatar, TextView tvDesc, TextView tvRanking, TextView tvUserName) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.tvDesc = tvDesc;
        this.tvRanking = tvRanking;
        this.tvUserName = tvUserName;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}

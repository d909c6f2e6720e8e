/*
 * Finds each listed view of layout activity_ling_qian_answer once and keeps it as a final field;
 * inflate is the only way to build one, and getRoot returns the LinearLayout to pass to
 * setContentView.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * 灵签答案页 activity_ling_qian_answer 的视图绑定
 */
public final class ActivityLingQianAnswerBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TitleBar titleBar;
    /**
     * Typed as plain View, so any view kind under this id fits.
     */
    @NonNull public final View statusBarView;
    @NonNull public final RecyclerView recyclerAnswer;
    @NonNull public final RecyclerView recyclerHide;
    @NonNull public final RelativeLayout relLock;
    @NonNull public final RelativeLayout relBottom;
    @NonNull public final CardView cardViewPrice;
    @NonNull public final RelativeLayout relVideoBottom;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvPriceOrigin;
    @NonNull public final TextView tvRightTitle;
    @NonNull public final TextView tvCountDown;
    @NonNull public final ImageView imgPriceNext;
    @NonNull public final ImageView imgVideoNext;
    @NonNull public final RelativeLayout relAliPay;
    @NonNull public final RelativeLayout relWxPay;
    /**
     * cbAli and cbWx are two separate CheckBoxes; nothing here keeps just one of them checked.
     */
    @NonNull public final CheckBox cbAli;
    @NonNull public final CheckBox cbWx;

    /**
     * Private so instances come only from inflate; each field takes whatever findViewById returns
     * for its id, searching the whole inflated tree, nested layouts included.
     */
    private ActivityLingQianAnswerBinding(@NonNull View root) {
        // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        statusBarView = root.findViewById(R.id.status_bar_view);
        recyclerAnswer = root.findViewById(R.id.recycler_answer);
        recyclerHide = root.findViewById(R.id.recycler_hide);
        relLock = root.findViewById(R.id.rel_lock);
        relBottom = root.findViewById(R.id.rel_bottom);
        cardViewPrice = root.findViewById(R.id.card_view_price);
        relVideoBottom = root.findViewById(R.id.rel_video_bottom);
        tvPrice = root.findViewById(R.id.tv_price);
        tvPriceOrigin = root.findViewById(R.id.tv_price_origin);
        tvRightTitle = root.findViewById(R.id.tv_right_title);
        tvCountDown = root.findViewById(R.id.tv_count_down);
        imgPriceNext = root.findViewById(R.id.img_price_next);
        imgVideoNext = root.findViewById(R.id.img_video_next);
        relAliPay = root.findViewById(R.id.rel_ali_pay);
        relWxPay = root.findViewById(R.id.rel_wx_pay);
        cbAli = root.findViewById(R.id.cb_ali);
        cbWx = root.findViewById(R.id.cb_wx);
    }

    @NonNull
    public static ActivityLingQianAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes are not
        // applied until it is placed in a parent.
        return new ActivityLingQianAnswerBinding(inflater.inflate(R.layout.activity_ling_qian_answer, null, false));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

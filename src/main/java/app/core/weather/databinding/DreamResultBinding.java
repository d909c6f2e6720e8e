/*
 * Holds direct references to the views of the dream result layout, so page code can reach each
 * view through a named field instead of looking it up by id. The constructor only stores the views
 * it is given and never inflates or searches for anything, so whoever builds the binding must
 * supply views from one inflated layout. The fields are public and final, so the same view objects
 * stay bound for the binding's whole life. getRoot returns the outermost view, the one to attach
 * or display.
 */
package app.core.weather.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.lanberia.library_ui.app.TitleBar;

/**
 * 解梦结果页 wnl_activity_dream_result 的视图绑定
 */
public final class DreamResultBinding {
    /**
     * Private, so callers reach the outermost view only through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Final public fields: callers change what these views show, but can never swap in a different
     * view object.
     */
    @NonNull public final CardView cardViewPrice;
    @NonNull public final CheckBox cbAli;
    @NonNull public final CheckBox cbWx;
    @NonNull public final ImageView imgAli;
    @NonNull public final ImageView imgPriceNext;
    @NonNull public final ImageView imgVideoNext;
    @NonNull public final ImageView imgWx;
    @NonNull public final LinearLayout linearPriceBottom;
    @NonNull public final RelativeLayout relAliPay;
    @NonNull public final RelativeLayout relBottom;
    @NonNull public final RelativeLayout relLock;
    @NonNull public final RelativeLayout relVideoBottom;
    @NonNull public final RelativeLayout relWxPay;
    @NonNull public final NestedScrollView scrollUnlock;
    @NonNull public final View statusBarView;
    @NonNull public final TitleBar titleBarDreamDetail;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvContentLock;
    @NonNull public final TextView tvCountDown;
    @NonNull public final TextView tvLeftTitle;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvPriceOrigin;
    @NonNull public final TextView tvRightTitle;

    public DreamResultBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewPrice,
            @NonNull CheckBox cbAli, @NonNull CheckBox cbWx, @NonNull ImageView imgAli,
            @NonNull ImageView imgPriceNext, @NonNull ImageView imgVideoNext, @NonNull ImageView imgWx,
            @NonNull LinearLayout linearPriceBottom, @NonNull RelativeLayout relAliPay,
            @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relLock,
            @NonNull RelativeLayout relVideoBottom, @NonNull RelativeLayout relWxPay,
            @NonNull NestedScrollView scrollUnlock, @NonNull View statusBarView,
            @NonNull TitleBar titleBarDreamDetail, @NonNull TextView tvContent,
            @NonNull TextView tvContentLock, @NonNull TextView tvCountDown, @NonNull TextView tvLeftTitle,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceOrigin, @NonNull TextView tvRightTitle) {
        this.rootView = rootView;
        this.cardViewPrice = cardViewPrice;
        this.cbAli = cbAli;
        this.cbWx = cbWx;
        this.imgAli = imgAli;
        this.imgPriceNext = imgPriceNext;
        this.imgVideoNext = imgVideoNext;
        this.imgWx = imgWx;
        this.linearPriceBottom = linearPriceBottom;
        this.relAliPay = relAliPay;
        this.relBottom = relBottom;
        this.relLock = relLock;
        this.relVideoBottom = relVideoBottom;
        this.relWxPay = relWxPay;
        this.scrollUnlock = scrollUnlock;
        this.statusBarView = statusBarView;
        this.titleBarDreamDetail = titleBarDreamDetail;
        this.tvContent = tvContent;
        this.tvContentLock = tvContentLock;
        this.tvCountDown = tvCountDown;
        this.tvLeftTitle = tvLeftTitle;
        this.tvPrice = tvPrice;
        this.tvPriceOrigin = tvPriceOrigin;
        this.tvRightTitle = tvRightTitle;
    }

    /**
     * The layout's outermost LinearLayout; its child views are the ones held in the public fields.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

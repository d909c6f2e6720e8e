// Stand-in for the ad networks (an ad service, not rebuilt): it fetches and renders no ad, only a
// plain placeholder view showing the word 广告, as wide as asked (or the container's width).
package app.stub.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdNetwork {

    private AdNetwork() {
    }

    /** The placeholder ad view; width in px, 0 for the container's width. */
    public static View render(Context context, float width) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? (int) width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}

/*
 * LinearLayout that shows or hides all its children together and remembers the last state, which
 * starts as expanded.
 */
package app.lib.weather.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历容器：展开时显示其中的日历，收起时隐藏
 */
public class CalendarContainer extends LinearLayout {

    private boolean expanded = true;

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only the children present now are changed; a child added later keeps its own visibility
        // until setExpanded runs again.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}

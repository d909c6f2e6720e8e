/*
 * Reads the screen width from system resources, so no Context is needed.
 */
package lib.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

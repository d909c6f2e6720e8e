// Stand-in for utilcode's ToastUtils: no served version has d(); shows a short toast through the
// running application, as utilcode does.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void d(CharSequence text) {
        Application app = currentApplication();
        if (app != null && text != null) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

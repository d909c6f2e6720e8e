/*
 * Writes each message to the Android log at info level under the tag app.
 */
package app.sdk.logging.core.impl;

import android.util.Log;

/**
 * 日志：写入设备日志
 */
public final class Logger {
    public static final String TAG = "app";

    private Logger() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}

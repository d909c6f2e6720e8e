/*
 * Handles an enabled config by converting its duration from seconds to milliseconds, capping it at
 * one week, and writing it with a fresh start time into the shared controller instance. Each
 * change is logged.
 */
package app.diag;

import app.sdk.diag.config.listener.ConfigListener;
import app.sdk.logging.core.impl.Logger;
import shared.util.text.builder.StringBuilderHelper;

/** Applies the dot duration carried by an incoming config. */
public class DotConfigHandler extends ConfigListener {
    public DotConfigHandler(DotController service) {
    }

    @Override
    public void applyConfig(DotConfig config) {
        final int MS_PER_SEC = 1000;

        if (config.enabled) {
            int durationSec = config.durationSec;
            DotController controller = DotController.Holder.INSTANCE;
            // Zero or negative durations are ignored and leave the controller unchanged.
            if (durationSec > 0) {
                // Widening to long before multiplying avoids int overflow; 90 seconds becomes
                // 90000 ms.
                long durationMs = (long) durationSec * MS_PER_SEC;
                int maxDurationMs = 7 * 24 * 3600 * MS_PER_SEC;
                if(durationMs > maxDurationMs) {
                    durationMs = maxDurationMs;
                }
                // The start time resets only when the duration changes or the controller is off,
                // so repeating the same config keeps the current window.
                if(controller.durationMs != durationMs || ! controller.enabled) {
                    controller.enabled = true;
                    controller.startTime = System.currentTimeMillis();
                    controller.durationMs = durationMs;

                    String msg = StringBuilderHelper.concat("enable dot duration = ", durationMs, " start = ").append(controller.startTime).toString();
                    Logger.log(msg);
                }
            }

        }
    }
}

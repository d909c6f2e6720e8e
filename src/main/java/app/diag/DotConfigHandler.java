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
            int duration_sec = config.durationSec;
            DotController serv = DotController.Holder.INSTANCE;
            if (duration_sec > 0) {
                long from_start = (long) duration_sec * MS_PER_SEC;
                // 7 days = 604,800,000 ms, the upper clamp for the duration.
                int max_duration_ms = 7 * 24 * 3600 * MS_PER_SEC;
                if(from_start > max_duration_ms) {
                    from_start = max_duration_ms;
                }
                // Only a changed duration or a disabled state restarts the window, so repeating an
                // identical config keeps the original startTime.
                if(serv.durationMs != from_start || ! serv.enabled) {
                    serv.enabled = true;
                    serv.startTime = System.currentTimeMillis();
                    serv.durationMs = from_start;

                    String msg = StringBuilderHelper.concat("enable dot duration = ", from_start, " start = ").append(serv.startTime).toString();
                    Logger.log(msg);
                }
            }

        }
    }
}

/*
 * One shared instance holding the on/off switch, the start time and the duration.
 */
package app.diag;

/**
 * 打点开关：开启时刻和持续时长
 */
public class DotController {
    public boolean enabled;
    public long startTime;
    public long durationMs;

    /**
     * The holder idiom: INSTANCE is created when Holder is first accessed.
     */
    public static final class Holder {
        public static final DotController INSTANCE = new DotController();
    }
}

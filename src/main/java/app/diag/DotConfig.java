/*
 * A mutable pair of on/off switch and duration in seconds.
 */
package app.diag;

/**
 * 打点配置
 */
public class DotConfig {
    public boolean enabled;
    /**
     * In seconds; DotController keeps its duration in milliseconds.
     */
    public int durationSec;

    public DotConfig(boolean enabled, int durationSec) {
        this.enabled = enabled;
        this.durationSec = durationSec;
    }
}

/*
 * Holds process-wide feature switches as static state; Logging stays off until setEnabled(true).
 */
package app.platform.config;

/**
 * 功能开关
 */
public final class Flags {

    private Flags() {
    }

    /**
     * 日志收集开关，默认关闭
     */
    public static final class Logging {
        /**
         * Volatile, so a value set on one thread is seen by reads on other threads.
         */
        private static volatile boolean enabled;

        public static boolean isEnabled() {
            return enabled;
        }

        public static void setEnabled(boolean value) {
            enabled = value;
        }
    }
}

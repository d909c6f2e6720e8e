/*
 * Base class whose subclasses receive a DotConfig through applyConfig.
 */
package app.sdk.diag.config.listener;

import app.diag.DotConfig;

/**
 * 配置监听：收到配置时应用它
 */
public abstract class ConfigListener {
    public abstract void applyConfig(DotConfig config);
}

package app.weather

/**
 * 应用配置
 */
object AppConfig {

    /**
     * 是否天气应用(否则万年历应用)
     */
    const val isWeatherApp = true
}

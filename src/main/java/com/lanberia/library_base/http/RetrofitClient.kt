/*
 * Shares one OkHttpClient and one Retrofit across the app and caches service objects per
 * interface. retrofit() reads the base address from a system property on each call and rebuilds
 * when it differs from the current one, clearing the cache; create() goes through retrofit()
 * first, so every cached service belongs to the current Retrofit.
 */
package com.lanberia.library_base.http

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络客户端: 全应用共用一个 OkHttpClient 和一个 Retrofit
 */
object RetrofitClient {

    /**
     * 接口地址的设置项(系统属性)
     */
    const val BASE_URL_PROPERTY = "app.base.url"

    /**
     * 未设置时的接口地址: 本机
     */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        // Built on first use, with 10 s to connect and 20 s to read.
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private var retrofit: Retrofit? = null
    private val services = HashMap<Class<*>, Any>()

    /**
     * 当前接口地址的 Retrofit, 地址设置改变后重建; 回调在主线程
     */
    @JvmStatic
    @Synchronized
    fun retrofit(): Retrofit {
        // The address must end in a slash, or Retrofit.Builder.baseUrl throws.
        val baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
        retrofit?.let { if (it.baseUrl().toString() == baseUrl) return it }
        // Cleared before the rebuild so no service made by the old Retrofit is handed out.
        services.clear()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .also { retrofit = it }
    }

    /**
     * 创建接口实例(按当前 Retrofit 缓存)
     */
    @JvmStatic
    @Synchronized
    fun <T> create(service: Class<T>): T {
        // Both methods lock the same object, so this nested call re-enters the lock and the check
        // and cache run as one step.
        val current = retrofit()
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { current.create(service) as Any } as T
    }
}

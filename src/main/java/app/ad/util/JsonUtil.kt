/*
 * Holds one Gson instance, created on first access to JsonUtil.
 */
package app.ad.util

import com.google.gson.Gson

/**
 * JSON工具
 */
object JsonUtil {

    val gson: Gson = Gson()
}

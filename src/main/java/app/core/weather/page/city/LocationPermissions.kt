/*
 * Lists both the fine and the coarse location permissions, to be requested together.
 */
package app.core.weather.page.city

import android.Manifest

/**
 * 定位所需权限
 */
object LocationPermissions {

    @JvmField
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

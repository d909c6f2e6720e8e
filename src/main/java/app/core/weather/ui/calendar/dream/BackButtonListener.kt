/*
 * Closes the activity when the title bar's back button is tapped.
 */
package app.core.weather.ui.calendar.dream

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

/**
 * 标题栏返回: 关闭页面
 */
class BackButtonListener(private val activity: Activity) : TitleBar.OnBackClickListener {

    override fun onBackClick() {
        activity.finish()
    }
}

/*
 * Makes the ad card of a ClockInDialog visible once its ad shows; errors and dismissal change
 * nothing.
 */
package app.weather.clockin.dialog

import android.view.View
import app.ad.listener.AdDisplayListener

class ClockInAdListener(val dialog: ClockInDialog) :
    AdDisplayListener {

    override fun onAdShow() { // 广告展示
        dialog.binding?.cardAd?.visibility = View.VISIBLE
    }

    override fun onAdError(code: Int, message: String?) {}

    override fun onAdDismiss() {}

}

/*
 * Ad display listener whose error, dismiss and show callbacks all do nothing.
 */
package app.mine.ui

import app.ad.listener.AdDisplayListener

// 广告callback
internal class EmptyAdListener : AdDisplayListener {
    override fun onAdError(code: Int, message: String?) {
    }

    override fun onAdDismiss() {
    }

    override fun onAdShow() {
    }
}

/*
 * Shows a dialog that explains why location is needed and hands each user action to a callback
 * passed in by the caller.
 */
package app.core.weather.permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * 权限申请: 系统弹窗之前先用说明弹窗告诉用户用途
 */
object PermissionRequester {

    /**
     * 显示定位权限说明弹窗; content 为同意, onNegative 为拒绝, cancelable 为能否返回键取消(取消时 onCancel)
     */
    fun requestWithTips(
        activity: Activity,
        cancelable: Boolean,
        content: () -> Unit,
        onNegative: () -> Unit,
        onCancel: () -> Unit,
        onShow: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Tapping a button closes the dialog, so onDismiss fires after content or onNegative.
        // onCancel fires only when the dialog is closed by the back key or a tap outside, and only
        // while cancelable is true.
        AlertDialog.Builder(activity)
            .setTitle("开启定位")
            .setMessage("获取您的位置, 为您展示所在城市的天气")
            .setPositiveButton("同意") { _, _ -> content() }
            .setNegativeButton("暂不") { _, _ -> onNegative() }
            .setCancelable(cancelable)
            .setOnCancelListener { onCancel() }
            .setOnDismissListener { onDismiss() }
            .create()
            .also { dialog ->
                dialog.setOnShowListener { onShow() }
                // The show listener is set on the created dialog, since the builder has no setter
                // for it, and is set before show so that onShow cannot be missed.
                dialog.show()
            }
    }
}

/*
 * UserManager.refreshUser calls onLogin or onLogout first, then onLoginStateChanged.
 */
package app.base.user.listener

import app.base.user.data.UserInfo

/**
 * 登录状态监听
 */
interface LoginListener {

    /**
     * 登录或退出后调用
     */
    fun onLoginStateChanged()

    fun onLogin(userInfo: UserInfo?)

    fun onLogout(userId: String?)
}

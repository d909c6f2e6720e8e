/*
 * Holds the current UserInfo in memory and compares it with SignInService's account on refreshUser
 * to pick which listeners to call. isLogin, isVip and getUserInfo read only that stored value, so
 * they change only after refreshUser. Both listener lists are copy-on-write, so a listener may add
 * or remove itself while being notified.
 */
package app.base.user

import android.app.Activity
import app.base.user.data.UserInfo
import app.base.user.listener.LoginListener
import app.base.user.listener.UserInfoListener
import app.stub.user.SignInService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 用户管理: 保存登录的用户, 变化时通知监听器
 */
object UserManager {

    private var userInfo: UserInfo? = null

    private val loginListeners = CopyOnWriteArrayList<LoginListener>()

    /**
     * 用户信息监听器
     */
    val userInfoListeners: MutableList<UserInfoListener> = CopyOnWriteArrayList()

    fun isLogin(): Boolean = userInfo != null

    fun isVip(): Boolean = userInfo?.isVip == true

    fun getUserInfo(): UserInfo? = userInfo

    /**
     * 从登录服务取当前账号; 登录、退出或信息变化时通知监听器
     */
    fun refreshUser() {
        val old = userInfo
        val account = SignInService.currentAccount()
        userInfo = account
        // With old null and new A, it calls onLogin(A), then onLoginStateChanged. With old A and
        // new null, it calls onLogout with A's userId, then onLoginStateChanged. When both are
        // non-null, only onUserInfoUpdated runs, even if nothing changed. When both are null,
        // nothing is called.
        when {
            old == null && account == null -> return
            old == null -> loginListeners.forEach { it.onLogin(account) }
            account == null -> loginListeners.forEach { it.onLogout(old.userId) }
            else -> {
                userInfoListeners.forEach { it.onUserInfoUpdated(account) }
                return
            }
        }
        loginListeners.forEach { it.onLoginStateChanged() }
    }

    /**
     * 打开登录页
     */
    fun startLogin() {
        SignInService.openPage(SignInService.PAGE_LOGIN)
    }

    /**
     * 打开用户信息页
     */
    fun openUserInfo(activity: Activity?) {
        if (activity != null) {
            SignInService.openPage(SignInService.PAGE_USER_INFO)
        }
    }

    fun addLoginListener(listener: LoginListener) {
        // addIfAbsent stops a listener from being registered twice; userInfoListeners has no such
        // check.
        loginListeners.addIfAbsent(listener)
    }

    fun removeLoginListener(listener: LoginListener) {
        loginListeners.remove(listener)
    }
}

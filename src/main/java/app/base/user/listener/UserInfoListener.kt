/*
 * UserManager.refreshUser calls this when both old and new accounts are non-null.
 */
package app.base.user.listener

import app.base.user.data.UserInfo

/**
 * 用户信息变化监听
 */
interface UserInfoListener {

    fun onUserInfoUpdated(userInfo: UserInfo?)
}

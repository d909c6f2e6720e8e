package app.base.user.data

/**
 * 用户信息
 */
class UserInfo {

    /**
     * 用户ID
     */
    var userId: String? = null

    /**
     * 昵称
     */
    var nickname: String? = null

    /**
     * 是否会员
     */
    var isVip: Boolean = false

    /**
     * 会员到期时间
     */
    var vipExpireTime: String? = null
}

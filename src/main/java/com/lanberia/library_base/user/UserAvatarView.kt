/*
 * ImageView for avatars; JvmOverloads adds the constructors that XML inflation needs.
 */
package com.lanberia.library_base.user

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 用户头像
 */
class UserAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * 没有头像时显示的默认图
     */
    fun setDefaultAvatar(resId: Int) {
        // Sets the image every time, without checking for an existing avatar.
        setImageResource(resId)
    }
}

package app.library.ui.button

import android.animation.AnimatorListenerAdapter

/**
 * 晃动动画监听器
 */
class ShakeAnimatorListener : AnimatorListenerAdapter()

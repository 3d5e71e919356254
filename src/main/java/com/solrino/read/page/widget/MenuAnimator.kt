/*
 * Plays one of four preset enter or exit animations on a menu view and reports its start and end
 * through optional callbacks. animate maps a code to an animation resource, cancels whatever the
 * view is running, starts the new animation and attaches the listener. A shared instance is
 * created lazily.
 */
package com.solrino.read.page.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import reader.R2
import kotlin.jvm.JvmStatic

class MenuAnimator {
    private fun resolveAnimResource(animType: Int): Int? {
        return when (animType) {
            TOP_IN -> R2.anim.anim_menu_top_in
            TOP_OUT -> R2.anim.anim_menu_top_out
            BOTTOM_IN -> R2.anim.anim_menu_bottom_in
            BOTTOM_OUT -> R2.anim.anim_menu_bottom_out
            else -> null
        }
    }

    fun animate(
        container: View?,
        animType: Int?,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ) {
        // A null view, a null code or a code outside the four constants makes the call a no-op.
        if (container == null || animType == null) {
            return
        }
        val resId = resolveAnimResource(animType) ?: return
        val anim = AnimationUtils.loadAnimation(container.context, resId)
        // Stops any running animation before replacing it.
        container.animation?.cancel()
        container.startAnimation(anim)
        // The listener is attached after startAnimation. The view only begins the animation on a
        // later drawing pass, so onStart still runs.
        anim.setAnimationListener(MenuAnimationListener(onStart, onEnd))
    }

    private class MenuAnimationListener(
        private val onStart: (() -> Unit)?,
        private val onEnd: (() -> Unit)?
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    companion object {
        @JvmStatic
        val instance: MenuAnimator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MenuAnimator()
        }

        const val TOP_IN = 0x1001
        const val TOP_OUT = 0x1002
        const val BOTTOM_IN = 0x1003
        const val BOTTOM_OUT = 0x1004
    }
}

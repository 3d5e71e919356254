/*
 * Null-tolerant FragmentManager helpers that add, remove and back-navigate fragments by tag.
 * Adding under a tag first removes any fragment already holding that tag. Slide-out removal
 * animates the fragment's view off to the right and commits the removal afterwards.
 * handleBackPress uses slide-out removal to pop the last fragment in the manager's list. Every
 * transaction uses commit(), which runs asynchronously and throws if the host's state has already
 * been saved.
 */
package com.solrino.sharedbox.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config2.ResourceIds
import com.solrino.base.utils.DensityUtils

/**
 * Fragment 扩展函数
 */

/**
 * 向 FragmentManager 添加 Fragment（带自动 commit）
 *
 * @param containerId Fragment 容器 View ID（0 表示无容器）
 * @param fragment 要添加的 Fragment
 * @param tag Fragment tag
 */
fun FragmentManager?.addFragmentToContainer(containerId: Int, fragment: Fragment?, tag: String?) {
    if (this == null || fragment == null || tag == null) return
    val ft = this.beginTransaction()
    // The old fragment is removed in the same transaction as the add, so re-adding under a tag
    // replaces it instead of stacking a duplicate.
    this.findFragmentByTag(tag)?.let {
        ft.remove(it)
    }
    ft.add(containerId, fragment, tag)
    ft.commit()
}

/**
 * 不指定容器，直接添加 Fragment
 */
fun FragmentManager?.addFragment(fragment: Fragment?, tag: String?) {
    if (this == null) return
    // Container id 0 adds the fragment without placing its view in any container.
    addFragmentToContainer(0, fragment, tag)
}

/**
 * 带动画添加 Fragment（从右侧滑入）
 */
fun FragmentManager?.addFragmentWithSlideAnimation(
    containerId: Int,
    fragment: Fragment?,
    tag: String?
) {
    if (this == null || fragment == null || tag == null) return
    val ft = this.beginTransaction()
    this.findFragmentByTag(tag)?.let {
        ft.remove(it)
    }
    // Custom animations apply only to operations added after them, so the earlier remove runs
    // unanimated while the new fragment slides in.
    ft.setCustomAnimations(ResourceIds.anim.half_dialog_slide_right_in, ResourceIds.anim.half_dialog_slide_right_out)
        .add(containerId, fragment, tag)
        .commit()
}

fun FragmentManager?.addFragmentWithSlideInAnimation(fragment: Fragment?, tag: String?) {
    if (this == null) return
    addFragmentWithSlideAnimation(0, fragment, tag)
}

/**
 * 从 FragmentManager 移除 Fragment（通过 tag）
 */
fun FragmentManager?.removeFragmentByTag(tag: String?) {
    this?.findFragmentByTag(tag)?.let {
        removeFragment(it)
    }
}

/**
 * 从 FragmentManager 移除 Fragment
 */
fun FragmentManager?.removeFragment(fragment: Fragment?) {
    if (this == null || fragment == null) return
    this.beginTransaction().remove(fragment).commit()
}

/**
 * 带动画移除 Fragment（滑向右侧）
 */
fun FragmentManager?.removeFragmentWithSlideOut(fragment: Fragment?) {
    if (this == null || fragment == null) return
    // A fragment with no view has nothing to animate, so it is removed at once.
    val view = fragment.view ?: run {
        removeFragment(fragment)
        return
    }
    // The view moves from zero offset to one full screen width to the right over 300 ms. The
    // fragment stays added until the animation ends or is cancelled.
    ObjectAnimator.ofFloat(view, "translationX", 0f, DensityUtils.getScreenWidth().toFloat())
        .setDuration(300)
        .apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    // Listeners are cleared first so the removal runs only once, because a
                    // cancelled animator also reports its end.
                    animation.removeAllListeners()
                    removeFragment(fragment)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    removeFragment(fragment)
                }
            })
        }.start()
}

/**
 * 通过 tag 带动画移除 Fragment
 */
fun FragmentManager?.removeFragmentByTagWithSlideOut(tag: String?) {
    if (this == null || tag == null) return
    this.findFragmentByTag(tag)?.let { removeFragmentWithSlideOut(it) }
}

/**
 * 处理 Back 键事件，根据 FragmentManager 层级决策
 *
 * @param keyCode 按键码
 * @param event 按键事件
 * @param onBackAtRoot 仅剩一个或没有 Fragment 时的回调
 * @return true 表示已处理，false 表示未处理
 */
fun FragmentManager?.handleBackPress(
    keyCode: Int,
    event: KeyEvent?,
    onBackAtRoot: (() -> Unit)? = null
): Boolean {
    if (this == null) return false
    // Only the key-up of Back is handled; the key-down and every other key return false and are
    // left to the caller.
    if (keyCode != KeyEvent.KEYCODE_BACK || event == null || event.action != KeyEvent.ACTION_UP) {
        return false
    }

    val fragmentCount = this.fragments.size
    // With one fragment or none, the decision goes to onBackAtRoot. The event still counts as
    // handled even if no callback was given.
    if (fragmentCount <= 1) {
        // 只有 1 个或以下 Fragment，交给回调处理
        onBackAtRoot?.invoke()
        return true
    }

    // 多个 Fragment，手动处理带动画移除
    val topFragment = this.fragments.lastOrNull() ?: return false
    this.removeFragmentWithSlideOut(topFragment)
    return true
}

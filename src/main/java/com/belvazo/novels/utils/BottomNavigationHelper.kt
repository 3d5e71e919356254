/*
 * Wires a four-tab BottomNavigationView for one activity. setup binds custom icons to each tab and
 * stacks a transparent overlay at the bottom of each tab; when animated, it also loads a frame
 * animation per tab plus one shared wave animation. Every selection goes through switchTab, which
 * reports the tab index to the caller's callback. The singleton keeps state between calls: lists
 * of icon views, overlay views and drawables that follow the menuIds order 0..3, plus
 * previousIndex, so setup must run before switchTab or selectTab. A lifecycle callback drops the
 * view references when the owning activity is destroyed, unless a later setup has already replaced
 * them.
 */
package com.belvazo.novels.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.belvazo.novels.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.utils.DialogUtils
import com.solrino.live.network.entity.data.DataLogin

object BottomNavigationHelper {
    /**
     * Start tab for setup and fallback tab for selectTab; setup uses tab 0 instead when this is
     * outside the menuIds range.
     */
    private var selectedIndex = 0 // 默认选中第一个
    /**
     * Tab whose icon and overlay currently carry the animations; switchTab restores this tab
     * before moving the animations to the new one.
     */
    private var previousIndex: Int = 0 // 当前前一个Index
    /**
     * Copied from setup; the two lateinit drawables below are assigned only when this is true, and
     * switchTab reads them only under this flag.
     */
    private var animated = false
    /**
     * Per-tab frame animations in menuIds order, loaded only in animated mode and set to null when
     * the activity is destroyed.
     */
    private var animDrawables: List<AnimationDrawable>? = null
    /**
     * Each tab's built-in icon view, in menuIds order; also used by releaseOnDestroy to tell
     * whether a later setup replaced this list.
     */
    private var iconViews: List<ImageView>? = null
    private var overlayViews: List<ImageView>? = null
    /**
     * Frame animation playing on the selected tab's icon; it is stopped before the next tab's
     * animation starts.
     */
    private lateinit var currentAnimDrawable: AnimationDrawable
    /**
     * One wave animation shared by all tabs: switchTab detaches it from the old overlay and
     * attaches it to the new one.
     */
    private lateinit var wavyAnimDrawable: AnimationDrawable
    /**
     * Avatar view used by refreshHeadPortrait; it is cleared when the activity is destroyed, after
     * which refresh does nothing.
     */
    private var headOverlay: ShapeableImageView? = null
    private const val HEAD_CORNER_DP = 24
    /**
     * Tab menu ids in index order; index i here matches index i of menuIcons, iconViews,
     * overlayViews and animDrawables.
     */
    private val menuIds = listOf(
        R.id.menu_store, // 推荐
        R.id.menu_category, // 发现
        R.id.menu_shelf, // 书架
        R.id.menu_me // 我的
    )
    /**
     * Static icons put back on a tab when it loses selection in animated mode; setup first shows
     * the selector drawables instead.
     */
    private val menuIcons = listOf(
        R.drawable.icon_tab_recommend_1, // 推荐
        R.drawable.icon_tab_discover_1, // 发现
        R.drawable.icon_tab_book_shelf_1, // 书架
        R.drawable.icon_tab_me_1 // 我的
    )

    /**
     * Consumes every long press on a tab with no action, so the item view does no further
     * long-click handling.
     */
    private fun onTabLongClick(view: View): Boolean {
        return true
    }

    /**
     * Finds the tab's item view by its menu item id, replaces its long-click handling and sets the
     * given drawable on its built-in icon view. A menuId missing from the menu makes findItem
     * return null, and the itemId access then throws.
     */
    private fun bindTabIcon(
        menuId: Int,
        view: BottomNavigationView,
        drawableRes: Int
    ): ImageView {
        val itemView = view.findViewById<BottomNavigationItemView>(
            view.menu.findItem(menuId).itemId
        )
        itemView.setOnLongClickListener { onTabLongClick(it) }
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        iconView.setImageDrawable(ResourcesCompat.getDrawable(iconView.resources, drawableRes, null))
        return iconView
    }

    /**
     * 在每个tab底部叠加一个ImageView，用于显示波浪纹动画
     */
    private fun addOverlayView(menuId: Int, view: BottomNavigationView): ImageView {
        // The overlay is added as the last child of the item view, so it draws above the icon and
        // label. It is 30 dp wide, bottom-centred, and shows nothing until switchTab gives it the
        // wave animation.
        val itemView = view.findViewById<BottomNavigationItemView>(
            view.menu.findItem(menuId).itemId
        )
        // 波浪纹
        val overlayView = ImageView(itemView.context)
        overlayView.setImageResource(R.color.transparent) // 先用透明色填充
        // 填充布局参数
        val layoutParams =
            FrameLayout.LayoutParams(
                DensityUtils.dpToPx(view.context, 30.0f),
                ViewGroup.LayoutParams.WRAP_CONTENT as Int
            )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        itemView.addView(overlayView, layoutParams)
        return overlayView
    }

    private fun addOverlayViews(view: BottomNavigationView) {
        // Built in menuIds order, so overlayViews[i] belongs to tab i.
        overlayViews = listOf(
            addOverlayView(R.id.menu_store, view),
            addOverlayView(R.id.menu_category, view),
            addOverlayView(R.id.menu_shelf, view),
            addOverlayView(R.id.menu_me, view)
        )
    }

    private fun setNavigationListener(
        view: BottomNavigationView,
        callback: (Int) -> Unit
    ) {
        // Replaces any earlier listener; every selection, including the initial one made by setup,
        // goes to onNavigationItemSelected.
        view.setOnNavigationItemSelectedListener {
            onNavigationItemSelected(callback, it)
        }
    }

    private fun onNavigationItemSelected(
        callback: (Int) -> Unit,
        item: MenuItem
    ): Boolean {
        // Maps the menu id to its tab index, e.g. menu_shelf to 2; an id outside these four
        // switches nothing and skips the callback.
        when (item.itemId) {
            R.id.menu_store -> switchTab(0, callback)
            R.id.menu_category -> switchTab(1, callback)
            R.id.menu_shelf -> switchTab(2, callback)
            R.id.menu_me -> switchTab(3, callback)
        }
        // Returning true lets the view show the item as selected, even for an unmatched id.
        return true
    }

    /**
     * Moves both animations from previousIndex to newIndex, then reports newIndex. Example with
     * previousIndex 0 and newIndex 2: the wave stops, overlay 0 goes transparent, and overlay 2
     * takes the wave and starts it; the icon animation stops, icon 0 gets menuIcons[0] back,
     * previousIndex becomes 2, and icon 2 takes animDrawables[2] and starts it. Without animation
     * only the callback runs.
     */
    private fun switchTab(newIndex: Int, callback: (Int) -> Unit) {
        if (animated) {
            // 波浪纹动画
            wavyAnimDrawable.stop()
            overlayViews?.get(previousIndex)?.setImageResource(R.color.transparent)
            overlayViews?.get(newIndex)?.setImageDrawable(wavyAnimDrawable)
            wavyAnimDrawable.start()
            // 选中动画
            currentAnimDrawable.stop()
            iconViews?.get(previousIndex)?.setImageResource(menuIcons[previousIndex])
            // Updated before the new icon is set, so the next switch restores this tab.
            previousIndex = newIndex
            val iconView = iconViews?.get(newIndex)
            val animDrawable = animDrawables?.get(newIndex)
            // animDrawables is null after the activity is destroyed; the icon then keeps its
            // current drawable and currentAnimDrawable stays as it was.
            if (animDrawable != null) {
                iconView?.setImageDrawable(animDrawable)
                animDrawable?.start()
                currentAnimDrawable = animDrawable
            }
        }
        callback.invoke(newIndex)
    }

    private fun animateView(
        view: View?,
        fromX: Float,
        toX: Float,
        duration: Long,
        count: Int = 1
    ) {
        if (view == null) {
            return
        }
        DialogUtils.startViewAnimation(
            view,
            fromX,
            toX,
            duration,
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animation.interpolator = LinearInterpolator()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 往返播放，剩余次数减一
                    if (count > 0) {
                        animateView(view, toX, fromX, duration, count - 1)
                    }
                }
            })
    }

    /**
     * Setting selectedItemId goes through the navigation listener as a tap would. An index outside
     * 0..3, e.g. 4 or -1, falls back to selectedIndex's menu id.
     */
    fun selectTab(bottomNavigation: BottomNavigationView, tab: Int) {
        if (tab < 0 || tab >= menuIds.size) {
            bottomNavigation.selectedItemId = menuIds[selectedIndex]
        } else {
            bottomNavigation.selectedItemId = menuIds[tab]
        }
    }

    private fun installHeadPortrait(
        activity: Activity,
        view: BottomNavigationView,
        menuId: Int
    ) {
        val itemView = activity.findViewById<BottomNavigationItemView>(
            view.menu.findItem(menuId).itemId
        )
        val iconView = itemView.findViewById<ImageView>(R.id.icon)
        headOverlay = ShapeableImageView(activity)
        val iconLP = iconView.layoutParams as FrameLayout.LayoutParams
        val height = iconLP.height
        val width = iconLP.width
        val headLP = FrameLayout.LayoutParams(width, height)
        headLP.gravity = iconLP.gravity
        headLP.topMargin = iconLP.topMargin
        val model =
            ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, width.coerceAtMost(height) / 2f).build()
        headOverlay?.setShapeAppearanceModel(model)
        itemView.addView(headOverlay, 0, headLP)
        val dataLogin: DataLogin? = LoginInfoManager.getInstance().dataLogin
        val avatar = dataLogin?.headPortraitUrl
        ImageLoader2.getInstance().displayImage(
            headOverlay, avatar, ImageOptions.builder()
                .cornerRadius(HEAD_CORNER_DP)
                .setPlaceholderImageRes(R.drawable.icon_me_default_head)
        )
    }

    /**
     * Must run before any tab switch, because it assigns the views, drawables and listener that
     * switchTab and selectTab rely on.
     */
    fun setup(
        context: Activity,
        animated: Boolean = false,
        bottomNavigation: BottomNavigationView,
        onClickMenuItemCallback: (Int) -> Unit
    ) {
        this.animated = animated
        // 设置底部icon
        iconViews = listOf(
            bindTabIcon(R.id.menu_store, bottomNavigation, R.drawable.selector_tab_recommend),
            bindTabIcon(R.id.menu_category, bottomNavigation, R.drawable.selector_tab_book_store),
            bindTabIcon(R.id.menu_shelf, bottomNavigation, R.drawable.selector_tab_book_shelf),
            bindTabIcon(R.id.menu_me, bottomNavigation, R.drawable.selector_tab_me)
        )
        // 底部icon加布局
        addOverlayViews(bottomNavigation)
        // Called after iconViews is assigned, because the destroy callback compares against the
        // list captured here to tell whether a later setup has replaced it.
        releaseOnDestroy(context)
        if (animated) {
            // 底部icon动画
            animDrawables = listOf(
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.anim_bottom_navigation_store, null
                ) as AnimationDrawable,
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.anim_bottom_navigation_category, null
                ) as AnimationDrawable,
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.anim_bottom_navigation_shelf, null
                ) as AnimationDrawable,
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.anim_bottom_navigation_me, null
                ) as AnimationDrawable
            )
            // previousIndex starts at the initial tab, so the first switch restores that tab's
            // static icon; an out-of-range selectedIndex falls back to 0.
            val animDrawablesSize = animDrawables!!.size
            if (selectedIndex >= 0 && selectedIndex < animDrawablesSize) {
                currentAnimDrawable = animDrawables!![selectedIndex]
                previousIndex = selectedIndex
            } else {
                currentAnimDrawable = animDrawables!![0]
                previousIndex = 0
            }
            // 波浪纹
            wavyAnimDrawable = ResourcesCompat.getDrawable(
                context.resources, R.drawable.anim_bottom_navigation_wavy, null
            ) as AnimationDrawable
        }
        // A null icon tint list lets the drawables show their own colours instead of a tint from
        // the view, and a null ripple colour removes the touch ripple.
        bottomNavigation.itemRippleColor = null
        bottomNavigation.itemIconTintList = null
        // The listener is set before the initial selection below, so that selection also reaches
        // the callback.
        setNavigationListener(bottomNavigation, onClickMenuItemCallback)
        val selectedSize = menuIds.size
        if (selectedIndex >= 0 && selectedIndex < selectedSize) {
            bottomNavigation.selectedItemId = menuIds[selectedIndex]
        } else {
            bottomNavigation.selectedItemId = menuIds[0]
        }
    }

    /**
     * The application reports every activity, so the callback ignores all but the given one and
     * unregisters itself on its first match. It drops the view lists and the avatar view only
     * while iconViews is still the list captured here; views installed by a later setup stay in
     * place.
     */
    private fun releaseOnDestroy(activity: Activity) {
        val views = iconViews
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                a.application.unregisterActivityLifecycleCallbacks(this)
                if (iconViews === views) {
                    iconViews = null
                    overlayViews = null
                    animDrawables = null
                    headOverlay = null
                }
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        })
    }

    /**
     * Loads the logged-in user's avatar URL into headOverlay with rounded corners and the default
     * head image as placeholder; a null login gives a null URL. Nothing happens while headOverlay
     * is null.
     */
    fun refreshHeadPortrait() {
        val dataLogin: DataLogin? = LoginInfoManager.getInstance().dataLogin
        val avatar = dataLogin?.headPortraitUrl
        headOverlay?.let {
            ImageLoader2.getInstance().displayImage(
                it, avatar, ImageOptions.builder()
                    .cornerRadius(HEAD_CORNER_DP)
                    .setPlaceholderImageRes(R.drawable.icon_me_default_head)
            )
        }
    }
}

/*
 * Runs a card-style page transition and caches the card snapshot it needs. On the launching side,
 * canShowCard gates the effect. startCardTransition writes the card's visible rect and size into
 * the Intent, caches a snapshot of the view under a key also put in the Intent, and starts the
 * activity with a scale-up animation. In the launched activity, playEnterTransition reads those
 * extras back, lays the snapshot over the header container and animates it onto the card's place
 * before finishing the activity. The snapshot lives in an LRU cache with a weak-reference fallback
 * and is dropped when the animation ends or is cancelled, or when the activity is destroyed.
 */
package com.solrino.collect.dynamic.flow.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.AppResources
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseData
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 根据卡片大小和位置信息来生成动画的关键参数
 * 将进入动画的bitmap做缓存，减少对象重复构造
 */
class PageTransitionManger private constructor() {
    companion object {
        const val MAX_CACHE_BYTES = 12 * 1024 * 1024
        const val KEY_CARD_PARAMS = "key_card_params";
        const val KEY_CARD_BITMAP = "key_card_bitmap"

        /**
         * Shared instance, created lazily under a lock; the private constructor leaves this as the
         * only way to obtain one.
         */
        @JvmStatic
        val instance: PageTransitionManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PageTransitionManger()
        }
    }

    //gc 时，弱引用自动回收
    private val bitmapRefs = ConcurrentHashMap<String, WeakReference<Bitmap>>()
    /**
     * Entries are sized by byteCount, so MAX_CACHE_BYTES caps total bitmap memory. entryRemoved
     * fires on eviction, removal and replacement alike, and clears the matching weak reference
     * each time.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(MAX_CACHE_BYTES) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int = bitmap.byteCount
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Bitmap,
            newValue: Bitmap?
        ) {
            bitmapRefs.remove(key)
        }
    }

    /**
     * 判断是否支持卡片式转场：
     * 1. context + view 任一为空直接拒绝
     * 2. 平板不支持
     *
     * @param context 上下文，用于安全校验
     * @param view    被点击的卡片 view，入场动画起点
     */
    fun canShowCard(context: Context?, view: View?): Boolean {
        val ctx = context ?: return false
        // A missing view or a tablet device refuses the card transition.
        return view != null && !DeviceUtils.isTablet(ctx)
    }

    /**
     * 触发卡片式转场（入场）：
     * 1. 记录卡片尺寸与位置，写入 Intent
     * 2. 截取卡片 view bitmap，缓存复用
     * 3. 携带 ActivityOptionsCompat 过渡动画启动新页面
     *
     * @param context 启动 Activity/Fragment 的上下文
     * @param view    被点击的卡片 view，入场动画起点
     * @param intent  待启动的 Intent，会被注入动画所需参数
     */
    fun startCardTransition(context: Context?, view: View?, intent: Intent) {
        view ?: return
        // 1.记录卡片位置，写入 Intent
        val rect = Rect()
        // The rect holds only the on-screen part of the card, while width and height below are the
        // full view size. computeTranslation uses that difference to detect a clipped card.
        view.getGlobalVisibleRect(rect)
        intent.putExtra(KEY_CARD_PARAMS, CardParams(rect.left, rect.top, rect.bottom, view.width, view.height))
        // 2.获取卡片 view bitmap
        val bitmap = captureViewBitmap(view)
        if (bitmap != null) {
            // The key is the launching context's hash code, or "0" without a context, so a second
            // launch from the same context replaces the earlier snapshot. When capture fails, no
            // key is written and playEnterTransition later returns false.
            val key = (context?.hashCode() ?: 0).toString()
            cacheBitmap(key, bitmap)
            intent.putExtra(KEY_CARD_BITMAP, key)
        }
        // 3.显示动画
        val opt = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, rect.width(), rect.height())
        context?.startActivity(intent, opt.toBundle())
    }

    /**
     * 将页面缩回卡片所在位置后结束 Activity；缺少卡片参数或容器时返回 false
     */
    fun playEnterTransition(activity: BaseActivity?): Boolean {
        activity ?: return false
        val intent = activity.intent ?: return false
        val bitmapId = intent.getStringExtra(KEY_CARD_BITMAP) ?: return false
        // All three extras and both containers must be present; any missing one returns false
        // before any view is changed.
        val params = intent.getSerializableExtra(KEY_CARD_PARAMS) as? CardParams ?: return false
        val (headerContainer, footerContainer) = getCardContainers(activity) ?: return false
        headerContainer.setBackgroundResource(AppResources.Color2.transparent)
        val screenWidth = DensityUtils.getScreenWidth(activity)
        val screenHeight = DensityUtils.getScreenHeight(activity)
        val imageView = createCardView(activity, bitmapId)
        headerContainer.addView(imageView)
        // Example: a 540x300 card on a 1080x1920 screen gives scale 0.5 by 0.15625. Both factors
        // are relative to the screen, so the header lands exactly on the card only if the header
        // spans the screen.
        val (fx, fy) = computeScale(params, screenWidth, screenHeight)
        val (tx, ty) = computeTranslation(params, screenWidth, screenHeight)
        val animator = AnimatorSet().apply {
            // The header shrinks and moves onto the card while the footer fades out. The
            // snapshot's four alpha values are spaced evenly, so it becomes opaque in the first
            // third of the 200 ms run and stays opaque.
            playTogether(
                ObjectAnimator.ofFloat(headerContainer, "scaleX", 1f, fx),
                ObjectAnimator.ofFloat(headerContainer, "scaleY", 1f, fy),
                ObjectAnimator.ofFloat(headerContainer, "translationX", 0f, tx),
                ObjectAnimator.ofFloat(headerContainer, "translationY", 0f, ty),
                ObjectAnimator.ofFloat(footerContainer, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f)
            )
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                // Both callbacks finish the activity. A cancelled AnimatorSet also reports its
                // end, and the isFinishing check in finishActivity turns the second call into a
                // no-op.
                override fun onAnimationEnd(animation: Animator) = finishActivity(bitmapId, WeakReference(activity))
                override fun onAnimationCancel(animation: Animator) = finishActivity(bitmapId, WeakReference(activity))
            })
        }

        // The observer is registered before start, so destruction mid-animation cancels the
        // animation and frees the snapshot.
        registerLifecycleObserver(activity, animator, bitmapId)
        animator.start()
        return true
    }

    private fun finishActivity(bitmapId: String, wRef: WeakReference<BaseActivity>) {
        removeCachedBitmap(bitmapId)
        val activity = wRef.get()
        // Only a live activity is finished. overridePendingTransition(0, 0) stops a system exit
        // animation from playing after the custom one.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }

    private fun getCardContainers(activity: BaseActivity): Pair<ViewGroup, ViewGroup>? {
        // Only activities implementing FlowContainerHost with both containers set can play the
        // animation.
        if (activity !is FlowContainerHost) return null
        val header = activity.headerContainer ?: return null
        val footer = activity.footerContainer ?: return null
        return header to footer
    }

    private fun computeScale(params: CardParams, sw: Int, sh: Int): Pair<Float, Float> {
        val fx = params.width / sw.toFloat()
        val fy = params.height / sh.toFloat()
        return fx to fy
    }

    private fun computeTranslation(params: CardParams, sw: Int, sh: Int): Pair<Float, Float> {
        val cx = sw / 2f
        val cy = sh / 2f
        // The translation moves the header's centre, which is the default pivot, from the screen
        // centre to the card centre.
        val tx = params.left + params.width / 2f
        // 卡片上半部分被裁切时，以底边推算中心点
        val ty = if (params.bottom - params.top >= params.height || params.top >= cy) {
            params.top + params.height / 2f
        } else {
            params.bottom - params.height / 2f
        }
        return tx - cx to ty - cy
    }

    private fun createCardView(context: Context, bitmapId: String): ImageView =
        ImageView(context).apply {
            // -1 is MATCH_PARENT, and FIT_XY stretches the snapshot to the header's bounds. With
            // no cached bitmap, the view stays empty.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.FIT_XY
            getCachedBitmap(bitmapId)?.let { setImageBitmap(it) }
        }

    private fun registerLifecycleObserver(
        activity: BaseActivity,
        animator: AnimatorSet,
        bitmapId: String,
    ) {
        val obs = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animator.cancel()
                // cancel still triggers finishActivity, which skips a destroyed activity. The
                // listeners are removed afterwards, then the snapshot is freed and the observer
                // unregisters itself.
                animator.removeAllListeners()
                removeCachedBitmap(bitmapId)
                owner.lifecycle.removeObserver(this)
            }
        }
        activity.lifecycle.addObserver(obs)
    }

    private fun captureViewBitmap(view: View): Bitmap? {
        // Falls back to the measured size for a view not yet laid out; with no size at all, no
        // snapshot is taken.
        val width = if (view.width > 0) view.width else view.measuredWidth
        val height = if (view.height > 0) view.height else view.measuredHeight
        if (width <= 0 || height <= 0) return null
        return try {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                // DENSITY_NONE on both the bitmap and the canvas keeps drawing at 1:1 pixels with
                // no density scaling.
                density = Bitmap.DENSITY_NONE
                Canvas(this).apply {
                    density = Bitmap.DENSITY_NONE
                    view.draw(this)
                }
            }
        } catch (e: Exception) {
            // Any exception while creating or drawing yields null instead of failing the launch.
            null
        }
    }

    private fun cacheBitmap(bitmapId: String, bitmap: Bitmap) {
        // put must come first: replacing an existing key triggers entryRemoved, which would delete
        // a weak reference written before it.
        bitmapCache.put(bitmapId, bitmap)
        bitmapRefs[bitmapId] = WeakReference(bitmap)
    }

    private fun getCachedBitmap(bitmapId: String?): Bitmap? {
        bitmapId ?: return null
        // Looks in the LRU cache first, then in the weak reference. A live, unrecycled bitmap
        // found there is put back in the cache. A cleared or recycled one has its map entry
        // removed, and null is returned.
        bitmapCache.get(bitmapId)?.let { return it }
        return bitmapRefs[bitmapId]?.get()?.takeIf { !it.isRecycled }?.also {
            bitmapCache.put(bitmapId, it)
        } ?: bitmapRefs.remove(bitmapId)?.let { null }
    }

    private fun removeCachedBitmap(bitmapId: String?) {
        bitmapId ?: return
        bitmapCache.remove(bitmapId)
        bitmapRefs.remove(bitmapId)
    }

    /**
     * Card geometry passed through the Intent and read back with getSerializableExtra. top and
     * bottom are the visible edges; width and height are the full view size.
     */
    private data class CardParams(
        val left: Int,
        val top: Int,
        val bottom: Int,
        val width: Int,
        val height: Int,
    ) : BaseData
}

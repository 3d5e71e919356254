/*
 * Runs the highlight animations for a gift RecyclerView laid out by GiftRaceMapArcLayoutManager.
 * attach waits for the first layout pass. It then adds a frame-animated light image above the
 * background arc view and plays an entry animation: the selected item grows in while the others
 * shrink and fade in. It also registers as the layout manager's child listener and as a scroll
 * listener. Shortly after, refreshTask pulses the item at targetPosition and shows a circle image
 * that sits in the RecyclerView's parent, below the RecyclerView. Dragging, item clicks and
 * resetView stop the pulse and hide the circle, and release unhooks everything.
 */
package com.solrino.sharedbox.person.giftatlas

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager
import java.lang.ref.WeakReference
import res.R

class GiftRaceAnimManager : GiftAtlasChildListener(), OnItemClickListener {
    /**
     * Adapter position that gets the pulse and the circle. It is taken from the layout manager's
     * selected position on start and from onChildClicked afterwards.
     */
    var targetPosition = invalidPosition
    /**
     * Held weakly so this manager does not keep the list alive, so every use must handle a null
     * get().
     */
    private var recyclerRef: WeakReference<RecyclerView>? = null
    private var leakHandle: LeakSafeHandler? = null
    /**
     * Makes attach a one-shot until release resets it.
     */
    private var attached = false
    /**
     * Selected position when a fling starts settling. It is compared with the stop position on
     * idle.
     */
    private var previousPosition = invalidPosition
    /**
     * True from SETTLING until IDLE during a user-started scroll.
     */
    private var dragging = false
    /**
     * Set when a drag begins and cleared on idle or on a child click. Settle and idle states are
     * handled only while it is true.
     */
    private var userScrolling = false

    companion object {
        private const val invalidPosition = -1
        private const val circleDuration = 1200L
        private const val circleScale = 1.4f
        private const val lightScaleStart = 1.9f
        private const val circleScaleStart = 1.3f
        private const val pulseScaleEnd = 1.1f
        private const val startOffset = 260L
        private const val normalScale = 1f
        private const val fadeDuration = 300L
        fun fadeInViews(
            views: Array<out View?>,
            delay: Long = 0L,
        ) {
            // Each non-null view jumps to alpha 0, then fades to 1 over 300 ms after the delay.
            // Null entries are skipped.
            views.forEach { view ->
                view?.alpha = 0f
                view?.animate()?.alpha(1f)?.setDuration(fadeDuration)?.setStartDelay(delay)
            }
        }

        fun fadeOutAndGone(view: View?, delay: Long = 0L) {
            // GONE is applied from the end action, so the view stays in layout while it fades.
            view?.animate()?.alpha(0f)?.setDuration(fadeDuration)?.setStartDelay(delay)
                ?.withEndAction { view.visibility = View.GONE }
        }
    }

    private fun scheduleRefresh() {
        // The 36 ms delay goes through postRefresh, so it replaces any refresh still pending.
        postRefresh(36L)
    }

    fun attach(view: RecyclerView?) {
        if (view == null) return
        if (attached) return
        attached = true
        leakHandle = LeakSafeHandler()
        recyclerRef = WeakReference(view)
        // Waits for layout so that item holders and the layout manager's positions exist. The
        // listener removes itself, so the setup runs once.
        view.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    addLightView(view)
                    startArcAnimation(view)
                }
            },
        )
    }

    private fun postRefresh(delay: Long = 0L) {
        // Removing before posting keeps at most one refresh pending, and the latest delay wins.
        leakHandle?.removeCallbacks(refreshTask)
        leakHandle?.postDelayed(refreshTask, delay)
    }

    private val refreshTask by lazy {
        Runnable {
            val recyclerView = recyclerRef?.get()
            // Does nothing if the list was collected or the target's holder is not bound.
            val item = findItemView(recyclerView, targetPosition) ?: return@Runnable
            startScaleAnimation(item)
            showCircle(item)
        }
    }

    /**
     * 记录RecyclerView滚动过程中的状态变化
     */
    private inner class GiftScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Settle and idle are handled only for a scroll the user began. A new drag then enters
            // that mode and stops the current target's pulse and circle.
            if (userScrolling) {
                handleScrollState(recyclerView, newState)
            }
            if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
            userScrolling = true
            val item = findItemView(recyclerView, targetPosition)
            resetView(item)
        }

        /**
         * The expected sequence is DRAGGING, SETTLING, IDLE. Example: target 3, the user flings,
         * SETTLING stores 3, and on IDLE a selected position of 3 schedules a refresh that
         * restores the pulse. A stop at 5 just records 5. A drag that goes to IDLE without
         * SETTLING leaves both flags as they are.
         */
        private fun handleScrollState(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            when {
                newState == RecyclerView.SCROLL_STATE_SETTLING && !dragging -> {
                    dragging = true
                    previousPosition = targetPosition
                }

                newState == RecyclerView.SCROLL_STATE_IDLE && dragging -> {
                    dragging = false
                    val manager =
                        recyclerView.layoutManager as? GiftRaceMapArcLayoutManager
                            ?: return
                    val stopPosition = manager.getSelectedPosition()
                    if (stopPosition == previousPosition) {
                        scheduleRefresh()
                    }
                    previousPosition = stopPosition
                    userScrolling = false
                }
            }
        }
    }

    private val scrollListener by lazy { GiftScrollListener() }

    /**
     * Returns null when the list is null or no holder is bound at that position.
     */
    fun findItemView(
        view: RecyclerView?,
        position: Int = targetPosition,
    ): View? = view?.findViewHolderForAdapterPosition(position)?.itemView

    private fun startArcAnimation(recyclerView: RecyclerView) {
        val arcArcLayoutManager = (recyclerView.layoutManager as? GiftRaceMapArcLayoutManager) ?: return
        var notifyItemChangedStart = arcArcLayoutManager.getStartPosition()
        val notifyItemChangedEnd = arcArcLayoutManager.getEndPosition()
        // Continues only if the layout manager's range starts at 0 or above and ends within
        // itemCount.
        if (notifyItemChangedStart < 0 || notifyItemChangedEnd > arcArcLayoutManager.itemCount) {
            return
        }
        targetPosition = arcArcLayoutManager.getSelectedPosition()
        arcArcLayoutManager.addChildListener(this)
        recyclerView.addOnScrollListener(scrollListener)
        // Walks the range start to end inclusive. Items without a bound holder get no animation.
        while (notifyItemChangedStart <= notifyItemChangedEnd) {
            val item = findItemView(recyclerView, notifyItemChangedStart)
            if (item != null) {
                if (notifyItemChangedStart == targetPosition) {
                    addCircleBeside(recyclerView, item)
                    playGrowAnimation(item)
                } else {
                    playShrinkAnimation(item)
                }
            }
            if (notifyItemChangedStart == notifyItemChangedEnd) break
            notifyItemChangedStart++
        }
    }

    private fun playShrinkAnimation(view: View) {
        // The pivot is in ABSOLUTE pixels in the view's own space. With no translation, a 120 px
        // wide item pivots at x = 60.
        val cx = view.translationX + view.width / 2f
        val cy = view.translationY + view.height / 2f
        // Shares one interpolator. Scale goes from 1.3 to 1 over 900 ms and alpha from 0 to 1 over
        // 400 ms, both after a 260 ms offset.
        val animSet = AnimationSet(true)
        animSet.addAnimation(
            ScaleAnimation(
                circleScaleStart,
                normalScale,
                circleScaleStart,
                normalScale,
                Animation.ABSOLUTE,
                cx,
                Animation.ABSOLUTE,
                cy,
            ).apply { duration = 900 },
        )
        animSet.addAnimation(AlphaAnimation(0f, 1f).apply { duration = 400 })
        animSet.startOffset = startOffset
        // The animation is assigned, not started with startAnimation, so it runs from the view's
        // next drawn frame.
        view.animation = animSet
    }

    /**
     * Scales from 1.9 to 1 around the centre over 800 ms and fades in over 100 ms, both after 260
     * ms. The refresh at 1000 ms arrives while the grow is still running (it ends at 260 + 800 =
     * 1060 ms), and startScaleAnimation cancels it then.
     */
    private fun playGrowAnimation(view: View) {
        val animSet = AnimationSet(true)
        animSet.addAnimation(
            ScaleAnimation(
                lightScaleStart,
                normalScale,
                lightScaleStart,
                normalScale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
            ).apply {
                duration = 800
                // Qualified, because inside apply the Animation's own startOffset shadows the
                // constant.
                startOffset = GiftRaceAnimManager.startOffset
            },
        )
        animSet.addAnimation(
            AlphaAnimation(0f, 1f).apply {
                duration = 100
                startOffset = GiftRaceAnimManager.startOffset
            },
        )
        view.animation = animSet
        postRefresh(1000L)
    }

    private fun addCircleBeside(
        recyclerView: RecyclerView,
        view: View,
    ) {
        // 需要放在相同父布局，否则可能出现部分CircleView未在View之下
        val parent = recyclerView.parent as? ViewGroup ?: return
        // Inserting at the list's own index puts the circle before the list in child order, so it
        // draws under it. An index of -1 falls back to 0.
        val parentLevelIndex = parent.indexOfChild(recyclerView)
        val index = if (parentLevelIndex >= 0) parentLevelIndex else 0
        addCircleView(parent, view, recyclerView, index)
    }

    private fun addCircleView(
        parent: ViewGroup,
        view: View,
        recyclerView: RecyclerView,
        index: Int,
    ): ImageView {
        // The circle matches the item's size and copies its x and y. Its scale of 1.4 uses the
        // default centre pivot, so it extends past the item on every side.
        val circleView =
            AppCompatImageView(view.context).apply {
                id = R.id.person_gift_arc_anim_circle
                setImageResource(R.drawable.person_anim_gift_arc_circle)
            }
        val params =
            ConstraintLayout.LayoutParams(
                view.width,
                view.height,
            )
        // An item view's parent is normally the RecyclerView, so both branches usually give the
        // list's id.
        params.topToTop = (view.parent as? View)?.id ?: recyclerView.id
        circleView.layoutParams = params
        circleView.x = view.x
        circleView.y = view.y
        circleView.scaleX = circleScale
        circleView.scaleY = circleScale
        (circleView.parent as? ViewGroup)?.removeView(circleView)
        parent.addView(circleView, index)
        // The circle is added hidden, and only setAnimationRunning(true) shows it.
        circleView.setGone()
        return circleView
    }

    private fun showCircle(view: View) {
        val recyclerView = recyclerRef?.get() ?: return
        val parent = recyclerView.parent as? ViewGroup ?: return
        // Reuses the circle found by id and creates one only if none exists.
        val circleView = parent.findViewById<ImageView>(R.id.person_gift_arc_anim_circle)
        val levelIndex = parent.indexOfChild(recyclerView)
        val currentIndex = if (levelIndex >= 0) levelIndex else 0
        setAnimationRunning(true, circleView ?: addCircleView(parent, view, recyclerView, currentIndex))
    }

    private fun startScaleAnimation(view: View) {
        // Cancels the entry or previous pulse first, so the new pulse replaces it.
        cancelAnimations(view)
        val pulseAnimation = createPulseAnimation()
        view.startAnimation(pulseAnimation)
    }

    /**
     * Scales from 1 to 1.1 around the centre in 1200 ms and reverses forever, so one full cycle is
     * 2400 ms. It stops only through cancelAnimations or clearAnimation.
     */
    private fun createPulseAnimation(): ScaleAnimation {
        val animation =
            ScaleAnimation(
                normalScale,
                pulseScaleEnd,
                normalScale,
                pulseScaleEnd,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
            )
        animation.duration = circleDuration
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        return animation
    }

    private fun setAnimationRunning(
        it: Boolean,
        view: View? = null,
    ) {
        // Without a given ImageView, the circle is looked up by id in the list's parent. The
        // method returns if it is not found.
        var iv = view as? ImageView ?: recyclerRef?.get()?.parent?.let { p: ViewParent ->
            (p as? View)?.findViewById<ImageView>(R.id.person_gift_arc_anim_circle)
        } ?: return
        iv.setVisibleOrGone(it)
        val drawable = iv.drawable
        if (drawable is AnimationDrawable) {
            // Passing restart as true with visible true restarts the frames from the first one.
            // start is called only if they are not already running.
            drawable.setVisible(it, true)
            if (!drawable.isRunning && it) {
                drawable.start()
            }
        }
    }

    override fun onItemClick(
        view: View?,
        position: Int,
    ) {
        // Resets the previously targeted item. targetPosition itself is changed only by
        // onChildClicked or by the arc start.
        val oldItem = findItemView(view?.parent as? RecyclerView, targetPosition)
        resetView(oldItem)
    }

    override fun onItemLongClick(
        view: View?,
        position: Int,
    ) {
    }

    fun release() {
        // The handler is cleared first, so no pending refresh runs against the unhooked list. The
        // circle and light views stay in the parent with their drawables stopped.
        clearHandle()
        attached = false
        val rv = recyclerRef?.get()
        (rv?.layoutManager as? GiftRaceMapArcLayoutManager)?.removeChildListener(this)
        rv?.removeOnScrollListener(scrollListener)
        // Returns here, before recyclerRef is cleared, when the list is gone or its parent is not
        // a ViewGroup.
        val parent = rv?.parent as? ViewGroup ?: return
        val circleView =
            parent.findViewById<ImageView>(
                R.id.person_gift_arc_anim_circle,
            )
        (circleView?.drawable as? AnimationDrawable)?.stop()
        val lightView =
            parent.findViewById<ImageView>(
                R.id.person_gift_arc_anim_light,
            )
        (lightView?.drawable as? AnimationDrawable)?.stop()
        recyclerRef?.clear()
        recyclerRef = null
        attached = false
    }

    override fun onChildClicked(
        recyclerView: RecyclerView?,
        view: View?,
        max: Int,
    ) {
        // A click on a child ends user-scroll mode, moves the target to max and pulses it after 36
        // ms.
        userScrolling = false
        targetPosition = max
        scheduleRefresh()
    }

    private fun addLightView(recyclerView: RecyclerView) {
        val parent = recyclerView.parent as? ViewGroup ?: return
        // Requires an iv_bg_arc view next to the list. INVISIBLE keeps its bounds, so the light's
        // constraints against it still resolve.
        val bgArc = parent.findViewById<View>(R.id.iv_bg_arc) ?: return
        bgArc.visibility = View.INVISIBLE
        var light = parent.findViewById<ImageView>(R.id.person_gift_arc_anim_light)
        if (light == null) {
            light = createLightView(bgArc)
        }
        (light.parent as? ViewGroup)?.removeView(light)
        // The light is removed first, so the index is computed without it. If bgArc is at 2 of 5
        // children, the light goes to 3. The coercion keeps the index at most childCount.
        parent.addView(light, (parent.indexOfChild(bgArc) + 1).coerceAtMost(parent.childCount))
        (light.drawable as? AnimationDrawable)?.start()
    }

    private fun createLightView(view: View) =
        AppCompatImageView(view.context).apply {
            id = R.id.person_gift_arc_anim_light
            setImageResource(R.drawable.person_anim_gift_arc_flow_light)
            // A 0x0 size with "h,750:463" takes the width from bgArc's start and end and derives
            // the height. A width of 750 px gives a height of 463 px, raised 30 dp by the negative
            // top margin.
            layoutParams =
                ConstraintLayout
                    .LayoutParams(
                        0,
                        0,
                    ).apply {
                        startToStart = view.id
                        endToEnd = view.id
                        topToTop = view.id
                        dimensionRatio = "h,750:463"
                        topMargin = dpIntToPx(-30)
                    }
        }

    private fun clearHandle() {
        // A null token drops every pending callback. With the handler set to null, postRefresh
        // does nothing until attach runs again.
        leakHandle?.removeCallbacksAndMessages(null)
        leakHandle = null
    }

    fun clearViewAnimationOf(view: View?) {
        cancelAnimations(view)
        // Cancels both animation systems, then detaches the view Animation so none stays assigned.
        view?.clearAnimation()
    }

    fun cancelAnimations(view: View?) {
        view?.animation?.cancel()
        view?.animate()?.cancel()
    }

    fun resetView(view: View?) {
        // Drops the pending refresh, stops the item's animations, and hides the circle, pausing
        // its frames through setVisible(false).
        leakHandle?.removeCallbacks(refreshTask)
        cancelAnimations(view)
        setAnimationRunning(false)
    }
}

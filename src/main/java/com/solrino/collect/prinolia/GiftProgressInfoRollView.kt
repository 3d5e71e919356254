/*
 * Cycles through one child card per record with enter and exit animations, moving to the next card
 * every five seconds while rolling is enabled. setData rebuilds the children and picks the card
 * type from an XML flag. startRolling should follow setData, because it does not start with fewer
 * than two children. Window visibility changes pause and resume the pending step, and detaching
 * stops rolling.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ViewAnimator
import collect.R
import model.ItemRecord

class GiftProgressInfoRollView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewAnimator(context, attrs) {
    // True from startRolling until detach. The runnable and visibility changes check it before
    // rescheduling.
    var canRun = false
    // Read from XML in init; it decides which card type setData creates.
    var useInPersonPage = false

    // Each run shows the next child, wrapping to the first after the last, then posts itself again
    // only while canRun holds.
    private val rollRunnable = Runnable {
        showNext()
        if (canRun) {
            scheduleNextRoll()
        }
    }

    init {
        setInAnimation(
            AnimationUtils.loadAnimation(
                context,
                inAnimationRes
            )
        )
        setOutAnimation(
            AnimationUtils.loadAnimation(
                context,
                outAnimationRes
            )
        )
        readAttributes(attrs, context)
    }

    private fun readAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val array = context.obtainStyledAttributes(
                it,
                R.styleable.GiftProgressInfoRollView,
                0,
                0
            )
            //是否在个人页使用
            useInPersonPage = array.getBoolean(R.styleable.GiftProgressInfoRollView_base_is_use_in_personal_page, false)
            array.recycle()
        }
    }

    private fun cancelRoll() {
        removeCallbacks(rollRunnable)
    }

    private fun scheduleNextRoll() {
        // Removing the pending step first keeps at most one queued, so repeated calls never stack.
        removeCallbacks(rollRunnable)
        postDelayed(rollRunnable, AUTO_ROLL_INTERVAL_MS)
    }

    private fun stopRolling() {
        canRun = false
        cancelRoll()
    }

    fun startRolling() {
        if (canRun) {
            return
        }
        // With zero or one child there is nothing to rotate. canRun stays false, so a later call
        // with more children can still start.
        if (childCount <= 1) {
            return
        }
        canRun = true
        scheduleNextRoll()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRolling()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Hiding cancels only the pending step. canRun stays set, so becoming visible again
        // restarts the full five-second wait.
        if (visibility == VISIBLE) {
            if (canRun) {
                scheduleNextRoll()
            }
        } else {
            cancelRoll()
        }
    }


    fun setData(records: List<ItemRecord>?) {
        records?.let { lists ->
            if (lists.isNotEmpty()) {
                // An empty list keeps the existing children, and a non-empty one replaces them. A
                // running roll keeps its schedule across the swap.
                removeAllViews()
            }
            lists.forEach {
                if (useInPersonPage) {
                    addView(GiftProgressInfoPersonalCenterView(context).bindData(it))
                } else {
                    addView(GiftProgressInfoPersonalCardView(context).bindData(it))
                }
            }
        }
    }

    companion object {
        //轮播间隔
        private const val AUTO_ROLL_INTERVAL_MS = 5000L
        //动画
        private val inAnimationRes = R.anim.roll_view_in_enter
        private val outAnimationRes = R.anim.roll_view_out_enter

    }
}

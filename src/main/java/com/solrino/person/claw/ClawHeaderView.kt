/*
 * Shows the claw header: an endlessly bouncing icon, a count text, and a button that opens the
 * used-record screen. Construction inflates the layout, starts the animator and defers binding the
 * button listener. setData and updateCount fill in the count. The host drives the bounce through
 * pauseAnimation, resumeAnimation and cancelAnimation.
 */
package com.solrino.person.claw

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.person.claw.used.ClawUsedRecordActivity
import com.solrino.sharedbox.utils.DensityUtils

class ClawHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var headPicture: ImageView? = null
    private var animIcon: ImageView? = null
    private var useButton: TextView? = null
    private var numView: TextView? = null
    private val clickListener: ViewClickListener
    private var item: ClawInfo? = null
    private var animator: ObjectAnimator? = null

    /**
     * Builds fresh parameters for the head picture. On a device that is both large-screen and
     * tablet, the height is half the screen (a 2000 px tall screen gives 1000 px); otherwise the
     * picture wraps its content.
     */
    private fun updateLayoutParams() {
        val lp = if (DeviceUtils.isLargeScreen(context) && DeviceUtils.isTablet(context)) {
            val height = DeviceUtils.getScreenHeight(context) / 2
            LayoutParams(LayoutParams.MATCH_PARENT, height)
        } else {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // New LayoutParams carry no constraints, so the picture has to be pinned again to the
        // parent's top, start and end.
        lp.topToTop = LayoutParams.PARENT_ID
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        headPicture?.layoutParams = lp
    }

    init {
        initViews()
        clickListener = UsedRecordClickListener(context)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initViews() {
        View.inflate(context, R.layout.person_claw_header_view, this)
        animIcon = findViewById(R.id.iv_anim)
        useButton = findViewById(R.id.tv_use)
        numView = findViewById(R.id.tv_num)
        headPicture = findViewById(R.id.head_picture)
        useButton?.applyStatusBarMargin()
        // Posted because clickListener is still unassigned while initViews runs inside init; the
        // runnable only executes after the constructor has returned.
        post { bindClickListener() }
        // The 5 dp offset, converted to pixels, is the peak upward shift; REVERSE mode brings the
        // icon back down during the next second.
        val distance = DensityUtils.dpToPx(5).toFloat()
        // Endless up-and-down bounce of the animated icon
        animator = ObjectAnimator.ofFloat(animIcon, "translationY", 0f, -distance).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    private fun bindClickListener() {
        useButton?.setOnClickListener(clickListener)
    }

    /**
     * Once cancelled, the animator is dropped, so later pause and resume calls do nothing and this
     * class never starts the bounce again.
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    fun resumeAnimation() {
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    fun pauseAnimation() {
        if (animator?.isRunning == true) {
            animator?.pause()
        }
    }

    class UsedRecordClickListener(private val context: Context) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            ClawUsedRecordActivity.Launcher.start(context)
        }
    }

    /**
     * Writes the count into the held ClawInfo itself, so passing that same instance to setData
     * later is skipped yet still shows this count; with no item held the text ends up empty.
     */
    fun updateCount(count: Int?) {
        item?.limit = count
        numView?.text = item?.limit?.toString()
    }

    /**
     * An equal item is ignored. Otherwise the head picture is resized and the limit is shown,
     * which is empty text for a null item or a null limit.
     */
    fun setData(item: ClawInfo?) {
        if (item == this.item) {
            return
        }
        updateLayoutParams()
        this.item = item
        numView?.text = item?.limit?.toString()
    }
}

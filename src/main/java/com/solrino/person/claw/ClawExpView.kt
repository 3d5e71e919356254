/*
 * Shows one claw task as a card with icon, title, description, action button and an experience
 * bar. setData fills the views from the task, hides the card when there is no task, and skips work
 * when given the same data again. A button click reads the latest stored data: click type 2 goes
 * to the owner's task listener, any other value opens the task's scheme link.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.utils.JumpUtils
import com.solrino.person.R2
import listener.ViewClickListener
import skin.support.widget.SkinCompatConstraintLayout

class ClawExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs,
    defStyleAttr
) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null
    private var expView: TextView? = null
    private var expProgress: ProgressBar? = null

    private var data: ClawInfo? = null

    init {
        initViews()
    }

    private fun initViews() {
        inflate(getContext(), R2.Layout2.person_claw_exp_view, this)
        // The card background is set in code on top of the inflated layout.
        setBackgroundResource(R2.DrawableRes.person_icon_claw_item_bg)
        iconView = findViewById(R2.Id.iv_icon)
        titleView = findViewById(R2.Id.tv_title)
        contentView = findViewById(R2.Id.tv_content)
        submitView = findViewById(R2.Id.tv_submit)
        expView = findViewById(R2.Id.tv_exp)
        expProgress = findViewById(R2.Id.pb_exp)

        // The click listener is attached in a posted block, so it is only set after the current
        // message on the view's handler has run.
        post {
            submitView?.setOnClickListener(clickListener)
        }
    }

    fun setData(info: ClawInfo?) {
        // Comparison uses equals, so an equal object changes nothing; a first call with null
        // returns here without hiding the view, because data starts as null.
        if (info == data) {
            return
        }
        data = info
        val dataClawTask = info?.task
        if (dataClawTask == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        titleView?.text = dataClawTask.title
        contentView?.text = dataClawTask.desc
        submitView?.text = dataClawTask.buttonText
        // buttonEnable decides whether the button can be clicked; a disabled button does not send
        // clicks.
        submitView?.isEnabled = dataClawTask.buttonEnable()
        ImageLoader2.getInstance().load(
            iconView, dataClawTask.iconUrl, ImageOptions.create().size(44, 44)
                .placeholder(R2.DrawableRes.person_claw_icon_def)
        )

        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // max 100, experience 150 and total 200, setting progress first would show 100.
        expProgress?.max = dataClawTask.totalExperience
        expProgress?.progress = dataClawTask.experience
        // The text is formatted from the same two values as the bar, so both show, for example,
        // 150 of 200.
        expView?.text =
            context.getString(
                R2.StringRes.person_claw_exp_progress, dataClawTask.experience,
                dataClawTask.totalExperience
            )
    }

    private val clickListener: ViewClickListener =
        object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Data is read at click time, so the latest setData decides; a null task also
                // falls through to the jump with a null scheme.
                if (
                    data?.task?.clickType != null
                    && data?.task?.clickType == 2
                ) {
                    mOnTaskClickListener?.onTaskClick()
                } else {
                    // 跳转链接
                    JumpUtils.jump(context, data?.task?.scheme)
                }
            }
        }

    /**
     * Set by the owner; while null, clicks on type-2 tasks do nothing.
     */
    var mOnTaskClickListener: ClawAdapter.OnTaskClickListener? = null
}

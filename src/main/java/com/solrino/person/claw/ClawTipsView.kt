/*
 * Shows a claw task card whose button and tip text each open a scheme taken from the task, and
 * hides itself when the ClawInfo has no task. A single SchemeClickListener serves both views. It
 * is created before initViews, so it can be bound immediately. It reads the view's current item at
 * click time, so clicks always follow the latest setData.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.utils.JumpUtils
import com.solrino.person.R
import skin.support.widget.SkinCompatConstraintLayout

class ClawTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null
    private var tipsView: TextView? = null
    private val clickListener: ViewClickListener
    private var item: ClawInfo? = null
    private var taskClickListener: ClawAdapter.OnTaskClickListener? = null

    var mOnTaskClickListener: ClawAdapter.OnTaskClickListener?
        get() = taskClickListener
        set(listener) {
            this.taskClickListener = listener
        }

    init {
        clickListener = SchemeClickListener(context, this)
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.person_claw_tips_view, this)
        setBackgroundResource(R.drawable.person_icon_claw_item_bg)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        submitView = findViewById(R.id.tv_submit)
        tipsView = findViewById(R.id.tv_tips)
        submitView?.setOnClickListener(clickListener)
        tipsView?.setOnClickListener(clickListener)
    }

    /**
     * Tells the two views apart by id: the button opens task.scheme and the tip opens
     * task.subScheme. With no item held, both pass null to openScheme.
     */
    class SchemeClickListener(
        private val context: Context,
        private val clawTipsView: ClawTipsView
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.tv_submit -> JumpUtils.openScheme(context, clawTipsView.item?.task?.scheme)
                R.id.tv_tips -> JumpUtils.openScheme(context, clawTipsView.item?.task?.subScheme)
            }
        }
    }

    /**
     * An equal item is skipped and a missing task hides the view; otherwise the card is shown and
     * filled, with the tip text taken from subDesc.
     */
    fun setData(item: ClawInfo?) {
        if (item == this.item) {
            return
        }
        this.item = item
        val itemTask = item?.task
        if (itemTask == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView?.text = itemTask.title
        tipsView?.text = itemTask.subDesc
        contentView?.text = itemTask.desc
        submitView?.text = itemTask.buttonText
        submitView?.isEnabled = itemTask.buttonEnable()
        // The icon is requested at 44 by 44, with the default drawable shown until the image at
        // iconUrl loads.
        val option = ImageOptions.create().resize(44, 44)
            .placeholder(R.drawable.person_claw_icon_def)
        ImageLoader2.getInstance().loadImage(iconView, itemTask.iconUrl, option)
    }
}

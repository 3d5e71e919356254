/*
 * Shows one claw task card with an icon, title, description and action button, and hides itself
 * when the given ClawInfo has no task. setData fills the views. The button listener branches on
 * the task type: it either reports a task click to the listener set through mOnTaskClickListener,
 * or first shows a confirmation dialog whose confirm button reports onConfirm. The listener is
 * bound through post because it is only assigned after initViews returns.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import listener.ViewClickListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.person.R
import skin.support.widget.SkinCompatConstraintLayout

class ClawTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null
    private val buttonClickListener: ViewClickListener
    private var item: ClawInfo? = null
    private var taskClickListener: ClawAdapter.OnTaskClickListener? = null

    var mOnTaskClickListener: ClawAdapter.OnTaskClickListener?
        get() = taskClickListener
        set(listener) {
            this.taskClickListener = listener
        }

    init {
        initViews()
        // Type 1 reports straight to the listener and type 4 asks for confirmation first; any
        // other type, or no item at all, makes the click do nothing.
        buttonClickListener = object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                this@ClawTaskView.item ?: return
                val type = item?.task?.type
                when (type) {
                    1 -> {
                        notifyTaskAction()
                    }
                    4 -> {
                        showConfirmDialog()
                    }
                }
            }
        }
    }

    private fun initViews() {
        View.inflate(context, R.layout.person_claw_task_view, this)
        setBackgroundResource(R.drawable.person_icon_claw_item_bg)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        submitView = findViewById(R.id.tv_submit)
        post { bindSubmitClick() }
    }

    private fun bindSubmitClick() {
        submitView?.setOnClickListener(buttonClickListener)
    }

    /**
     * Only the confirm button is wired here, and it forwards to onConfirm of the registered
     * listener; the message comes from the task's subDesc.
     */
    fun showConfirmDialog() {
        CommonUseDialog(context)
            .setConfirmBtnBg(R.drawable.rect_915af6_c6)
            .hideTitleView()
            .setConfirmBtnText(R.string.common_confirm_text)
            .setCancelBtnText(R.string.cancel)
            .setCloseBtnVisibility(View.GONE)
            .setConfirmClickListener { onConfirmClick() }
            .setMessge(item?.task?.subDesc)
            .show()
    }

    private fun onConfirmClick() {
        taskClickListener?.onConfirm()
    }

    fun notifyTaskAction() {
        taskClickListener?.onTaskClick()
    }

    /**
     * An equal item is skipped. A null item, or one without a task, hides the card; otherwise the
     * card is made visible again and filled from the task.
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

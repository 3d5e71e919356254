/*
 * Builds an alert dialog with optional cancel and measure buttons on top of DialogPop. The Builder
 * writes the title, message, button settings and optional views straight into the fields of the
 * pop it wraps, and build then initializes it. onCreateView looks up the alert layout's views,
 * gives the cancel button a default dismiss handler and calls refreshViews, which copies the
 * stored fields onto those views. Values set after that point appear only if refreshViews runs
 * again.
 */
package com.solrino.popwindow.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import res.PopResources

@SuppressLint("ViewConstructor")
class AlertDialogPop(activity: Activity) : DialogPop(activity) {

    private var titleText: String? = null
    private var messageText: String? = null
    private var cancelText: String? = null
    private var measureText: String? = null
    private var cancelVisible: Boolean = false
    private var measureVisible: Boolean = false
    private var cancelListener: View.OnClickListener? = null
    private var measureListener: View.OnClickListener? = null
    private var cancelButton: Button? = null
    private var measureButton: Button? = null
    private var customViewContainer: FrameLayout? = null
    private var customView: View? = null
    private var messageView: TextView? = null
    private var titleView: TextView? = null
    private var contentView: View? = null
    private var contentViewContainer: FrameLayout? = null

    /**
     * Null or empty text leaves the layout's own text in place. A custom view replaces the title,
     * and a content view replaces the message. Both views are added to their containers on every
     * call, so this runs only once, from onCreateView.
     */
    private fun refreshViews() {
        if (!TextUtils.isEmpty(messageText)) {
            messageView?.text = messageText
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView?.text = titleText
            customViewContainer?.visibility = View.VISIBLE
        }

        if (customView != null) {
            titleView?.visibility = View.GONE
            customViewContainer?.addView(customView)
            customViewContainer?.visibility = View.VISIBLE
        }

        if (contentView != null) {
            messageView?.visibility = View.GONE
            contentViewContainer?.addView(contentView)
        }

        // Both buttons stay hidden unless the Builder sets visible to true, because the flags
        // default to false.
        cancelButton?.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        measureButton?.visibility = if (measureVisible) View.VISIBLE else View.GONE

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton?.text = cancelText
        }

        if (!TextUtils.isEmpty(measureText)) {
            measureButton?.text = measureText
        }

        // With no cancel listener, the dismiss handler from onCreateView stays in place. A
        // supplied listener replaces it, so that listener must dismiss the pop itself if needed.
        if (cancelListener != null) {
            cancelButton?.setOnClickListener(cancelListener)
        }

        if (measureListener != null) {
            measureButton?.setOnClickListener(measureListener)
        }

    }

    /**
     * With no padding, DialogPop.applyBackground makes the pop's background transparent.
     */
    override fun hasPadding(): Boolean = false

    /**
     * Never inflated, because onCreateView here replaces DialogPop's version and does not call it.
     */
    override fun getContentLayoutId(): Int = 0

    override fun getLayoutId(): Int = PopResources.LayoutRes.wonderful_pop_alert_dialog

    override fun onCreateView(view: View?) {
        cancelButton = findViewById(PopResources.IdRes.wonderful_alert_dialog_cancel_bt)
        measureButton = findViewById(PopResources.IdRes.wonderful_alert_dialog_measure_bt)
        customViewContainer = findViewById(PopResources.IdRes.wonderful_alert_dialog_view)
        messageView = findViewById(PopResources.IdRes.wonderful_alert_dialog_msg_tv)
        titleView = findViewById(PopResources.IdRes.wonderful_alert_dialog_title_tv)
        contentViewContainer = findViewById(PopResources.IdRes.wonderful_alert_dialog_content_view)

        cancelButton?.setOnClickListener { dismiss() }
        // Stays hidden until refreshViews finds a title or a custom view.
        customViewContainer?.visibility = View.GONE
        refreshViews()
    }

    /**
     * Each setter returns the same Builder so calls can be chained. Calling a setter again
     * overwrites the earlier value.
     */
    class Builder(activity: Activity) {
        private val pop: AlertDialogPop = AlertDialogPop(activity)

        fun setTitle(title: String?): Builder {
            pop.titleText = title
            return this
        }

        fun setMessage(message: String?): Builder {
            pop.messageText = message
            return this
        }

        fun setCustomView(customView: View?): Builder {
            pop.customView = customView
            return this
        }

        fun setCancelButton(
            visible: Boolean,
            cancelName: String?,
            cancelListener: View.OnClickListener?
        ): Builder {
            pop.cancelVisible = visible
            pop.cancelText = cancelName
            pop.cancelListener = cancelListener

            return this
        }

        fun setMeasureButton(
            visible: Boolean,
            measureName: String?,
            measureListener: View.OnClickListener?
        ): Builder {
            pop.measureVisible = visible
            pop.measureText = measureName
            pop.measureListener = measureListener

            return this
        }

        fun setContentView(contentView: View?): Builder {
            pop.contentView = contentView

            return this
        }

        /**
         * Returns the context of the pop being built, for example to create custom or content
         * views before build.
         */
        fun getContext(): Context {
            return pop.context
        }

        /**
         * Returns the single pop this Builder wraps, so calling build twice initializes that same
         * instance again.
         */
        fun build(): AlertDialogPop {
            pop.initialize()

            return pop
        }

    }

}

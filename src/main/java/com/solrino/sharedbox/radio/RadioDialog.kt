/*
 * Shows a dialog built from a fixed layout: title, message, a checkbox row and left and right
 * buttons. Texts and click listeners come from a RadioDialogBuilder, which must be passed to
 * withBuilder before the dialog is first shown, because onCreate reads it only once. onCreate
 * binds the views and then calls setupViews. setupViews makes the checkbox row toggle the checkbox
 * and makes each button run its builder listener and then dismiss. On any dismiss, a checked box
 * stores true under entryKey in RadioPrefs.
 */
package com.solrino.sharedbox.radio

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import listener.ViewClickListener
import app.config2.ResourceIds

/**
 * 电台弹窗
 */
open class RadioDialog @JvmOverloads constructor(context: Context, themeResId: Int = ResourceIds.style.customDialog, private val entryKey: String?) : Dialog(context, themeResId) {

    /**
     * Inflated in the constructor with no parent, so subclasses can reach it at once. It only
     * becomes the dialog's content in onCreate.
     */
    protected val contentView: View = LayoutInflater.from(context).inflate(ResourceIds.layout.radio_layout_stick_drama_succ, null)

    private var checkBoxLayout: LinearLayout? = null
    private var checkBox: CheckBox? = null

    protected var rightButton: TextView? = null

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var checkBoxTextView: TextView? = null

    protected var leftButton: TextView? = null

    private var builder: RadioDialogBuilder? = null


    /**
     * The right button first gets a plain dismiss listener. When a builder is present, that
     * listener is replaced by one that also runs rightListener.
     */
    private fun setupViews() {
        checkBoxLayout?.setOnClickListener {
            onLayoutClick(this, it)
        }
        rightButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })
        // With a null builder, the layout's own texts stay and the left button gets no listener.
        this.builder?.let { b ->
            this.titleView?.text = b.title
            this.messageView?.text = b.message
            this.checkBoxTextView?.text = b.checkBoxText
            this.leftButton?.let { tv ->
                tv.text = b.leftText
                tv.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        b.leftListener?.onClick(v)
                        dismiss()
                    }
                })
            }
            this.rightButton?.let { tv ->
                tv.text = b.rightText
                tv.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        b.rightListener?.onClick(v)
                        dismiss()
                    }
                })
            }
        }
        // This runs however the dialog closes, whether by either button or by cancelling, so the
        // checkbox state is saved each time.
        setOnDismissListener {
            onDismissSaveState(this, it)
        }
    }

    override fun onCreate(saveMeteInstanceState: Bundle?) {
        super.onCreate(saveMeteInstanceState)
        // setContentView must run before the findViewById calls, and every view must be bound
        // before setupViews, or the safe calls would skip the wiring.
        setContentView(this.contentView)

        checkBoxLayout = contentView.findViewById(ResourceIds.id.ll_check_box)
        checkBox = contentView.findViewById(ResourceIds.id.checkbox)
        rightButton = contentView.findViewById(ResourceIds.id.tv_dialog_right)

        titleView = contentView.findViewById(ResourceIds.id.tv_dialog_title)
        messageView = contentView.findViewById(ResourceIds.id.tv_dialog_message)
        checkBoxTextView = contentView.findViewById(ResourceIds.id.tv_checkbox_text)
        leftButton = contentView.findViewById(ResourceIds.id.tv_dialog_left)

        setupViews()
    }

    /**
     * Returns the same dialog so a caller can chain show(), as the subclass does.
     */
    fun withBuilder(builder: RadioDialogBuilder?): RadioDialog {
        this.builder = builder
        return this
    }

    companion object {
        private fun onLayoutClick(dialog: RadioDialog, v: View) {
            // performClick toggles the checkbox and fires its own listeners, so tapping anywhere
            // in the row acts like tapping the box.
            dialog.checkBox?.performClick()
        }

        private fun onDismissSaveState(dialog: RadioDialog, di: DialogInterface) {
            val button: CheckBox? = dialog.checkBox
            if (button != null) {
                // Only a checked box writes. An unchecked box writes nothing, so an earlier true
                // stays stored.
                if (button.isChecked) {
                    RadioPrefs.setValue(dialog.context, dialog.entryKey, true)
                }
            }
        }
    }

    /**
     * Plain holder of optional texts and listeners. Each with-method assigns one field and returns
     * the same builder for chaining.
     */
    class RadioDialogBuilder {
        var title: String? = null
        var message: String? = null
        var checkBoxText: String? = null
        var leftText: String? = null
        var rightText: String? = null
        var leftListener: View.OnClickListener? = null
        var rightListener: View.OnClickListener? = null

        fun withTitle(title: String?): RadioDialogBuilder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): RadioDialogBuilder {
            this.message = message
            return this
        }

        fun withCheckBoxText(checkBoxText: String?): RadioDialogBuilder {
            this.checkBoxText = checkBoxText
            return this
        }

        fun withLeftText(leftText: String?): RadioDialogBuilder {
            this.leftText = leftText
            return this
        }

        fun withRightText(rightText: String?): RadioDialogBuilder {
            this.rightText = rightText
            return this
        }

        fun withLeftListener(listener: View.OnClickListener?): RadioDialogBuilder {
            this.leftListener = listener
            return this
        }

        fun withRightListener(listener: View.OnClickListener?): RadioDialogBuilder {
            this.rightListener = listener
            return this
        }
    }
}

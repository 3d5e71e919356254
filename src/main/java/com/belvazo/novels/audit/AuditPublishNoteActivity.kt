/*
 * Runs a screen where the user writes a note title and body and sends them for review. Each
 * EditText has a watcher pair: onTextChanged records where the latest edit landed, and
 * afterTextChanged uses that to cut any overflow past the limit, update the counter text and
 * re-check the publish button. The title bar's right text acts as the publish button; it starts
 * disabled and is enabled only while both fields hold text. Tapping it hands both strings to
 * AuditPublishPresenter, which calls showAuditResult back on success to toast and close the
 * screen.
 */
package com.belvazo.novels.audit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.bind.BindPhoneHelper
import listener.ViewClickListener

@Route(path = "/ch/audit_publish")
class AuditPublishNoteActivity : BaseMVPActivity<AuditPublishPresenter>(), AuditView {

    private var titleEditText: EditText? = null
    private var titleCharNumView: TextView? = null

    private var contentEditText: EditText? = null
    private var contentCharNumView: TextView? = null

    private var titleStart = 0
    private var titleCount = 0

    private var contentStart = 0
    private var contentCount = 0

    private var titleBar: TitleBar? = null

    companion object {
        /**
         * Character caps enforced by the watchers below; each cap is also passed, with the current
         * length, to its counter's format string.
         */
        const val MAX_TITLE_LENGTH = 30
        const val MAX_CONTENT_LENGTH = 2000

        fun navigate() {
            ARouter.getInstance()
                .build("/ch/audit_publish")
                .navigation()
        }
    }

    override fun createPresenter(): AuditPublishPresenter {
        return AuditPublishPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_audit_publish)

        initView()
    }


    private fun initView() {
        titleEditText = findViewById(R.id.audit_publish_edittext_title)
        titleEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Stores where the latest change began and how many characters it inserted;
            // afterTextChanged reads these to know which characters to drop.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                titleStart = start
                titleCount = count
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let { e ->
                    if (e.length > MAX_TITLE_LENGTH) {
                        // Removes the overflow from the end of the inserted text, so older text is
                        // kept. Example: title has 28 chars and 5 are pasted at the end: start 28,
                        // count 5, length 33, end 33, start 33 - 3 = 30, so the last 3 pasted
                        // characters go and 2 stay. The delete re-enters this watcher, which then
                        // sees 30 characters and skips trimming.
                        val selectionEnd = titleStart + titleCount
                        val selectionStart = selectionEnd - (e.length - MAX_TITLE_LENGTH)
                        e.delete(selectionStart, selectionEnd)
                    }

                    // Shows the length after trimming, not the length that was typed.
                    titleCharNumView?.let {
                        it.text = String.format(
                            ResourceUtils2.getString(
                                R.string.audit_publish_title_char_num
                            ),
                            e.toString().length,
                            MAX_TITLE_LENGTH
                        )
                    }
                }
                // Runs on every change, even with a null Editable, so the button state follows
                // each edit.
                refreshPublishButton()
            }
        })

        // Looked up after the watcher is attached; until then the watcher's ?.let skips the
        // counter update, and the counter starts at 0.
        titleCharNumView = findViewById(R.id.audit_publish_edittext_char_num)
        titleCharNumView?.let {
            it.text = String.format(
                ResourceUtils2.getString(R.string.audit_publish_title_char_num),
                0,
                MAX_TITLE_LENGTH
            )
        }


        contentEditText = findViewById(R.id.audit_publish_edittext_content)
        contentEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                contentStart = start
                contentCount = count
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let { e ->
                    if (e.length > MAX_CONTENT_LENGTH) {
                        // Same trimming as the title watcher with the 2000 cap; e.g. 1999 chars
                        // plus 4 typed at position 100: start 100, count 4, length 2003, end 104,
                        // start 104 - 3 = 101, so only the first typed character stays.
                        val selectionEnd = contentStart + contentCount
                        val selectionStart = selectionEnd - (e.length - MAX_CONTENT_LENGTH)
                        e.delete(selectionStart, selectionEnd)
                    }

                    // Uses the same format string resource as the title counter, filled with the
                    // content cap.
                    contentCharNumView?.let {
                        it.text = String.format(
                            ResourceUtils2.getString(
                                R.string.audit_publish_title_char_num
                            ),
                            e.toString().length,
                            MAX_CONTENT_LENGTH
                        )
                    }
                }
                refreshPublishButton()
            }
        })

        contentCharNumView = findViewById(R.id.audit_publish_edittext_content_char_num)
        contentCharNumView?.let {
            it.text = String.format(
                ResourceUtils2.getString(R.string.audit_publish_title_char_num),
                0,
                MAX_CONTENT_LENGTH
            )
        }

        titleBar = findViewById(R.id.audit_publish_title)
        titleBar?.setRightTextView(ResourceUtils2.getString(R.string.audit_publish_title_publish))
        titleBar?.setRightOnClickListener(object : ViewClickListener() {
            override fun onClick(view: View) {
                // Publishing goes ahead only when BindPhoneHelper.showBindDialogDefault returns
                // true; otherwise the click ends here.
                if (!BindPhoneHelper.showBindDialogDefault(this@AuditPublishNoteActivity, trackingPageName, null)) {
                    return
                }
                presenter.publishNote(
                    titleEditText?.text.toString(),
                    contentEditText?.text.toString()
                )
            }
        })
        // Stays disabled until both fields have text; refreshPublishButton changes it from the
        // watchers.
        titleBar?.rightTextView?.isEnabled = false
    }

    private fun refreshPublishButton() {
        // A missing view counts as length 0, which keeps the button disabled.
        val titleLen = titleEditText?.editableText?.toString()?.length ?: 0
        val contentLen = contentEditText?.editableText?.toString()?.length ?: 0
        if (null != titleBar && null != titleBar!!.rightTextView) {
            titleBar!!.rightTextView?.isEnabled =
                titleLen > 0 && contentLen > 0
        }
    }

    /**
     * Called by the presenter only when the server reports success; the screen closes right after
     * the toast.
     */
    override fun showAuditResult() {
        ToastUtils.showToast(ResourceUtils2.getString(R.string.audit_publish_successfully))
        finish()
    }
}

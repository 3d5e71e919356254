/*
 * Screen for editing an author's name and introduction, each in an EditText with a length cap and
 * a live counter. initContentView injects ARouter fields and sets the layout. It then finds views
 * and wires listeners in initView before initData runs. Each text change rewrites its counter as
 * current/max, the clear icon empties the name, and the save button only finishes the activity.
 */
package com.solrino.person.edit.author

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import app.config.AppResources
class EditAuthorInfoActivity : BaseMVPActivity<EditAuthorInfoPresenter>(), EditAuthorInfoView {

    private var nameInput: EditText? = null
    private var clearNameButton: ImageView? = null
    private var nameCountView: TextView? = null

    private var introduceInput: EditText? = null
    private var introduceCountView: TextView? = null
    private var saveButton: TextView? = null

    /**
     * Caps for the InputFilters; the counters use MAX_NAME_LENGTH and MAX_INTRODUCE_LENGTH
     * instead, so keep each pair equal or the shown max and the real cap differ.
     */
    private var nameMaxLength = 15
    private var introduceMaxLength = 200

    override fun initContentView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setContentView(AppResources.LayoutRes.activity_edit_author_info_layout)
        initView()
        initData()
    }

    private fun initView() {
        nameInput = findViewById(AppResources.IdRes.et_author_name)
        clearNameButton = findViewById(AppResources.IdRes.iv_name_close)
        nameCountView = findViewById(AppResources.IdRes.tv_name_count_num)
        introduceInput = findViewById(AppResources.IdRes.et_author_introduce)
        introduceCountView = findViewById(AppResources.IdRes.tv_introduce_count_num)
        saveButton = findViewById(AppResources.IdRes.tv_save)

        // LengthFilter cuts typed or pasted text past the cap, so the count never goes above 15 or
        // 200.
        nameInput?.filters = arrayOf(InputFilter.LengthFilter(nameMaxLength))
        introduceInput?.filters = arrayOf(InputFilter.LengthFilter(introduceMaxLength))

        initListener()
    }

    private fun initData() {

    }

    private fun initListener() {

        clearNameButton?.setOnClickListener {
            // Clearing fires afterTextChanged, so the name counter drops to 0/15.
            nameInput?.text?.clear()
        }

        saveButton?.setOnClickListener {
            finish()
        }

        nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counters change only on edits; text already in the layout is not counted until
                // the first change.
                updateCount(nameCountView, s?.length ?: 0, MAX_NAME_LENGTH)
            }
        })

        introduceInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCount(introduceCountView, s?.length ?: 0, MAX_INTRODUCE_LENGTH)
            }
        })
    }

    private fun updateCount(view: TextView?, current: Int, max: Int) {
        // Example: seven characters in the name give 7/15.
        view?.text = "$current/$max"
    }

    override fun createPresenter(): EditAuthorInfoPresenter {
        return EditAuthorInfoPresenter()
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Private, so navigate can be called only from inside this class; it opens
     * /person/edit_author_info through ARouter.
     */
    private companion object {
        const val TAG = "EditAuthorInfoActivity"
        const val MAX_NAME_LENGTH = 15
        const val MAX_INTRODUCE_LENGTH = 200

        fun navigate(caller: Int) {
            ARouter.getInstance().build("/person/edit_author_info").navigation()
        }
    }
}

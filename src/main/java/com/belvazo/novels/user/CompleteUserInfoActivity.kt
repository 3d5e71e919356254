/*
 * Screen where the user sets a nickname and an avatar, opened through ARouter with a fromType and
 * an optional source page. initContentView injects the routed extras, finds the views and wires
 * the listeners, then fills in the avatar and nickname from the stored login data, so the text
 * watcher runs on that initial text. An avatar tap starts the base photo flow: onImageReady
 * uploads the chosen image and onUploadResult keeps the returned URL. The complete button sends
 * that URL and the trimmed nickname to the presenter. The presenter callbacks either finish and
 * post refresh events when the source page is user_login, or start MainActivity.
 */
package com.belvazo.novels.user

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import com.belvazo.novels.R
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.activity.BasePhotoMVPActivity

import app.bus.EventBus
import listener.ViewClickListener
import logging.Logger2
import refresh.RefreshEvent
import app.shared.AppContextHolder
import app.event.UserInfoEvent

@Route(path = "/ch/edit_user_info")
class CompleteUserInfoActivity : BasePhotoMVPActivity<CompleteUserInfoPresenter>(), UserCenterView {

    private var headerImage: AppCompatImageView? = null
    private var nickNameInput: AppCompatEditText? = null
    private var completeButton: AppCompatTextView? = null
    private var titleBar: TitleBar? = null
    private var clearButton: AppCompatImageView? = null
    private var counterText: AppCompatTextView? = null
    private var errorTip: AppCompatTextView? = null
    private var nickNameBackground: AppCompatImageView? = null

    /**
     * Filled from the key_from extra; FROM_COMPLETE and FROM_EDIT hide the back arrow, show a
     * right title action that calls skipEditUserInfo, and make the back key do nothing.
     */
    @JvmField
    @Autowired(name = KEY_FROM)
    var fromType: Int? = FROM_NONE

    /**
     * Starts as the stored avatar URL and is replaced only by a successful upload, so saving
     * without a new image resends the current URL.
     */
    private var headPortraitUrl: String? = null

    /**
     * Set from key_source_page in initData; the value user_login makes the finishing callbacks
     * close this screen instead of starting MainActivity.
     */
    var sourcePage: String? = null

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.iv_header_img -> {
                    // A square crop ratio is set before choosing the avatar image.
                    setCropRatio(1.0f)
                    chooseImage(true)
                }

                R.id.tv_complete -> {
                    // saveUserInfo is called even for an empty nickname, because the button's
                    // selected state does not block the tap.
                    if (presenter is CompleteUserInfoPresenter) {
                        val nickname = nickNameInput?.text.toString().trim()
                        (presenter as CompleteUserInfoPresenter).saveUserInfo(
                            nickname,
                            headPortraitUrl
                        )
                    }
                }

                R.id.hide_keyboard -> {
                    hideKeyboard(v)
                }

                R.id.nick_name_clear -> {
                    // Clearing fires the text watcher, which resets the counter, button and
                    // background to the empty state.
                    nickNameInput?.editableText?.clear()
                }
            }
        }
    }

    private fun bindListeners() {
        headerImage?.setOnClickListener(clickListener)
        completeButton?.setOnClickListener(clickListener)
        clearButton?.setOnClickListener(clickListener)
        // Focus is turned back on here because hideKeyboard turns it off.
        nickNameInput?.setOnClickListener {
            showKeyboard()
        }

        findViewById<View>(R.id.hide_keyboard).setOnClickListener(clickListener)

        nickNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNickNameState(s.toString().trim())
            }
        })
    }

    private fun showKeyboard() {
        nickNameInput?.isFocusable = true
        nickNameInput?.isFocusableInTouchMode = true
        val inputManager =
            AppContextHolder.instance.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        nickNameInput?.requestFocus()
        inputManager.showSoftInput(nickNameInput, 0)
    }

    /**
     * The trimmed length drives the counter and the error tip. For example, typing a 31st
     * character first sets the counter to 31. Then setText with the first 30 characters reruns
     * this method, which sets the counter to 30 and hides the tip. Back in the outer call, the
     * cursor moves to the end and the tip is shown. Empty text resets everything to the neutral
     * state and unselects the complete button.
     */
    private fun updateNickNameState(name: String?) {
        if (name.isNullOrEmpty()) {
            counterText?.text =
                getString(R.string.edit_user_info_num, "0")
            clearButton?.visibility = View.GONE
            completeButton?.isSelected = false
            errorTip?.visibility = View.GONE
            nickNameBackground?.setBackgroundResource(R.drawable.rect_f6f8f9_22_stroke_dbe1e4)
            return
        } else {
            val len = name.length
            clearButton?.visibility = View.VISIBLE
            counterText?.text =
                getString(R.string.edit_user_info_num, len.toString())
            if (len > MAX_NICK_LENGTH) {
                // setText re-enters this method through the watcher before the lines below run,
                // which is why the tip is made visible after it.
                nickNameInput?.setText(name.subSequence(0, MAX_NICK_LENGTH))
                nickNameInput?.setSelection(MAX_NICK_LENGTH)
                errorTip?.visibility = View.VISIBLE
            } else {
                errorTip?.visibility = View.GONE
            }
            nickNameBackground?.setBackgroundResource(R.drawable.rect_f6f8f9_22_stroke_0ad4df)
            completeButton?.isSelected = true
        }
    }

    /**
     * Focus is also turned off, so the field stops taking input until it is tapped again.
     */
    private fun hideKeyboard(v: View?) {
        if (v == null) return
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
        nickNameInput?.isFocusable = false
    }

    private fun hideInputMethod() {
        val inputManager =
            AppContextHolder.instance.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(nickNameInput?.windowToken, 0)
    }

    private fun isFromUserLogin(): Boolean {
        return "user_login" == sourcePage
    }

    private fun initView() {
        headerImage = findViewById(R.id.iv_header_img)
        nickNameInput = findViewById(R.id.et_nick_name)
        completeButton = findViewById(R.id.tv_complete)
        titleBar = findViewById(R.id.title_bar)
        clearButton = findViewById<View>(R.id.nick_name_clear) as AppCompatImageView
        counterText = findViewById(R.id.tv_edt_num)
        errorTip = findViewById(R.id.tv_error_tip)
        nickNameBackground = findViewById(R.id.et_nick_name_bg)
        titleBar?.titleTextView?.setTypeface(null, Typeface.BOLD)
    }

    private fun initData() {
        // Both title setups branch on fromType, so the injection in initContentView must run
        // first.
        if (fromType == FROM_COMPLETE || fromType == FROM_EDIT) {
            titleBar?.setShowLeft(View.GONE)
            titleBar?.setShowRight(View.VISIBLE)
            titleBar?.setRightOnClickListener(object : View.OnClickListener {

                override fun onClick(p0: View?) {
                    if (fromType == FROM_COMPLETE || fromType == FROM_EDIT) {
                        if (presenter is CompleteUserInfoPresenter) {
                            (presenter as CompleteUserInfoPresenter).skipEditUserInfo()
                        }
                    } else {
                        MainActivity.start(this@CompleteUserInfoActivity)
                    }
                }

            })
        } else {
            titleBar?.setShowLeft(View.VISIBLE)
            titleBar?.setShowRight(View.GONE)
        }

        val data = LoginInfoManager.getInstance().dataLogin
        val options =
            ImageOptions.create().resize(160, 160).defaultImage(R.drawable.reader_user_header_default)
        // Loaded at 160 by 160, with a default image when the stored URL is missing.
        ImageLoader2.getInstance().loadImage(headerImage, data?.headPortraitUrl, options)
        headPortraitUrl = data?.headPortraitUrl
        // setText fires the watcher, so the counter, button and background reflect the stored
        // nickname from the start.
        nickNameInput?.setText(data?.nickname)
        // navigate adds this extra only when it is non-empty, so sourcePage stays null otherwise.
        sourcePage = intent.getStringExtra("key_source_page")
    }

    override fun createPresenter(): CompleteUserInfoPresenter = CompleteUserInfoPresenter()

    override fun createViewCallback(): BaseView = this

    override fun initContentView(savedInstanceState: Bundle?) {
        // Must run before initData, which branches on fromType.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_complete_user_info)
        initView()
        bindListeners()
        initData()
    }

    override fun getUploadType(): Int = 1

    override fun onImageReady(imageUri: Uri?) {
        // The loading dialog stays up until onUploadResult dismisses it.
        showLoadingDialog(R.string.uploading)
        uploadImageWithInfo(imageUri);
    }

    override fun onUploadResult(
        status: Int,
        message: String?,
        url: String?,
        filePath: String?
    ) {
        // Returns when the views were never bound; post queues the UI work on the view's thread.
        if (completeButton == null) return
        completeButton?.post {
            dismissLoading()
            // Status 2 is the only success case here: the new URL is kept for saving and the local
            // file is shown. Any other status shows a failure toast and keeps the previous URL.
            if (status == 2) {
                headPortraitUrl = url
                ImageLoader2.getInstance().loadLocalImage(headerImage, filePath)
                Logger2.info("CompleteUserInfoActivity", "upload_image_status_success ossUrl = $url uploadFilePath = $filePath")
            } else {
                showToastRes(R.string.upload_fail)
            }
        }
    }

    override fun onLoginRequired() {
        ToastUtils.showToast(R.string.edit_success)
        if (isFromUserLogin()) {
            finish()
            EventBus.post(RefreshEvent(LoginGuard.getInstance().getLoginState()))
            EventBus.post(UserInfoEvent())
        } else {
            MainActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard using the application context and the field's window token.
        hideInputMethod()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is consumed for FROM_COMPLETE and FROM_EDIT, so it does nothing on those
            // screens; other values fall through to the default handling.
            KeyEvent.KEYCODE_BACK -> {
                when (fromType) {
                    FROM_COMPLETE -> return true

                    FROM_EDIT -> {
                        return true
                    }

                    else -> {}
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLogoutSuccess() {
        if (isFromUserLogin()) {
            EventBus.post(RefreshEvent(LoginGuard.getInstance().getLoginState()))
            EventBus.post(UserInfoEvent())
            finish()
        } else {
            MainActivity.start(this)
        }
    }

    companion object Launcher {
        const val TAG = "CompleteUserInfoActivity"
        const val ANDROID_TAG = "Android_CompleteUserInfoActivity"

        const val KEY_FROM = "key_from"
        const val FROM_NONE = -1
        const val FROM_COMPLETE = 1
        const val FROM_EDIT = 2

        const val MAX_NICK_LENGTH = 30
        const val NICK_NAME_PATTERN = "^[a-zA-Z0-9\u4e00-\u9fa5]+$"

        /**
         * A null fromType is sent as FROM_NONE, and FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context start the screen; a null or empty sourcePage is left out.
         */
        fun navigate(context: Context?, fromType: Int? = null, sourcePage: String? = null) {
            val postcard = ARouter
                .getInstance()
                .build("/ch/edit_user_info")
                .withInt(KEY_FROM, fromType ?: FROM_NONE)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (!sourcePage.isNullOrEmpty()) {
                postcard.withString("key_source_page", sourcePage)
            }
            postcard.navigation()
        }
    }
}

/*
 * Lets the signed-in user change their nickname and avatar, then saves both through the presenter.
 * initView binds the views and prefills the nickname, addListener attaches the listeners, and
 * initData loads the current avatar. All four clickable views share one listener that guards
 * against double clicks. A new avatar is cropped square by the inherited photo selector and
 * uploaded, and a successful upload callback stores the returned remote URL in avatarOssUrl. The
 * Complete action sends the trimmed nickname together with that URL.
 */
package com.belvazo.novels.user

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import base.app.AppContextHolder
import base.image.ImageLoader
import base.log.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evbetro.user.data.DataCHUserInfo
import com.belvazo.novels.R
import com.solrino.base.baseclass.IUI
import com.belvazo.novels.user.NoDoubleClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.activity.BasePhotoMVPActivity
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import user.login.LoginUserManager

@Route(path = "/ch/edit_user_info")
class EditUserInfoActivity : BasePhotoMVPActivity<EditUserInfoPresenter>(), IEditUserInfoUI {

    private var ivHeaderImg: AppCompatImageView? = null
    private var llNickName: LinearLayoutCompat? = null
    private var etNickName: AppCompatEditText? = null
    private var tvComplete: AppCompatTextView? = null
    private var ivClear: AppCompatImageView? = null
    /**
     * Set only by a successful upload callback and passed to saveUserInfo as it is, so it stays
     * null when no avatar was uploaded.
     */
    private var avatarOssUrl: String? = null

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_user_info)
        initView()
        addListener()
        initData()
    }

    private fun initView() {
        ivHeaderImg = findViewById(R.id.iv_header_img)
        llNickName = findViewById(R.id.ll_edit_nickname)
        etNickName = findViewById(R.id.et_nick_name)
        tvComplete = findViewById(R.id.tv_complete)
        ivClear = findViewById(R.id.nick_name_clear)
        // Prefills from the current login user; if getLoginV() returns null, setText receives
        // null.
        etNickName?.setText(LoginUserManager.getInstance().getLoginV()?.nickname)
    }

    private fun addListener() {
        ivHeaderImg?.setOnClickListener(noDoubleClickListener)
        llNickName?.setOnClickListener(noDoubleClickListener)
        tvComplete?.setOnClickListener(noDoubleClickListener)
        ivClear?.setOnClickListener(noDoubleClickListener)
        // The edit text itself caps input at NICK_NAME_MAX_LENGTH characters, so longer pastes are
        // cut to that length.
        etNickName?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(NICK_NAME_MAX_LENGTH))
        etNickName?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs stringFilter on every change, passing the field's full current text.
                stringFilter(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private val noDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            when(v?.id) {
                R.id.tv_complete -> {
                    // The cast yields null when getPresenter() does not return an
                    // EditUserInfoPresenter, and then nothing is saved.
                    val presenter = if (getPresenter() is EditUserInfoPresenter) getPresenter() as EditUserInfoPresenter else null
                    // The nickname is trimmed before sending, and success is reported back through
                    // onSaveUserInfoSuccess.
                    presenter?.saveUserInfo(etNickName?.text.toString().trim(), avatarOssUrl)
                }
                R.id.ll_edit_nickname -> {
                    showSoftInput()
                }
                R.id.iv_header_img -> {
                    // A ratio of 1 crops the picked photo to a square before it reaches
                    // imageCallBack.
                    setCropAspectRatio(1f)
                    showPhotoSelector(true)
                }
                R.id.nick_name_clear -> {
                    etNickName?.editableText?.clear()
                }
            }
        }
    }

    private fun showSoftInput() {
        val imm = AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so that the input method has a focused view to attach to.
        etNickName?.requestFocus()
        imm.showSoftInput(etNickName, 0)
    }

    private fun hideSoftInput() {
        val imm = AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etNickName?.windowToken, 0)
    }

    override fun imageCallBack(output: Uri?) {
        // The waiting dialog stays up until imageUploadOSSCallBack dismisses it.
        showWaitingDialog(R.string.uploading)
        uploadImage(output)
    }

    override fun getImageUploadType(): Int {
        return 1
    }

    override fun imageUploadOSSCallBack(
        status: Int,
        fileName: String?,
        ossUrl: String?,
        uploadFilePath: String?
    ) {
        // UI work is posted to the view's message queue, so it runs on the main thread whatever
        // thread delivers the callback. If tvComplete is null, the block never runs and the
        // waiting dialog stays open.
        tvComplete?.post {
            dismissWaitingDialog()
            when (status) {
                // Only status 2 keeps the remote URL and shows the local file as the new avatar.
                // Any other status shows a failure toast and leaves avatarOssUrl unchanged.
                2 -> {
                    avatarOssUrl = ossUrl
                    ImageLoader.getInstance().loadImage(ivHeaderImg, uploadFilePath)
                    Logger.log(TAG, "upload_image_status_success ossUrl = $ossUrl uploadFilePath = $uploadFilePath")
                }
                else -> {
                    showToast(R.string.upload_fail)
                }
            }
        }
    }

    override fun onSaveUserInfoSuccess() {
        ToastUtils.showToast(R.string.edit_success)
        finish()
    }

    private fun initData() {
        val loginV: DataCHUserInfo? = LoginUserManager.getInstance().getLoginV()
        // The avatar is requested at HEADER_IMAGE_SIZE dp converted to pixels for both width and
        // height; for example, 80 dp at a density of 2 gives 160×160 px.
        ImageLoader.getInstance().loadImageWithSize(ivHeaderImg, loginV?.headImg, DensityUtils.dp2px(HEADER_IMAGE_SIZE), DensityUtils.dp2px(
            HEADER_IMAGE_SIZE))
    }

    // Removes text matching the nickname pattern and trims surrounding whitespace.
    fun stringFilter(str: String?): String {
        var str = str
        val regEx = "^[a-zA-Z0-9\u4E00-\u9FA5]+$"
        var trimStr = ""
        try {
            // Null or empty input returns an empty string without compiling the pattern.
            if (str == null || str.length == 0) {
                return ""
            }
            val p = Pattern.compile(regEx)
            val m = p.matcher(str)
            // The pattern is anchored with ^ and $, so replaceAll removes the whole string when
            // every character belongs to the class, and otherwise leaves it unchanged. Characters
            // up to the space code are then trimmed from both ends. For example, "abc1" becomes ""
            // and " a-b " becomes "a-b".
            str = m.replaceAll("").trim { it <= ' ' }
            trimStr = str
        } catch (e: PatternSyntaxException) {
            Logger.log(TAG, "stringFilter: " + e.message)
        }
        // If compiling the pattern throws, trimStr keeps its initial empty value and that value is
        // returned.
        return trimStr
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the keyboard using the edit text's window token as the screen is destroyed.
        hideSoftInput()
    }

    override fun getUI(): IUI {
        return this
    }

    override fun createPresenter(): EditUserInfoPresenter {
        return EditUserInfoPresenter()
    }

    companion object {
        const val TAG = "EditUserInfoActivity"
        const val NICK_NAME_PATTERN = "^[a-zA-Z0-9\u4E00-\u9FA5]+$"
        /**
         * Given in dp and converted to pixels in initData.
         */
        const val HEADER_IMAGE_SIZE = 80
        const val NICK_NAME_MAX_LENGTH = 10

        fun startEditUserInfoPage(context: Context?) {
            ARouter.getInstance().build("/ch/edit_user_info").navigation()
        }
    }
}

/*
 * Shows a bottom-anchored dialog fragment in which the user types a comment and may attach one
 * image, then hands the text and a compressed copy of the image to a registered listener. The
 * companion factory stores page, dark mode, business type and limit flag in the arguments.
 * createContentView reads these back, inflates the light or dark layout and wires listeners
 * through setupViews. showDialog replaces any fragment under the same tag, then focuses the input
 * and raises the keyboard after a delay. Picked images come back through onActivityResult into
 * selectedImage, which decides send enablement together with the text.
 */
package com.solrino.sharedbox.dynamic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import click.ViewClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.store.PermissionCallback
import com.solrino.base.utils.store.StoragePaths
import com.solrino.collect.comment.common.presenter.CommentPresenter
import comment.presenter.CommentView
import com.solrino.common.utils.ImageFileUtils
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import logging.Logger2
import java.lang.ref.SoftReference
import java.util.Locale
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.image.Image
import app.config2.ResourceIds

/**
 * Input dialog with comment + image support.
 */
open class InputCommentDialog : BaseMVPDialogFragment<CommentPresenter<*>>() {
    private var rootView: View? = null
    private var commentContainer: View? = null
    private var commentInput: EditText? = null
    private var sendButton: TextView? = null
    private var imagePreview: AppCompatImageView? = null
    private var deleteImageButton: AppCompatImageView? = null
    private var selectImageButton: AppCompatImageView? = null
    private var imageGroup: Group? = null
    private var countText: TextView? = null
    private var submitListener: CommentSubmitListener? = null

    private var requestPage: String? = null
    private var darkMode: Boolean? = null
    private var bizType: Int? = null
    private var showLimit: Boolean? = null
    /**
     * The single attached image, where null means none; the preview, the send-enable check and
     * compression all read it.
     */
    private var selectedImage: Image? = null
    /**
     * Records whether the input had focus when the picker launched, so onActivityResult can
     * restore focus and the keyboard; it starts as false.
     */
    private var hadFocusBeforePick: Boolean? = false
    /**
     * Set by markPendingReset and used once inside the post queued by showDialog, which clears
     * text, hint and image.
     */
    private var pendingReset: Boolean = false
    /**
     * Keeps a hint that arrives before the view exists; setupViews applies it, and resetInput uses
     * it once and then drops it.
     */
    private var pendingHint: String? = null
    /**
     * Used only as the counter's denominator; 0 or a negative value falls back to
     * MAX_LENGTH_DEFAULT.
     */
    private var maxLength: Int = 0
    /**
     * Stored so onActivityCreated can apply it to a dialog that did not yet exist when
     * setCancelableOnOutside ran.
     */
    private var cancelableOutside: Boolean = true
    /**
     * Main-looper handler used only for the delayed keyboard request.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Receives the typed text and a list of zero or one compressed images on submit.
     */
    interface CommentSubmitListener {
        fun onSubmit(text: CharSequence?, images: List<Image>?)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments must be read before inflation because darkMode selects the layout.
        readArguments()
        rootView = inflater.inflate(
            if (darkMode == true)
                ResourceIds.Layouts.input_comment_dialog_layout_black
            else
                ResourceIds.Layouts.input_comment_dialog_layout,
            container,
            false
        )
        commentContainer = rootView?.findViewById(ResourceIds.Ids.rl_comment_container)
        commentInput = rootView?.findViewById(ResourceIds.Ids.et_common_comment_input)
        sendButton = rootView?.findViewById(ResourceIds.Ids.tv_comment_send)
        imagePreview = rootView?.findViewById(ResourceIds.Ids.iv_comment_img)
        deleteImageButton = rootView?.findViewById(ResourceIds.Ids.img_delete)
        imageGroup = rootView?.findViewById(ResourceIds.Ids.group_image)
        selectImageButton = rootView?.findViewById(ResourceIds.Ids.img_select_pic)
        countText = rootView?.findViewById(ResourceIds.Ids.tv_count)
        setupViews()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only after the view step, so its settings go here: a slide animation
        // except on tablets, 50% dim, full width and bottom gravity.
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
        val window = dialog?.window ?: return
        if (!DeviceUtils.isTablet(window.context)) {
            window.setWindowAnimations(ResourceIds.Styles.main_menu_animstyle)
        }
        window.setDimAmount(0.5f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Focus comes back whenever the picker returns, even on cancel, provided the input had
        // focus at launch.
        if (requestCode == REQUEST_CODE_PICK && hadFocusBeforePick == true) {
            commentInput?.post {
                commentInput?.requestFocus()
                postShowKeyboard()
            }
        }
        // The image is applied only on RESULT_OK and only when a bundle exists under
        // KEY_FRAGMENT_DATA.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK) {
            val bundle = data?.getBundleExtra(KEY_FRAGMENT_DATA) ?: return
            applyPickedImage(bundle)
        }
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        val service = ServiceLocator.getInstance().accountService
        // Returns without showing when the user is logged in and navigateIfLogin reports false.
        if (service.isLogin && !service.navigateIfLogin(context, requestPage)) {
            return
        }
        val oldFragment = fragmentManager?.findFragmentByTag(TAG)
        val transaction = fragmentManager?.beginTransaction()
        if (oldFragment != null && transaction != null) {
            // An earlier fragment under the same tag is removed before this instance is added.
            transaction.remove(oldFragment)
        }
        transaction?.add(this, TAG)
        transaction?.commitAllowingStateLoss()
        // commentInput is null until the view is created, so on a first show this block does not
        // run; setupViews queues its own focus request instead.
        commentInput?.post {
            if (pendingReset) {
                resetInput()
                pendingReset = false
            }
            commentInput?.requestFocus()
            postShowKeyboard()
        }
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    fun markPendingReset() {
        pendingReset = true
    }

    /**
     * Applies at once if the dialog already exists, and is stored for onActivityCreated otherwise.
     */
    fun setCancelableOnOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
        cancelableOutside = cancel
    }

    fun setMaxLength(max: Int) {
        maxLength = max
    }

    fun setOnSubmitListener(listener: CommentSubmitListener?) {
        submitListener = listener
    }

    /**
     * A null hint is ignored; any other hint is applied now and kept for setupViews and the next
     * resetInput.
     */
    fun setHint(hint: CharSequence?) {
        val text = hint?.toString()
        if (hint == null) {
            return
        }
        pendingHint = text
        commentInput?.hint = hint
    }

    private fun setupViews() {
        // With the limit shown, a filter caps input at MAX_LENGTH_DEFAULT characters, while
        // maxLength only feeds the counter text.
        if (showLimit == true) {
            countText?.visibility = View.VISIBLE
            commentInput?.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH_DEFAULT))
            updateCountText()
        }
        // The send background depends on client status: is0 is checked first, then is801, and
        // otherwise the radio theme drawable is used.
        val sendDrawable = if (ClientStatusChecker.getInstance().is0()) {
            ResourceIds.Drawables.base_bg_send_comment_kila_theme
        } else if (ClientStatusChecker.getInstance().is801()) {
            ResourceIds.Drawables.base_bg_send_comment_ch_theme
        } else {
            ResourceIds.Drawables.base_bg_send_comment_radio_theme
        }
        sendButton?.background = ResourceUtils2.getDrawable(sendDrawable)
        pendingHint?.let { commentInput?.hint = it }
        // When shown, the counter updates on every change, and send enablement is recomputed after
        // every change.
        commentInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (showLimit == true) {
                    updateCountText()
                }
            }
            override fun afterTextChanged(s: Editable) {
                refreshSendEnabled()
            }
        })
        // The IME send action submits only when a listener is set; other actions return false so
        // default handling runs.
        commentInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && submitListener != null) {
                submitComment()
                return@setOnEditorActionListener true
            }
            false
        }
        commentInput?.post {
            commentInput?.requestFocus()
            postShowKeyboard()
        }
        sendButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                submitComment()
            }
        })
        // Image comments are only offered for the configured business types
        val allowImage = ServiceLocator.getInstance().accountService?.configuration
            ?.picCommentBizTypes
            ?.firstOrNull { it == bizType } != null
        // The button is gone, not merely invisible, when bizType is not in the configured list; a
        // null configuration hides it too.
        selectImageButton?.let { it.setVisibleOrGone(allowImage) }
        bindImageButtons()
    }

    private fun bindImageButtons() {
        // Deleting clears the selection and refreshes both the preview and the send state.
        deleteImageButton?.setOnClickListener {
            selectedImage = null
            updateImagePreview()
        }
        // Opens the gallery with this single image at index 0; nothing happens without a
        // selection.
        imagePreview?.setOnClickListener {
            val image = selectedImage ?: return@setOnClickListener
            val preview = ImagePreviewData(image.path, image.width, image.height)
            JumpServiceHub.getInstance().appJumpService
                .jumpToImageGallery(context, arrayListOf(preview), 0, "", false)
        }
        selectImageButton?.setOnClickListener {
            pickImage()
        }
    }

    private fun pickImage() {
        // Build the image picker; the current image is passed on as preselected
        val picker = MultiImageSelector.create().onlyImage()
            .columns(4)
            .count(1)
            .showCamera(true)
            .showGif(true)
            .showVideo(false)
            .multi()
            .title(ResourceUtils2.getString(ResourceIds.Strings.video_select_img_title))
            .showOriginal(true)
            .singlePreview(true)
        // An existing selection is passed as origin so the picker shows it preselected; count(1)
        // keeps the choice to one image.
        selectedImage?.let { picker.origin(arrayListOf(it.path)) }
        StoragePaths.getInstance().requestStoragePermission(SoftReference(activity), true, object : PermissionCallback() {
            override fun granted() {
                // Focus is recorded inside the grant callback, just before launch, so a denied
                // request leaves the previous value.
                hadFocusBeforePick = commentInput?.hasFocus()
                picker.start(this@InputCommentDialog, REQUEST_CODE_PICK)
            }
        })
    }

    /**
     * Takes the first element of the list under KEY_IMG_LIST. An Image is kept as is,
     * ImagePreviewData is converted to an Image, and a null or empty list clears the selection. An
     * element of any other type leaves the previous selection in place.
     */
    private fun applyPickedImage(extra: Bundle) {
        // API 33 and later use the typed getSerializable; older versions use the untyped call with
        // a safe cast.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getSerializable(KEY_IMG_LIST, ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            extra.getSerializable(KEY_IMG_LIST) as? ArrayList<*>
        }
        val selected = list?.getOrNull(0)
        if (selected == null) {
            selectedImage = null
        }
        when (selected) {
            is Image -> selectedImage = selected
        }
        if (selected is ImagePreviewData) {
            selectedImage = Image(selected.path, selected.width, selected.height)
        }
        updateImagePreview()
    }

    /**
     * Stops before the listener when login is needed or the content check returns true, returning
     * true. Otherwise it compresses, submits, dismisses and returns false.
     */
    private fun submitComment(): Boolean {
        val service = ServiceLocator.getInstance().accountService
        if (service?.needLogin(context) == true) {
            return true
        }
        if (CommentContentChecker.getInstance().check(context, commentInput?.text.toString())) {
            return true
        }
        val compressed = compressImage()
        // If compression fails, an empty list is sent, so the comment goes out without its image.
        val images = if (compressed == null) emptyList() else listOf(compressed)
        submitListener?.onSubmit(commentInput?.text, images)
        dismissAllowingStateLoss()
        return false
    }

    /**
     * Compresses to a new file and then decodes only its bounds, so width and height come without
     * loading pixels; returns null when no file results.
     */
    private fun compressImage(): Image? {
        val image = selectedImage ?: return null
        val file = ImageFileUtils.compressToFile(image.path, -1, true)
        if (file == null || !file.exists()) {
            Logger2.warn(TAG, "compressImage FILE NOT exit")
            return null
        }
        val path = file.absolutePath
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Image(path, options.outWidth, options.outHeight)
    }

    /**
     * Group visibility follows selectedImage, and send enablement is refreshed because an image
     * alone enables sending.
     */
    private fun updateImagePreview() {
        if (selectedImage != null) {
            ImageLoader2.getInstance().load(imagePreview, selectedImage?.path)
            imageGroup.show()
        } else {
            imageGroup.setGone()
        }
        imagePreview?.scaleType = ImageView.ScaleType.CENTER_CROP
        refreshSendEnabled()
    }

    private fun refreshSendEnabled() {
        // Only emptiness is tested, so whitespace-only text enables send, and empty text with an
        // image also enables it.
        val hasText = commentInput?.text?.toString()?.let { it.isNotEmpty() } == true
        sendButton?.isEnabled = hasText || selectedImage != null
    }

    /**
     * A stored hint is shown once and then cleared; without one, the default string resource is
     * used.
     */
    private fun resetInput() {
        commentInput?.setText("")
        val hint = pendingHint
        if (hint != null) {
            commentInput?.setHint(hint)
            pendingHint = null
        } else {
            commentInput?.setHint(ResourceUtils2.getString(ResourceIds.Strings.say_something))
        }
        selectedImage = null
        updateImagePreview()
    }

    private fun updateCountText() {
        val text = commentInput?.text
        // For the text "hello" with maxLength 0 the counter reads 5/10; with maxLength 70 it reads
        // 5/70.
        val length = if (!TextUtils.isEmpty(text)) text.toString().length else 0
        countText?.text = String.format(Locale.CHINA, "%d/%d", length, if (maxLength <= 0) MAX_LENGTH_DEFAULT else maxLength)
    }

    /**
     * Waits 100 ms on the main looper before asking the input method to show, and skips if the
     * fragment is detached or the input is gone.
     */
    private fun postShowKeyboard() {
        handler.postDelayed({
            if (context == null) return@postDelayed
            val input = commentInput ?: return@postDelayed
            val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(input, 0)
        }, 100)
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createPresenter(): CommentPresenter<*> {
        return CommentPresenter<CommentView>()
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * getBoolean without a default yields false for a missing key; every field stays null when
     * arguments are null.
     */
    fun readArguments() {
        requestPage = arguments?.getString(KEY_REQUEST_PAGE)
        darkMode = arguments?.getBoolean(KEY_DARK_MODE)
        bizType = arguments?.getInt(KEY_BIZ_TYPE, 0)
        showLimit = arguments?.getBoolean(KEY_SHOW_LIMIT)
    }

    override fun getTheme(): Int {
        return ResourceIds.Styles.liveDialog
    }

    companion object CommentDialogFactory {
        private const val TAG = "InputCommentDialog"
        private const val KEY_REQUEST_PAGE = "request_page"
        private const val KEY_DARK_MODE = "is_dark_mode"
        private const val KEY_BIZ_TYPE = "bizType"
        private const val KEY_SHOW_LIMIT = "is_show_limit"
        /**
         * Links the picker launch to its result in onActivityResult.
         */
        private const val REQUEST_CODE_PICK = 1001
        /**
         * Public keys under which onActivityResult reads the result bundle and its image list.
         */
        const val KEY_IMG_LIST: String = "img_list"
        const val KEY_FRAGMENT_DATA: String = "fragment_data"
        private const val MAX_LENGTH_LARGE = 70
        private const val MAX_LENGTH_DEFAULT = 10

        @JvmOverloads
        fun createFull(
            requestPage: String? = null,
            darkMode: Boolean = false,
            bizType: Int? = null,
            showLimit: Boolean = false
        ): InputCommentDialog {
            val dialog = InputCommentDialog()
            val args = Bundle()
            args.putString(KEY_REQUEST_PAGE, requestPage)
            args.putBoolean(KEY_DARK_MODE, darkMode)
            args.putInt(KEY_BIZ_TYPE, bizType ?: 0)
            args.putBoolean(KEY_SHOW_LIMIT, showLimit)
            dialog.arguments = args
            return dialog
        }
    }
}

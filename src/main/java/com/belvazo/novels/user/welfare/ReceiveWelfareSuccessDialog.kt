/*
 * Shows the result image of a successful welfare claim in a centred, non-cancelable dialog.
 * newInstance puts the image info in the fragment arguments under KEY_RECEIVE, and onCreateView
 * reads it back to size and load the cover. The go-home button dismisses the dialog, calls the
 * listener and then the app shell service, while the close button only dismisses. showDialog adds
 * the fragment under TAG after removing any fragment already registered under that tag.
 */
package com.belvazo.novels.user.welfare

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.jump.JumpServiceHub
import com.belvazo.novels.R
import com.belvazo.novels.network.data.DataImageInfo
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import log.Logger2
import click.ViewClickListener

class ReceiveWelfareSuccessDialog : DialogFragment() {

    companion object {
        const val TAG = "ReceiveWelfareSuccessDialog"
        const val KEY_RECEIVE = "key_receive"

        fun newInstance(imageInfo: DataImageInfo): ReceiveWelfareSuccessDialog {
            val fragment = ReceiveWelfareSuccessDialog()
            val bundle = Bundle()
            // Kept in the arguments rather than a field, so the fragment manager can hand it back
            // when it recreates the fragment.
            bundle.putSerializable(KEY_RECEIVE, imageInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var coverImage: AppCompatImageView? = null
    private var goHomeView: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null
    /**
     * Set by the caller after newInstance and invoked only from the go-home action, not from the
     * close button.
     */
    var listener: OnCloseDialogListener? = null

    fun interface OnCloseDialogListener {
        fun onCloseDialog()
    }

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            val id = v?.id ?: return
            when (id) {
                // The dialog is dismissed first, then the listener runs (ReceiveWelfareActivity
                // finishes itself there), and then the app shell service gets its call.
                R.id.tv_go_home -> {
                    dismissDialog()
                    listener?.onCloseDialog()
                    JumpServiceHub.getInstance().appShellService.onResult(context, true, 0, "")
                }
                R.id.btn_close_receive_welfare -> dismissDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_receive_welfare_success, container, false)
        bindViews(root)
        loadCoverImage()
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog is built, so size, gravity, animation and a 40%
        // dim are applied here; -2 is WRAP_CONTENT on both axes.
        dialog?.window?.apply {
            setLayout(-2, -2)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.LibraryAnimFade)
            setDimAmount(0.4f)
        }
        // Back presses and outside taps no longer close the dialog, so the two buttons are the
        // only exits.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.liveDialog)
    }

    private fun loadCoverImage() {
        arguments?.getSerializable(KEY_RECEIVE)?.let { serializable ->
            if (serializable is DataImageInfo) {
                val options = ImageOptions.create().placeholder(R.drawable.bg_placeholder_200_100)
                if (serializable.width > 0 && serializable.height > 0) {
                    // Width is fixed at 266 dp in pixels and the height follows the aspect ratio.
                    // At 3x density that is 798 px, so a 600x300 image gives 798*300/600 = 399 px.
                    val screenWidth = DensityUtils.dip2px(context, 266.0F)
                    val scaleFactor = screenWidth * 1.0f * serializable.height / serializable.width
                    options.setSizePx(screenWidth, scaleFactor.toInt())
                    coverImage?.layoutParams?.apply {
                        width = screenWidth
                        height = scaleFactor.toInt()
                    }
                } else {
                    options.setSize(266, 96)
                }
                ImageLoader2.getInstance().loadImage(coverImage, serializable.url, options)
            }
        }
    }

    private fun bindViews(root: View?) {
        coverImage = root?.findViewById(R.id.iv_cover_receive_welfare)
        goHomeView = root?.findViewById(R.id.tv_go_home)
        closeView = root?.findViewById(R.id.btn_close_receive_welfare)
        goHomeView?.setOnClickListener(clickListener)
        closeView?.setOnClickListener(clickListener)
    }

    fun dismissDialog() {
        // dismissAllowingStateLoss does not throw after the host's state is saved; the isAdded
        // guard skips the call for a fragment that is not attached.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        val fragmentByTag = fragmentManager.findFragmentByTag(TAG)
        val transaction = fragmentManager.beginTransaction()
        try {
            // A second showDialog on the same instance only re-shows it instead of adding it
            // twice.
            if (isAdded) {
                transaction.show(this).commit()
                return
            }
            // Any fragment already under TAG is removed in the same transaction, so only one copy
            // is shown.
            fragmentByTag?.let { prevDialogFragment ->
                transaction.remove(prevDialogFragment)
            }
            transaction.add(this, TAG)
            transaction.commit()
        } catch (e: Exception) {
            Logger2.log(TAG, "show receive welfare dialog exception:$e")
        }
    }
}

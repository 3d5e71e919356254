/*
 * Shows a dialog that either asks for an unzip password or shows an error state, depending on
 * showError when its view is built. Callers create it, set listener and showError, then call
 * showDialog, which adds it under TAG and removes any fragment already holding that tag. Taps on
 * the confirm view and the close button go through one shared click listener. Confirm hands the
 * typed text to the listener and leaves the dialog open, while close notifies the listener and
 * then dismisses.
 */
package com.belvazo.novels.setting.ui_module

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import listener.ViewClickListener

import com.belvazo.novels.R

class UnzipPasswordSkinDialog : DialogFragment() {

    /**
     * Callback to the host: onConfirm receives the typed text, or an empty string when the field
     * is empty or missing, and onClose fires before the dialog dismisses itself.
     */
    interface PasswordListener {
        fun onConfirm(password: String)
        fun onClose()
    }

    companion object {
        /**
         * Used by showDialog both to find an older instance and to add this one.
         */
        const val TAG = "UnzipPwdDialog"

        fun create(): UnzipPasswordSkinDialog {
            return UnzipPasswordSkinDialog()
        }
    }

    private var passwordInput: EditText? = null
    private var confirmView: TextView? = null
    private var passwordGroup: Group? = null
    private var errorGroup: Group? = null
    private var tipsView: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Read only when a tap happens, so it may be set any time before then; with no listener,
     * confirm does nothing and close still dismisses.
     */
    var listener: PasswordListener? = null

    /**
     * Read once in bindViews, so it must be set before the view is created; changing it afterwards
     * does not switch the visible group.
     */
    var showError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.liveDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_unzip_password, container, false)
        bindViews(root)
        return root
    }

    /**
     * Every lookup is null-safe, so a layout missing an id leaves that view null and its setup is
     * silently skipped.
     */
    private fun bindViews(rootView: View?) {
        passwordInput = rootView?.findViewById(R.id.edt_unzip_pwd)
        confirmView = rootView?.findViewById(R.id.config_unzip_pwd)
        passwordGroup = rootView?.findViewById(R.id.group_unzip_pwd)
        errorGroup = rootView?.findViewById(R.id.group_error_pwd)
        tipsView = rootView?.findViewById(R.id.tv_tips_unzip_pwd)
        closeButton = rootView?.findViewById(R.id.btn_close)

        confirmView?.setOnClickListener(clickListener) // set click listener
        closeButton?.setOnClickListener(clickListener) // close button

        if (showError) {
            // show error state
            passwordGroup?.visibility = View.GONE
            errorGroup?.visibility = View.VISIBLE
        } else {
            // show input state
            passwordGroup?.visibility = View.VISIBLE
            errorGroup?.visibility = View.GONE
        }
    }

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // handle confirm and close
            val id = view?.id
            if (id == R.id.config_unzip_pwd) {
                // Confirm does not dismiss; the listener decides whether to close the dialog, for
                // example by calling dismissIfAdded.
                listener?.let { l ->
                    val pwd = passwordInput?.text?.toString().orEmpty()
                    l.onConfirm(pwd)
                }
            } else if (id == R.id.btn_close) {
                //点击了关闭密码解压
                listener?.onClose()
                // Dismissal comes after onClose, so the listener still sees the dialog as added.
                dismissIfAdded()
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // set window attributes
        dialog?.window?.apply {
            // Applied once the dialog window exists; setting isCancelable to false below means
            // back presses and outside touches do not close it.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.LibraryAnimFade)
            setDimAmount(0.4f)
        }
        // forbid cancel
        isCancelable = false
    }


    fun showDialog(manager: FragmentManager?) {
        // A null manager makes this a no-op.
        val fm = manager ?: return
        val old = fm.findFragmentByTag(TAG)
        val tr: FragmentTransaction = fm.beginTransaction()
        try {
            // If already added, only a show transaction is committed; otherwise any fragment
            // tagged TAG is removed and this one is added in the same transaction.
            if (isAdded) {
                // commitAllowingStateLoss commits even after the host saved its state instead of
                // throwing, so the change can be lost on restore.
                tr.show(this).commitAllowingStateLoss()
            } else {
                // drop a stale dialog with the same tag before adding this one
                old?.let {
                    tr.remove(it)
                }
                tr.add(this, TAG)
                tr.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // A failing transaction is only printed, and the caller is not told the dialog did not
            // show.
            e.printStackTrace()
        }
    }

    fun dismissIfAdded() {
        if (this.isAdded) {
            this.dismissAllowingStateLoss()
        }
    }

}

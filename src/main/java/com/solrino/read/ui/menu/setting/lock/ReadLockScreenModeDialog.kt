/*
 * Shows a dialog anchored to the bottom of the screen where the reader picks a lock-screen mode,
 * either follow system or keep screen on. show replaces any dialog already tagged TAG with a new
 * one carrying an optional ReaderCallback. createContentView inflates the layout, binds the views
 * and listeners, then marks the current choice from ReadBookConfig. A click goes through
 * LockScreenModeSetting.setMode, redraws the selection, then reports the choice to
 * ReaderSettingTracker. Releasing Back goes to the callback, or dismisses the dialog when there is
 * none.
 */
package com.solrino.read.ui.menu.setting.lock

import app.read.buy.ReaderSettingTracker
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.ui.ReaderCallback
import reader.R

class ReadLockScreenModeDialog : BaseMVPDialogFragment<LockSettingPresenter>(), LockSettingView {

    companion object {
        const val TAG = "ReadLockScreenSettingDialog"

        /**
         * Removing the old dialog and adding the new one in a single transaction keeps at most one
         * dialog under TAG.
         */
        fun show(fragmentManager: FragmentManager, callback: ReaderCallback? = null) {
            fragmentManager.beginTransaction().let { transaction ->
                val prev = fragmentManager.findFragmentByTag(
                    ReadLockScreenModeDialog.TAG
                )
                if (prev != null) {
                    transaction.remove(prev)
                }

                // callback is a plain field, so a dialog recreated by the framework has none, and
                // Back then dismisses it directly.
                val dialog = ReadLockScreenModeDialog().also { it.callback = callback }
                transaction.add(dialog, ReadLockScreenModeDialog.TAG)
                transaction.commit()
            }
        }
    }

    private var followSystemView: TextView? = null
    private var keepScreenOnView: TextView? = null
    private var closeView: ImageView? = null
    private var callback: ReaderCallback? = null

    /**
     * One listener serves all three views, and onViewClicked tells them apart by id.
     */
    private val clickListener = View.OnClickListener {
        onViewClicked(it)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.reader_layout_lock_screen_mode, container, false).also {
        // bindViews must run first, because the listener and selection steps use the fields it
        // fills.
        bindViews(it)
        bindClickListeners()
        refreshState()
    }

    override fun createPresenter(): LockSettingPresenter = LockSettingPresenter()

    override fun createViewCallback(): BaseView = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity? = this.activity
        val dialog: Dialog? = this.dialog
        // The window is styled only when both the dialog window and the activity exist.
        dialog?.window?.let { window ->
            activity?.let {
                window.setBackgroundDrawableResource(R.color.transparent)
                val params = window.attributes
                params.windowAnimations = R.style.main_menu_animstyle
                // Bottom gravity with full width and wrapped height lays the dialog out as a sheet
                // along the bottom edge.
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setDimAmount(0.4f)
                window.attributes = params
            }
        }

        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Consuming ACTION_UP of Back stops the dialog's default dismissal and leaves it
                // to the callback, or dismisses directly when none is set. ACTION_DOWN returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    val backCallback = callback
                    if (backCallback != null) {
                        backCallback.onBack()
                    } else {
                        dismissAllowingStateLoss()
                    }

                    return true
                }

                return false
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate applies it before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    private fun bindViews(view: View?) {
        val titleView = view?.findViewById<TextView>(R.id.tv_title)
        titleView?.typeface = Typeface.DEFAULT_BOLD

        followSystemView = view?.findViewById(R.id.tv_follow_system)
        keepScreenOnView = view?.findViewById(R.id.tv_keep_screen_on)
        closeView = view?.findViewById(R.id.iv_close)

        view?.setBackgroundColor(ReadBookConfig.themeDeepBgColor)
        // Night mode only recolours the title and swaps the close icon; the background above is
        // set in every mode.
        if (ReadBookConfig.nightModeSwitch) {
            titleView?.setTextColor(ReadBookConfig.textColor)
            closeView?.setImageResource(ReadThemeResources.bottomArrowIcon)
        }

        // Both items share one state list, so their text colour follows the isSelected flag that
        // updateSelection sets.
        val textColor = createTextColorList()
        followSystemView?.setTextColor(textColor)
        keepScreenOnView?.setTextColor(textColor)
    }

    private fun bindClickListeners() {
        followSystemView?.setOnClickListener(clickListener)
        keepScreenOnView?.setOnClickListener(clickListener)
        closeView?.setOnClickListener(clickListener)
    }

    private fun onViewClicked(view: View?) {
        // Ids other than the three bound views fall through and do nothing.
        when (view?.id) {
            R.id.tv_follow_system -> {
                LockScreenModeSetting.setMode(LockScreenModeSetting.FOLLOW_SYSTEM)
                // setMode returns early for the current mode, but the redraw and the report still
                // run when the same item is tapped again.
                updateSelection()
                // The tracker uses its own codes: FOLLOW_SYSTEM (1) is reported as 0, and
                // KEEP_SCREEN_ON (2) as 1.
                reportLockScreenMode(0)
            }
            R.id.tv_keep_screen_on -> {
                LockScreenModeSetting.setMode(LockScreenModeSetting.KEEP_SCREEN_ON)
                updateSelection()
                reportLockScreenMode(1)
            }
            R.id.iv_close -> dismissAllowingStateLoss()
        }
    }

    private fun reportLockScreenMode(mode: Int) {
        // novel_id and chapter_id are passed as null when ReadBook has no current chapter.
        ReaderSettingTracker.INSTANCE.trackLockscreenChange(
            context,
            ReadBook.durChapter?.novel_id,
            ReadBook.durChapter?.chapter_id,
            mode
        )
    }

    private fun refreshState() {
        updateSelection()
    }

    private fun updateSelection() {
        // Clearing both flags first leaves exactly one item selected afterwards.
        followSystemView?.isSelected = false
        keepScreenOnView?.isSelected = false
        // Any mode other than FOLLOW_SYSTEM selects keep screen on, so a stored 2 or any unknown
        // value marks keepScreenOnView.
        if (ReadBookConfig.lockScreenMode == LockScreenModeSetting.FOLLOW_SYSTEM) {
            followSystemView?.isSelected = true
        } else {
            keepScreenOnView?.isSelected = true
        }
        // Backgrounds come from the flags just set, so they stay in step with the text colours.
        followSystemView?.setBackgroundResource(resolveItemBackground(followSystemView?.isSelected == true))
        keepScreenOnView?.setBackgroundResource(resolveItemBackground(keepScreenOnView?.isSelected == true))
    }

    private fun createTextColorList(): ColorStateList {
        // A state list uses the first entry that matches, so the selected entry must stay ahead of
        // the not-selected one.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                ReadThemeResources.mainThirdlyColor,
                ReadBookConfig.textColor
            )
        )
    }

    /**
     * Returns a drawable resource id: the accent shape for the chosen item, the plain rectangle
     * otherwise.
     */
    private fun resolveItemBackground(isSelected: Boolean): Int {
        return if (isSelected) {
            ReadThemeResources.accentShapeBackground
        } else {
            ReadThemeResources.rectBackground
        }
    }
}

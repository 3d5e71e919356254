/*
 * Shows a bottom dialog where the reader picks between horizontal paging and vertical scrolling.
 * `createContentView` binds the views, styles them from `ReadBookConfig` and `ReadThemeResources`,
 * attaches one shared click listener and marks the current mode. A mode click asks the presenter
 * to change the page animation, re-reads `ReadBookConfig.pageAnim` to redraw the selection, and
 * reports a tracking event. The optional `ReaderCallback` is set in `show`, receives the back-key
 * and dismiss notifications, and is cleared in `release`.
 */
package com.solrino.read.ui.menu.setting.turn

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.ui.ReaderCallback
import hf.R
import app.read.buy.ReaderSettingTracker

class ReadTurnPageModeDialog : BaseMVPDialogFragment<TurnSettingPresenter>(), TurnSettingView {

    private var horizontalPagingView: TextView? = null
    private var verticalScrollingView: TextView? = null
    private var closeView: ImageView? = null

    private var listener: ReaderCallback? = null

    /**
     * One listener serves all three views, and `onViewClicked` tells them apart by view id.
     */
    private val clickListener = View.OnClickListener { v: View ->
        onViewClicked(
            v
        )
    }

    companion object {
        const val TAG = "ReadTurnPageModeDialog"

        fun newInstance(): ReadTurnPageModeDialog {
            return ReadTurnPageModeDialog()
        }
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: listeners and `refreshState` both use the fields that `bindViews`
        // fills, so binding must come first.
        val rootView = inflater.inflate(R.layout.reader_layout_turn_page_mode, container, false)

        bindViews(rootView)
        bindClickListeners()
        refreshState()

        return rootView
    }

    override fun createPresenter(): TurnSettingPresenter {
        return TurnSettingPresenter()
    }

    /**
     * Any fragment already added under the same tag is removed in the same transaction, so this
     * dialog replaces it instead of stacking on top. The listener is stored before the add is
     * committed.
     */
    fun show(fragmentManager: FragmentManager, listener: ReaderCallback? = null) {
        fragmentManager.beginTransaction().apply {
            fragmentManager.findFragmentByTag(TAG)?.let {
                remove(it)
            }

            this@ReadTurnPageModeDialog.listener = listener
            add(this@ReadTurnPageModeDialog, TAG)
        }.commit()
    }

    /**
     * The listener is cleared before dismissing, so a dismissal started here does not reach
     * `onDismiss` on the callback.
     */
    fun release() {
        listener = null
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun bindViews(view: View?) {
        val titleTextView = view?.findViewById<TextView>(R.id.tv_title)
        titleTextView?.typeface = Typeface.DEFAULT_BOLD

        horizontalPagingView = view?.findViewById(R.id.tv_horizontal_paging)
        verticalScrollingView = view?.findViewById(R.id.tv_vertical_scrolling)
        closeView = view?.findViewById(R.id.iv_close)

        view?.setBackgroundColor(ReadBookConfig.themeDeepBgColor)

        // Night mode overrides only the title color and the close icon. Otherwise they keep the
        // layout's defaults.
        if (ReadBookConfig.nightModeSwitch) {
            titleTextView?.setTextColor(ReadBookConfig.textColor)
            closeView?.setImageResource(ReadThemeResources.bottomArrowIcon)
        }

        val textColor = createTextColorStates()
        horizontalPagingView?.setTextColor(textColor)
        verticalScrollingView?.setTextColor(textColor)
    }

    /**
     * A selected view uses `mainThirdlyColor` and an unselected one uses the normal text color.
     * The negated `state_selected` entry matches whenever the view is not selected.
     */
    private fun createTextColorStates(): ColorStateList {
        val states: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            ReadThemeResources.mainThirdlyColor,
            ReadBookConfig.textColor
        )

        return ColorStateList(states, colors)
    }

    private fun refreshState() {
        updateSelectedState()
    }

    private fun bindClickListeners() {
        horizontalPagingView?.setOnClickListener(clickListener)
        verticalScrollingView?.setOnClickListener(clickListener)
        closeView?.setOnClickListener(clickListener)
    }

    /**
     * Horizontal sets animation 2 and tracks read mode 1, while vertical sets animation 3 and
     * tracks read mode 0. The tracking codes are not the animation values.
     */
    private fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.tv_horizontal_paging -> {
                // 左右翻页
                presenter?.setPageAnimation(2)
                updateSelectedState()
                reportPageModeClick(1)
            }

            R.id.tv_vertical_scrolling -> {
                // 上下翻页
                presenter?.setPageAnimation(3)
                updateSelectedState()
                reportPageModeClick(0)
            }

            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The novel and chapter ids come from the current chapter and are null when no chapter is
     * loaded.
     */
    private fun reportPageModeClick(readMode: Int){
        //埋点：设置阅读模式
        ReaderSettingTracker.INSTANCE.trackReadModeSet(context, ReadBook.durChapter?.novel_id, ReadBook.durChapter?.chapter_id, readMode)

    }

    /**
     * Both flags are cleared first so that exactly one ends up selected. Any `pageAnim` other than
     * 3, such as 2, highlights horizontal paging.
     */
    private fun updateSelectedState() {
        horizontalPagingView?.isSelected = false
        verticalScrollingView?.isSelected = false

        // 3 is the vertical scrolling page animation
        if (ReadBookConfig.pageAnim == 3) {
            verticalScrollingView?.isSelected = true
        } else {
            horizontalPagingView?.isSelected = true
        }

        // The backgrounds follow the selection just set, and a missing view counts as unselected.
        horizontalPagingView?.setBackgroundResource(getItemBackground(horizontalPagingView?.isSelected
            ?: false))
        verticalScrollingView?.setBackgroundResource(getItemBackground(verticalScrollingView?.isSelected
            ?: false))
    }

    private fun getItemBackground(isSelected: Boolean): Int {
        return when (isSelected) {
            true -> ReadThemeResources.accentShapeBackground
            else -> ReadThemeResources.rectBackground
        }
    }

    /**
     * The window is adjusted only while an activity is attached: transparent background, pinned to
     * the bottom, full width, height wrapping the content.
     */
    override fun onActivityCreated(outState: Bundle?) {
        super.onActivityCreated(outState)

        val activity = activity
        val dialog = dialog
        val window = dialog?.window

        window?.takeIf { activity != null }?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val layoutParams = attributes
            layoutParams.windowAnimations = R.style.main_menu_animstyle
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }


        // Only the back key's up event is consumed and forwarded to `onBack`. Because the dialog's
        // own back handling runs on key up, the dialog does not cancel itself here. Down events
        // and other keys pass through.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                listener?.onBack()

                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in `onCreate`, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    /**
     * The callback hears every dismissal, whether from the close button or from elsewhere, but
     * only while a listener is still set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onDismiss()
    }
}

/*
 * Shows the reader's "more settings" panel as a bottom dialog, with three line-spacing presets, a
 * one-hand-mode switch, two auto-unlock switches and an entry to the lock-screen mode dialog.
 * createContentView inflates the layout, finds the views, attaches one shared click listener and
 * loads the current state from ReadBookConfig and ReadBook.book. Each click asks the presenter to
 * make the change and then reports it to ReaderSettingTracker. The presenter sends auto-unlock
 * results back through setMoreOption, and EventBus config events refresh the lock-screen label.
 * Callers call show with a ReaderCallback, which receives back and dismiss events; release drops
 * that callback and closes the dialog.
 */
package com.solrino.read.ui.menu.setting.more

import android.graphics.Typeface
import android.os.Bundle
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.config.AppResources
import app.read.buy.ReaderSettingTracker
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.ResourceUtils2 as ResourceUtils
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.ui.ReaderCallback
import com.solrino.read.utils.ViewUtils
import reader.R2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.ConfigChangeEvent

/**
 * Implements MoreSettingView, and createViewCallback returns this, so the presenter can call
 * setMoreOption on this dialog.
 */
class ReadSettingMoreDialog : BaseMVPDialogFragment<ReadSettingMorePresenter>(),
    MoreSettingView {

    private var lineSpacingBigIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var lineSpacingMiddleIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var lineSpacingSmallIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var closeIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var oneHandModeIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var autoUnlockNextChapterIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var autoUnlockNewChapterIcon: androidx.appcompat.widget.AppCompatImageView? = null
    private var lockScreenModeText: androidx.appcompat.widget.AppCompatTextView? = null
    private var autoUnlockNextChapterLabel: android.widget.TextView? = null
    private var autoUnlockNewChapterLabel: android.widget.TextView? = null

    /**
     * Set by show and cleared by release. It receives back-key and dismiss events and is passed on
     * to the lock-screen mode dialog.
     */
    private var listener: ReaderCallback? = null

  
    /**
     * Reads the state again from the shared config and the current book. With no book loaded, both
     * auto-unlock switches show as off and stay visible.
     */
    private fun refreshState() {
        updateLineSpacingSelection()
        oneHandModeIcon?.isSelected = ReadBookConfig.oneHandModeSwitch
        autoUnlockNextChapterIcon?.isSelected = ReadBook.book?.isAutoSubNextChapter ?: false
        autoUnlockNewChapterIcon?.isSelected = ReadBook.book?.isAutoSubNewChapter ?: false
        updateLockScreenText()

        // The auto-unlock rows are hidden when the book is free, needs VIP or needs a purchase.
        // For example, a free book gives true, and all four auto-unlock views become GONE.
        val hideAutoUnlock = ReadBook.book?.let {
            it.bookIsFree() || it.bookNeedVip() || it.bookNeedBuy()
        } ?: false
        val visibility = if (hideAutoUnlock) android.view.View.GONE else android.view.View.VISIBLE
        autoUnlockNextChapterLabel?.visibility = visibility
        autoUnlockNextChapterIcon?.visibility = visibility
        autoUnlockNewChapterLabel?.visibility = visibility
        autoUnlockNewChapterIcon?.visibility = visibility
    }

    /**
     * Every control uses the same listener, which sorts clicks by view id in handleClick.
     */
    private fun bindClickListeners() {
        closeIcon?.setOnClickListener(clickListener)
        lineSpacingBigIcon?.setOnClickListener(clickListener)
        lineSpacingMiddleIcon?.setOnClickListener(clickListener)
        lineSpacingSmallIcon?.setOnClickListener(clickListener)
        oneHandModeIcon?.setOnClickListener(clickListener)
        autoUnlockNextChapterIcon?.setOnClickListener(clickListener)
        autoUnlockNewChapterIcon?.setOnClickListener(clickListener)
        lockScreenModeText?.setOnClickListener(clickListener)
    }

    /**
     * If contentView is null, every field stays null and the later null-safe calls do nothing.
     * Night mode is applied to the whole tree before applyTheme sets the themed icons.
     */
    private fun bindViews(contentView: View?) {
        contentView?.findViewById<android.widget.TextView>(R2.id.tv_title)?.apply {
            typeface = Typeface.DEFAULT_BOLD
        }

        closeIcon = contentView?.findViewById(R2.id.iv_close)
        lineSpacingBigIcon = contentView?.findViewById(R2.id.iv_line_spacing_big)
        lineSpacingMiddleIcon = contentView?.findViewById(R2.id.iv_line_spacing_middle)
        lineSpacingSmallIcon = contentView?.findViewById(R2.id.iv_line_spacing_small)
        oneHandModeIcon = contentView?.findViewById(R2.id.iv_one_hand_mode)
        autoUnlockNextChapterLabel = contentView?.findViewById(R2.id.tv_auto_unlock_next_chapter)
        autoUnlockNextChapterIcon = contentView?.findViewById(R2.id.iv_auto_unlock_next_chapter)
        autoUnlockNewChapterLabel = contentView?.findViewById(R2.id.tv_auto_unlock_new_chapter)
        autoUnlockNewChapterIcon = contentView?.findViewById(R2.id.iv_auto_unlock_new_chapter)
        lockScreenModeText = contentView?.findViewById(R2.id.tv_lock_screen_mode)
        contentView?.setBackgroundColor(ReadBookConfig.themeDeepBgColor)

        if (ReadBookConfig.nightModeSwitch && contentView != null) {
            ViewUtils.applyNightMode(contentView)
        }

        applyTheme()
    }

    /**
     * This is a property initializer, so it runs during construction, before createContentView
     * binds it to the views.
     */
    private val clickListener = View.OnClickListener { v -> handleClick(v) }

    private fun handleClick(v: View?) {
        // A click on a view with any other id, or a null view, falls through and does nothing.
        when (v?.id) {
            R2.id.iv_close -> dismissAllowingStateLoss()
            R2.id.iv_line_spacing_big -> {
                // The highlight is set from ReadBookConfig.lineSpacing after the presenter call,
                // not from the tapped icon. If the presenter is null, the old preset stays
                // highlighted. The tracker codes for big, middle and small are 3, 2 and MODE_FIRST
                // (1).
                presenter?.changeLineSpacing(30F)
                updateLineSpacingSelection()
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackSpacingChange(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    3
                )
            }

            R2.id.iv_line_spacing_middle -> {
                presenter?.changeLineSpacing(27.5F)
                updateLineSpacingSelection()
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackSpacingChange(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    2
                )
            }

            R2.id.iv_line_spacing_small -> {
                presenter?.changeLineSpacing(25F)
                updateLineSpacingSelection()
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackSpacingChange(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    MODE_FIRST
                )
            }

            R2.id.iv_one_hand_mode -> {
                // The requested mode is the opposite of what the icon shows. The icon is then set
                // from ReadBookConfig.oneHandModeSwitch, and the tracker receives 1 or 0 from that
                // final state.
                val mode = !(oneHandModeIcon?.isSelected ?: false)
                presenter?.changeOneHandMode(mode)
                oneHandModeIcon?.isSelected = ReadBookConfig.oneHandModeSwitch
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackOneHandChange(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    if (oneHandModeIcon?.isSelected == true) 1 else 0
                )
            }

            R2.id.iv_auto_unlock_next_chapter -> {
                // This is true only when the icon exists and is not selected. The icon is not
                // changed here; its new state comes from setMoreOption. The tracker value is read
                // after the presenter call: a selected icon reports 0 and an unselected one
                // reports 1.
                val switched = autoUnlockNextChapterIcon?.isSelected == false
                presenter?.onSettingSwitchChanged(4097, switched)
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackAutolockNextChapter(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    if (autoUnlockNextChapterIcon?.isSelected == true) 0 else 1
                )
            }

            R2.id.iv_auto_unlock_new_chapter -> {
                // Works the same way as the next-chapter switch, but uses type 4098 and the
                // update-chapter tracker event.
                val switched = autoUnlockNewChapterIcon?.isSelected == false
                presenter?.onSettingSwitchChanged(4098, switched)
                val durChapter = ReadBook.durChapter
                ReaderSettingTracker.INSTANCE.trackAutolockUpdateChapter(
                    context,
                    durChapter?.novel_id,
                    durChapter?.chapter_id,
                    if (autoUnlockNewChapterIcon?.isSelected == true) 0 else 1
                )
            }

            R2.id.tv_lock_screen_mode -> {
                // The lock-screen dialog opens only when the context is a FragmentActivity.
                // Otherwise the click does nothing.
                val activity = context as? androidx.fragment.app.FragmentActivity
                if (activity != null) {
                    com.solrino.read.ui.menu.setting.lock.ReadLockScreenModeDialog.show(
                        activity.supportFragmentManager,
                        listener
                    )
                }
            }
        }
    }

    /**
     * Applies theme-dependent selectors and icons. The three auto-unlock and one-hand icons share
     * the same switcher image, and their isSelected state picks the on or off look.
     */
    private fun applyTheme() {
        lineSpacingBigIcon?.setBackgroundResource(ReadThemeResources.getBigGraySelector())
        lineSpacingMiddleIcon?.setBackgroundResource(ReadThemeResources.getMiddleGraySelector())
        lineSpacingSmallIcon?.setBackgroundResource(ReadThemeResources.getSmallGraySelector())
        closeIcon?.setImageResource(ReadThemeResources.bottomArrowIcon)
        oneHandModeIcon?.setImageResource(ReadThemeResources.getSwitcherIcon())
        autoUnlockNextChapterIcon?.setImageResource(ReadThemeResources.getSwitcherIcon())
        autoUnlockNewChapterIcon?.setImageResource(ReadThemeResources.getSwitcherIcon())

        // The arrow is placed on the end side of the lock-screen label. It uses the dark variant
        // while night mode is on.
        val arrowDrawable = if (ReadBookConfig.nightModeSwitch) {
            R2.drawable.reader_icon_right_arrow_follow_system_dark
        } else {
            R2.drawable.reader_icon_right_arrow_follow_system
        }
        lockScreenModeText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawable, 0)
    }

    /**
     * Clears all three icons first, then selects at most one by exact float match. Any lineSpacing
     * other than 25, 27.5 or 30 leaves none selected.
     */
    private fun updateLineSpacingSelection() {
        lineSpacingBigIcon?.isSelected = false
        lineSpacingMiddleIcon?.isSelected = false
        lineSpacingSmallIcon?.isSelected = false
        when (ReadBookConfig.lineSpacing) {
            25F -> lineSpacingSmallIcon?.isSelected = true
            27.5F -> lineSpacingMiddleIcon?.isSelected = true
            30F -> lineSpacingBigIcon?.isSelected = true
        }
    }

    /**
     * Mode 2 shows the keep-screen-on text, and any other mode shows follow-system.
     */
    private fun updateLockScreenText() {
        lockScreenModeText?.text = ResourceUtils.getString(
            if (ReadBookConfig.lockScreenMode == 2) {
                R2.string.reader_keep_screen_on
            } else {
                R2.string.reader_follow_system
            }
        )
    }

    /**
     * bindViews must run before bindClickListeners and refreshState, because both of them use the
     * fields it fills.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R2.layout.reader_layout_setting_more, container, false)
        bindViews(contentView)
        bindClickListeners()
        refreshState()
        return contentView!!
    }

    /**
     * The listener is cleared before dismissing, so onDismiss does not forward this dismissal to
     * the old callback.
     */
    fun release() {
        listener = null
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun createPresenter(): ReadSettingMorePresenter = ReadSettingMorePresenter()

    override fun createViewCallback(): BaseView = this

    /**
     * Removes any fragment already registered under TAG in the same transaction, so only one copy
     * is added. The callback is stored before the commit.
     */
    fun show(fragmentManager: androidx.fragment.app.FragmentManager, callback: ReaderCallback?) {
        val transaction = fragmentManager.beginTransaction()
        val previousFragment = fragmentManager.findFragmentByTag(TAG)
        if (previousFragment != null) {
            transaction.remove(previousFragment)
        }
        listener = callback
        transaction.add(this, TAG)
        transaction.commit()
    }

    // 4097: auto-unlock next chapter, 4098: auto-unlock newly released chapters
    override fun setMoreOption(type: Int, on: Boolean) {
        // Any other type value is ignored.
        when (type) {
            4097 -> autoUnlockNextChapterIcon?.isSelected = on
            4098 -> autoUnlockNewChapterIcon?.isSelected = on
        }
    }

    /**
     * Turns the dialog window into a full-width, wrap-height sheet pinned to the bottom, with a
     * transparent window background so the layout's own background shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null && activity != null) {
            window.setBackgroundDrawableResource(R2.color.transparent)
            val attributes = window.attributes
            attributes.windowAnimations = R2.style.main_menu_animstyle
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }

        // Only the back key's ACTION_UP is consumed and forwarded to listener.onBack, and it
        // returns true whether or not a listener is set. Other keys and the back ACTION_DOWN
        // return false.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    listener?.onBack()
                    return true
                }
                return false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleRes.live_LibraryDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling. It is skipped when release has already cleared
        // the listener.
        listener?.onDismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(configChangeEvent: ConfigChangeEvent?) {
        // Only events of type 6 refresh the lock-screen label; null events and other types are
        // ignored.
        if (configChangeEvent != null && configChangeEvent.type == 6) {
            updateLockScreenText()
        }
    }

    override fun shouldRegisterEventBus(): Boolean = true

    companion object {
        /**
         * Used by show both to find an earlier instance and to add the new one.
         */
        const val TAG = "ReadSettingMoreDialog"
        /**
         * Tracker code for the small line-spacing preset.
         */
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2

        fun createInstance(): ReadSettingMoreDialog {
            return ReadSettingMoreDialog()
        }
    }
}

/*
 * Drives the reader's overlay menu: it inflates one layout, caches its child views, and sends taps
 * from the bottom bar, the top bar and the setting panel either to a local action or to the host
 * through readMenuViewCallback. Showing and hiding go through MenuAnimator, and the hide paths
 * wait for animation-end callbacks before hiding views or opening a follow-up dialog. The bottom
 * area holds two panels that take turns, the setting panel and the chapter progress bar, and the
 * selected flag of settingTextView tracks which one is open. Night mode is stored in
 * ReadBookConfig, and the night button and icons are re-synced from it when the menu is shown or
 * the theme is applied.
 */
package com.solrino.read.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.bus.EventBus
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.ui.ReaderCallback
import com.solrino.read.ui.menu.setting.more.ReadSettingMoreDialog
import com.solrino.read.ui.menu.setting.turn.ReadTurnPageModeDialog
import com.solrino.read.utils.ViewUtils
import com.solrino.read.utils.getStatusBarHeight
import com.solrino.sharedbox.ext.isVisible
import event.ConfigChangeEvent
import reader.R2
import skin.support.widget.SkinCompatConstraintLayout
import app.read.buy.ReaderSettingTracker

/**
 * 阅读页底部/顶部菜单控制器。
 *
 * 该 View 负责连接 reader_layout_menu_view 上的主要交互控件，其中包括目录、夜间模式、
 * 阅读设置以及评论入口。同时持有阅读设置子面板、章节切换条以及对上层
 * [ReadMenuViewCallback] 的所有回调桥接，是阅读工具栏的核心协调点。
 */
class ReadMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SkinCompatConstraintLayout(context, attrs) {

    /**
     * updateCommentCount shows COMMENT_OVERFLOW_TEXT once the count is above 999, so the badge
     * never shows more than three digits.
     */
    companion object {

        /**
         * 当评论数量超过展示上限时使用的占位文本。
         */
        private const val COMMENT_OVERFLOW_TEXT = "999+"
    }

    /**
     * 阅读设置面板视图。
     */
    private var settingView: ReadSettingView? = null

    /**
     * 与上层页面通信的回调。
     */
    var readMenuViewCallback: ReadMenuViewCallback? = null

    /**
     * 点击可取消菜单的蒙层。
     */
    private var bgView: View? = null

    /**
     * 顶栏，包含返回、更多与加入书架操作。
     */
    private var topView: ReadMenuViewTopView? = null

    /**
     * 承载底部快捷操作的容器。
     */
    private var bottomMenuView: View? = null

    /**
     * 底栏入口，跳转到目录列表。
     */
    private var catalogueView: AppCompatTextView? = null

    /**
     * 底栏入口，切换夜间模式。
     */
    private var nightView: AppCompatTextView? = null

    /**
     * 底栏入口，唤起阅读设置面板。
     */
    private var settingTextView: AppCompatTextView? = null

    /**
     * 底栏入口，打开章节评论。
     */
    private var commentView: AppCompatTextView? = null

    /**
     * 底栏评论旁的评论数量。
     */
    private var commentNumView: AppCompatTextView? = null

    /**
     * 切换翻页模式的弹窗。
     */
    private var turnPageModeDialog: ReadTurnPageModeDialog? = null

    /**
     * 展示和控制进度拖动条的控件。
     */
    private var chapterChangedView: ReadChapterChangedView? = null

    /**
     * 更多设置的弹窗。
     */
    private var settingMoreDialog: ReadSettingMoreDialog? = null

    /**
     * 根据按钮 ID 分发点击逻辑的监听器。
     */
    private val clickListener = OnClickListener { v ->
        when (v?.id) {
            // Any other id is ignored; bindListeners attaches this listener only to the mask and
            // the four bottom-bar buttons.
            R2.id.bg_read_menu -> {
                // 点击蒙层时收起菜单
                hideMenu(true)
            }

            R2.id.tv_catalogue -> {
                readMenuViewCallback?.onCatalogueClick()
            }

            // If nightView is null, null == false evaluates to false, so newSelectState is false
            // and the tap can only turn night mode off.
            R2.id.tv_night -> {
                // 按钮选中状态取反供夜间模式复用
                val newSelectState = nightView?.isSelected == false
                setNightMode(newSelectState)
                // The tracked value is read after setNightMode has run, so it reports the selected
                // state after the toggle: a selected button sends 1 and an unselected one sends 0.
                ReaderSettingTracker.INSTANCE.trackDarkModeClick(
                    context,
                    ReadBook.durChapter?.novel_id,
                    ReadBook.durChapter?.chapter_id,
                    if (nightView?.isSelected == false) 0 else 1, // 按钮为选中状态时传 1
                )
            }

            R2.id.tv_setting -> {
                // 在阅读设置面板与章节切换条之间切换
                switchPanel()
                // This event fires on every tap, whether the tap opens the setting panel or closes
                // it.
                ReaderSettingTracker.INSTANCE.trackReaderSetShow(
                    context,
                    ReadBook.durChapter?.novel_id,
                    ReadBook.durChapter?.chapter_id,
                )
            }

            R2.id.tv_chapter_comment -> {
                readMenuViewCallback?.onCommentClick()
            }
        }
    }

    /**
     * 以回调形式向上层传递顶栏点击事件的监听器。
     */
    private val topViewCallback: ReadMenuViewTopView.ToolbarCallBack = object :
        ReadMenuViewTopView.ToolbarCallBack {
        override fun onBackClick() {
            readMenuViewCallback?.onBackClick()
        }

        override fun onMoreClick() {
            readMenuViewCallback?.onMoreClick()
        }

        override fun onAddBookShelfClick() {
            // Add-to-shelf reaches the host only for a logged-in user; otherwise the host is asked
            // to handle login.
            if (LoginInfoManager.getInstance().isLogin) {
                readMenuViewCallback?.onAddBookShelf()
            } else {
                readMenuViewCallback?.onLoginRequired()
            }
        }
    }

    /**
     * 透传返回与消失事件的阅读面板通用回调。
     */
    private val readerCallback: ReaderCallback = object : ReaderCallback {
        override fun onBack() {
            readMenuViewCallback?.onBackClick()
        }

        // Both dialogs get this same callback, so dismissing either one brings the whole menu back
        // through showMenu.
        override fun onDismiss() {
            // 弹窗关闭后重新显示菜单
            showMenu()
        }
    }

    /**
     * 监听设置面板中的按钮触发，统一由菜单向外分发。
     */
    private val settingViewCallback: ReadSettingView.SettingViewCallback = object :
        ReadSettingView.SettingViewCallback {

        // This path only turns night mode on; if it is already on, setNightMode returns without
        // doing anything.
        override fun onThemeExtraClick() {
            // 开启夜间模式
            setNightMode(true)
        }

        override fun onPageTurnClick() {
            // 先收起菜单，再创建并展示翻页模式弹窗。
            hideMenu(enableHideSetting = false) {
                if (context is FragmentActivity) {
                    turnPageModeDialog = ReadTurnPageModeDialog.newInstance()
                    turnPageModeDialog?.show((context as FragmentActivity).supportFragmentManager, readerCallback)
                }
            }
        }

        override fun onMoreSettingClick() {
            // Same flow as the page-turn dialog: the menu hides without resetting the panel, then
            // the more-settings dialog opens.
            hideMenu(false) {
                if (context is FragmentActivity) {
                    settingMoreDialog = ReadSettingMoreDialog.createInstance()
                    settingMoreDialog?.show((context as FragmentActivity).supportFragmentManager, readerCallback)
                }
            }
        }
    }

    /**
     * 通过转发回调向阅读页上报菜单操作的抽象接口。
     */
    interface ReadMenuViewCallback {

        /**
         * 处理未登录状态下的用户请求。
         */
        fun onLoginRequired()

        /**
         * 请求打开阅读目录。
         */
        fun onCatalogueClick()

        /**
         * 从顶栏将当前书籍加入书架。
         */
        fun onAddBookShelf()

        /**
         * 点击底栏“评论”按钮时回调。
         */
        fun onCommentClick()

        /**
         * 返回上一级。
         */
        fun onBackClick()

        /**
         * 阅读设置发生变化时回调。
         */
        fun onSettingChanged(b: Boolean)

        /**
         * 菜单开始显示或隐藏时回调。
         *
         * @param isMenuShow true 表示菜单处于可见状态。
         */
        fun onMenuVisibilityChanged(isMenuShow: Boolean)

        /**
         * 打开更多操作菜单。
         */
        fun onMoreClick()
    }

    /**
     * Property initializers run in declaration order, so the listener objects above already exist
     * here. initViews must run first, because bindListeners only reaches views through the cached
     * references; in the other order every ?. call would be a no-op and no clicks would be bound.
     */
    init {
        // 初始化时先创建视图再绑定监听器
        initViews()
        bindListeners()
    }

    /**
     * 应用当前阅读主题配置对应的菜单背景等样式。
     */
    private fun applyThemeColors() {
        // Both config values are read once, so every view in this pass uses the same color and
        // mode.
        val themeDeepBgColor = ReadBookConfig.themeDeepBgColor
        val isNightMode = ReadBookConfig.nightModeSwitch

        chapterChangedView?.refreshTheme()
        chapterChangedView?.setBackgroundColor(themeDeepBgColor)
        catalogueView?.setBackgroundColor(themeDeepBgColor)
        nightView?.setBackgroundColor(themeDeepBgColor)
        // The button's selected state mirrors the stored night flag, which clickListener relies on
        // when it computes the toggle.
        nightView?.setSelected(isNightMode)
        settingTextView?.setBackgroundColor(themeDeepBgColor)
        commentView?.setBackgroundColor(themeDeepBgColor)

        // Each icon sits on the top side only; the three zeros clear the other sides. The night
        // flag picks between the dark and light drawable.
        catalogueView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (isNightMode) R2.drawable.reader_icon_menu_catalogue_dark else R2.drawable.reader_icon_menu_catalogue,
            0,
            0,
        )
        settingTextView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (isNightMode) R2.drawable.reader_selector_menu_setting_dark else R2.drawable.reader_selector_menu_setting,
            0,
            0,
        )
        commentView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (isNightMode) R2.drawable.reader_icon_menu_chapter_comment_dark else R2.drawable.reader_icon_menu_chapter_comment,
            0,
            0,
        )
        bottomMenuView?.let { ViewUtils.applyThemeBackground(it) }
        // The count text stays white in both modes.
        commentNumView?.setTextColor(ResourceUtils2.getColor(R2.color.white))
    }

    /**
     * 隐藏亮度、翻页等阅读设置的工具栏面板。
     */
    private fun hideSettingPanel() {
        // The panels switch in sequence: the setting panel animates out, and only in its end
        // callback is it hidden and the progress bar shown and animated in, so the two are never
        // visible together.
        MenuAnimator.instance.animate(settingView, 4100) {
            settingTextView?.isSelected = false
            settingView?.let { ViewUtils.hide(it) }
            chapterChangedView?.let { ViewUtils.show(it) }
            MenuAnimator.instance.animate(chapterChangedView, 4099)
        }
    }

    /**
     * 隐藏章节跳转滑块，聚焦在阅读设置操作上。
     */
    private fun hideChapterPanel() {
        // This mirrors hideSettingPanel: the progress bar animates out, then the setting panel is
        // shown and animated in, and the setting button is marked selected.
        MenuAnimator.instance.animate(chapterChangedView, 4100) {
            settingTextView?.isSelected = true
            chapterChangedView?.let { ViewUtils.hide(it) }
            settingView?.let { ViewUtils.show(it) }
            MenuAnimator.instance.animate(settingView, 4099)
        }
    }

    /**
     * 将底栏夜间模式按钮与当前阅读配置同步。
     */
    private fun updateNightModeSelected() {
        nightView?.setSelected(ReadBookConfig.nightModeSwitch)
    }

    /**
     * 在设置表单与章节切换条之间切换。
     */
    private fun switchPanel() {
        // A null settingView makes the check false, which takes the hideChapterPanel branch.
        if (settingView?.isVisible() == true) {
            hideSettingPanel()
        } else {
            hideChapterPanel()
        }
    }

    /**
     * 顶栏动画结束后执行的收尾操作。
     */
    private fun onTopBarHidden() {
        topView?.let { ViewUtils.hide(it) }
    }

    /**
     * 底部面板动画结束后还原各子视图状态。
     */
    private fun onBottomMenuHidden(
        enableHideSetting: Boolean,
        callback: (() -> Unit)?,
    ) {
        // Hiding this whole view as well as the bottom container leaves nothing of the menu
        // visible. The callback runs last, so any dialog it opens appears after the menu is gone.
        bottomMenuView?.let { ViewUtils.hide(it) }
        ViewUtils.hide(this)

        // With the flag set, the next showMenu starts on the progress bar with the setting button
        // unselected; without it, the setting panel and its selected state stay as they were.
        if (enableHideSetting) {
            settingView?.let { ViewUtils.hide(it) }
            chapterChangedView?.let { ViewUtils.show(it) }
            settingTextView?.isSelected = false
        }
        callback?.invoke()
    }

    /**
     * 将底部操作按钮绑定到点击处理器。
     */
    private fun bindListeners() {
        bgView?.setOnClickListener(clickListener)
        catalogueView?.setOnClickListener(clickListener)
        nightView?.setOnClickListener(clickListener)
        settingTextView?.setOnClickListener(clickListener)
        commentView?.setOnClickListener(clickListener)
        settingView?.settingViewCallback = settingViewCallback
        topView?.callBack = topViewCallback
    }

    /**
     * 初始化模板布局，并缓存与子视图的引用。
     */
    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, inflate returns the root, which is this view, so the
        // lookups below search the children just added.
        val view = inflater.inflate(R2.layout.reader_layout_menu_view, this, true)
        settingView = view?.findViewById(R2.id.read_setting)
        chapterChangedView = view?.findViewById(R2.id.read_progress)
        topView = view.findViewById(R2.id.menu_top_view)
        bottomMenuView = view.findViewById(R2.id.fl_bottom_menu)
        bgView = view.findViewById(R2.id.bg_read_menu)
        catalogueView = view.findViewById(R2.id.tv_catalogue)
        nightView = view.findViewById(R2.id.tv_night)
        settingTextView = view.findViewById(R2.id.tv_setting)
        commentView = view.findViewById(R2.id.tv_chapter_comment)
        commentNumView = view.findViewById(R2.id.tv_comment_num)

        // The top bar gets status-bar padding only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            topView?.setPadding(0, context.getStatusBarHeight(), 0, 0)
        }
        // Runs after every reference is cached, so the theme reaches all child views.
        setMenuBgColor()
    }

    /**
     * 应用夜间模式，更新图标状态并持久化阅读器配置。
     *
     * @param isNightMode true 表示开启夜间模式。
     */
    private fun setNightMode(isNightMode: Boolean) {
        // An unchanged value returns early, so no event is posted and nothing is saved.
        if (isNightMode == ReadBookConfig.nightModeSwitch) {
            return
        }
        ReadBookConfig.nightModeSwitch = isNightMode
        // The in-memory flag is set before the event is posted, so listeners see the new value,
        // while the config is saved afterwards.
        EventBus.post(ConfigChangeEvent(7))
        nightView?.isSelected = isNightMode
        ReadBookConfig.saveCurrentConfig()
        // The setting panel highlights theme 3 while night mode is on, otherwise the configured
        // theme.
        settingView?.setBackgroundSelectedTheme(
            if (isNightMode) 3 else ReadBookConfig.theme,
        )
    }

    /**
     * 使顶部与底部的菜单面板显露出来。
     */
    fun showMenu() {
        // The views are made visible before their animations start; the host is told the menu is
        // shown before refreshMenu pulls current state.
        ViewUtils.show(this)
        topView?.let { ViewUtils.show(it) }
        bottomMenuView?.let { ViewUtils.show(it) }
        MenuAnimator.instance.animate(topView, 4097)
        MenuAnimator.instance.animate(bottomMenuView, 4099)
        readMenuViewCallback?.onMenuVisibilityChanged(true)

        refreshMenu()
    }

    /**
     * 上层页面可通过该方法控制加入书架按钮展示状态。
     */
    fun setAddBookShelfVisible(canHide: Boolean) {
        // The value is negated: passing true calls topView.setAddBookShelfVisible(false).
        topView?.setAddBookShelfVisible(canHide.not())
    }

    /**
     * 同步评论气泡中的计数，并处理超过上限的情况。
     */
    fun updateCommentCount() {
        // A missing chapter or a missing count becomes 0 and hides the badge. For example, 1500
        // shows "999+", 999 shows "999" and 0 hides it.
        val commentCount = ReadBook.durChapter?.comment_nums ?: 0
        if (commentCount <= 0) {
            commentNumView?.let { ViewUtils.hide(it) }
            return
        }
        commentNumView?.let { ViewUtils.show(it) }
        commentNumView?.setText(
            if (commentCount > 999) COMMENT_OVERFLOW_TEXT else commentCount.toString(),
        )
    }

    /**
     * Only animations attached to the views' animation property are cancelled here.
     */
    fun onDestroy() {
        // 取消顶栏与底栏上正在执行的动画。
        topView?.animation?.cancel()
        bottomMenuView?.animation?.cancel()
    }

    fun release() {
        // release hides the menu, resets it to the progress bar and tells the host it is hidden,
        // then releases whichever dialogs were created; a dialog never opened is still null and is
        // skipped.
        hideMenu(true, null)
        turnPageModeDialog?.release()
        settingMoreDialog?.release()
    }

    /**
     * 执行隐藏菜单动画，并在底部面板动画完成后触发回调。
     *
     * @param enableHideSetting 是否同步收起子面板。
     * @param callback 底部面板收起后执行的动作。
     */
    fun hideMenu(enableHideSetting: Boolean = false, callback: (() -> Unit)? = null) {
        // The top and bottom animations end separately, and the callback is tied only to the
        // bottom one, so it can run while the top bar is still animating.
        MenuAnimator.instance.animate(topView, 4098) {
            onTopBarHidden()
        }

        MenuAnimator.instance.animate(bottomMenuView, 4100) {
            onBottomMenuHidden(enableHideSetting, callback)
        }

        // The host is told at once, before either animation finishes.
        readMenuViewCallback?.onMenuVisibilityChanged(false)
    }

    /**
     * 复用主题状态更新顶栏与底栏背景样式。
     */
    fun setMenuBgColor() {
        // The top bar, the bottom-bar views and the setting panel are restyled in that order.
        topView?.setBgColor()
        applyThemeColors()
        settingView?.setBgColor()
    }

    /**
     * 更新当前章节在进度滑块中的位置。
     *
     * @param index 当前展示章节的索引。
     */
    fun updateChapterProgress(index: Int) {
        // The comment count is refreshed too, because a new index means a different current
        // chapter.
        chapterChangedView?.updateProgress(index)
        updateCommentCount()
    }

    /**
     * 同步评论数、夜间模式与进度条状态。
     */
    private fun refreshMenu() {
        // Called each time the menu opens, so the badge, night button and progress bar match the
        // current chapter and config even if they changed while the menu was hidden.
        updateCommentCount()
        updateNightModeSelected()
        chapterChangedView?.refreshProgress()
    }
}

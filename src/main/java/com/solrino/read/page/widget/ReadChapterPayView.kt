/*
 * Shows the paywall area at the end of a locked chapter and routes its taps into purchase, VIP and
 * tracking calls. The host calls setData with a chapter, which hides both panels, inflates and
 * fills either the VIP panel or the subscribe panel, and then reports an exposure event. Views are
 * inflated lazily from two ViewStubs on first use and kept in nullable fields. Every panel button
 * shares one click handler, which either calls the host's clickListener or opens a route, and then
 * records a tracking event. The host can call hitTest to ask whether a touch lands on one of the
 * panel's tappable views.
 */
package com.solrino.read.page.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jump.JumpServiceHub
import app.read.buy.ChapterConsumeTracker
import app.reader.route.ReaderRouter
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.read.page.ReadBook
import com.solrino.read.page.PageMode
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.ViewUtils
import log.Logger
import reader.R
import listener.ViewClickListener

/**
 * A ConstraintLayout that only works once its own layout is inflated in init, so both stubs are
 * available before setData is first called.
 */
class ReadChapterPayView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToRoot set to true returns the parent, so this holds this view itself
     * rather than a separate child.
     */
    private var rootView: View? = null
    /**
     * The chapter from the latest setData call, which the buy and VIP handlers read; it stays null
     * until setData runs.
     */
    private var chapter: BookChapter? = null

    /**
     * Host callbacks for batch buy, single buy, note and login; a null listener turns those taps
     * into no-ops, though their tracking events still fire.
     */
    var clickListener: ReadChapterEndInteractionView.ClickListener? = null

    // 解锁视图
    private var subscribeStub: ViewStub? = null
    /**
     * Stays null until the subscribe stub is inflated; the null check in setOpenSubscribeData
     * relies on this to inflate only once.
     */
    private var subscribeView: View? = null
    private var autoSubscribeCheckBox: CheckBox? = null
    private var buyButton: TextView? = null
    private var buyBatchButton: TextView? = null
    private var vipDescView: TextView? = null
    private var autoSubscribeHint: TextView? = null
    private var subscribeShader: ImageView? = null

    // VIP 视图
    private var vipStub: ViewStub? = null
    private var vipView: View? = null
    private var openVipButton: TextView? = null
    private var vipShader: ImageView? = null

    /**
     * Each tappable view has its own two-element buffer, which is passed to
     * ViewUtils.isTouchInside together with that view.
     */
    private val autoSubscribeLocation = IntArray(2)
    private val autoSubscribeHintLocation = IntArray(2)
    private val buyLocation = IntArray(2)
    private val buyBatchLocation = IntArray(2)
    private val vipDescLocation = IntArray(2)
    private val openVipLocation = IntArray(2)

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.reader_layout_chapter_pay_view, this, true)
        subscribeStub = rootView?.findViewById(R.id.view_stub_subscribe)
        vipStub = rootView?.findViewById(R.id.view_stub_vip)
    }

    /**
     * A hidden or never-inflated panel can never match, so taps on the reading page are not taken
     * by invisible buttons.
     */
    private fun hitTestSubscribeViews(x: Float, y: Float): Boolean {
        if (subscribeView?.visibility != View.VISIBLE) {
            return false
        }
        // The checks stop at the first view that matches, from the buy button through to the hint
        // text.
        return ViewUtils.isTouchInside(buyButton, buyLocation, x, y) ||
            ViewUtils.isTouchInside(buyBatchButton, buyBatchLocation, x, y) ||
            ViewUtils.isTouchInside(vipDescView, vipDescLocation, x, y) ||
            ViewUtils.isTouchInside(autoSubscribeCheckBox, autoSubscribeLocation, x, y) ||
            ViewUtils.isTouchInside(autoSubscribeHint, autoSubscribeHintLocation, x, y)
    }

    /**
     * Matches only on the open-VIP button, and only while the VIP panel is visible.
     */
    private fun hitTestVipView(x: Float, y: Float): Boolean {
        if (vipView?.visibility != View.VISIBLE) {
            return false
        }
        return ViewUtils.isTouchInside(openVipButton, openVipLocation, x, y)
    }

    /**
     * Used by the open-VIP button; a logged-out user gets onLoginRequired and no route is opened.
     */
    private fun handleBuyClick() {
        if (!LoginInfoManager.getInstance().isLogin) {
            clickListener?.onLoginRequired()
            return
        }
        // A click_event of 1 opens the novel route; any other value, including missing button
        // info, goes to purchaseChapter.
        val buttonInfo = chapter?.chapter_button_info
        if (buttonInfo?.click_event == 1) {
            trackBuyClick()
        } else {
            purchaseChapter()
        }
    }

    /**
     * Does nothing until setData has stored a chapter.
     */
    private fun trackVipClick() {
        chapter?.let {
            ReaderRouter.openSeries(context, "503")
        }
    }

    private fun trackBuyClick() {
        chapter?.let {
            ReaderRouter.openNovel(context, "501")
        }
    }

    /**
     * Passes the chapter's total_price, or 0 when there is no button info; does nothing while
     * chapter is null.
     */
    private fun purchaseChapter() {
        chapter?.let {
            ReaderRouter.openChapter(
                context,
                1001,
                0L,
                it.chapter_button_info?.total_price ?: 0L,
                false
            )
        }
    }

    /**
     * Clicks are wired only on the first call, but the theme resources and texts are applied again
     * on every call, so a theme change shows up at the next setData.
     */
    private fun setOpenSubscribeData(chapter: BookChapter) {
        // A ViewStub can be inflated only once, so the inflated view is cached and its children
        // are looked up a single time.
        if (subscribeView == null) {
            subscribeView = subscribeStub?.inflate()
            subscribeShader = subscribeView?.findViewById(R.id.iv_shader)
            vipDescView = subscribeView?.findViewById(R.id.tv_vip_description)
            autoSubscribeCheckBox = subscribeView?.findViewById<CheckBox>(R.id.iv_auto_subscribe)?.apply {
                setOnCheckedChangeListener { _, isChecked ->
                    // 1: auto subscribe on, 2: off
                    PageMode.INSTANCE.setMode(if (isChecked) 1 else 2)
                    Logger.i("show subscribe and user click checkbox and status is:$isChecked")
                }
                setOnClickListener {
                    reportAutoSubscribe(autoSubscribeCheckBox?.isChecked == true)
                }
            }
            autoSubscribeHint = subscribeView?.findViewById(R.id.tv_auto_subscribe_hint)
            buyBatchButton = subscribeView?.findViewById(R.id.btn_buy_batch)
            buyButton = subscribeView?.findViewById(R.id.btn_buy)

            autoSubscribeHint?.setOnClickListener(clickHandler)
            vipDescView?.setOnClickListener(clickHandler)
            buyBatchButton?.setOnClickListener(clickHandler)
            buyButton?.setOnClickListener(clickHandler)
        }
        // Made visible again because setData hides it before choosing a panel.
        subscribeView?.visibility = View.VISIBLE

        subscribeShader?.setImageResource(ReadThemeResources.shaderShape)
        autoSubscribeCheckBox?.setButtonDrawable(ReadThemeResources.autoSubscribeIcon)
        autoSubscribeCheckBox?.setTextColor(ReadThemeResources.textColor)
        autoSubscribeHint?.setTextColor(ReadThemeResources.defaultSubTextColor)
        buyButton?.setBackgroundResource(ReadThemeResources.accentShapeBackground)
        buyButton?.setTextColor(ReadThemeResources.mainThirdlyColor)
        buyBatchButton?.setTextColor(ReadThemeResources.highlightColor)
        buyBatchButton?.setBackgroundResource(ReadThemeResources.strokeShapeBackground)
        vipDescView?.setTextColor(ReadThemeResources.vipDescriptionColor)
        vipDescView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, ReadThemeResources.openVipArrowIcon, 0)

        // True only for a logged-in user who is not a paying VIP; a logged-out user never sees the
        // VIP description.
        val showNoVip =
            LoginInfoManager.getInstance().isLogin && LoginInfoManager.getInstance().dataLogin?.isPayVipUser() != true
        // Example: a logged-in non-VIP user on a chapter whose vip_open_desc is non-empty sees the
        // text; if the text is empty or null, the view is hidden.
        if (showNoVip && !TextUtils.isEmpty(chapter.chapter_button_info?.vip_open_desc)) {
            vipDescView?.text = chapter.chapter_button_info?.vip_open_desc ?: ""
            vipDescView?.visibility = View.VISIBLE
        } else {
            vipDescView?.visibility = View.GONE
        }

        buyButton?.text = chapter.chapter_button_info?.button_desc ?: ""
        // The checkbox and the batch button are both hidden when isBuyAll is true for the
        // chapter's profit_type.
        autoSubscribeCheckBox?.visibility = if (chapter.isBuyAll(chapter.profit_type)) View.GONE else View.VISIBLE
        // -1 means the user has not chosen yet, so fall back to the book's setting
        if (PageMode.INSTANCE.getMode() != -1) {
            // Setting isChecked fires the checked-change listener above when the state actually
            // changes, which writes 1 or 2 back into PageMode.
            autoSubscribeCheckBox?.isChecked = (PageMode.INSTANCE.getMode() == 1)
        } else {
            autoSubscribeCheckBox?.isChecked = ReadBook.book?.isAutoSubNextChapter ?: false
        }
        buyBatchButton?.visibility = if (chapter.isBuyAll(chapter.profit_type)) View.GONE else View.VISIBLE
        // The hint appears only when subscription_information_switch is exactly 1.
        autoSubscribeHint?.visibility =
            if (chapter.subscription_information_switch != 1) View.GONE else View.VISIBLE
    }

    /**
     * Inflates the VIP stub on the first call only; after that, each call just shows the panel and
     * refreshes the shader and button text.
     */
    private fun setOpenVipData(chapter: BookChapter) {
        if (vipView == null) {
            vipView = vipStub?.inflate()
            vipShader = vipView?.findViewById(R.id.iv_shader)
            openVipButton = vipView?.findViewById(R.id.btn_open_vip)
            openVipButton?.setOnClickListener(clickHandler)
        }
        vipView?.visibility = View.VISIBLE
        vipShader?.setImageResource(ReadThemeResources.shaderShape)
        openVipButton?.text = chapter.chapter_button_info?.button_desc ?: ""
    }

    /**
     * Reads ReadBook.durChapter, not the stored chapter, and sends 1 or 0; nothing is sent while
     * there is no current chapter.
     */
    private fun reportAutoSubscribe(checked: Boolean) {
        ReadBook.durChapter?.let {
            ChapterConsumeTracker.INSTANCE.trackBuyNextChapterSwitch(
                context,
                it.novel_id,
                it.chapter_id,
                if (checked) 1 else 0
            )
        }
    }

    /**
     * Maps each event name to one tracker call; names not listed are ignored.
     */
    private fun dispatchClickEvent(eventName: String) {
        // Without a current chapter in ReadBook, no event is recorded.
        val chapter = ReadBook.durChapter ?: return
        when(eventName) {
            "click_buy_book_chapter_button" -> ChapterConsumeTracker.INSTANCE.trackBuyBookChapterClick(context, chapter.novel_id, chapter.chapter_id)
            "click_batch_buy_chapter_button" -> ChapterConsumeTracker.INSTANCE.trackBatchBuyChapterClick(context, chapter.novel_id, chapter.chapter_id)
            "click_note_chapter_button" -> ChapterConsumeTracker.INSTANCE.trackNoteChapterClick(context, chapter.novel_id, chapter.chapter_id)
            "click_chapter_read_guide_buy_vip_button" -> ChapterConsumeTracker.INSTANCE.trackReadGuideBuyVipClick(context, chapter.novel_id, chapter.chapter_id)
            "click_recharge_chapter_button" -> ChapterConsumeTracker.INSTANCE.trackRechargeChapterClick(context, chapter.novel_id, chapter.chapter_id)
            "click_prime_chapter_button" -> ChapterConsumeTracker.INSTANCE.trackPrimeChapterClick(context, chapter.novel_id, chapter.chapter_id)
        }
    }

    /**
     * Sends the shown chapter's ids and pay status, but the duplicate guard compares against the
     * current chapter in ReadBook.
     */
    private fun reportExposure(chapter: BookChapter) {
        val chapterId = ReadBook.durChapter?.chapter_id
        // Repeated setData calls for the same current chapter report only once, because the id is
        // stored right after the first report.
        if (ReadBook.pendingChapterId != chapterId) {
            ChapterConsumeTracker.INSTANCE.trackBilledChapterShow(
                context,
                chapter.novel_id,
                chapter.chapter_id,
                chapter.getChapterPayStatus()
            )
            ReadBook.pendingChapterId = chapterId
        }
    }

    /**
     * Checks the subscribe panel first and the VIP panel second; it is false before setData has
     * inflated either panel.
     */
    fun hitTest(x: Float, y: Float): Boolean {
        return hitTestSubscribeViews(x, y) || hitTestVipView(x, y)
    }

    fun setData(bookChapter: BookChapter) {
        this.chapter = bookChapter
        // Both panels are hidden first, so only the panel chosen below is left visible.
        vipView?.visibility = View.GONE
        subscribeView?.visibility = View.GONE

        // Chapters where isVipFree is true show the open-VIP panel; all other chapters show the
        // subscribe panel.
        if (bookChapter.isVipFree()) {
            setOpenVipData(bookChapter)
        } else {
            setOpenSubscribeData(bookChapter)
        }
        reportExposure(bookChapter)
    }

    /**
     * One shared handler for every panel button; it chooses the action by view id and records the
     * tracking event after the action.
     */
    private val clickHandler = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R.id.btn_buy_batch -> {
                    clickListener?.onBatchBuy(autoSubscribeCheckBox?.isChecked == true)
                    dispatchClickEvent("click_batch_buy_chapter_button")
                }
                R.id.btn_buy -> {
                    // A logged-out user is sent to the permission screen only when the context is
                    // an Activity; otherwise the tap does nothing.
                    if (!LoginInfoManager.getInstance().isLogin) {
                        if (context is Activity) {
                            JumpServiceHub.getInstance().appJumpService.jumpToPermission(context, true)
                        }
                    } else if (chapter?.chapter_button_info?.isBalanceSufficient() == true) {
                        clickListener?.onBuyChapter(chapter, autoSubscribeCheckBox?.isChecked == true)
                        dispatchClickEvent("click_buy_book_chapter_button")
                    } else {
                        // With too little balance, the purchase route is opened and the tap is
                        // tracked as a recharge.
                        purchaseChapter()
                        dispatchClickEvent("click_recharge_chapter_button")
                    }
                }
                // The prime event is tracked even when handleBuyClick stops early at the login
                // check.
                R.id.btn_open_vip -> {
                    handleBuyClick()
                    dispatchClickEvent("click_prime_chapter_button")
                }
                // Opens the series route from the VIP description text.
                R.id.tv_vip_description -> {
                    trackVipClick()
                    dispatchClickEvent("click_chapter_read_guide_buy_vip_button")
                }
                // The hint text defers to the host's note callback.
                R.id.tv_auto_subscribe_hint -> {
                    clickListener?.onNoteClick()
                    dispatchClickEvent("click_note_chapter_button")
                }
            }
        }
    }
}

/*
 * A bottom-anchored, dialog-style activity where the user picks a batch subscription option for a
 * novel, confirms payment, or toggles auto-subscribe for updated chapters. start packs the ids,
 * the profit type, an optional next-chapter flag and a DataBatchSubscriptions into the Intent.
 * initContentView sets the window attributes, binds views and listeners, and then loadIntentData
 * copies the extras into fields and into the presenter before rendering the option list. Tapping
 * an option updates the adapter selection and the pay view; confirming asks the presenter to
 * create an order, and onOrderLoaded posts success and status events before closing. The three
 * @Subscribe handlers close the activity on balance-update, pay-result or subscribe-success
 * events.
 */
package com.solrino.read.subscribe.pay

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import app.bus.EventBus
import app.reader.route.ReaderRouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.UpdateUserBalanceEvent
import com.solrino.data.common.DataOrder
import com.solrino.read.homepage.bookshelf.BookshelfSpacingItemDecoration
import com.solrino.read.network.data.DataBatchSubscriptions
import com.solrino.read.network.data.DataSubscribeConfig
import com.solrino.read.subscribe.SubscribePayManager
import com.solrino.read.subscribe.SubscribeTracker
import com.solrino.read.subscribe.custom.SubscribeCustomActivity
import com.solrino.read.subscribe.view.SubscribePayView
import com.solrino.read.subscribe.view.SubscribeVipGuideView
import com.solrino.base.utils.DensityUtils
import subscribeevent.SubscribeSuccessEvent
import subscribeevent.SubscribeSwitchEvent
import reader.R2
import net.melsatia.RequestInfoProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logger.Logger2
import app.event.PayResultEvent
import readevent.SubscribeStatusEvent

/**
 * 连订弹窗
 */
class SubscribePayActivity : BaseMVPActivity<SubscribePayPresenter>(), PaySubscribeView {

    var adapter: SubscribeConfigAdapter? = null
    var vipGuideView: SubscribeVipGuideView? = null
    var iconView: ImageView? = null
    var priceText: TextView? = null
    var discountText: TextView? = null
    var startChapterText: TextView? = null
    var subscribeList: RecyclerView? = null
    var autoSwitch: ImageView? = null
    var payView: SubscribePayView? = null
    /**
     * Both ids are filled from the extras in loadIntentData and are 0 when the extra is absent.
     */
    var novelId: Long = 0
    var chapterId: Long = 0

    var profitType: Int = 0
    /**
     * Stays null unless the extra was present. It is forwarded to createOrder and to the custom
     * page, and its nullness decides whether onOrderLoaded reports an auto-subscribe state.
     */
    var subscribeNextChapter: Int? = null
    /**
     * This is the only source for the option list, the switch state and the pay view. When it is
     * null, renderSubscriptions and the switch click do nothing.
     */
    var subscriptions: DataBatchSubscriptions? = null

    /**
     * Sends the current auto-subscribe state to presenter.setAutoSubscribe. In this class, the
     * switch's selected state changes only in onPriceSelected, not in this listener.
     */
    private var switchClickListener = object : ViewClickListener() {

        override fun onViewClick(v: View?) {
            if (v?.id == R2.id.iv_subscribe_switch) {
                Logger2.log(TAG, "click subscribe_switch")
                subscriptions?.run {
                    presenter?.setAutoSubscribe(
                        novelId,
                        this.isAutoSubscribeUpdateChapter()
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "SubscribePayDialog"
        const val SPAN_COUNT = 2

        const val KEY_NOVEL_ID = "key_novel_id"
        const val KEY_CHAPTER_ID = "key_chapter_id"
        const val KEY_PROFIT_TYPE = "key_profit_type"
        const val KEY_SUBSCRIBE_NEXT_CHAPTER = "key_subscribe_next_chapter"
        const val KEY_SUBSCRIPTION = "key_subscription"

        /**
         * A null novelId or chapterId becomes 0, and a null profitType becomes 1. The next-chapter
         * extra is added only when it is non-null, so the receiver can tell "absent" from 0 with
         * hasExtra. When the context is a RequestInfoProvider, its channel and headers are also
         * passed as source extras.
         */
        fun start(
            context: Context?,
            novelId: Long?,
            chapterId: Long?,
            profitType: Int?,
            subscribeNextChapter: Int? = null,
            subscriptions: DataBatchSubscriptions?
        ) {
            // 没有 context 时不创建 Intent
            if (context == null) return
            val intent = Intent(context, SubscribePayActivity::class.java)
            intent.putExtra(KEY_NOVEL_ID, novelId ?: 0L)
            intent.putExtra(KEY_CHAPTER_ID, chapterId ?: 0L)
            intent.putExtra(KEY_PROFIT_TYPE, profitType ?: 1)
            intent.putExtra(KEY_SUBSCRIPTION, subscriptions)
            if (subscribeNextChapter != null) {
                intent.putExtra(KEY_SUBSCRIBE_NEXT_CHAPTER, subscribeNextChapter)
            }
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
                intent.putExtra("key_source_data", context.getHeaders())
            }
            context?.startActivity(intent)
        }
    }

    override fun getHeaders(): HashMap<String, String> {
        return getPageParams()
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    override fun getStatisticsPage(): String {
        return "batch_unlock_layer"
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * The window attributes are set before the layout is inflated. loadIntentData must come after
     * initView because renderSubscriptions writes into the views and the adapter that initView
     * creates. The enter animation slides the dialog up from the bottom.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setSubscribeDialogAttribute()
        setContentView(R2.layout.reader_layout_subscribe_dialog)
        initView()
        initListener()
        loadIntentData()
        overridePendingTransition(R2.anim.anim_bottom_in, 0)
    }

    /**
     * Anchors the window to the bottom at full width and content height. On API 30 (R) and above,
     * the decor stops fitting system windows and pads its bottom by the navigation-bar inset.
     * Older versions use layout flags and pad by the bottom system-window inset. In both paths the
     * content sits above the navigation bar, and the insets are returned unconsumed.
     */
    private fun setSubscribeDialogAttribute() {
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                val systemBarsInset = insets.getInsets(WindowInsets.Type.navigationBars())
                v.setPadding(0, 0, 0, systemBarsInset.bottom)
                insets
            }
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                val navigationBarHeight = insets.systemWindowInsetBottom
                v.setPadding(0, 0, 0, navigationBarHeight)
                insets
            }
        }
    }

    private fun initView() {
        vipGuideView = findViewById(R2.id.subscribe_vip_guide_view)
        startChapterText = findViewById(R2.id.tv_start_chapter)
        subscribeList = findViewById(R2.id.rv_subscribe_list)
        autoSwitch = findViewById(R2.id.iv_subscribe_switch)
        payView = findViewById(R2.id.subscribe_pay_view)

        // Two-column grid; the 12dp row and column spacing is converted to pixels before it is
        // handed to the decoration.
        subscribeList?.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        subscribeList?.addItemDecoration(
            BookshelfSpacingItemDecoration(
                SPAN_COUNT,
                DensityUtils.dpToPx(this, 12f),
                DensityUtils.dpToPx(this, 12f)
            )
        )
        adapter = SubscribeConfigAdapter()
        subscribeList?.adapter = adapter
    }

    private fun initListener() {
        autoSwitch?.setOnClickListener(switchClickListener)
        payView?.run {
            // An order is created only when the adapter reports a selected item; with no
            // selection, tapping confirm does nothing.
            subscribeCallback = {
                Logger2.log(TAG, "confirm subscribe")
                adapter?.getSelectedItem()?.let {
                    presenter?.createOrder(novelId, it.conf_id, subscribeNextChapter)
                }
            }
            noticeCallback = {
                SubscribePayManager.showSubscribeNotice(this@SubscribePayActivity)
            }
            // 会员信息
            memberCallback = { bookId, productId ->
                Logger2.log(TAG, "gotoRechargePage")
                ReaderRouter.openChapter(this@SubscribePayActivity, getOrderType(), bookId, productId, false)
                finish()
            }
        }
        // Opens the series page keyed by ReaderRouter.getStatusCode(chapterId) and closes the
        // dialog.
        vipGuideView?.run {
            // 会员信息
            memberCallback = {
                Logger2.log(TAG, "gotoMemberPage")
                ReaderRouter.openSeries(
                    this@SubscribePayActivity,
                    ReaderRouter.getStatusCode(chapterId)
                )
                finish()
            }
        }
    }

    fun loadIntentData() {
        // Missing extras read as 0 here. For profitType this differs from start, which turns a
        // null argument into 1 but always writes the extra, so 0 appears only when the activity is
        // launched some other way.
        novelId = intent?.getLongExtra(KEY_NOVEL_ID, 0) ?: 0L
        chapterId = intent?.getLongExtra(KEY_CHAPTER_ID, 0) ?: 0L
        profitType = intent?.getIntExtra(KEY_PROFIT_TYPE, 0) ?: 0
        // The presenter receives chapterId as bookId and profitType as sourceType before any order
        // request can be made.
        presenter.bookId = chapterId
        presenter.sourceType = profitType
        // The hasExtra check keeps the field null when no value was passed, rather than reading
        // the default 0.
        if (intent?.hasExtra(KEY_SUBSCRIBE_NEXT_CHAPTER) == true) {
            subscribeNextChapter = intent?.getIntExtra(KEY_SUBSCRIBE_NEXT_CHAPTER, 0)
        }
        // A serializable extra of any other type is ignored, which leaves subscriptions null and
        // the dialog unfilled.
        intent?.getSerializableExtra(KEY_SUBSCRIPTION)?.let {
            if (it is DataBatchSubscriptions) {
                subscriptions = it
            }
        }
        renderSubscriptions()
        SubscribeTracker.INSTANCE.trackBatchUnlockShow(
            this,
            novelId.toString(),
            profitType.toString(),
            chapterId
        )
    }

    private fun renderSubscriptions() {
        subscriptions?.let {
            vipGuideView?.setData(it)
            startChapterText?.text = it.start_chapter_info?.chapter_title
            bindSubscribeList()
            autoSwitch?.isSelected = it.isAutoSubscribeUpdateChapter()
            // 初始化默认选中的下标
            val defaultSelected =
                it.chapter_subscribe_conf_list?.withIndex()?.firstOrNull { indexedValue ->
                    indexedValue.value.isOptional() // 判断条件
                }
            defaultSelected?.let { indexChapter ->
                adapter?.setSelectedPosition(indexChapter.index)
                payView?.setData(
                    indexChapter.value.price,
                    indexChapter.value.vip_price,
                    subscriptions,
                    hasDiscount = indexChapter.value.isDiscountApplied()
                )
            }
        }
    }

    private fun bindSubscribeList() {
        // There are three outcomes. A custom config opens SubscribeCustomActivity with the same
        // arguments while this dialog stays open. An optional item becomes the selection and
        // refills the pay view. Any other item is only logged.
        adapter?.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                (adapter?.getItem(position) as DataSubscribeConfig?)?.let {
                    if (it.isCustomConfig()) {
                        SubscribeCustomActivity.start(
                            this@SubscribePayActivity,
                            novelId,
                            chapterId,
                            profitType,
                            subscribeNextChapter,
                            subscriptions
                        )
                    } else if (it.isOptional()) {
                        // 是否可用
                        // 刷新当前列表 选中的position
                        adapter?.setSelectedPosition(position)
                        // 刷新view 选中的item内容
                        payView?.setData(
                            it.price,
                            it.vip_price,
                            subscriptions,
                            hasDiscount = it.isDiscountApplied()
                        )
                    } else {
                        Logger2.log(TAG, "isOptional = false")
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })

        // The list data is set after the click listener is attached; a null list is passed
        // straight to the adapter.
        adapter?.setDataList(subscriptions?.chapter_subscribe_conf_list)
    }

    /**
     * Stores the new switch value in subscriptions, refreshes the switch from it, and posts
     * SubscribeSwitchEvent for this novel. Nothing happens when subscriptions is null.
     */
    override fun onPriceSelected(autoSubscribeUpdateChapterSwitch: Int) {
        subscriptions?.run {
            auto_subscribe_update_chapter_switch = autoSubscribeUpdateChapterSwitch
            autoSwitch?.isSelected = isAutoSubscribeUpdateChapter()
            EventBus.post(SubscribeSwitchEvent(novelId, autoSubscribeUpdateChapterSwitch))
        }
    }

    override fun onOrderLoaded(data: DataOrder?) {
        EventBus.post(SubscribeSuccessEvent(novelId))
        // The auto-subscribe state is reported only when subscribeNextChapter was passed in.
        // Otherwise SubscribeStatusEvent carries null.
        val autoSubscribeNextOpen = if (subscribeNextChapter != null) {
            data?.isAutoSubscribeNextOpen
        } else null
        // 更新
        EventBus.post(SubscribeStatusEvent(novelId, autoSubscribeNextOpen))
        // Asks the login util, when it exists, to query user info, tagged with this page's
        // tracking name, so the balance can be refreshed after paying.
        LoginFactory.getInstance().loginUtil?.queryUserInfo(createViewCallback().getTrackingPageName(), null)
        Logger2.log(TAG, "subscribe chapter is success and auto subscribe chapter status is:$autoSubscribeNextOpen")
        finish()
    }

    override fun createPresenter(): SubscribePayPresenter {
        return SubscribePayPresenter()
    }

    /**
     * Each of these three events closes the dialog without checking the event's contents, even
     * when the event is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateUserBalanceEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PayResultEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubscribeSuccessEvent?) {
        finish()
    }

    override fun finish() {
        super.finish()
        // The exit animation runs after super.finish. It slides the dialog out to mirror the enter
        // animation set in initContentView.
        overridePendingTransition(0, R2.anim.anim_bottom_out)
    }

    private fun getOrderType(): Int {
        // 有章节id时为 1001 否则为 1000
        return if (chapterId > 0) 1001 else 1000
    }
}

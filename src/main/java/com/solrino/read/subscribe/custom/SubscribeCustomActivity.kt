/*
 * Shows the paid chapters of one novel, lets the reader pick chapters one at a time or all at
 * once, and places a single order for the picked set. Launcher.start packs the ids into an Intent,
 * and initData reads them back, wires the adapter and asks the presenter for the chapter list.
 * Each tap or select-all request goes to the presenter, which answers through
 * onChapterSelectionChanged. That answer is the only place selectedChapters is replaced, and it
 * drives the title count, the pay view and the select-all label. A successful order posts bus
 * events and closes the screen, while balance and membership events make the presenter query
 * again.
 */
package com.solrino.read.subscribe.custom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import readevent.SubscribeStatusEvent
import app.bus.EventBus
import net.melsatia.RequestInfoProvider
import chapterevent.ChapterSubscribeEvent
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.UpdateUserBalanceEvent
import com.solrino.data.common.DataOrder
import com.solrino.read.network.data.DataBatchSubscriptions
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.subscribe.SubscribePayManager
import com.solrino.read.subscribe.SubscribeTracker
import com.solrino.read.subscribe.view.SubscribePayView
import com.solrino.read.subscribe.view.SubscribeVipGuideView
import com.solrino.read.view.TopSpacingItemDecoration
import listener.NoDoubleClickListener
import logger.Logger2
import model.MemberPayStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.R2
import app.reader.route.ReaderRouter

class SubscribeCustomActivity : BaseMVPActivity<SubscribeChapterPresenter>(),
    CustomSubscribeView {

    companion object Launcher {
        const val TAG = "SubscribeCustomActivity"
        const val EXTRA_NOVEL_ID = "key_novel_id"
        const val EXTRA_CHAPTER_ID = "key_chapter_id"
        const val EXTRA_PROFIT_TYPE = "key_profit_type"
        const val EXTRA_SUBSCRIBE_NEXT_CHAPTER = "key_subscribe_next_chapter"
        const val EXTRA_SUBSCRIPTION = "key_subscription"

        const val REFRESH_VIP_GUIDE = 1
        const val REFRESH_PAY = 2

        /**
         * Every argument may be null. A null context only means nothing is started.
         */
        fun start(
            context: Context?,
            novelId: Long?,
            chapterId: Long?,
            profitType: Int?,
            nextChapter: Int?,
            subscriptions: DataBatchSubscriptions?,
        ) {
            val intent = Intent(context, SubscribeCustomActivity::class.java)
            intent.putExtra(EXTRA_NOVEL_ID, novelId)
            // A missing profit type is sent as 1 and a missing chapter id as 0L. Because of this,
            // the 0 defaults read back in initData apply only when the extra is absent.
            intent.putExtra(EXTRA_PROFIT_TYPE, profitType ?: 1)
            intent.putExtra(EXTRA_CHAPTER_ID, chapterId ?: 0L)
            // The extra is left out entirely when null, so initData can tell "not given" apart
            // from 0 by using hasExtra.
            if (nextChapter != null) {
                intent.putExtra(EXTRA_SUBSCRIBE_NEXT_CHAPTER, nextChapter)
            }
            intent.putExtra(EXTRA_SUBSCRIPTION, subscriptions)
            // Only a caller that implements RequestInfoProvider passes its channel and headers on
            // as the source page and data.
            if (context != null && context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.channel)
                intent.putExtra("key_source_data", context.headers)
            }
            context?.startActivity(intent)
        }
    }

    private var titleBar: TitleBar? = null
    private var chapterRecyclerView: RecyclerView? = null
    private var payView: SubscribePayView? = null
    private var skeletonContainer: FrameLayout? = null
    private var vipGuideView: SubscribeVipGuideView? = null
    private var adapter: SubscribeChapterAdapter? = null

    /**
     * Replaced by every onBatchSubscribed callback and passed to both the pay view and the VIP
     * guide view.
     */
    var subscriptions: DataBatchSubscriptions? = null

    /**
     * Recomputed by updateSelectAllState. toggleSelectAll reads it to decide whether the title-bar
     * button clears or selects.
     */
    private var allSelected = false

    var novelId: Long = 0
    var chapterId: Long = 0
    var profitType = 0

    /**
     * 是否自动购买下一章
     */
    var nextChapter: Int? = null

    /**
     * Starts as an empty chapter, so the first refreshPayView in initData shows that object's
     * default prices until the presenter reports a real chapter.
     */
    var currentPayChapter: BookChapter? = BookChapter()

    /**
     * Holds the selection the presenter last confirmed. It is what gets ordered and what the title
     * count shows.
     */
    private var selectedChapters = mutableListOf<BookChapter>()
    /**
     * A scratch list used to build a proposed selection before sending it to the presenter. It is
     * not read back by this class.
     */
    private var subscribeChapters: MutableList<BookChapter> = mutableListOf()

    private fun initView() {
        titleBar = findViewById(R2.id.custom_title_view)
        chapterRecyclerView = findViewById(R2.id.rv_chapter_list)
        payView = findViewById(R2.id.subscribe_pay_view)
        skeletonContainer = findViewById(R2.id.chapter_skeleton_container)
        vipGuideView = findViewById(R2.id.subscribe_vip_guide_view)

        chapterRecyclerView?.addItemDecoration(TopSpacingItemDecoration(12))
        titleBar?.setTitleBold()
        titleBar?.setRightOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                toggleSelectAll()
            }
        })

        payView?.let {
            // The pay view's buttons route to ordering, the notice dialog, or the recharge page
            // with the status and product id it supplies.
            it.subscribeCallback = { confirmBatchSubscribe() }
            it.noticeCallback = { SubscribePayManager.showSubscribeNotice(this@SubscribeCustomActivity) }
            it.memberCallback = { buyStatus, productId ->
                goToBuyChapterPage(buyStatus, productId)
            }
        }
        vipGuideView?.let {
            it.memberCallback = { goToMemberPage() }
        }
    }

    private fun initData() {
        // 1. 解析 Intent 传参
        novelId = intent?.getLongExtra(EXTRA_NOVEL_ID, 0) ?: 0
        chapterId = intent?.getLongExtra(EXTRA_CHAPTER_ID, 0) ?: 0
        profitType = intent?.getIntExtra(EXTRA_PROFIT_TYPE, 0) ?: 0
        // The presenter gets its ids here, before any presenter request is made in this method.
        presenter?.bookId = chapterId
        presenter?.fromType = profitType

        // nextChapter stays null when the caller gave no value, and onOrderLoaded then reports no
        // auto-subscribe state.
        if (intent?.hasExtra(EXTRA_SUBSCRIBE_NEXT_CHAPTER) == true) {
            nextChapter = intent?.getIntExtra(EXTRA_SUBSCRIBE_NEXT_CHAPTER, 0)
        }
        intent?.getSerializableExtra(EXTRA_SUBSCRIPTION)?.let {
            if (it is DataBatchSubscriptions) {
                subscriptions = it
            }
        }
        updateSelectedCount(0)

        // 2. 初始化 VIP 引导卡片数据
        vipGuideView?.setData(subscriptions)

        // 3. 初始化 TitleBar（全选按钮样式 + 居中标题加粗）
        titleBar?.rightTextView?.setTextColor(
            ResourceUtils2.getColor(
                R2.color.color_reader_main
            )
        )
        titleBar?.setTitleBold()

        // 4. 初始化 RecyclerView + Adapter
        chapterRecyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SubscribeChapterAdapter()
        // The tap does not change selectedChapters itself. It proposes the current selection plus
        // or minus the tapped item, and the presenter confirms it through
        // onChapterSelectionChanged.
        adapter?.onItemCheckedListener = listener@{ position, checked ->
            // 多选处理
            val item = adapter?.getItem(position) ?: return@listener
            subscribeChapters.clear()
            subscribeChapters.addAll(selectedChapters)
            if (checked) {
                subscribeChapters.add(item)
            } else {
                subscribeChapters.remove(item)
            }
            presenter?.buyChapters(novelId, subscribeChapters, position, checked)
        }
        chapterRecyclerView?.adapter = adapter

        // Runs before any chapter is loaded, so the pay view starts with an empty selection flag.
        refreshPayView()

        // 5. 加载章节数据
        presenter?.fetchChapterList(novelId)

        SubscribeTracker.INSTANCE.trackCustomUnlockShow(
            this, "$novelId", "$profitType", chapterId
        )
    }

    /**
     * Returns 1001 when a chapter id was passed, otherwise 1000. The value is handed to
     * ReaderRouter.openChapter.
     */
    private fun getSubscribeType(): Int {
        return if (chapterId > 0) {
            1001
        } else {
            1000
        }
    }

    //更新当前全选按钮状态文本显示
    private fun updateSelectAllState() {
        // Looks for any item that is neither checked nor already bought. If none is found, which
        // includes an empty or missing list, the state counts as all selected and the button
        // offers cancel.
        val allSelectedCondition = adapter?.items
            ?.toList()
            ?.firstOrNull { !it.chapterIsChecked && !it.isBuy() }
        allSelected = allSelectedCondition == null
        titleBar?.rightTextView?.text = if (allSelected) {
            ResourceUtils2.getString(R2.string.reader_chapters_selected_cancel)
        } else {
            ResourceUtils2.getString(R2.string.reader_chapters_selected_all)
        }
    }

    /**
     * When everything is selected, sends an empty list to clear the selection. Otherwise it sends
     * every item not yet bought, so items already bought are never proposed for purchase.
     */
    private fun toggleSelectAll() {
        subscribeChapters.clear()
        if (allSelected) {
            presenter.buyChapters(novelId, subscribeChapters, allSelected = false)
        } else {
            adapter?.items?.forEach { item ->
                if (!item.isBuy()) {
                    subscribeChapters.add(item)
                }
            }
            presenter.buyChapters(novelId, subscribeChapters, allSelected = true)
        }
    }

    /**
     * 刷新底部支付信息
     */
    private fun refreshPayView() {
        currentPayChapter?.also {
            payView?.setData(
                it.chapter_subscribe_price,
                it.chapter_subscribe_vip_price,
                subscriptions,
                selectedChapters.size > 0,
                it.isDiscountApplied(),
            )
        } ?: Logger2.log(TAG, "currentPayChapter == null")
    }

    /**
     * 购买 章节
     */
    private fun confirmBatchSubscribe() {
        Logger2.log(TAG, "confirm batch Subscription")
        // Orders exactly the presenter-confirmed selection, together with the auto-buy choice,
        // which may be null.
        presenter?.placeOrder(
            novelId, selectedChapters, nextChapter
        )
    }

    /**
     * 充值
     */
    private fun goToBuyChapterPage(buyStatus: Long, bookId: Long) {
        Logger2.log(TAG, "gotoRechargePage")
        ReaderRouter.openChapter(this@SubscribeCustomActivity, getSubscribeType(), buyStatus, bookId, false)
    }

    /**
     * 开通 VIP
     */
    private fun goToMemberPage() {
        Logger2.log(TAG, "gotoMemberPage")
        // The source type for the series page comes from ReaderRouter based on the chapter id, not
        // from profitType.
        val fromType = ReaderRouter.getStatusCode(chapterId)
        ReaderRouter.openSeries(this@SubscribeCustomActivity, fromType)
    }

    //更新已选章节个数文本显示
    private fun updateSelectedCount(count: Int) {
        // Fills the count into the formatted string resource, for example 3 selected chapters
        // turns its placeholder into 3.
        titleBar?.getCenterTextView()?.text = String.format(
            ResourceUtils2.getString(R2.string.reader_chapters_selected), count
        )
    }

    /**
     * 显示章节列表骨架屏
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R2.layout.reader_skeleton_custom_subsribe)
            .build()
    }

    override fun onOrderLoaded(order: DataOrder?) {
        // Announces the purchase for this novel before closing, so other screens can refresh.
        EventBus.post(ChapterSubscribeEvent(novelId))
        //更新自动购买
        val isAutoSubscribe = if (nextChapter != null && order != null) {
            order.isAutoSubscribeNextOpen
        } else {
            null
        }
        EventBus.post(SubscribeStatusEvent(novelId, isAutoSubscribe))
        //更新余额
        LoginFactory.getInstance().loginUtil?.queryUserInfo(createViewCallback().trackingPageName, null)
        Logger2.log(TAG, "subscribe chapter success and auto subscribe next chapter status: $isAutoSubscribe")
        // The screen closes right after the balance query is started, without waiting for it to
        // return.
        finish()
    }

    /**
     * 刷新订阅信息
     */
    override fun onBatchSubscribed(
        subscriptions: DataBatchSubscriptions?,
        queryType: Int,
    ) {
        // The new subscriptions are always stored. Only the part named by queryType is redrawn,
        // and any other value just stores the data.
        this.subscriptions = subscriptions
        when (queryType) {
            REFRESH_VIP_GUIDE -> {
                // 刷新 VIP 引导卡片
                vipGuideView?.setData(subscriptions)
            }

            REFRESH_PAY -> {
                refreshPayView()
            }
        }
    }

    override fun onChaptersLoaded(list: List<BookChapter>?) {
        // Only chapters for which isPayType() is true are listed. A null list is passed on to the
        // adapter as null.
        val data = list?.filter { it.isPayType() }
        adapter?.setDataList(data)
    }

    /**
     * 选择（单选或全选）
     */
    override fun onChapterSelectionChanged(
        chapter: BookChapter?,
        chapterList: List<BookChapter>,
        position: Int,
        checked: Boolean,
        allSelected: Boolean,
    ) {
        // Replies without a chapter are ignored, so the current selection and views stay as they
        // are.
        if (chapter != null) {
            // A position of -100 applies the select-all state to every row, and -1 re-checks rows
            // from the current selectedChapters. Any other value updates only that row.
            when (position) {
                -100 -> {
                    adapter?.setAllChecked(allSelected)
                }

                -1 -> {
                    adapter?.checkSelectedChapters(selectedChapters)
                }

                else -> {
                    adapter?.updateChapterChecked(position, checked)
                }
            }
            // The presenter's chapterList replaces the selection. The count, pay view and
            // select-all label are then refreshed from it in that order.
            selectedChapters.clear()
            selectedChapters.addAll(chapterList)
            currentPayChapter = chapter
            updateSelectedCount(selectedChapters.size)
            refreshPayView()
            updateSelectAllState()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R2.layout.reader_layout_custom_subscribe)
        // initView must run first because initData writes to the views it looks up.
        initView()
        initData()
    }

    override fun createPresenter(): SubscribeChapterPresenter {
        return SubscribeChapterPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    override fun getChannel(): String {
        return "custom_unlock_page"
    }

    override fun getHeaders(): HashMap<String, String> {
        return getPageParams()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateUserBalanceEvent?) {
        // A balance change only refreshes the pay view data, through the REFRESH_PAY path of
        // onBatchSubscribed.
        presenter?.queryOrderState(novelId, REFRESH_PAY)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MemberPayStateEvent?) {
        // After a membership change, the list is fetched again with a copy of the current
        // selection, and the VIP guide card data is re-queried.
        presenter?.fetchChapterList(novelId, selectedChapters.toList())
        presenter?.queryOrderState(novelId, REFRESH_VIP_GUIDE)
    }
}

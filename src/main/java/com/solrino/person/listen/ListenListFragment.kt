/*
 * Displays one user's radio-drama list for one of four list types, with ListenPresenter doing the
 * loading and this fragment serving as its view. newInstance stores the type and user id in the
 * arguments. onCreateContentView passes those arguments to the presenter before bindViews runs, so
 * the presenter already knows whether this is a collection list when the header is decided.
 * Scrolling near the end asks the presenter for more data, and the presenter reports back through
 * appendRadioDramas, showRadioDramas, setRefreshing and showPageInfo. EventBus events can reset a
 * "my playlist" list to the top, and visible items and clicks are sent to Analytics.
 */
package com.solrino.person.listen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.common.analytics.Analytics
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import app.config.AppResources
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.music.list.MusicListAdapter
import com.solrino.sharedbox.utils.DensityUtils
import app.core.ServiceLocator
import event.BaseMVIViewModel
import event.MineViewModel
import event.PersonalUiEvent
import app.jump.JumpServiceHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatTextView
import app.time.QuantityStrings

class ListenListFragment : LazyLoadFragment<ListenPresenter>(), ListenView {

    /**
     * Stays true until the first markVisible call, which only clears it; later calls re-report
     * exposure.
     */
    private var isFirstResume: Boolean = true
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var adapter: MusicListAdapter? = null
    private var listener: PositionListener? = null
    private var headerView: SkinCompatTextView? = null
    /**
     * Set only by the BaseMVIViewModel event and consumed in appendRadioDramas, which triggers one
     * extra loadData once the refresh result arrives.
     */
    private var needsReload: Boolean = false
    private var exposureHelper: ExposureTracker? = null

    // ==================== Constants ====================
    companion object {
        /**
         * Bundle keys written by newInstance; the whole arguments bundle is passed to
         * presenter.restoreArguments.
         */
        const val KEY_TYPE: String = "key_type"
        const val KEY_UID: String = "key_uid"
        /**
         * List type codes compared against presenter.type in the event handlers, in
         * appendRadioDramas and in getStatisticsPage.
         */
        const val TYPE_HUB_PLAYLIST: Int = 1
        const val TYPE_HUB_COLLECT: Int = 2
        const val TYPE_MY_PLAYLIST: Int = 3
        const val TYPE_MY_COLLECT: Int = 4

        const val DEFAULT_SOURCE_TYPE: Int = 1

        fun newInstance(type: Int, userId: Long): ListenListFragment {
            return ListenListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putLong(KEY_UID, userId)
                }
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must come before bindViews, because bindViews calls presenter.isCollectionType to
        // decide whether to add a header.
        restoreArguments()
        return inflater.inflate(
            AppResources.LayoutRes.person_fragment_listen_list,
            container,
            false
        ).also {
            bindViews(it)
        }
    }

    /**
     * The skeleton placeholder covers swipeLayout, the field that bindViews assigns.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(swipeLayout)
            .load(AppResources.LayoutRes.skeleton_layout_rect_horizontal_line_one)
            .build()
    }

    // ==================== Init ====================

    /** 将 Fragment 创建参数交给 presenter */
    fun restoreArguments() {
        // A fragment created without arguments restores nothing.
        val args = arguments ?: return
        presenter?.restoreArguments(args)
    }

    /** 绑定控件 + 初始化 Adapter/头部/曝光追踪 */
    fun bindViews(root: View) {
        swipeLayout = root.findViewById(AppResources.IdRes.swipe_to_load_layout)
        recyclerView = root.findViewById(AppResources.IdRes.swipe_target)
        emptyViewStub = root.findViewById(AppResources.IdRes.view_stub_empty)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MusicListAdapter().also {
            it.showLayer = false
            it.setChildClickListener { _, _, position ->
                val item = adapter?.getItem(position) ?: return@setChildClickListener
                JumpServiceHub.getInstance()
                    .radioJumpService
                    .jumpToRadioDetailPage(context, DataRadioDetailJump.builder {
                        radioDramaId(item.radioDramaId)
                        bizType(item.bizType)
                        // The detail page receives the same page id that analytics uses for this
                        // list type.
                        sourcePageName(getStatisticsPage())
                    })
                trackPlaylistClick(item.radioDramaId)
            }
        }
        recyclerView?.adapter = adapter

        // 禁用下拉刷新和上拉加载更多
        swipeLayout?.setRefreshEnabled(false)
        swipeLayout?.setLoadMoreEnabled(false)
        // Paging is driven from scroll callbacks instead of the disabled load-more of the swipe
        // layout.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollChanged()
            }
        })

        // A header is created only for collection types. It starts as GONE and is shown once data
        // arrives.
        if (presenter?.isCollectionType() == true) {
            headerView = SkinCompatTextView(context).apply {
                SkinResourceHelper.applySkin(context, this)
                setTextSize(18f)
                SkinResourceHelper.setTextColor(this, AppResources.ColorRes.color_text)
                paint?.isFakeBoldText = true
                setPadding(DensityUtils.dp(12), DensityUtils.dp(20), 0, DensityUtils.dp(3))
                visibility = View.GONE
            }
            adapter?.addHeaderView(headerView)
        }

        // 曝光追踪: 回调可见 item 区间并上报
        exposureHelper = ExposureTracker().apply {
            setListener(object : ExposureTracker.ExposureListener {
                // The tracker reports a visible position range, which reportExposedRange turns
                // into one analytics event.
                override fun onExposure(start: Int, end: Int) = reportExposedRange(start, end)
            })
        }
        exposureHelper?.attach(recyclerView)
    }

    /** 触底提前量: 距底部剩余项数 */
    private fun onScrollChanged() {
        val currentRecyclerView = recyclerView ?: return
        val currentAdapter = adapter ?: return
        val layoutManager = currentRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
            if (lastVisiblePos != -1) {
                // More data is requested only when the adapter's bottom padding is off
                // (setRefreshing(true) turns it off) and the presenter is not already loading, so
                // repeated scroll callbacks do not stack requests.
                if (!currentAdapter.isBottomPaddingEnabled && !presenter.loading) {
                    // With 20 items and the last visible position at 17, 17 + 3 = 20 >= 20
                    // triggers a load, so loading starts three rows before the end.
                    if (lastVisiblePos + 3 >= currentAdapter.itemCount) {
                        presenter?.loadData()
                    }
                }
            }
        }
    }

    // ==================== UI Update ====================

    /** 我的歌单类型时回到顶部并刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MineViewModel?) {
        // Any MineViewModel event, including null, resets a "my playlist" list; other list types
        // ignore it.
        if (presenter?.type == TYPE_MY_PLAYLIST) {
            recyclerView?.scrollToPosition(0)
            presenter?.refresh()
        }
    }

    /** 事件类型为 1 且为我的歌单类型时回到顶部并刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PersonalUiEvent?) {
        if (event == null) {
            return
        }
        // Only event type 1 has an effect; all other types are ignored.
        when (event.type) {
            1 -> {
                if (presenter?.type == TYPE_MY_PLAYLIST) {
                    recyclerView?.scrollToPosition(0)
                    presenter?.refresh()
                }
            }
        }
    }

    /** 事件类型为 1 且为我的歌单类型时回到顶部、刷新, 并标记数据返回后再加载一次 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseMVIViewModel?) {
        if (event == null) {
            return
        }
        when (event.type) {
            1 -> {
                if (presenter?.type == TYPE_MY_PLAYLIST) {
                    recyclerView?.scrollToPosition(0)
                    // Unlike the PersonalUiEvent handler, this one also schedules a follow-up
                    // loadData after the refreshed data is shown.
                    needsReload = true
                    presenter?.refresh()
                }
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The bottom padding is the inverse of the refreshing state; a full notify redraws every
        // row with the new padding.
        adapter?.isBottomPaddingEnabled = !refreshing
        adapter?.notifyDataSetChanged()
    }

    override fun showPageInfo(lCurrentPage: Int?, lTotalPage: Int?) {
        // Page info is dropped when no positionListener has been set.
        listener?.onRangeChanged(lCurrentPage, lTotalPage)
    }

    override fun showRadioDramas(dataRadioDramas: List<DataRadioDrama>?) {
        if (adapter != null && dataRadioDramas != null) {
            // Adds the items to the adapter's existing list, whereas appendRadioDramas replaces
            // the whole list.
            adapter?.addAllItems(dataRadioDramas)
            headerView?.setVisibility(View.VISIBLE)
        }
    }

    override fun appendRadioDramas(radioDramas: List<DataRadioDrama>?, total: Int?) {
        // Replaces the adapter's list, null included, before the header and reload handling below.
        adapter?.setDataList(radioDramas)
        // Exposure is reported only while the fragment is visible; markVisible covers the case
        // where it becomes visible later.
        if (isVisible) {
            exposureHelper?.trackExposure()
        }

        if (headerView == null) {
            return
        }

        // A null or empty result hides the header, so an empty collection shows no count line.
        headerView?.visibility =
            if (radioDramas == null || radioDramas.isEmpty()) View.GONE else View.VISIBLE

        // Only "my playlist" writes a count into the header; other collection types keep the
        // header text unchanged.
        when (presenter?.type) {
            TYPE_MY_PLAYLIST -> {
                if (headerView?.visibility == View.VISIBLE && total != null) {
                    context?.let {
                        // total is passed both to choose the plural form and as the format
                        // argument, so a total of 5 yields the plural text filled with 5.
                        headerView?.text = QuantityStrings.quantityStringInt(
                            it,
                            AppResources.PluralRes.person_music_list_number, total, total
                        )
                    }
                }
            }
        }

        // The flag is cleared before loading, so each BaseMVIViewModel event triggers at most one
        // extra load.
        if (needsReload) {
            needsReload = false
            presenter?.loadData()
        }
    }

    override fun showEmpty() {
        emptyView?.visibility = View.GONE
        swipeLayout?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        showEmptyView()
        emptyView?.visibility = View.VISIBLE
        swipeLayout?.visibility = View.GONE
    }

    /** 懒加载空态视图 (首次显示时 inflate 并做按类型的文案适配) */
    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the stub is inflated on the first call and that
        // view is reused afterwards.
        if (context == null || emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        val emptyTv = emptyView?.findViewById<TextView>(AppResources.IdRes.empty_tv)
        presenter?.let {
            // The empty text differs between created (music type) lists and collected lists;
            // without a presenter, the layout's default text stays.
            if (it.isMusicType()) {
                emptyTv?.setText(AppResources.StringRes.person_music_create_empty)
            } else {
                emptyTv?.setText(AppResources.StringRes.person_music_collection_empty)
            }
        }
    }

    // ==================== Analytics ====================

    /** 埋点上报: 批量曝光可见 item */
    private fun reportExposedRange(firstVisible: Int, lastVisible: Int) {
        // Builds a hyphen-joined id string for adapter positions first through last, limited to
        // the item count. Positions 0 and 1 holding ids 11 and 12 give "11-12-", which is trimmed
        // to "11-12". Null items are skipped, and an empty result reports nothing.
        var itemStrBuilder = StringBuilder()
        adapter?.let {
            val items: List<DataRadioDrama?> = adapter?.items ?: return
            val itemCount = items.size
            items.let {
                var i = firstVisible
                while (i <= lastVisible && itemCount > i) {
                    val radioDrama: DataRadioDrama? = items[i]
                    if (radioDrama != null) {
                        itemStrBuilder.append("${radioDrama.radioDramaId}-")
                    }
                    if (i == lastVisible) {
                        break
                    }
                    i++
                }

                if (itemStrBuilder.length > 1) {
                    itemStrBuilder.deleteCharAt(itemStrBuilder.length - 1)
                    trackCoverShow(itemStrBuilder.toString())
                }
            }
        }
    }

    private fun trackCoverShow(sourceId: String) {
        // member_type is added only when an account exists; radioId carries the joined id string.
        val params = HashMap<String, String>(4)
        val account = ServiceLocator.getInstance().getAccountService().getAccount()
        if (account != null) {
            params["member_type"] = account.memberType.toString()
        }
        params["radioId"] = sourceId
        Analytics.getInstance()
            .event(getContext(), "consume", "playlist_cover_show")
            .type("3")
            .params(params)
            .pageId(getStatisticsPage())
            .report()
    }

    /** 上报歌单点击 */
    fun trackPlaylistClick(id: Long?) {
        if (id == null) {
            return
        }
        val params = HashMap<String, String>(4)
        // Because this uses safe calls, a missing service or account turns member_type into the
        // text "null" instead of leaving the key out.
        params["member_type"] =
            ServiceLocator.getInstance().getAccountService()?.account?.memberType.toString()
        params["radioId"] = id.toString()
        // Click events use type "1", while cover exposures use type "3"; both use the same page
        // id.
        Analytics.getInstance()
            .event(getContext(), "consume", "click_playlist")
            .type("1")
            .params(params)
            .pageId(getStatisticsPage())
            .report()
    }

    // ==================== Override MVP ====================

    /** 页面 id: 按列表类型区分 */
    override fun getStatisticsPage(): String? = when (presenter?.type) {
        TYPE_HUB_PLAYLIST -> "profile_hub_playlist"
        TYPE_HUB_COLLECT -> "profile_hub_playlist_collect"
        TYPE_MY_PLAYLIST -> "my_playlist"
        TYPE_MY_COLLECT -> "my_playlist_collect"
        else -> super.getStatisticsPage()
    }

    override fun createPresenter(): ListenPresenter = ListenPresenter()

    override fun shouldRegisterEventBus(): Boolean = true

    override fun createViewCallback(): BaseView = this

    /**
     * A full reload always starts from the top of the list.
     */
    override fun loadData() {
        recyclerView?.scrollToPosition(0)
        presenter?.refresh()
    }

    /**
     * From the second visible transition on, exposure is reported again for the rows already on
     * screen.
     */
    override fun markVisible() {
        super.markVisible()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        // 非首次可见时补报一次可见区域的曝光
        exposureHelper?.trackExposure()
    }


    /**
     * A public property backed by the private listener field.
     */
    var positionListener: PositionListener?
        get() = listener
        set(listener) {
            this.listener = listener
        }

    /**
     * Receives the current and total page numbers forwarded by showPageInfo; either value may be
     * null.
     */
    fun interface PositionListener {
        fun onRangeChanged(start: Int?, end: Int?)
    }
}

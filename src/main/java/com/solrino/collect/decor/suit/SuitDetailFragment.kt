/*
 * Shows one suit's detail page: a three-column grid of the suit and its decorations, a
 * wear/remove-all button, an optional renew button and the remaining validity time.
 * createContentView binds the views, reads the arguments and asks SuitDetailPresenter for the
 * detail. The presenter answers through showSuitDetail, showSuitItems, onPageFail and hideLoading,
 * and each wear or remove result triggers a fresh detail load. When a DecorCenterNavigator
 * listener is set, the page slides in and out horizontally and reports selection changes and its
 * closing to it; without one, leaving the page finishes the activity.
 */
package com.solrino.collect.decor.suit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBus
import click.ViewClickListener
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.decor.DecorCenterNavigator
import com.solrino.collect.decor.DecorFragmentCallback
import com.solrino.collect.decor.HomeBgSettingFragment
import com.solrino.collect.decor.suit.view.SuitDecorItemDecoration
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.collect.suit.SuitMallContainerActivity
import com.solrino.common.analytics.Analytics
import com.solrino.data.decor.DataSuitDetail
import com.solrino.data.person.DataDecorCenterData
import com.solrino.sharedbox.utils.DensityUtils
import event.DecorEvent
import events.SuitRenewEvent
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.AppResources
import app.shared.AppContextHolder

/**
 * 套装详情页
 */
class SuitDetailFragment : BaseMVPFragment<SuitDetailPresenter>(), SuitDetailView,
    SuitAdapter.OnDecorItemClickListener, DecorFragmentCallback {
    private var rootView: View? = null
    private var titleBar: TitleBar? = null
    private var recyclerView: RecyclerView? = null
    private var operateButton: TextView? = null
    private var renewButton: TextView? = null
    private var validTimeText: TextView? = null
    private var bottomLayout: View? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var skeletonContainer: FrameLayout? = null
    private var adapter: SuitAdapter? = null
    /**
     * 1 gives the rounded-top background, makes renew post a SuitRenewEvent instead of opening the
     * suit mall, and makes isViewActive return true; any other value takes the other branch in
     * each place.
     */
    var pageType = 0

    /**
     * tabId
     */
    var suitTabId = 0

    /**
     * objectId
     */
    var objectId: Long = 0
    /**
     * Sent back inside SuitRenewEvent together with objectId, only when pageType is 1.
     */
    var pageHashCode = 0

    /**
     * goodsId
     */
    var goodsId: Long = 0

    /**
     * Null means the page stands alone: exitPage then finishes the activity and startEnterAnim
     * does nothing. setListener and setDecorListener both write this field, and onDestroy clears
     * it.
     */
    private var listener: DecorCenterNavigator? = null

    /**
     * 点击监听
     */
    private val clickListener: ViewClickListener = object : ViewClickListener() {
        // The operate button acts on the whole suit: it sends 2 when presenter.isAllDressed is
        // true and 1 otherwise, with position -1, the value that showSuitItems and onPageFail
        // treat as the whole-suit case.
        override fun onViewClick(view: View?) {
            if (view != null && view.id == AppResources.IdRes.btn_operate) {
                var isUse = if (presenter.isAllDressed) 2 else 1
                presenter.useDecoration(objectId, suitTabId, isUse, -1)
            } else if (view != null && view.id == AppResources.IdRes.btn_renew) {
                if (pageType == 1) {
                    EventBus.post(SuitRenewEvent(pageHashCode, objectId))
                } else {
                    SuitMallContainerActivity.launch(
                        view.context,
                        objectId
                    )
                }
            }
        }
    }

    fun setListener(listener: DecorCenterNavigator?) {
        this.listener = listener
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        bundle: Bundle?
    ): View {
        val layout = inflater.inflate(
            AppResources.LayoutRes.decor_fragment_suit_detail,
            container, false
        )
        // initViews must run first, because the click binding needs the buttons and loadArguments
        // writes to titleBar and rootView before it starts the first detail load.
        initViews(layout)
        bindClickListeners()
        loadArguments()
        return layout
    }

    fun bindClickListeners() {
        operateButton?.setOnClickListener(clickListener)
        renewButton?.setOnClickListener(clickListener)
    }

    fun loadArguments() {
        // Without arguments the IDs and pageType keep their defaults of 0, and the detail is still
        // requested with them.
        var bundle = arguments
        if (bundle != null) {
            suitTabId = bundle.getInt(SUIT_TAB_ID_KEY)
            objectId = bundle.getLong(SUIT_OBJECT_ID_KEY)
            pageHashCode = bundle.getInt(PAGE_HASH_CODE_KEY)
            pageType = bundle.getInt(PAGE_TYPE_KEY)
            // edgeToEdge lives in the companion object, so every instance shares it; the last page
            // to read its arguments sets the value later passed to HomeBgSettingFragment. A
            // missing key reads as true.
            edgeToEdge = bundle.getBoolean(EDGE_TO_EDGE_KEY, true)
            if (edgeToEdge) {
                titleBar?.applyStatusBarMargin()
                rootView?.applyNavigationBarPadding()
            }
        }
        if (pageType == 1) {
            rootView?.background =
                ContextCompat.getDrawable(
                    AppContextHolder.instance.context,
                    AppResources.DrawableRes.rect_1a1c22_c20_top
                )
        } else {
            rootView?.background =
                ContextCompat.getDrawable(
                    AppContextHolder.instance.context,
                    AppResources.ColorRes.color_1A1C22
                )
        }
        // First load; later reloads come from wear/remove results, child refreshes and DecorEvent.
        presenter.loadSuitDetail(suitTabId, objectId)
    }

    private fun initViews(view: View) {
        rootView = view.findViewById(AppResources.IdRes.cl_root_view)
        titleBar = view.findViewById(AppResources.IdRes.view_title)
        recyclerView = view.findViewById(AppResources.IdRes.mRecyclerView)
        operateButton = view.findViewById(AppResources.IdRes.btn_operate)
        renewButton = view.findViewById(AppResources.IdRes.btn_renew)
        validTimeText = view.findViewById(AppResources.IdRes.tv_validity_time)
        bottomLayout = view.findViewById(AppResources.IdRes.rl_bottom)
        emptyViewStub = view.findViewById(AppResources.IdRes.vs_empty_view)
        skeletonContainer = view.findViewById(AppResources.IdRes.skeleton_container)
        // Title colour and back icon are applied only while the fragment has a context.
        context?.let {
            skin.support.SkinResourceHelper.setTextColor(titleBar?.titleTextView, AppResources.ColorRes.white)
            titleBar?.setLeftCompoundDrawables(AppResources.DrawableRes.icon_members_return, 0, 0, 0)
        }
        titleBar?.setTiteTextView(getString(AppResources.StringRes.decor_suit_detail))
        titleBar?.setLeftOnClickListener { v: View? -> exitPage() }
        // GRID_COLUMN_COUNT gives three cells per row.
        recyclerView?.layoutManager = GridLayoutManager(context, GRID_COLUMN_COUNT)
        recyclerView?.addItemDecoration(SuitDecorItemDecoration(context))
        adapter = SuitAdapter()
        recyclerView?.adapter = adapter
        // Item clicks from the adapter arrive in onItemClick with the adapter position.
        adapter?.setOnItemClickListener(this)
    }

    private fun setupBackKey() {
        // The content view must be focusable and focused, or its key listener never receives the
        // back key.
        contentView.isFocusableInTouchMode = true
        contentView.requestFocus()
        contentView.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            val result: Boolean = (event.action == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK)
            if (result) {
                exitPage()
            }
            result
        })
    }

    override fun isViewActive(): Boolean {
        return pageType == 1
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(AppResources.LayoutRes.decor_skeleton_suit_detail)
            .build()
    }

    /**
     * Inflates the empty-view stub on the first call only, since a ViewStub can be inflated once,
     * then shows the no-data text and hides both the bottom bar and the grid.
     */
    override fun hideLoading() {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        var textView = emptyView?.findViewById<TextView>(AppResources.IdRes.empty_tv)
        textView?.text = getString(AppResources.StringRes.common_empty_no_data)
        emptyView?.isClickable = true
        emptyView?.visibility = View.VISIBLE
        bottomLayout?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    /**
     * tabId is -1 for the whole suit or otherwise an adapter position. The detail reloads with the
     * flags false and true in both cases; the whole-suit case hands all current items to the
     * listener and tracks a suit click, while a position selects that item's tab and reports a
     * remove click.
     */
    override fun onPageFail(tabId: Int) {
        //重新加载套装详情
        presenter.loadSuitDetail(suitTabId, objectId, false, true)
        if (tabId == -1) {
            //全部装备需要发生右侧tab变化
            val items = adapter?.getItems()
            listener?.onDecorListLoaded(items)
            //一键卸装
            presenter.trackSuitClick(objectId, "taozhuang_yijianxiexia")
        } else {
            adapter?.getItem(tabId)?.let {
                listener?.onDecorIdSelected(it.tabId.toLong())
                //装饰卸装
                reportClick(it.goodsId, "zhuangbanxiexia_click")
            }
        }
    }

    private fun reportClick(goodsId: Long, eventKey: String) {
        // The tab ID sent is the fixed "7" whatever the item's own tab is; only goodid varies.
        var params: MutableMap<String, String> = HashMap(4)
        params["goodid"] = goodsId.toString()
        params["tabid"] = "7"
        Analytics.getInstance().event(context, "default", eventKey)
            .type("1")
            .params(params)
            .send()
    }

    /**
     * With a listener and a device that is not low-RAM, the page slides right by the screen width
     * over ANIM_DURATION (300 ms) and dismisses when done; on low-RAM devices, or when contentView
     * is null, it dismisses at once.
     */
    private fun exitPage() {
        if (listener == null) {
            activity?.finish()
        } else {
            if (!DeviceUtils.isLowRAMPhone()) {
                contentView?.let {
                    var animator = ObjectAnimator.ofFloat(
                        it, "translationX", 0f,
                        DensityUtils.screenWidth.toFloat()
                    )
                        .setDuration(ANIM_DURATION)
                    animator.addListener(object : AnimatorListenerAdapter() {
                        // A cancelled animator also reports its end, so listeners are removed
                        // first to keep dismiss from running twice.
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            animation.removeAllListeners()
                            dismiss()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            animation.removeAllListeners()
                            dismiss()
                        }
                    })
                    animator.start()
                    // Returning here skips the immediate dismiss below; the animator listener
                    // calls it instead.
                    return
                }
            }
            dismiss()
        }
    }

    /**
     * Callback from a child page such as HomeBgSettingFragment: the given child is removed, and
     * with refresh the detail reloads and the listener selects tab 514, the same tabId whose items
     * open that child in onItemClick.
     */
    override fun showFragment(fragment: Fragment?, refresh: Boolean) {
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
        if (refresh) {
            presenter.loadSuitDetail(suitTabId, objectId)
            listener?.onDecorIdSelected(514L)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        adapter?.getItem(position)?.let {
            // The question mark opens the card dialog for the item's cardId.
            if (view.id == AppResources.IdRes.view_question) {
                //点击问号item
                GiftBigCardDialogHelper.show(activity, 0L, it.cardId, 1, null)
            } else if (view.id == AppResources.IdRes.btn_enabled) {
                // Items with tabId 514 open HomeBgSettingFragment as a child, with this fragment
                // as its callback, instead of toggling.
                if (it.tabId == 514) {
                    val fragment = HomeBgSettingFragment.newInstance(
                        it.goodsId,
                        pageType, edgeToEdge
                    )
                    fragment.setListener(this)
                    showChildFragment(fragment, "HomeBgSettingFragment")
                } else {
                    // Example: a dressed item with tabId 3 at position 4 sends
                    // useDecoration(goodsId, 3, 2, 4); an undressed one sends 1 instead of 2.
                    var isUsed = if (it.isDressed) 2 else 1
                    presenter.useDecoration(it.goodsId, it.tabId, isUsed, position)
                }
            }
        }
    }

    /**
     * A null result changes nothing on screen. When detailResp is present it is placed in front of
     * the item list, so position 0 is the suit itself; a detail plus three decorations gives four
     * cells, with decorations at positions 1 to 3.
     */
    override fun showSuitDetail(result: DataSuitDetail?) {
        result?.let {
            it.detailResp?.let { detailResp ->
                it.data = listOf(detailResp) + it.data.orEmpty()
            }
            adapter?.setItems(it.data)
            it.detailResp?.let {
                goodsId = it.goodsId
                renewButton?.visibility = if (it.isShowRenewalButton) View.VISIBLE else View.GONE
                validTimeText?.text =
                    getString(AppResources.StringRes.decor_valid_time, it.leftTime)
                // The button label follows the presenter's isAllDressed, not a field of the
                // response.
                updateOperateButton(presenter.isAllDressed)
            }
        }
    }

    override fun createPresenter(): SuitDetailPresenter {
        return SuitDetailPresenter()
    }

    /**
     * result holds goods IDs; if any matches the affected items, the expiry toast replaces msg.
     * Whole-suit example: items with goodsId 11 (tabId 7), 12 and 13 and result [11] gives no
     * expiry toast because tabId 7 is skipped, while [12] shows it. For a single position, tabId 7
     * is not skipped.
     */
    override fun showSuitItems(position: Int, result: List<Long>?, msg: String) {
        // The detail always reloads first, whether or not anything expired.
        presenter?.loadSuitDetail(suitTabId, objectId, false, true)
        var hasTimeOut = false
        if (position == -1) {
            //全部装备需要发生右侧tab变化
            val items = adapter?.getItems()
            items?.forEach {
                if (it.tabId != 7 && result?.contains(it.goodsId) == true) {
                    hasTimeOut = true
                }
            }
            listener?.onDecorListLoaded(items)
            //一键装出
            presenter.trackSuitClick(objectId, "taozhuang_yijianpeidai")
        } else {
            adapter?.getItem(position)?.let {
                if (result?.contains(it.goodsId) == true) {
                    hasTimeOut = true
                }
                listener?.onDecorIdSelected(it.tabId.toLong())
                //装饰穿戴
                reportClick(it.goodsId, "zhuangbanpeidai_click")
            }
        }
        //如果当前有部分套装时限到期，弹提示
        if (hasTimeOut) {
            showToast(getString(AppResources.StringRes.decor_suit_decor_expire))
        } else {
            showToast(msg)
        }
    }

    /**
     * Slides the page in from the right edge to 0 only when a listener is set and the device is
     * not low-RAM; otherwise it only logs.
     */
    private fun startEnterAnim() {
        if (listener == null) {
            return
        }
        if (!DeviceUtils.isLowRAMPhone()) {
            contentView?.let {
                ObjectAnimator.ofFloat(
                    it, "translationX",
                    DensityUtils.screenWidth.toFloat(), 0f
                ).setDuration(ANIM_DURATION).start()
                return
            }
        }
        Logger.log(TAG, "startEnterAnim : isLowRAMPhone = " + DeviceUtils.isLowRAMPhone())
    }

    /**
     * Runs after the content view exists, which both the animation and the back-key setup use.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startEnterAnim()
        setupBackKey()
    }

    /**
     * A null fragment is ignored. Any child with the same tag is removed in the same transaction,
     * so at most one child per tag sits in cl_root_view.
     */
    private fun showChildFragment(fragment: Fragment?, tag: String) {
        if (fragment == null) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        var childFragment = childFragmentManager.findFragmentByTag(tag)
        if (childFragment != null && childFragment.isAdded) {
            transaction.remove(childFragment)
        }
        transaction.add(AppResources.IdRes.cl_root_view, fragment, tag)
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    fun setDecorListener(l: DecorCenterNavigator) {
        listener = l
    }

    /**
     * Does not remove the page itself; it hands this fragment to the listener's
     * onTabFragmentReady, and with no listener it does nothing.
     */
    fun dismiss() {
        listener?.onTabFragmentReady(this)
    }

    /**
     * false shows the wear label on the pink background; true shows the remove label on the
     * outlined background.
     */
    private fun updateOperateButton(isAllDressed: Boolean) {
        if (!isAllDressed) {
            operateButton?.text = getString(AppResources.StringRes.decor_suit_wear)
            operateButton?.background =
                ContextCompat.getDrawable(
                    AppContextHolder.instance.context,
                    AppResources.DrawableRes.decor_rect_ccff8383_c17
                )
        } else {
            operateButton?.text = getString(AppResources.StringRes.decor_suit_remove)
            operateButton?.background =
                ContextCompat.getDrawable(
                    AppContextHolder.instance.context,
                    AppResources.DrawableRes.decor_rect_ccffffff_c17_st1_d9ffffff
                )
        }
    }

    /**
     * Delivered on the main thread because shouldRegisterEventBus returns true; only events with
     * refreshDecor set reload the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DecorEvent?) {
        if (event != null && event.refreshDecor) {
            presenter.loadSuitDetail(suitTabId, objectId)
        }
    }

    companion object Factory {
        /**
         * Packs the values that loadArguments reads back; the page-type and hash-code keys are
         * private, so only this factory can set them.
         */
        fun newInstance(
            tabId: Int,
            objectId: Long, pageType: Int, pageHashCode: Int, edgeToEdge: Boolean
        ): SuitDetailFragment {
            val fragment = SuitDetailFragment()
            val bundle = Bundle()
            bundle.putInt(SUIT_TAB_ID_KEY, tabId)
            bundle.putLong(SUIT_OBJECT_ID_KEY, objectId)
            bundle.putInt(PAGE_TYPE_KEY, pageType)
            bundle.putInt(PAGE_HASH_CODE_KEY, pageHashCode)
            bundle.putBoolean(EDGE_TO_EDGE_KEY, edgeToEdge)
            fragment.arguments = bundle
            return fragment
        }

        const val SUIT_TAB_ID_KEY = "SUIT_TAB_ID"
        const val SUIT_OBJECT_ID_KEY = "SUIT_OBJECT_ID"
        const val EDGE_TO_EDGE_KEY = "EDGE_TO_EDGE"
        private const val PAGE_HASH_CODE_KEY = "PAGE_HASH_CODE"
        private const val PAGE_TYPE_KEY = "PAGE_TYPE"
        const val TAG = "SuitDetailFragment"
        const val ANIM_DURATION: Long = 300
        private const val GRID_COLUMN_COUNT = 3
        /**
         * Shared by every instance and defaults to true until some page reads its arguments.
         */
        private var edgeToEdge = true
    }
}

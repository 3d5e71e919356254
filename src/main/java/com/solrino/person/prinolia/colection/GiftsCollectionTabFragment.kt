/*
 * Shows one user's collectible gifts as a list page inside the tab pager. The user id comes from
 * the data bundle, onPostInflate asks the presenter to load it, and onCollectionLoaded receives
 * the result. The loaded data goes three ways: the background and rules go to the hosting
 * PrinoLiaView under tab id 1, a user-info header is added when goods exist, and the goods fill
 * the adapter. Tapping a good opens its series through the jump service and reports the click.
 */
package com.solrino.person.prinolia.colection

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.person.R2
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.view.PrinoLiaCollectionUserInfoView
import com.solrino.person.network.data.DataGiftsCollectionTab
import com.solrino.person.network.data.DataGiftsCollectionTabGood
import decoration.SpacingItemDecoration
import app.jump.JumpServiceHub

class GiftsCollectionTabFragment :
    BaseListMVPFragment<GiftCollectionPresenter, GiftCollectionTabAdapter>(),
    PersonalWorksView {

    /**
     * This stays null until onPostInflate reads the bundle. getLong returns 0 for a missing key,
     * so null only means there is no bundle.
     */
    private var uid: Long? = null
    private var itemSpacing = 0

    private var roomId: Long? = null

    private var userInfoView: PrinoLiaCollectionUserInfoView? = null

    /**
     * Null when the context is not a PrinoLiaView. In that case the page background and rules are
     * never pushed.
     */
    private val host: PrinoLiaView? by lazy { context as? PrinoLiaView }

    companion object {
        const val BUNDLE_KEY_UID = "BUNDLE_ARGS_UID"
        fun newInstance(uid: Long): GiftsCollectionTabFragment {
            return GiftsCollectionTabFragment().apply {
                val arg = Bundle()
                arg.putLong(BUNDLE_KEY_UID, uid)
                setDataBundle(arg)
            }
        }
    }

    /**
     * Each call builds a new hidden header and adds it, and userInfoView keeps only the latest
     * one.
     */
    private fun addUserInfoView() {
        val context = context ?: return
        userInfoView = PrinoLiaCollectionUserInfoView(context).also {
            it.visibility = View.GONE
            adapter.addHeaderView(it)
        }
    }

    override fun onPostInflate(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(rootView, savedInstanceState)
        this.uid = dataBundle?.getLong(BUNDLE_KEY_UID)
        swipeLayout.isRefreshEnabled = false
        swipeLayout.isLoadMoreEnabled = false
        titleBar.visibility = View.GONE
        val pageRoot = rootView
        // This is deferred with post, so the margin is applied after the current inflation pass
        // has finished.
        pageRoot?.post {
            applyTopMargin(this, pageRoot)
        }
        onRefresh()
        updateLayoutWidth(DeviceUtils.isLargeScreen(context))
    }

    override fun onPreInflate(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        // createItemDecoration reads itemSpacing, so it is 0 if the decoration is built before
        // this runs.
        backgroundRes = R2.ColorRes.transparent
        itemSpacing = DensityUtils.dp2px(30)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration(itemSpacing)
    }

    override fun getMvpView(): PageStateView {
        return this
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(R2.Layout2.person_skeleton_layout_gifts_collection)
            .build()
    }

    override fun createAdapter(): GiftCollectionTabAdapter {
        return GiftCollectionTabAdapter().also {
            it.setItemClickListener(GoodClickListener(it, this))
        }
    }

    class GoodClickListener(
        private val adapter: GiftCollectionTabAdapter,
        private val fragment: GiftsCollectionTabFragment
    ) : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val item: DataGiftsCollectionTabGood? = adapter.getItem(position)
            val seriesId = item?.goodId
            // A missing item or uid is sent as 0. For example, a null item gives series id 0L. The
            // tracking call below gets the raw nullable values.
            JumpServiceHub.getInstance().giftJumpService.jumpToPlayerSeries(
                fragment.context,
                seriesId ?: 0L,
                fragment.uid ?: 0L
            )

            val presenter = fragment.presenter
            presenter?.trackBannerClick(item?.goodId, fragment.uid)
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    override fun createPresenter(): GiftCollectionPresenter {
        return GiftCollectionPresenter()
    }

    override fun onRefresh() {
        presenter?.loadCollectionTab(uid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently added header is refreshed.
        userInfoView?.refreshHeader()
    }

    override fun onResume() {
        super.onResume()
        presenter?.trackTabShow(uid)
    }

    override fun getTrackingPageName(): String {
        return "collectiblegift_page"
    }

    private fun updateLayoutWidth(isLargeScreen: Boolean) {
        val maxWidth = resources.getDimension(R2.dimen.dimen_large_screen_max_width).toInt()
        // -1 is MATCH_PARENT. With a max width of 600 px, a phone gets full width and a large
        // screen gets a 600 px column centred by the gravity below.
        val params = FrameLayout.LayoutParams(if (!isLargeScreen && maxWidth > 0) -1 else maxWidth, -1)
        params.gravity = Gravity.CENTER_HORIZONTAL
        swipeLayout.layoutParams = params
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutWidth(DeviceUtils.isLargeScreenConfig(newConfig))
    }

    override fun onLoadMore() {}

    override fun onCollectionLoaded(data: DataGiftsCollectionTab) {
        this.roomId = data.roomResp?.roomId
        // The value 1 matches the collection tab's id in PrinoLiaTabPageAdapter. An empty or null
        // rule list is not pushed at all.
        host?.let {
            it.setPageUrl(1, data.pageBackgroundImg)
            data.ruleList?.takeIf { rules -> rules.isNotEmpty() }?.let { rules ->
                it.setTabRules(1, rules)
            }
        }
        // The header is added only when there are goods to show.
        if (!data.collectibleGoodRespList.isNullOrEmpty()) {
            addUserInfoView()
            userInfoView?.setData(requestPage, data)
        }
        adapter.setDataList(data.collectibleGoodRespList)
    }

    override fun updateEmptyView() {
        // The loading view is shown exactly when the adapter list is empty.
        setLoadingVisible(adapter.getDataList().size == 0)
    }

    private fun applyTopMargin(fragment: GiftsCollectionTabFragment, rootView: View) {
        // A missing host or a height of 0 leaves the margin unchanged. For example, a 120 px nav
        // and a 60 px status bar add 180 to the existing top margin, and each call adds again.
        val height = fragment.host?.navHeight?.toInt()
        if (height != null && height > 0) {
            val layoutParams = rootView.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin += height + DensityUtils.getStatusBarHeight(fragment.context)
                rootView.layoutParams = layoutParams
            }
        }
    }
}

/*
 * Hosts a rank container whose styling, skin colour and reporting depend on state that callers set
 * through its setters: selectedTab, the callback, stealthState and stealthEnabled. onViewCreated
 * applies live-room styling through setUpView. createPagerAdapter keeps the adapter so that
 * refreshCurrentTab and updateSwitchState can later reach its pages. A switcher click asks the
 * presenter to flip the stealth state; updateSwitchState then sets the switcher, calls
 * showEmptyState on each list page and reports the new state.
 */
package com.solrino.collect.rank

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentStatePagerAdapter
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.rank.adapter.RadioFairyMasterRankTabPagerAdapter
import com.solrino.collect.rank.presenter.RadioFairyRankPresenter
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.data.rank.DataRankTabResp
import com.solrino.sharedbox.utils.DensityUtils
import rank.RankCallback
import rank.RankDataChangedListener
import drama.view.DramaSwitchView
import res.R
import java.io.Serializable
import java.util.ArrayList

class RadioFairyMasterRankListFragment : BaseRankContainFragment<RadioFairyRankPresenter>(),
    RankDataChangedListener, DramaSwitchView {

    companion object {
        const val TAG = "RadioFairyMasterRankListFragment"
        fun newInstance(
            rankTabId: Int,
            subRankTabList: List<DataRankTabResp?>?,
            defaultSubTab: Int,
            defaultStealthState: Int
        ): RadioFairyMasterRankListFragment {
            val bundle = Bundle()
            val fragment = RadioFairyMasterRankListFragment()
            // Unlike the other rank factories, this one also stores defaultStealthState. The sub
            // tab list is stored only when non-null and must be Serializable for the cast to
            // succeed.
            if (subRankTabList != null) bundle.putSerializable(
                "sub_rank_tab_data_key",
                subRankTabList as Serializable
            )
            bundle.putInt("default_sub_rank_tab_key", defaultSubTab)
            bundle.putInt("rank_tab_id", rankTabId)
            bundle.putInt("default_tab_stealth_state", defaultStealthState)
            fragment.data = bundle
            return fragment
        }
    }

    /**
     * Returned by getRulesUrl and replaced only by a non-null rankDetailSource.
     */
    private var rankSource = ""
    /**
     * Returned as the skin colour and set only by setStealthState. It is separate from the base
     * class's tabStealthState, which onSwitcherClick reads.
     */
    private var stealthState = 0
    private var stealthEnabled = false
    private var listener: RankCallback? = null
    /**
     * Set in createPagerAdapter. While it is still null, refreshCurrentTab and updateSwitchState
     * skip their page work.
     */
    private var pagerAdapter: RadioFairyMasterRankTabPagerAdapter? = null
    /**
     * Drives isLiveRoomRank, where null counts as not live-room. It must be set before
     * onViewCreated for setUpView to apply live-room styling.
     */
    private var selectedTab: DataRankTabResp? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * 传递榜单数据来源
     */
    override fun onRankSourceChanged(rankDetailSource: String?, goldenSource: String?) {
        // goldenSource is ignored, and a null rankDetailSource keeps the previous value.
        if (rankDetailSource != null) {
            rankSource = rankDetailSource
        }
    }

    override fun getStatisticsPage(): String {
        return "xianqilist"
    }

    override fun onRankDataChanged(tabId: Int) {

    }

    override fun getSkinColor(): Int {
        return stealthState
    }

    /**
     * 获取选中的榜单类型
     */
    fun getSelectedTab(): DataRankTabResp? {
        return selectedTab
    }

    /**
     * 刷新当前榜单
     */
    fun refreshCurrentTab() {
        pagerAdapter?.apply {
            // Guards against an index outside the adapter. With count 2, an index of 2 or -1 does
            // nothing, and only BaseListLazyLoadMVPFragment pages react.
            if (currentTabIndex in 0 until this.count) {
                val item = this.getItem(currentTabIndex)
                if (item is BaseListLazyLoadMVPFragment<*, *>) {
                    item.showEmptyState()
                }
            }
        }
    }

    private fun loadFragmentData(fragment: BaseFragment?) {
        if (fragment is BaseListLazyLoadMVPFragment<*, *>) {
            fragment.showEmptyState()
        }
    }

    override fun onTabTitleChanged(tabIndex: Int, tabTitle: String?) {
        setTabTitle(tabIndex, tabTitle)
    }

    fun setUpView() {
        // Everything below applies only to a live-room rank; otherwise the base layout stays
        // untouched.
        if (isLiveRoomRank()) {
            // With zero or one tab, the countdown gets a 4dp top margin in place of the hidden tab
            // row. With two or more tabs, the tab row gets 3dp and the divider gets a colour. Each
            // margin is written only when the params are ConstraintLayout.LayoutParams.
            if (tabList.isNullOrEmpty() || tabList.size <= 1) {
                //只有一个tab，隐藏tabLayout
                tabLayout?.visibility = View.GONE
                lineView?.visibility = View.GONE
                val lp = countdownContainer?.layoutParams
                if (lp is ConstraintLayout.LayoutParams) lp.topMargin =
                    DensityUtils.dpToPx(4)
            } else {
                lineView?.setBackgroundColor(ResourceUtils2.getColor(R.color.color_26E9E8E8))
                val lp = tabLayout?.layoutParams
                if (lp is ConstraintLayout.LayoutParams) lp.topMargin = DensityUtils.dpToPx(3)
            }
            historyView?.visibility = View.GONE
            checkRulesView?.setTextColor(ResourceUtils2.getColor(R.color.color_FF8383))
            switcherIcon?.setImageResource(R.drawable.rank_selector_bg_wish_auto_status)
        }
    }

    /**
     * 切换榜单遮罩状态
     */
    override fun updateSwitchState(isRefresh: Boolean) {
        // isRefresh true maps to switcher state 1 and false to 2, and the same value is reported
        // to the presenter.
        val newState = if (isRefresh) 1 else 2
        setSwitcherState(newState)
        pagerAdapter?.apply {
            // Every page the adapter holds gets showEmptyState, not only the visible page.
            fragments.forEach { fragment ->
                loadFragmentData(fragment)
            }
        }
        presenter?.reportCloakingSwitch(newState, isLiveRoomRank(), statisticsPage)
    }

    override fun onSwitcherClick() {
        // Requests the opposite state. A tabStealthState of 1 sends false, and any other value,
        // such as 0, sends true.
        if (tabStealthState == 1) {
            presenter?.setRankStealthState(TAG, currentTabId, false)
        } else {
            presenter?.setRankStealthState(TAG, currentTabId, true)
        }
    }

    override fun onHistoryClick() {
        JumpServiceHub.getInstance().appJumpService.jumpToRankHome(context, currentTabIndex, currentTabId, tabList)
    }

    override fun createPresenter(): RadioFairyRankPresenter {
        return RadioFairyRankPresenter()
    }

    override fun createPagerAdapter(): FragmentStatePagerAdapter {
        // The adapter receives whatever callback listener holds at this moment. Setting a listener
        // after this call does not pass it to the adapter here.
        pagerAdapter =
            RadioFairyMasterRankTabPagerAdapter(
                childFragmentManager,
                tabList,
                isLiveRoomRank(),
                this,
                listener
            )
        return pagerAdapter as RadioFairyMasterRankTabPagerAdapter
    }

    private fun isLiveRoomRank(): Boolean = selectedTab?.isRankTypeLiveRoom ?: false

    override fun getDefaultTabId(): Int {
        return 105
    }

    override fun getDefaultSubTabIndex(): Int {
        return 3
    }

    override fun getRulesTitle(): String {
        return getString(R.string.base_check_reward)
    }

    override fun getDefaultTabList(): List<DataRankTabResp> {
        // Appends one weekly tab with id 3 to the shared tabList, creating the list if it is null.
        // Each call adds another entry and returns the same list instance.
        if (tabList == null) {
            tabList = ArrayList()
        }
        val dataRankTabResp = DataRankTabResp()
        dataRankTabResp.id = 3
        dataRankTabResp.name = resources.getString(R.string.radio_rank_week)
        tabList.add(dataRankTabResp)
        return tabList
    }

    override fun getRulesUrl(): String {
        return rankSource
    }

    override fun loadRankData(tabIndex: Int) {
        // Only reports the list show; it passes the tab index, the live-room flag, the page name
        // and stealthEnabled.
        presenter?.reportXianqiListShow(tabIndex, isLiveRoomRank(), statisticsPage, stealthEnabled)
    }

    fun setStealthState(state: Int) {
        stealthState = state
    }

    fun setSelectedTab(selectedTab: DataRankTabResp?) {
        this.selectedTab = selectedTab
    }

    fun setSelectedTabAlt(selectedTab: DataRankTabResp?) {
        this.selectedTab = selectedTab
    }

    fun getListener(): RankCallback? {
        return listener
    }

    fun setListener(listener: RankCallback?) {
        this.listener = listener
    }

    /**
     * Has the same effect as setListener; both replace the single stored callback.
     */
    fun setRankCallback(listener: RankCallback?) {
        this.listener = listener
    }

    fun getStealthEnabled(): Boolean {
        return stealthEnabled
    }

    fun setStealthEnabled(stealthEnabled: Boolean) {
        this.stealthEnabled = stealthEnabled
    }
}

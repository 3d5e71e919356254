/*
 * Drives a horizontal bar of sort tabs and reports the chosen sort id through onSortChanged.
 * createView must run first: it inflates the bar, sets the lateinit mTabView and builds
 * sortAdapter, which bindSortGroups then fills with DataSortUI rows made from the groups. A tap on
 * another tab moves selectedTabIndex and reports that tab's sort. A tap on the already selected
 * tab either flips ascending/descending (type 2) or opens and closes a SearchGoodsPop of sub-sorts
 * (type 3). The popup is cached in sortPop, hidden on collapse, and discarded when new groups are
 * bound.
 */
package com.solrino.collect.search.main

import com.solrino.collect.R
import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.search.data.DataSearchGroupSort
import com.solrino.collect.search.data.DataSearchProductSort
import com.solrino.collect.search.data.DataSortUI
import com.solrino.common.view.BasePresenter
import com.solrino.popwindow.view.WonderfulPop
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.ext.show

/**
 * 独立的排序栏
 */
internal class SortTabController(activity: BaseActivity?) : BasePresenter<ArrayList<DataSearchGroupSort>>(activity) {

    private lateinit var mTabView: View


    /**
     * Returns -1 when the adapter is not built yet, the index has no item, or the item has no
     * sort.
     */
    val selectedSortId: Int
        get() {
            val selectedTab = sortAdapter?.getItem(selectedTabIndex)
            return selectedTab?.sort?.sortId ?: -1
        }


    /**
     * bindSortGroups does not reset this, so after rebinding the same index stays selected.
     */
    private var selectedTabIndex: Int = 0


    /**
     * Receives the new sort id, or null when a tapped tab has no sort.
     */
    var onSortChanged: ((Int?) -> Unit)? = null

    // 越界的位置不处理
    fun selectTab(position: Int) {
        val adapter = sortAdapter
        if (adapter != null && position >= 0 && position < adapter.itemCount) {
            // Both rows are refreshed so the old tab loses its colour and bold text and the new
            // one gains them.
            val lastSelectedIndex = selectedTabIndex
            selectedTabIndex = position
            adapter.notifyItemChanged(lastSelectedIndex)
            adapter.notifyItemChanged(selectedTabIndex)
        }
    }

    /**
     * Must follow createView, because mTabView is assigned only there; a null or empty list hides
     * the tab RecyclerView.
     */
    fun bindSortGroups(sortList: List<DataSearchGroupSort>?) {
        if (!sortList.isNullOrEmpty()) {
            mTabView.show()

            val tsProsOneGroups: MutableList<DataSortUI> = ArrayList(sortList.size)

            for (group in sortList) {
                // 2: 升降序切换, 3: 下拉展开子排序
                when (group.type) {
                    // Type 2 rows are added even without sub-sorts, because buildSortUI falls back
                    // to -1 ids.
                    2 -> tsProsOneGroups.add(buildSortUI(group))

                    3 -> {
                        // Type 3 groups without sub-sorts are skipped; the first sub-sort is shown
                        // and the full list is kept for the popup.
                        val subList = group.subSort ?: continue
                        val selectedSort = subList.getOrNull(0) ?: continue
                        tsProsOneGroups.add(
                            DataSortUI(
                                group.type,
                                selectedSort, subSort = group.subSort
                            )
                        )
                    }

                    else -> {
                        // Other types show their first sub-sort and are skipped when there is
                        // none.
                        val subList = group.subSort ?: continue

                        val selectedSort = subList.getOrNull(0) ?: continue

                        tsProsOneGroups.add(DataSortUI(group.type, selectedSort))
                    }
                }
            }

            // The cached popup holds the old list and callbacks bound to an old row and position,
            // so it is dismissed and cleared and gets rebuilt on the next expand.
            sortPop?.dismiss()
            sortPop = null
            sortAdapter?.setDataList(tsProsOneGroups)
        } else {
            mTabView.setGone()
        }
    }


    fun setTabViewVisible(visible: Boolean) {
        // Acts on the inherited view, not on mTabView; a null view makes this do nothing.
        view?.setVisibleOrGone(visible)
    }

    /**
     * Maps the first two sub-sorts to up and down ids, following the first one's direction. For
     * [(id 5, asc), (id 6)] the result is up 5 and down 6, and the tab starts on 5. For [(id 7,
     * desc), (id 8)] the result is up 8 and down 7, and the tab starts on 7. Missing entries give
     * -1, and the label is the group name.
     */
    private fun buildSortUI(sortGroup: DataSearchGroupSort): DataSortUI {
        val firstS = sortGroup.subSort?.getOrNull(0)
        val secondS = sortGroup.subSort?.getOrNull(1)
        val isAsc = firstS?.isAsc() ?: false

        var upSId = if (isAsc) firstS?.sortId ?: -1 else secondS?.sortId ?: -1
        var downSId = if (isAsc) secondS?.sortId ?: -1 else firstS?.sortId ?: -1

        return DataSortUI(
            sortGroup.type,
            DataSearchProductSort(sortGroup.groupName, if (isAsc) upSId else downSId),
            isAsc,
            sortUpId = upSId,
            sortDownId = downSId
        )
    }

    private var sortAdapter: BaseListAdapter<DataSortUI>? = null // 排序栏适配器

    private fun createTabAdapter() {
        sortAdapter = object : BaseListAdapter<DataSortUI>() {
            // The inflater argument is not used; rows are inflated from the activity.
            override fun onCreateItemViewHolder(
                inflater: LayoutInflater?,
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder =
                BaseViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(com.solrino.collect.R.layout.search_goods_sort_tab, parent, false)
                )

            override fun bindItemClickListeners(
                holder: RecyclerView.ViewHolder?,
                position: Int,
                dataIndex: Int
            ) {
                super.bindItemClickListeners(holder, position, dataIndex)

                val item = getItem(position)
                (holder as? BaseViewHolder)?.apply {
                    this.findView<TextView>(com.solrino.collect.R.id.tv_tab_item).apply {
                        this.text = item?.sort?.sortName

                        // 选中状态 颜色以及排序icon状态不一样
                        val selected = position == selectedTabIndex

                        this.setTextColor(
                            if (selected) ResourceUtils2.getColor(
                                com.solrino.collect.R.color.app_main_color
                            ) else skin.support.SkinResourceHelper.getColor(com.solrino.collect.R.color.color_text)
                        )

                        this.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                    }

                    (this.findView<ImageView>(com.solrino.collect.R.id.iv_sort)).apply {
                        // Type 2 shows the direction arrow only on the selected tab, type 3 shows
                        // the open or closed arrow only when selected, and any other type hides
                        // the icon.
                        if (item?.type == 2) {
                            this?.show()
                            if (position == selectedTabIndex) {
                                this?.setImageResource(if (item.isUIAsc) com.solrino.collect.R.drawable.search_icon_asc_up else com.solrino.collect.R.drawable.search_icon_asc_down)
                            } else {
                                this?.setImageResource(com.solrino.collect.R.drawable.search_icon_asc_default)
                            }
                        } else if (item?.type == 3) {
                            this?.show()
                            if (position == selectedTabIndex) {
                                this?.setImageResource(if (item.isUIExpand) com.solrino.collect.R.drawable.search_icon_expand_up else com.solrino.collect.R.drawable.search_icon_expand_down)
                            } else {
                                this?.setImageResource(com.solrino.collect.R.drawable.search_icon_expand_default)
                            }
                        } else {
                            this?.setGone()
                        }
                    }
                }
            }
        }
    }

    private var sortPop: WonderfulPop? = null

    private fun closeSortPop() {

        // hide keeps the instance for reuse, unlike the dismiss calls in bindSortGroups and
        // onActivityDestroy.
        sortPop?.hide()
    }

    private fun showExpandPop(position: Int, item: DataSortUI) {
        if (item.isUIExpand) { // 直接收起
            closeSortPop()
        } else {
            // Without an Activity no popup is shown and the row stays collapsed.
            if (activity !is Activity) {
                return
            }
            // The pop is built on the first expand after sort groups are bound. Later expands reuse
            // it with the callbacks set at that time.
            if (sortPop == null) {
                sortPop = SearchGoodsPop(activity as Activity,
                    item.subSort, item.sort,
                    { newSort ->
                        if (item.sort != newSort) {
                            item.sort = newSort
                            item.isUIExpand = false
                            sortAdapter?.notifyItemChanged(position)
                            onSortChanged?.invoke(newSort.sortId)
                        }
                    },
                    {
                        item.isUIExpand = false
                        sortAdapter?.notifyItemChanged(position)
                    }
                ).run {
                    attachTo(mTabView)
                }
            }

            sortPop?.setAnimationStyle(com.solrino.collect.R.style.WonderfulExpandPopupAnimation)?.showPop()

            // Set after showing; the row refresh switches the icon to the open arrow.
            item.isUIExpand = true

            sortAdapter?.notifyItemChanged(position)
        }
    }

    private fun toggleSortAsc(position: Int, item: DataSortUI) { // 升序降序icon
        // The matching id is written into the shown sort, so selectedSortId follows it. With up 5
        // and down 6, a tab on ascending moves to 6 and reports 6.
        item.isUIAsc = !item.isUIAsc
        val newSortId = if (item.isUIAsc) item.sortUpId else item.sortDownId
        item.sort?.sortId = newSortId
        sortAdapter?.notifyItemChanged(position)

        onSortChanged?.invoke(newSortId)
    }

    override fun createView(): View {

        // Inflated without a parent, so the root is given explicit MATCH_PARENT by 38.5dp params.
        return LayoutInflater.from(activity).inflate(com.solrino.collect.R.layout.search_result_goods_tab, null, false)
            .apply rootView@{
                mTabView = this.findViewById<RecyclerView>(com.solrino.collect.R.id.tab_rev).apply {
                    this@SortTabController.mTabView = this

                    this@rootView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(38.5F)
                        )

                    this.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    // The adapter has to exist before it is set on the RecyclerView and before its
                    // click listener is assigned below.
                    this@SortTabController.createTabAdapter()
                    this.adapter = this@SortTabController.sortAdapter
                    // Without an animator, the frequent notifyItemChanged calls redraw rows with
                    // no change animation.
                    this.itemAnimator = null
                    this.isHorizontalScrollBarEnabled = false

                    sortAdapter?.itemClickListener = object : OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            val item = (sortAdapter?.getItem(position)) ?: return
                            // A repeat tap acts by type; types other than 2 and 3 do nothing.
                            if (position == selectedTabIndex) {
                                when (item.type) {
                                    2 ->
                                        toggleSortAsc(position, item)

                                    3 -> {
                                        showExpandPop(position, item)
                                    }
                                }
                            } else {
                                // Switching tabs reports the new tab's sort id at once and hides
                                // any open sub-sort popup.
                                selectTab(position)

                                onSortChanged?.invoke(item.sort?.sortId)

                                closeSortPop()
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {
                        }
                    }
                }
            }
    }

    fun dismissSortPop() {
        sortPop?.hide()
    }

    override fun onActivityDestroy() {
        // Dismisses instead of hiding; the sortPop reference is kept.
        sortPop?.dismiss()
    }
}

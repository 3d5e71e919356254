/*
 * Lays out topics as a horizontal row of cards, each card holding up to a given number of topics,
 * and reports which topics were exposed. setData splits the flat topic list into DataTopicCard
 * groups, gives them to RecommendTopicAdapter and notifies the ExposureTracker. The tracker calls
 * back with a range of card positions. reportExposure gathers the topic ids of those cards and
 * sends them both as an analytics event and through CommentApi. moduleInfo is shared: it is
 * forwarded to the adapter and added to the event parameters.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import app.api.CommentApi
import com.solrino.common.analytics.Analytics
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.recommend.DataRecommendItem
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import decoration.BaseItemDecoration
import app.config.AppResources
import skin.support.widget.SkinCompatRecyclerView

/**
 * Description: 话题列表view
 */
class RecommendTopicHorizontalView : SkinCompatRecyclerView {

    companion object {
        /**
         * The card size that setData(DataRecommendItem) uses, since this class never changes
         * cardSize.
         */
        const val DEFAULT_SPAN_COUNT = 5

		const val ANALYTICS_KEY = "Android_RecommendTopicHorizontalView"
    }

    private var topicAdapter: RecommendTopicAdapter? = null

    private var exposureHelper: ExposureTracker? = null

	/**
	 * The list currently shown. setData compares the next list with it to skip redundant rebuilds,
	 * and clears it when an empty list hides the view.
	 */
	private var dataList: List<DataPartyInfo>? = null

	private var cardSize = DEFAULT_SPAN_COUNT

	@JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

	/**
	 * initView calls this after setting the adapter, so the tracker attaches to a view that
	 * already has its adapter.
	 */
	private fun setupExposure() {
        exposureHelper = ExposureTracker()
        exposureHelper?.setExposureSectionListener { start, end ->
            reportExposure(this@RecommendTopicHorizontalView, start, end)
        }
        exposureHelper?.attach(this)
    }

    /**
     * start and end are inclusive adapter positions. Ids are collected only when end lies within
     * the items and start is not past end. Otherwise the analytics event is still sent, but
     * without a topic parameter, and no API report is made. Ids are joined with "-": topics 4 and
     * 9 give "4-9" once the trailing dash is removed.
     */
    private fun reportExposure(view: RecommendTopicHorizontalView, start: Int, end: Int) {
        val items = view.topicAdapter?.items ?: return
        val contIds = StringBuilder()
        val list = mutableListOf<Long>()
        if (items.size - 1 >= end && start <= end) {
            for (i in start..end) {
                // The cast expects each adapter item to be a DataTopicCard, which is what setData
                // supplies.
                val card = items[i] as DataTopicCard?
                // 遍历所有卡片中的topic id
                card?.dataList?.forEach {
                    contIds.append(it.id).append("-")
                    list.add(it.id)
                }
            }
        }
        val map = HashMap<String, String>(8)
        // Without moduleInfo, the extra params map is sent empty.
        moduleInfo?.also {
            map["module_name"] = it.moduleName
            map["module_index"] = "${it.moduleIndex}"
            map["module_id"] = "${it.moduleId}"
            map["module_type"] = "${it.moduleType}"
        }
        val contentsIds = HashMap<String, String>(2)
        if (contIds.isNotEmpty()) {
			if (contIds.length > 1) {
                contIds.deleteCharAt(contIds.length - 1)
            }
            contentsIds["topic"] = contIds.toString()
        }
		reportTopicIds(list)
        Analytics.getInstance()
            .createEvent(context, "consume", "community_topic_show")
            .setType("3")
			.setContentParams(contentsIds)
            .setExtraParams(map)
            .report()
    }

	/**
     * 话题 曝光上报
     */
    private fun reportTopicIds(list: List<Long>){
        // Joins the same ids with commas, e.g. [4, 9] becomes "4,9", and sends them under
        // ANALYTICS_KEY. An empty list sends nothing.
        if(list.isEmpty()) return
        val sb = StringBuilder()
        list.forEach {
            sb.append(it.toString()).append(",")
        }

        if(sb.isNotEmpty() && sb.length>1){
            val ids = sb.toString().substring(0,sb.length -1)
            CommentApi.getInstance().reportExposure(ANALYTICS_KEY,ids,null)
        }
    }


    private fun initView(attrs: AttributeSet?) {
		val gridLayoutManager = UnableScrollVerticalLinearLayoutManager(context,HORIZONTAL,false)
        layoutManager = gridLayoutManager
        // The decoration is added only when none exists yet, so the margin is not applied twice.
        // The margin comes from the item_margin attribute and falls back to 12dp.
        if (itemDecorationCount == 0) {
            var margin = DensityUtils.dpToPx(12)
            if (attrs != null) {
                val array = context.obtainStyledAttributes(
                    attrs, AppResources.run {
						Styleable.RecommendTopicHorizontalView
                    }
                )
                margin = array.getDimensionPixelOffset(
                    AppResources.run {
                        Styleable.RecommendTopicHorizontalView_item_margin
                    }, DensityUtils.dpToPx(12)
                )
                // The TypedArray must not be read after recycle, so the margin is extracted first.
                array.recycle()
            }
			addItemDecoration(BaseItemDecoration(margin, 0, margin, 0, margin, 0))
        }
        isNestedScrollingEnabled = false
        topicAdapter = RecommendTopicAdapter()
        overScrollMode = OVER_SCROLL_NEVER
		isHorizontalScrollBarEnabled = false

        setAdapter(topicAdapter)
        setupExposure()
    }

    /**
     * Stops exposure callbacks. No method of this class restarts the tracker.
     */
    fun stopExposure() {
        exposureHelper?.stop()
    }

    /**
     * The value is forwarded to the adapter before it is stored, and reportExposure reads it when
     * building the event params.
     */
    var moduleInfo: ReportModuleInfo? = null
    set(value) {
        topicAdapter?.setModuleInfo(value)
        field = value
    }

	fun refresh(){
		topicAdapter?.run {
			notifyDataSetChanged()
		}
	}


    /**
     * Uses cardSize, so each card holds DEFAULT_SPAN_COUNT (5) topics.
     */
    fun setData(dataRecommendItem: DataRecommendItem?) {
        setData(cardSize, dataRecommendItem?.topicList)
    }

	/**
	 * 显示数据
	 */
    fun setData(rowSize: Int, list: List<DataPartyInfo>?) {
			// A list equal to the one shown returns early, so its rowSize is ignored as well.
			// Otherwise the topics are grouped in order, and a new card starts when the current
			// one reaches rowSize. For example, 7 topics with rowSize 3 give cards of 3, 3 and 1.
			if (!list.isNullOrEmpty()) {
            dataList?.let {
                if (dataList == list) {
                    return
                }
            }
			topicAdapter?.setRowCount(rowSize)
            dataList = list
            visibility = VISIBLE
            val totalList: MutableList<DataTopicCard> = ArrayList()
            var itemList: DataTopicCard? = null
			dataList?.forEach {
                // When rowSize is 0 or below, the size check never matches after the first card,
                // so all topics go into one card.
                if (itemList == null || itemList?.dataList?.size == rowSize) {
                    itemList = DataTopicCard()
                    totalList.add(itemList!!)
                }
				itemList?.dataList?.add(it)
            }
            topicAdapter?.setDataList(totalList)
			// Notified after the adapter holds the new cards, so later exposure ranges index into
			// the new items.
			exposureHelper?.onDataChanged()
        } else {
            // Clearing dataList ensures the next non-empty list is always rebuilt.
            topicAdapter?.clearData()
            visibility = GONE
			dataList = null
        }
    }
}

/*
 * Lists a drama's episodes as DataHomeVideoContent cards, plus an optional trailing "more" entry.
 * Taps open the content cover screen and then report an analytics event. getContentItemViewType
 * splits items into TYPE_MORE and TYPE_CONTENT by id. onCreateItemViewHolder builds the matching
 * view and marks its clickable child, and bindItemClickListeners fills it. The caller sets
 * dramaId, searchWord, searchType and moduleType. These are read at tap time, and until they are
 * set they are sent as 0 or as empty strings.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemChildClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.data.video.DataLocalBlackScene
import app.config.AppResources
import app.jump.JumpServiceHub

/**
 * 短剧列表item
 */
internal class SearchPlayletAdapter(private val context: Context) :
    BaseListAdapter<DataHomeVideoContent>(), OnItemChildClickListener {

    val appContext: Context
        get() = context

    /**
     * Used both in the navigation scene and as the dramaid tracking field, for episode taps and
     * "more" taps alike.
     */
    var dramaId: Long = 0
    var searchWord: String? = null
    var searchType: String? = null
    var moduleType: String? = null

    companion object {
        /**
         * Marker id for the trailing "more" entry; getContentItemViewType maps an item with this id to
         * TYPE_MORE.
         */
        const val MORE_CARD_ID = -777L
        private const val TYPE_MORE = 1
        private const val TYPE_CONTENT = 2
    }

    init {
        setChildClickListener(this)
    }

    /**
     * 搜索 - 最佳 - 短剧，点击单集上报
     */
    private fun trackOneSetClick(dataHomeVideoContent: DataHomeVideoContent?) {
        dataHomeVideoContent ?: return
        val param = HashMap<String, String>(12)
        param["search_word"] = searchWord.orEmpty()
        param["search_type"] = searchType.orEmpty()
        param["module_type"] = moduleType.orEmpty()
        // biz_type is only reported for a positive value; for example, bizType 0 leaves the key
        // out entirely.
        if (dataHomeVideoContent.bizType > 0) {
            param["biz_type"] = dataHomeVideoContent.bizType.toString()
        }
        param["dramaid"] = dramaId.toString()
        // The reported episode id is the episode number setNo, while video carries the item's own
        // id.
        param["episodeid"] = dataHomeVideoContent.setNo.toString()
        param["video"] = dataHomeVideoContent.id.toString()
        Analytics.getInstance().newEvent(context, "consume", "best_shortvideo_card_oneset_click").eventType("1").params(param).report()
    }

    /**
     * 搜索 - 最佳 - 短剧，点击更多上报
     */
    private fun trackMoreClick(dataHomeVideoContent: DataHomeVideoContent?) {
        dataHomeVideoContent ?: return
        val param = HashMap<String, String>(8)
        param["search_word"] = searchWord.orEmpty()
        param["search_type"] = searchType.orEmpty()
        param["module_type"] = moduleType.orEmpty()
        if (dataHomeVideoContent.bizType > 0) {
            param["biz_type"] = dataHomeVideoContent.bizType.toString()
        }
        param["dramaid"] = dramaId.toString()
        Analytics.getInstance().newEvent(context, "consume", "click_more_recommend").eventType("1").params(param).report()
    }

    override fun onItemChildClick(adapter: BaseListAdapter<*>?, view: View?, position: Int) {
        // The item is read through the adapter passed in and must be a DataHomeVideoContent;
        // anything else, including null, makes the tap do nothing.
        val dataItem = adapter?.getItem(position)
        when (view?.id) {
            AppResources.IdRes.bg_episode -> {
                if (dataItem is DataHomeVideoContent) {
                    // Both taps build the same scene with scene code 36, the keyword and the drama
                    // id; only the episode tap adds the tapped video id.
                    val localBlackScene =
                        DataLocalBlackScene.Builder.with().setKeyword(searchWord)
                            .setScene(36)
                            .setSubType(dataItem.subType)
                            .setVideoId(dataItem.id)
                            .setDramaId(dramaId)
                            .build()
                    JumpServiceHub.getInstance().videoJumpService.jumpToContentCover(context, localBlackScene)
                    trackOneSetClick(dataItem)
                }
            }
            AppResources.IdRes.card_more -> {
                if (dataItem is DataHomeVideoContent) {
                    val localBlackScene =
                        DataLocalBlackScene.Builder.with().setKeyword(searchWord)
                            .setScene(36)
                            .setSubType(dataItem.subType)
                            .setDramaId(dramaId)
                            .build()
                    JumpServiceHub.getInstance().videoJumpService.jumpToContentCover(context, localBlackScene)
                    trackMoreClick(dataItem)
                }
            }
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, i: Int, i1: Int) {
        super.bindItemClickListeners(holder, i, i1)
        // The "more" entry only gets its label text. Content rows are bound by
        // SearchPlayLetSetView.setData, which hides the card for a null item, and the safe cast
        // skips any other item view type.
        if (getItemViewType(i) == TYPE_MORE) {
            if (holder is BaseViewHolder) {
                holder.setTextRes(
                    AppResources.IdRes.tv_more,
                    AppResources.StringRes.person_search_look_more
                )
            }
            return
        }
        (holder?.itemView as? SearchPlayLetSetView)?.setData(getItem(i))
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // Here i is the view type returned by getContentItemViewType.
        if (i == TYPE_MORE) {
            // The "more" entry is inflated from its own layout and forced to 94 by 50 dp, with
            // card_more as its clickable child.
            val itemView = inflater.inflate(
                AppResources.LayoutRes.search_result_lane_item_look_more,
                parent,
                false
            )
            val width: Int = DensityUtils.dp2px(94)
            val height: Int = DensityUtils.dp2px(50)
            val lp = ViewGroup.LayoutParams(width, height)
            itemView.layoutParams = lp
            val viewHolder = BaseViewHolder(itemView, this)
            viewHolder.setOnClickListener(AppResources.IdRes.card_more)
            return viewHolder
        } else {
            // Content cards are built in code rather than inflated, and bg_episode is the child id
            // that onItemChildClick matches for an episode tap.
            val content = SearchPlayLetSetView(parent.context)
            val viewHolder = BaseViewHolder(content, this)
            viewHolder.setOnClickListener(AppResources.IdRes.bg_episode)
            return viewHolder
        }
    }

    override fun getContentItemViewType(i: Int): Int {
        val item = getItem(i)
        // Any other id, or a null item, is treated as an episode card.
        return if (item != null && item.id == MORE_CARD_ID) {
            TYPE_MORE
        } else {
            TYPE_CONTENT
        }
    }
}

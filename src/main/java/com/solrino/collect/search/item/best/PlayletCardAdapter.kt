/*
 * Binds a list of short-drama cards for one user. An item whose id equals NO_MORE_ITEM_ID is drawn
 * as a "look more" tile instead of a cover card. getContentItemViewType picks between the two
 * layouts by that id. onCreateItemViewHolder inflates the chosen layout, resizes the more tile and
 * registers the clickable child for its type, and the adapter itself receives those child clicks.
 * Tapping a cover opens the drama with a scene that carries the current keyword; tapping the more
 * tile opens taUserInfo's profile. Both taps report analytics.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemChildClickListener
import com.solrino.base.imageloader.ImageLoader2
import searchpage.SearchView as ISearchView
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils
import app.config.AppResources
import app.jump.JumpServiceHub
import java.util.HashMap

class PlayletCardAdapter(val context: Context) : BaseListAdapter<DataMultimediaPlayLetBean>(), OnItemChildClickListener {

    /**
     * Owner of the listed dramas. Its uid goes into the reports and into the more tile's profile
     * jump.
     */
    var taUserInfo: DataLogin? = null
    var source: Int = 0
    var keyword: String? = null

    init {
        setChildClickListener(this)
    }

    companion object {
        /**
         * A caller adds an extra item with this id to get the more tile at that position.
         */
        const val NO_MORE_ITEM_ID: Long = -777

        /**
         * Layout ids double as view types, so onCreateItemViewHolder inflates directly from
         * viewType.
         */
        private val VIEW_TYPE_TA_PLAYLET = AppResources.LayoutRes.search_result_lane_item_ta_playlet
        private val VIEW_TYPE_MORE = AppResources.LayoutRes.search_result_lane_item_more_layout
    }

    /**
     * The "user" key is added only for a positive uid.
     */
    private fun reportMoreClick(anchorUid: Long) {
        val map: MutableMap<String, String> = HashMap(8)
        // The cast throws unless the context implements the search view interface.
        map["search_word"] = (context as ISearchView).getSearchWord()
        map["search_type"] = context.getSearchType()
        map["module_type"] = "209"
        map["biz_type"] = BizType.SMALL_VIDEO.code.toString()
        if (anchorUid > 0) {
            map["user"] = anchorUid.toString()
        }
        Analytics.getInstance().newEvent(context, "consume", "click_more_recommend").setType("1").setExtras(map).report()
    }

    /**
     * subBizType comes from the item's bizType, and dramaId is sent under two keys.
     */
    private fun reportCardClick(subBizType: Int, dramaId: Long, anchorUid: Long) {
        val map: MutableMap<String?, String?> = HashMap(8)
        map["search_word"] = (context as ISearchView).getSearchWord()
        map["search_type"] = context.getSearchType()
        map["module_type"] = "209"
        map["sub_biz_type"] = subBizType.toString()
        map["dramaid"] = dramaId.toString()
        map["sub_content_id"] = dramaId.toString()
        if (anchorUid > 0) {
            map["content_id"] = anchorUid.toString()
        }
        map["biz_type"] = BizType.USER.code.toString()
        Analytics.getInstance().newEvent(context, "consume", "best_card_content_click").setType("1").setExtras(map).report()
    }

    override fun onItemChildClick(adapter: BaseListAdapter<*>?, view: View?, position: Int) {
        // Matches the clicked child against the two ids registered in onCreateItemViewHolder.
        when (view?.id) {
            AppResources.IdRes.cl_ta_works -> {
                val item = getItem(position) ?: return
                // The scene carries the current keyword, which may be null, a fixed scene code,
                // and the item's subtype and id.
                val scene = DataLocalBlackScene.Builder.with().setKeyword(keyword).setScene(36)
                    .setSubType(item.subType).setDramaId(item.id).build()
                JumpServiceHub.getInstance().videoJumpService.jumpToContentCover(context, scene)
                // A missing owner is reported as 0, which reportCardClick treats as having no
                // content_id.
                reportCardClick(item.bizType, item.id, taUserInfo?.uid ?: 0L)
            }
            AppResources.IdRes.card_more -> {
                // Without an owner, a tap on the more tile is ignored and nothing is reported.
                taUserInfo?.let {
                    JumpServiceHub.getInstance().personJumpService.launchUserProfile(context, it.uid)
                    reportMoreClick(it.uid)
                }
            }
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClickListeners(holder, position, realPosition)
        if (holder is BaseViewHolder) {
            getItem(position)?.run {
                val baseVh = holder as BaseViewHolder
                // show is needed because a recycled holder may have been hidden by the null branch
                // below.
                baseVh.itemView.show()
                // The type is decided by getContentItemViewType, so only the sentinel item takes this
                // branch.
                if (getItemViewType(position) == VIEW_TYPE_MORE) {
                    // The more tile only receives its label text.
                    baseVh.setTextRes(AppResources.IdRes.more_tv, AppResources.StringRes.person_search_look_more)
                } else {
                    baseVh.setTextOrHide(AppResources.IdRes.tv_title, title)
                    // Loads the cover at 110 by 110, with a placeholder shown until it arrives.
                    ImageLoader2.getInstance().loadImageWithPlaceholder(
                        baseVh.findView(AppResources.IdRes.iv_cover),
                        coverPic,
                        AppResources.DrawableRes.bg_placeholder_375_375,
                        110,
                        110
                    )
                }
            } ?: holder.itemView.setGone() // 如果数据为空哪隐藏
        }
    }

    override fun onCreateItemViewHolder(layoutIp: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = layoutIp.inflate(viewType, parent, false)
        val holder = BaseViewHolder(rootView, this)
        when (viewType) {
            VIEW_TYPE_TA_PLAYLET -> holder.setOnClickListener(AppResources.IdRes.cl_ta_works)
            VIEW_TYPE_MORE -> {
                // The more tile is forced to a 110dp square, whatever size its layout declares.
                val width = DensityUtils.dp2px(110)
                val height = DensityUtils.dp2px(110)
                rootView.layoutParams = RecyclerView.LayoutParams(width, height)
                val tvMore = rootView.findViewById<View>(AppResources.IdRes.more_tv)
                val tvLp = tvMore.layoutParams
                // The margin and icon size change only when the views use LinearLayout params;
                // otherwise the layout's values stay.
                if (tvLp is LinearLayout.LayoutParams) {
                    tvLp.topMargin = DensityUtils.dp2px(5)
                    tvMore.layoutParams = tvLp
                }
                val ivMore = rootView.findViewById<View>(AppResources.IdRes.more_iv)
                val ivLp = ivMore.layoutParams
                if (ivLp is LinearLayout.LayoutParams) {
                    ivLp.width = DensityUtils.dp2px(52)
                    ivLp.height = DensityUtils.dp2px(52)
                    ivMore.layoutParams = ivLp
                }
                // Only the card_more child is registered, so a tap elsewhere on the tile does not
                // reach onItemChildClick.
                holder.setOnClickListener(AppResources.IdRes.card_more)
            }
        }
        return holder
    }

    override fun getContentItemViewType(position: Int): Int {
        val item = getItem(position)
        // Example: an item with id -777 gets the more layout, while any other id, or a missing
        // item, gets the drama layout.
        return if (item?.id == NO_MORE_ITEM_ID) {
            VIEW_TYPE_MORE
        } else {
            VIEW_TYPE_TA_PLAYLET
        }
    }
}

/*
 * Binds a list of live-room cards, each showing the host's nickname, avatar, an animated
 * live-status icon and an optional recommendation tag image. Tapping a card opens the live room.
 * Every position uses the same layout, and its resource id doubles as the view type that
 * onCreateItemViewHolder inflates. The click listener is attached once per holder and looks up the
 * item from the holder's current position when the tap happens, then reports an analytics event.
 * The context must implement the search view interface, because reportCardClick casts it to read
 * the search word and type.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.DensityUtils
import searchpage.SearchView as ISearchView
import com.solrino.collect.search.data.DataSearchRoomAssembleResp
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.config.AppResources
import app.jump.JumpServiceHub
import java.util.HashMap

class LiveConnectedAdapter(val context: Context) : BaseListAdapter<DataSearchRoomAssembleResp>() {

    companion object {
        /**
         * Because the view type is a layout id, onCreateItemViewHolder can inflate directly from
         * viewType.
         */
        private val VIEW_TYPE_LIVE_CONNECTED = AppResources.LayoutRes.item_living_connected_list
    }

    /**
     * Builds the extras for a card tap. live_type is always "4", and all ids are sent as strings.
     */
    private fun reportCardClick(
        moduleType: Int,
        roomId: Long,
        uid: Long,
        entryMessageId: Long,
        recommendSource: Int,
        recommendType: Int
    ) {
        val map: MutableMap<String?, String?> = HashMap(12)
        // The cast throws if the context is not a search view. After it, the smart cast lets the
        // next line call getSearchType.
        map["search_word"] = (context as ISearchView).getSearchWord()
        map["search_type"] = context.getSearchType()
        map["content_id"] = uid.toString()
        map["module_type"] = moduleType.toString()
        map["biz_type"] = BizType.USER.code.toString()
        map["sub_content_id"] = roomId.toString()
        map["sub_biz_type"] = BizType.ROOM.code.toString()
        map["live_type"] = "4"
        map["source_module"] = entryMessageId.toString()
        map["recommend_source"] = recommendSource.toString()
        map["recommend_type"] = recommendType.toString()
        Analytics.getInstance().newEvent(context, "consume", "best_card_content_click").setType("1").setExtras(map).report()
    }

    /**
     * All binding happens here. Items with no room or no user leave the holder untouched, so its
     * views keep whatever an earlier item set.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClickListeners(holder, position, realPosition)
        if (holder is BaseViewHolder) {
            val data = getItem(position)
            if (data != null && data.roomResp != null && data.roomResp!!.userInfo != null) {
                val userInfo = data.roomResp!!.userInfo!!
                holder.setTextOrHide(
                    AppResources.IdRes.tv_nickname,
                    userInfo.nickname
                )
                val ivAvatar =
                    holder.findView<AvatarImageView>(AppResources.IdRes.iv_avatar)
                ivAvatar.setData(userInfo)
                val roomStatus =
                    holder.findView<ImageView>(AppResources.IdRes.iv_room_status)
                // The status view's background must be an AnimationDrawable for this cast to
                // succeed, and the animation is started on every bind.
                val roomAnim = roomStatus.background as AnimationDrawable
                roomAnim.start()
                val connectTag =
                    holder.findView<ImageView>(AppResources.IdRes.iv_connect_tag)
                val pic = getItem(position)?.recommendPicUrl
                // Without a tag picture the tag is hidden. This return is the last step, so it
                // skips only the tag setup.
                if (pic == null) {
                    connectTag.visibility = View.GONE
                    return
                }
                connectTag.visibility = View.VISIBLE
                // The size is changed only when both dimensions are positive; otherwise the
                // layout's own size stays. The loader gets the raw width and height values, not
                // converted pixels.
                if (pic.width > 0 && pic.height > 0) {
                    connectTag.layoutParams.width = DensityUtils.dip2px(pic.width)
                    connectTag.layoutParams.height = DensityUtils.dip2px(pic.height)
                }
                ImageLoader2.getInstance()
                    .loadImage(connectTag, pic.picUrl, pic.width, pic.height)
            }
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        return VIEW_TYPE_LIVE_CONNECTED
    }

    private fun onItemClick(adapter: LiveConnectedAdapter, holder: BaseViewHolder, v: View?) {
        // A missing item or room ends the click with no jump and no report.
        val data = adapter.getItem(holder.adapterPosition) ?: return
        val roomData = data.roomResp ?: return
        // When the room has no advert entry id, a fixed fallback value is used; that same value is
        // reported as source_module.
        val sourceModule = roomData.roomAdvCommon?.entryMessageId ?: 17012L
        JumpServiceHub.getInstance().liveJumpService
            .jumpToLiveFollow(adapter.context, "Android_HomeAnchorRankFragment", roomData.roomId, sourceModule)
        // The module type is fixed at 209 for this card. The item is looked up again to read its
        // recommendType.
        reportCardClick(
            209,
            roomData.roomId,
            roomData.uid,
            sourceModule,
            roomData.recommendSource,
            adapter.getItem(holder.adapterPosition)!!.recommendType
        )
    }

    override fun onCreateItemViewHolder(layoutIp: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = layoutIp.inflate(viewType, parent, false)
        val holder = BaseViewHolder(rootView, this)
        // The listener is set once, when the holder is created, so it resolves the item at click
        // time instead of capturing a position.
        rootView.setOnClickListener {
            onItemClick(this, holder, it)
        }
        return holder
    }
}

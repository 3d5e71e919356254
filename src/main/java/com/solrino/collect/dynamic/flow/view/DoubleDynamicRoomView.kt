/*
 * Renders a room-type timeline item as a two-column card with a cover, title, user bar and
 * animated status icon. The constructor inflates the layout, stores its views in this class's and
 * the base class's fields, and can restyle the cover shape and bottom background when the context
 * is a CardStyleProvider. bindData then fills those views from a TimelineItemResp, returns early
 * when an equal response is bound again, and hides the whole card when the item is not a room.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import collect.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp
import style.CardStyleProvider

/**
 * 房间类型
 */
class DoubleDynamicRoomView : DoubleDynamicBaseView {

    private var titleView: TextView? = null
    private var roomStatusView: ImageView? = null

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_room,
            this,
        )
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        titleView = findViewById(R.id.tv_dynamic_title)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        roomStatusView = findViewById(R.id.iv_dynamic_room_status)
        // The hosting context may supply card styling; only positive resource ids are applied, so
        // a 0 keeps the layout's default shape and background.
        if (context is CardStyleProvider) {
            val cardStyle = context
            val customId = cardStyle.getCoverShapeStyle()
            if (customId > 0) {
                ivDynamicCover?.shapeAppearanceModel =
                    ShapeAppearanceModel.builder(context, customId, 0).build()
            }
            val bottomBgResId = cardStyle.getBottomBackgroundRes()
            if (bottomBgResId > 0) {
                val vBottomBg = findViewById<View>(R.id.v_bottom_bg)
                vBottomBg.setBackgroundResource(bottomBgResId)
            }
        }
        bindClickListeners()
    }

    fun bindData(resp: TimelineItemResp?, index: Int) {
        // This uses equals, so binding an equal response does nothing, not even a position update:
        // an equal item moved from index 2 to 5 keeps position 2.
        if (timelineItemResp == resp) {
            return
        }
        position = index
        timelineItemResp = resp
        // The user bar is filled before the type check, so it is also filled for items that end up
        // hidden.
        bottomViewUser?.setData(resp, index)
        if (resp?.isItemTypeRoom == true) {
            visibility = View.VISIBLE
            roomStatusView?.visibility = View.VISIBLE
            val roomInfoResp = resp.roomResp
            // 房间名称
            val title = roomInfoResp?.title
            if (!title.isNullOrEmpty()) {
                titleView?.show()
                // 替换回车为空格
                val titleStr = title.replace(regex = Regex("\\n"), replacement = " ")
                titleView?.text = titleStr
            } else {
                titleView?.setGone()
            }

            // 封面优先封面，封面空则头像做为封面
            var pic = roomInfoResp?.backPic
            // TextUtils.isEmpty treats null and "" alike, so either case falls back to the room
            // owner's avatar URL.
            if (TextUtils.isEmpty(pic)) {
                pic = roomInfoResp?.userInfo?.headPortraitUrl
            }
            ImageLoader2.getInstance().loadImage(
                ivDynamicCover, pic,
                ImageOptions
                    .create()
                    .resizeDp(202, 113)
                    .placeholder(
                        R.drawable.bg_placeholder_160_222
                    )
            )
            // The animation resource is set on every bind; the safe cast means a drawable that is
            // not an AnimationDrawable is shown without starting any animation.
            roomStatusView?.setImageResource(R.drawable.live_anim)
            val streamDrawable = roomStatusView?.drawable as? AnimationDrawable
            streamDrawable?.start()
        } else {
            visibility = View.GONE
        }
    }
}

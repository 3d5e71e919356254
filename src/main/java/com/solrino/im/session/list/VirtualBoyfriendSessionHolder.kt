/*
 * Shows a session-list card with a title icon, a description and a horizontal list of users fed to
 * a VirtualBoyfriendAdapter. The views and adapter are created once in init. Each bindData then
 * refreshes the icon, the text, the adapter's data and link, and the card's click handler from the
 * message's virtualBoyfriendMatch.
 */
package com.solrino.im.session.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.DensityUtils
import com.solrino.data.im.DataMessage
import com.solrino.live.network.entity.data.DataLogin
import app.resources.R
import decoration.BaseItemDecoration

/**
 * 男友力发现消息Holder
 *
 */
class VirtualBoyfriendSessionHolder(val context: Context, itemView: View) :
    BaseSessionHolder(itemView) {
    private lateinit var ivTitleIcon: ImageView
    private lateinit var tvDesc: TextView
    private lateinit var rlLivingList: UxinRecyclerView

    /**
     * Created once per holder in initViews and refilled on each bind, so its list and link come
     * from the last message bound with user data.
     */
    private var userAdapter: VirtualBoyfriendAdapter? = null

    init {
        initViews()
    }

    private fun initViews() {
        ivTitleIcon = itemView.findViewById(R.id.iv_title_icon)
        tvDesc = itemView.findViewById(R.id.tv_desc)
        rlLivingList = itemView.findViewById(R.id.rl_living_list)

        val linearLayoutManager: WrapLinearLayoutManager =
            WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rlLivingList.setLayoutManager(linearLayoutManager)

        userAdapter = VirtualBoyfriendAdapter(context)
        rlLivingList.setAdapter(userAdapter)
        val space: BaseItemDecoration = BaseItemDecoration(0, 0, DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), 0)
        rlLivingList.addItemDecoration(space)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(msg: DataMessage?, position: Int) {
        if (msg == null) return
        // A message without virtualBoyfriendMatch changes nothing, so the views and click listener
        // keep whatever the previous bind set.
        if (msg.virtualBoyfriendMatch != null) {
            // Each dimension falls back independently when not positive: width 0 and height 24
            // loads at 118 by 24.
            ImageLoader2.getInstance()
                .displayImage(
                    ivTitleIcon, msg.virtualBoyfriendMatch.leftTopIcon,
                    if (msg.virtualBoyfriendMatch.iconWidth > 0)
                        msg.virtualBoyfriendMatch.iconWidth
                    else
                        DEFAULT_ICON_WIDTH,
                    if (msg.virtualBoyfriendMatch.iconHeight > 0)
                        msg.virtualBoyfriendMatch.iconHeight
                    else
                        DEFAULT_ICON_HEIGHT
                )
            // A null or empty desc clears the text explicitly so the view does not keep an older
            // description.
            if (msg.virtualBoyfriendMatch.desc.isNullOrEmpty()) {
                tvDesc.setText("")
            } else {
                tvDesc.setText(msg.virtualBoyfriendMatch.desc)
            }
            // A null userResps leaves the adapter's previous list and link unchanged.
            if (msg.virtualBoyfriendMatch.userResps != null && userAdapter != null) {
                val data = limitUsers(msg.virtualBoyfriendMatch.userResps)
                userAdapter!!.clearData()
                userAdapter!!.setDataList(data)
                userAdapter!!.setVirtualBoyfriendLink(msg.virtualBoyfriendMatch.jumpUrl)
            }

            // The listener captures this msg and position at bind time and forwards them only if a
            // listener is set.
            itemView.setOnClickListener(View.OnClickListener { view: View? ->
                if (listener != null) {
                    listener!!.onMessageClick(msg, position)
                }
            })
        }
    }

    /**
     * 人数>5 时，在列表末尾追加一个“更多”项
     */
    private fun limitUsers(userResps: List<DataLogin>): List<DataLogin> {
        // The full list is kept and one placeholder is appended: 7 users become 8 items, the last
        // with id MORE_ITEM_ID, while exactly 5 users are returned as the same list without a
        // copy.
        if (userResps.size > MAX_VISIBLE_USERS) {
            val result: MutableList<DataLogin> = ArrayList<DataLogin>(userResps)
            val data: DataLogin = DataLogin()
            data.setId(VirtualBoyfriendAdapter.MORE_ITEM_ID)
            result.add(data)
            return result
        }
        return userResps
    }

    companion object {
        const val MAX_VISIBLE_USERS = 5

        const val DEFAULT_ICON_WIDTH = 118
        const val DEFAULT_ICON_HEIGHT = 18
    }
}

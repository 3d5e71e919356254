/*
 * Shows a sponsor ranking as a RecyclerView list of DataLogin items with a footer that is not
 * animated, filling each row from the user's rank data. Both row binding and listener wiring
 * happen in bindItemClickListeners: the view holder fills the row, a tap on the row goes to the
 * adapter's item click listener with its position, and taps on the identification badge open a
 * deep link or jump to the live timer depending on which callback fires. Rows are inflated from
 * one layout into SponsorRankViewHolder.
 */
package com.solrino.collect.rank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import app.config2.DeepLinks
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.data.rank.DataUserRank
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout
import page.source.LoginActionHandler

/**
 * @Description:赞助榜列表
 */
class SponsorRankAdapter(context: Context) :
        BaseListAdapter<DataLogin>() {
    var context: Context = context

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
        super.bindItemClickListeners(holder, position, subPosition)
        // getItem may return null, and then the row is neither bound nor given any listeners.
        val data: DataLogin? = getItem(position)
        if (data != null && holder is SponsorRankViewHolder) {
            holder.bind(data, position)
            holder.rootView.setOnClickListener { itemView: View ->

                val clickListener = clickListener
                clickListener?.onItemClick(itemView, position)

            }
            holder.identificationLayout.setOnUserIdentificationClickListener(object :
                    LoginActionHandler {
                // Uses the context handed to the callback, not the adapter's, and opens the medal
                // list for the login's id and nickname; a null login does nothing.
                override fun onLoginSuccess(context: Context?, login: DataLogin?) {
                    login?.let {
                        JumpUtils.openLink(
                                context,
                                DeepLinks.userMedalListUrl(it.id, it.nickname)
                        )
                    }
                }

                // Opens the live timer for the given user from the adapter's context, passing
                // false and -1 as the remaining arguments.
                override fun onFollowed(userId: Long) {
                    JumpServiceHub.getInstance()
                            .liveJumpService
                            .jumpToLiveTimer(this@SponsorRankAdapter.context, userId, false, -1)
                }

                override fun onUnfollowed(userId: Long) {
                    JumpUtils.openLink(
                            this@SponsorRankAdapter.context,
                            DeepLinks.userLevelCenterUrl(userId)
                    )
                }

                override fun onLoginCancel() {
                }
            })
        }
    }

    override fun shouldAnimateFooter(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return true
    }

    override fun onCreateItemViewHolder(
            inflater: LayoutInflater?,
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates through the parent's context instead of the passed inflater, with attachToRoot
        // false because RecyclerView attaches the row itself.
        return SponsorRankViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        AppResources.LayoutRes.rank_recyclerview_item_sponsor_ranking,
                        parent,
                        false
                )
        )
    }

    private class SponsorRankViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        var rootView: View = itemView
        var avatarView: AvatarImageView =
                itemView.findViewById(AppResources.IdRes.iv_avatar)
        var rankNumView: TextView =
                itemView.findViewById(AppResources.IdRes.tv_rank_num)
        var nameView: TextView =
                itemView.findViewById(AppResources.IdRes.tv_name)
        var supportCountView: TextView =
                itemView.findViewById(AppResources.IdRes.tv_support_count)
        var priceView: TextView =
                itemView.findViewById(AppResources.IdRes.tv_price)
        var identificationLayout: UserIdentificationInfoLayout =
                itemView.findViewById(AppResources.IdRes.user_identification_info_layout)

        @SuppressLint("SetTextI18n")
        fun bind(data: DataLogin, position: Int) {
            avatarView.setData(data)
            identificationLayout.setUserInfo(data)
            // The displayed rank is the adapter position plus 3, so the first list row shows 3 and
            // the fifth shows 7.
            rankNumView.text = (position + 3).toString()
            nameView.text = data.nickname

            val userRankResp: DataUserRank? = data.userRankResp
            // With no rank data the price and support count views are not written, so they keep
            // whatever text they already held.
            userRankResp?.let {
                priceView.text = NumberFormatUtils.formatCountHundredThousandAware(it.totalSendValueGold)
                val text = supportCountView.context.getString(AppResources.StringRes.radio_sponsor_support_count)
                // The string resource is a format pattern filled with totalSendNum.
                supportCountView.text = String.format(text, userRankResp.totalSendNum)
            }

        }

        companion object {
            private const val RANK_OFFSET = 3
        }
    }
}

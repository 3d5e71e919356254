/*
 * Shows the top three of a sponsor rank as a podium of three containers, each with an avatar and a
 * SponsorPodiumCardView. setData binds entries in order. Each bound container stores the user's
 * uid as its tag and uses this view as its click listener; onClick reads that tag back and tells
 * OnRankItemClickListener which user was tapped. The listener is set only through the two-argument
 * constructor, so with the XML constructors taps are ignored. The view also implements
 * LoginActionHandler with the same jumps as the card.
 */
package com.solrino.collect.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solrino.common.utils.JumpUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.jump.JumpServiceHub
import app.config2.DeepLinks
import page.source.LoginActionHandler
import res.R
import skin.support.widget.SkinCompatLinearLayout

/**
 * 打赏榜领奖台
 */
class SponsorRankPodiumView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr), LoginActionHandler, View.OnClickListener {
	
	interface OnRankItemClickListener {
		
		/**
		 * 点击了 rank 信息
		 * @param userId 用户id
		 */
		fun onRankItemClick(userId: Long)
		
	}
	
	// 第一名容器
	private var firstRankView: View? = null
	
	// 第二名容器
	private var secondRankView: View? = null
	
	// 第三名容器
	private var thirdRankView: View? = null
	
	// 第一名头像
	private var firstAvatarView: AvatarImageView? = null
	
	// 第二名头像
	private var secondAvatarView: AvatarImageView? = null
	
	// 第三名头像
	private var thirdAvatarView: AvatarImageView? = null
	
	// 第一名信息
	private var firstCardView: SponsorPodiumCardView? = null
	
	// 第二名信息
	private var secondCardView: SponsorPodiumCardView? = null
	
	// 第三名信息
	private var thirdCardView: SponsorPodiumCardView? = null
	
	// 点击监听
	private var itemClickListener: OnRankItemClickListener? = null
	
	init {
		LayoutInflater.from(context).inflate(R.layout.rank_view_sponsor_rank_podium, this, true)
		bindViews()
	}
	
	/**
	 * This delegates with null attrs, so the layout is inflated and bound by init before the
	 * listener is stored.
	 */
	constructor(context: Context, itemClickListener: OnRankItemClickListener): this(context, null, 0) {
		this.itemClickListener = itemClickListener
	}
	
	private fun dispatchItemClick(it: View?) {
		// Only a Long tag is forwarded, so a container with no tag or another tag type does
		// nothing.
		it?.tag.let { tag ->
			if (tag is Long) {
				itemClickListener?.onRankItemClick(tag)
			}
		}
	}
	
	private fun bindViews() {
		firstRankView = findViewById(R.id.rl_rank_first)
		secondRankView = findViewById(R.id.rl_rank_second)
		thirdRankView = findViewById(R.id.rl_rank_third)
		firstAvatarView = findViewById(R.id.iv_avatar_rank_first)
		secondAvatarView = findViewById(R.id.iv_avatar_rank_second)
		thirdAvatarView = findViewById(R.id.iv_avatar_rank_third)
		firstCardView = findViewById(R.id.card_info_rank_first)
		secondCardView = findViewById(R.id.card_info_rank_second)
		thirdCardView = findViewById(R.id.card_info_rank_third)
	}
	
	/**
	 * Setting VISIBLE restores a place that an earlier, shorter list made INVISIBLE.
	 */
	private fun bindRankItem(login: DataLogin, userView: View?, avatarView: AvatarImageView?, cardView: SponsorPodiumCardView?) {
		// 展示 view
		userView?.visibility = VISIBLE
		// 设置 tag 为 id
		userView?.tag = login.uid
		// 设置卡片内容
		cardView?.bindData(login)
		// 设置头像
		avatarView?.setData(login)
		// 设置点击事件
		userView?.setOnClickListener(this)
	}
	
	override fun onLoginCancel() {
	
	}
	
	/**
	 * This matches the card's handler: with both values present, it opens that user's medal list.
	 */
	override fun onLoginSuccess(context: Context?, login: DataLogin?) {
		if (context != null && login != null) {
			// 去勋章列表页
			JumpUtils.jumpTo(context, DeepLinks.userMedalListUrl(login.id, login.nickname))
		}
	}
	
	override fun onFollowed(userId: Long) {
		context ?: return
		JumpServiceHub.getInstance().liveJumpService.jumpToLiveTimer(context, userId, false, -1)
	}
	
	override fun onUnfollowed(userId: Long) {
		context ?: return
		// 去用户等级页
		JumpUtils.jumpTo(context, DeepLinks.userLevelCenterUrl(userId))
	}
	
	override fun onClick(v: View?) {
		// Taps are matched by id, and only the three rank containers are dispatched; any other id
		// is ignored.
		when(v?.id) {
			R.id.rl_rank_first, R.id.rl_rank_second, R.id.rl_rank_third -> {
				dispatchItemClick(v)
			}
			else -> {}
		}
	}
	
	/**
	 * An empty list hides the whole view. One entry binds first place and makes second and third
	 * INVISIBLE. Two entries make only third INVISIBLE. Entries after index 2 are ignored.
	 */
	fun setData(list: List<DataLogin>) {
		// 绑定数据
		if (list.isEmpty()) {
			setGone()
			return
		}
		show()
		bindRankItem(list[0], firstRankView, firstAvatarView, firstCardView)
		if (list.size < 2) {
			// INVISIBLE rather than GONE keeps the empty places' layout space, so the podium
			// layout keeps its spacing.
			secondRankView?.visibility = INVISIBLE
			thirdRankView?.visibility = INVISIBLE
			return
		}
		bindRankItem(list[1], secondRankView, secondAvatarView, secondCardView)
		if (list.size < 3) {
			thirdRankView?.visibility = INVISIBLE
			return
		}
		bindRankItem(list[2], thirdRankView, thirdAvatarView, thirdCardView)
	}
	
}

/*
 * A skinnable frame layout that shows one ranked user's nickname, identity info, gift total and
 * gift count. The init order matters: style attributes are read before inflating so the XML
 * nickname color is known, views are bound after inflation, and only then is the skin text color
 * applied. bindData fills the views and registers this card as the identity layout's click
 * handler. Its callbacks then open the medal list, the live timer or the level page.
 */
package com.solrino.collect.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout
import app.jump.JumpServiceHub
import app.config2.DeepLinks
import page.source.LoginActionHandler
import res.R
import skin.support.widget.SkinCompatFrameLayout

/**
 * 榜单领奖台用户卡片
 */
class SponsorPodiumCardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr), LoginActionHandler {
	
	// 昵称
	private var nicknameView: TextView? = null
	
	// 认证信息布局
	private var identificationLayout: UserIdentificationInfoLayout? = null
	
	// 打赏数
	private var supportCountView: TextView? = null
	
	// 打赏金额
	private var priceView: TextView? = null
	
	// 昵称颜色
	private var nicknameColor = R.color.color_skin_000000
	
	init {
		readStyleAttributes(attrs)
		LayoutInflater.from(context).inflate(R.layout.rank_view_sponsor_info_card, this, true)
		bindViews()
		// This needs nicknameView bound, so it must come after bindViews.
		skin.support.SkinResourceHelper.setTextColor(nicknameView, nicknameColor)
	}
	
	private fun bindViews() {
		nicknameView = findViewById(R.id.tv_nickname)
		identificationLayout = findViewById(R.id.user_identification_info_layout)
		supportCountView = findViewById(R.id.tv_support_count)
		priceView = findViewById(R.id.tv_price)
	}
	
	private fun readStyleAttributes(attrs: AttributeSet?) {
		if (attrs != null) {
			context.obtainStyledAttributes(attrs, R.styleable.SponsorPodiumCardView, 0, 0).run {
				// Without the attribute, the default color resource is kept.
				nicknameColor = getResourceId(R.styleable.SponsorPodiumCardView_nickname_color, nicknameColor)
				// The TypedArray is recycled once the single value is read.
				recycle()
			}
		}
	}
	
	override fun onLoginCancel() {
	
	}
	
	/**
	 * Both a context and a login are required; if either is null, the jump is skipped.
	 */
	override fun onLoginSuccess(context: Context?, login: DataLogin?) {
		if (context != null && login != null) {
			// 去勋章列表页
			JumpUtils.jumpTo(context, DeepLinks.userMedalListUrl(login.id, login.nickname))
		}
	}
	
	override fun onFollowed(userId: Long) {
		context ?: return
		// A follow event opens the live timer for userId, with false and -1 passed as they stand.
		JumpServiceHub.getInstance().liveJumpService.jumpToLiveTimer(context, userId, false, -1)
	}
	
	override fun onUnfollowed(userId: Long) {
		context ?: return
		// 去用户等级页
		JumpUtils.jumpTo(context, DeepLinks.userLevelCenterUrl(userId))
	}
	
	/**
	 * A null nickname keeps whatever text the view already shows, while the rank fields are always
	 * overwritten.
	 */
	fun bindData(data: DataLogin) {
		// 绑定数据
		data.nickname?.let { nicknameView?.text = it }
		identificationLayout?.bindUser(data)
		identificationLayout?.setOnUserIdentificationClickListener(this)
		// Without userRankResp, price and support count are cleared.
		data.userRankResp?.let {
			priceView?.text = NumberFormatUtils.formatCountHundredThousandAware(it.totalSendValueGold)
			// The string resource is a format pattern filled with totalSendNum.
			supportCountView?.text = String.format(context.getString(R.string.radio_sponsor_support_count), it.totalSendNum)
		} ?: run {
			priceView?.text = ""
			supportCountView?.text = ""
		}
	}
	
}

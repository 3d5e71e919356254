/*
 * Maps each live-room scene to Allow or Deny. Most scenes are denied, some with a text shown to
 * the user. Feedback, gift, shop and share are allowed. Any unlisted scene, including a null one,
 * also falls through to Allow. The shown texts come from string resources.
 */
package com.solrino.collect.strategy

import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.strategy.capability.AbstractCapability
import com.solrino.collect.strategy.capability.CapabilityLogger
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityScene
import app.config.AppResources
import source.ConnectMicSource
import source.PanelSource

/**
 * 直播间能力策略实现类。
 */
class LiveRoomStrategy : AbstractCapability() {

	companion object {
		const val TAG = "weiguang_sdk"

		/**
		 * Looked up once, when the companion object is first initialized, and then reused by every
		 * Deny that shows it.
		 */
		private val EXPERIENCE_TEXT =
			ResourceUtils2.getString(AppResources.StringRes.live_experience_in_app)
	}

	private val tag = TAG

	/**
	 * 场景处理器实现
	 */
	override fun createHandler(scene: CapabilityScene?): CapabilityResult {
		return when (scene) {

			// 麦位申请相关场景：禁用
			is CapabilityScene.MicRequest -> CapabilityResult.Deny(
				// 向用户显示的提示信息
				if (scene.formType == ConnectMicSource.BOTTOM_CONNECT_MIC) EXPERIENCE_TEXT else null,
				null
			)

			// 贵族相关显示：禁用
			is CapabilityScene.NobleVisibility -> CapabilityResult.Deny(
			)

			// 禁用购买相关
			is CapabilityScene.NobilityPurchase -> CapabilityResult.Deny(
				if (scene.formType == PanelSource.GIFT_PANEL ||
					scene.formType == PanelSource.DATA_CARD
				) EXPERIENCE_TEXT else null,
				null
			)

			// 播放器场景：禁用
			is CapabilityScene.PlayerScene -> CapabilityResult.Deny(
			)

			// 篇章场景：禁用
			is CapabilityScene.ProfileScene -> CapabilityResult.Deny(
			)

			// 工会场景：禁用
			is CapabilityScene.GuildScene -> CapabilityResult.Deny(
			)
			// 任务场景：禁用
			is CapabilityScene.TaskScene -> CapabilityResult.Deny(
			)
			//搜索场景
			is CapabilityScene.SearchScene -> CapabilityResult.Deny(
			)

			// 空闲场景：禁用
			is CapabilityScene.IdleScene -> CapabilityResult.Deny(
				EXPERIENCE_TEXT
			)

			// 排行榜场景：禁用
			is CapabilityScene.RankScene -> CapabilityResult.Deny(
			)

			//日志
			is CapabilityScene.LiveRoomMoreFeedback -> CapabilityResult.Allow

			//通知
			is CapabilityScene.NoticeScene -> CapabilityResult.Deny(
				EXPERIENCE_TEXT
			)

			//礼物
			is CapabilityScene.GiftScene -> CapabilityResult.Allow

			//钱包
			is CapabilityScene.WalletScene -> CapabilityResult.Deny(
				EXPERIENCE_TEXT
			)

			//商店
			is CapabilityScene.ShopScene -> CapabilityResult.Allow

			// 设置场景：禁用
			is CapabilityScene.SettingsScene -> CapabilityResult.Deny(
			)

			// 聊天场景：禁用
			is CapabilityScene.ChatScene -> CapabilityResult.Deny(
				ResourceUtils2.getString(AppResources.StringRes.live_host_intercept)
			)

			// 主播端直播场景：禁用
			is CapabilityScene.LiveScene -> CapabilityResult.Deny(
			)

			// PK场景：禁用
			is CapabilityScene.PkScene -> CapabilityResult.Deny(
				ResourceUtils2.getString(AppResources.StringRes.live_enter_play_back_room)
			)

			// 房间场景：禁用
			is CapabilityScene.RoomScene -> CapabilityResult.Deny(
			)

			//分享
			is CapabilityScene.ShareScene -> CapabilityResult.Allow

			// 其他场景默认允许
			else -> CapabilityResult.Allow
		}
	}


	override fun getCapabilityName(): String = tag

	override fun onParamsChanged(config: Map<String, Any>?) {
		super.onParamsChanged(config)
		// Logs the received config after the base class has handled it; a null config is logged as
		// "null".
		CapabilityLogger.log("Strategy initialized with config: $config")
	}

}

/*
 * Denies the same five scenes as the basic strategy with no message. It also denies noble
 * purchases and follows, both with the same noble-intercept notice, which is read from resources
 * on each call. Any other scene, including null, is allowed.
 */
package com.solrino.collect.strategy

import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.strategy.capability.AbstractCapability
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityScene
import app.config.AppResources

/**
 * 贵族拦截策略实现类
 */
class NobleInterceptStrategy : AbstractCapability() {

	companion object {
		const val TAG = "KGM"
	}

	private val tag = TAG

	/**
	 * 场景处理器实现
	 */
	override fun createHandler(scene: CapabilityScene?): CapabilityResult {
		return when (scene) {
			//日志
			is CapabilityScene.LiveRoomMoreFeedback -> CapabilityResult.Deny()
			//礼物
			is CapabilityScene.GiftScene -> CapabilityResult.Deny()
			//商店
			is CapabilityScene.ShopScene -> CapabilityResult.Deny()
			//Feed
			is CapabilityScene.FeedScene -> CapabilityResult.Deny()
			//分享
			is CapabilityScene.ShareScene -> CapabilityResult.Deny()

			// 禁用购买相关
			is CapabilityScene.NobilityPurchase -> CapabilityResult.Deny(
				ResourceUtils2.getString(AppResources.StringRes.live_noble_intercept_notice)
			)

			// 禁用关注相关
			is CapabilityScene.FollowScene -> CapabilityResult.Deny(
				ResourceUtils2.getString(AppResources.StringRes.live_noble_intercept_notice)
			)

			// 其他场景允许
			else -> CapabilityResult.Allow
		}
	}

	override fun getCapabilityName(): String = tag
	override fun onParamsChanged(config: Map<String, Any>?) {
		super.onParamsChanged(config)
	}

}

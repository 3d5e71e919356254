/*
 * Denies five scenes (live-room feedback, gifts, shop, feed and share) with a Deny that carries no
 * message, and allows every other scene.
 */
package com.solrino.collect.strategy

import com.solrino.collect.strategy.capability.AbstractCapability
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityScene

/**
 * 基础能力策略实现类
 */
class BasicCapabilityStrategy : AbstractCapability() {

	companion object {
		const val TAG = "kilakila"
	}

	private val tag = TAG

	/**
	 * 场景处理器实现
	 */
	override fun createHandler(scene: CapabilityScene?): CapabilityResult {
		// A null scene matches no branch and falls through to Allow.
		return when (scene) {
			//禁用日志
			is CapabilityScene.LiveRoomMoreFeedback -> CapabilityResult.Deny()

			//禁用礼物
			is CapabilityScene.GiftScene -> CapabilityResult.Deny()

			//禁用商店
			is CapabilityScene.ShopScene -> CapabilityResult.Deny()

			//禁用Feed
			is CapabilityScene.FeedScene -> CapabilityResult.Deny()

			//禁用分享
			is CapabilityScene.ShareScene -> CapabilityResult.Deny()


			// 其他场景允许
			else -> CapabilityResult.Allow
		}
	}

	/**
	 * The capability name is the companion TAG constant.
	 */
	override fun getCapabilityName(): String = tag
	override fun onParamsChanged(config: Map<String, Any>?) {
		super.onParamsChanged(config)
	}
}

/*
 * Builds full web addresses by joining a host to fixed paths. Most paths go through getBaseUrl,
 * which picks one of two hosts from the build's debug flag and a stored switch. The recharge page
 * picks its host from the debug flag alone.
 */
package com.solrino.collect.strategy

import app.shared.AppConfig
import app.shared.AppContextHolder
import com.solrino.base.utils.SpUtils

/**
 * API路径常量
 * 统一管理所有API接口的路径
 */
object ApiUrls {

	/**
	 * 意见反馈接口路径
	 */
	const val FEEDBACK_PATH = "forapp/feedback"
	/**
	 * 房间用户信息接口路径
	 */
	const val ROOM_USER_PATH = "index/roomuser/uid/"

	/**
	 * 充值页面路径
	 */
	const val RECHARGE_PATH = "WebPay/mrecharge/mviewnet"
	/**
	 * 会员充值路径
	 */
	const val MEMBER_RECHARGE_PATH = "WebPay/mrechargemembernew"

	/**
	 * 获取反馈接口完整URL
	 * 
	 * @return 反馈接口完整URL
	 */
	fun getFeedbackUrl(): String {
		return getBaseUrl() + FEEDBACK_PATH
	}

	/**
	 * 获取会员接口完整URL
	 *
	 * @return 会员接口完整URL
	 */
	fun getMemberRechargeUrl(): String {
		return getBaseUrl() + MEMBER_RECHARGE_PATH
	}

	/**
	 * Ignores the stored host switch, so a debug build always gets TEST_HOST and a release build
	 * always gets LIVE_HOST.
	 */
	fun getRechargeUrl(): String {
		val baseUrl = if (AppConfig.isDebug()) {
			TEST_HOST
		} else {
			LIVE_HOST
		}
		return "$baseUrl$RECHARGE_PATH"
	}
	
	/**
	 * 获取房间用户信息接口完整URL
	 * 
	 * @param roomId 房间ID
	 * @return 房间用户信息接口完整URL
	 */
	fun getRoomUserUrl(roomId: Long?): String {
		return getBaseUrl() + ROOM_USER_PATH + roomId
	}


	const val TEST_HOST = "http://staging.example/"
	const val LIVE_HOST = "https://web.example/"

	private fun getBaseUrl(): String {
		val isChangeToDebugHost =
			SpUtils.get(
				AppContextHolder.getInstance().context,
				"change_to_debug_host",
				false
			) as Boolean
		// The stored switch flips the default: a debug build uses the primary host only when the
		// switch is on, and a release build only when it is off.
		val url = if (if (AppConfig.isDebug()) isChangeToDebugHost else !isChangeToDebugHost) {
			"https://primary.example/"
		} else {
			"http://secondary.example/"
		}
		return url
	}

}

package com.solrino.collect.rank.data

import com.solrino.data.user.DataUserPrivacySetting

/**
 * 榜单相关的开关设置
 */
data class DataRankSwitchForUser(
	val fansSwitchState: Boolean
) : DataUserPrivacySetting.SwitchDataBean()

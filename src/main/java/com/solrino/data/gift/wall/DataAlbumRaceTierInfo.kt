package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * 礼物相簿赛季阶段信息
 *
 * @property raceId 赛季id
 * @property tierLevel 阶段级别
 * @property unlockValue 阶段解锁值
 * @property staticResource 静态资源
 * @property dynamicResource 动态资源
 * @property badgeUnselected 勋章未点亮
 * @property badgeSelected 勋章单个点亮
 * @property badgeAllLit 勋章全部点亮
 * @property uiConfigJson 礼物ui配置json
 */
data class DataAlbumRaceTierInfo(
    var raceId: Long? = null,
    var tierLevel: Int? = null,
    var unlockValue: Int? = null,
    var staticResource: String? = null,
    var dynamicResource: String? = null,
    var badgeUnselected: String? = null,
    var badgeSelected: String? = null,
    var badgeAllLit: String? = null,
    var uiConfigJson: String? = null,
    var tierLevelResource: String? = null,
    var raceTierConfig: String? = null,
    var staticBackgroundResource: String? = ""
) : BaseData

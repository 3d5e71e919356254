package com.solrino.data.adv

/**
 *融合广告实体
 */
data class DataAdvCombine(val appAdv: IAdProvider?, val thirdAdv: IAdProvider?)

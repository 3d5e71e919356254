package com.solrino.data.config

import com.solrino.base.network.BaseData

/**
 * 拍图控制配置
 */
data class DataImagePikerConfig(
    val gifImageDataSize: Long?,
    val gifImageLimitMinWidth: Int?,
    val gifImageLimitMinHeight: Int?,
    val gifFrameLimitCount: Int?,
    val imageDataSize: Long?,
    val maxImageLimitWidth: Int?,
    val maxImageWidthHeightSize: Long?
):BaseData

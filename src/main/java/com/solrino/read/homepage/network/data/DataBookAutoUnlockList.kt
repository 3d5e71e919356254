package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

/**
 * 其中一列
 * @param novel_id                 ID
 * @param novel_title                 标题
 * @param cover_img                 封面图
 */
class DataBookAutoUnlockList constructor(
    var novel_id: Long? = null,
    var novel_title: String? = null,
    var cover_img: String? = null,
) : BaseData

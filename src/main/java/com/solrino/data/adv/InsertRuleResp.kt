/*
 * Response data giving an insertion type and a list of ad insertion positions.
 */
package com.solrino.data.adv

import com.solrino.base.network.BaseData

data class InsertRuleResp(
    /**
     * 插入方式
     */
    var type: Int?,

    /**
     * 广告插入的位置
     */
    var positions: List<Int>?
) : BaseData

package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 不同方式订阅章节配置
 * @param conf_id 配置id，99表示自定义
 * @param conf_name 配置名称
 * @param is_optional 是否可选，1--可选
 * @param price 价格
 * @param vip_price vip价格
 * @param is_discount_applied 是否应用了折扣，0--不应用 1--应用
 */
data class DataSubscribeConfig(
    var conf_id: Int = 0,
    var conf_name: String? = "",
    var is_optional: Int = 1,
    var price: Long = 0,
    var vip_price: Long = 0,
    var is_discount_applied: Int = 0
) : BaseData {


    /**是否是自定义*/
    fun isCustomConfig() = conf_id == TYPE_CUSTOM

    /**是否应用了折扣*/
    fun isDiscountApplied() = is_discount_applied == 1

    /**是否可选*/
    fun isOptional() = is_optional == 1

    /**
     * isCustomConfig compares conf_id with this value only. The default conf_id of 0 never
     * matches, so a config built without an id is never treated as custom.
     */
    companion object {
        /**订阅方式类型-自定义*/
        const val TYPE_CUSTOM = 99
    }
}

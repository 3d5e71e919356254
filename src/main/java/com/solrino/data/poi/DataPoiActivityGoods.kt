/*
 * Holds one activity goods item as network data and overrides the price fields that UnityData
 * requires. It also decides whether the item should be treated as a seckill item.
 */
package com.solrino.data.poi

import com.solrino.base.network.BaseData
import com.solrino.unitydata.DataSeckillInfo4Search
import com.solrino.unitydata.UnityData

data class DataPoiActivityGoods(
    val id: Long? = null,
    val head_pic: String? = null,
    val name: String? = null,
    override var price: String? = null,
    val scheme: String? = null,
    val app_scheme_url: String? = null,
    override var free_status: Boolean? = false,
    override var price_show_status: Int? = null,
    /** 是否为秒杀商品 */
    val seckill_status: Boolean? = false,
    /** 秒杀商品信息 */
    val seckill_info: DataSeckillInfo4Search? = null
) : BaseData, UnityData {
    /**
     * This returns true only when the flag is exactly true and seckill_info is present. A null or
     * false flag, or missing info, gives false.
     */
    fun isSeckillGoods(): Boolean {
        return seckill_status == true && seckill_info != null
    }
}

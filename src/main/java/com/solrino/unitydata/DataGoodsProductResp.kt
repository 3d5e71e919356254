package com.solrino.unitydata

import com.solrino.base.network.BaseData

/**
 * A shop's goods item as the search, publish and feed-binding lists show it. Prices arrive in
 * hundredths.
 */
class DataGoodsProductResp(
    var goodsId: Long = 0,
    var goodsName: String? = null,
    var goodsCover: String? = null,
    var goodsPrice: Double = 0.0,
    var ownerShopName: String? = null,
    var schemaUrl: String? = null,
    var appSchemaUrl: String? = null,
    /** 是否为秒杀商品 */
    var seckill_status: Boolean? = false,
    /** 秒杀商品信息 */
    var seckill_info: DataSeckillInfo4Search? = null,
    override var price_show_status: Int? = null,
) : BaseData, UnityData {
    /** A seckill item only when seckill_status is true and seckill_info is present. */
    fun isSeckillGoods(): Boolean = seckill_status == true && seckill_info != null
}

package com.solrino.unitydata

import com.solrino.base.network.BaseData

/** 秒杀商品信息: the seckill price, in hundredths like the regular price. */
class DataSeckillInfo4Search(
    var seckill_price: Double = 0.0,
) : BaseData

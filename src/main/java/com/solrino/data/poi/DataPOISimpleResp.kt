package com.solrino.data.poi

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 定位 点位信息实体类
 */
data class DataPOISimpleResp(

    /**
     * POI的id
     */
    var id: Long = 0,

    /**
     * 头像
     */
    @SerializedName(value = "head_pic", alternate = ["headPic"])
    var headPic: String = "",

    /**
     * 数据 类型
     */
    @SerializedName(value = "data_type", alternate = ["dataType"])
    val dataType: Int? = null,

    @SerializedName(value = "key_id", alternate = ["keyId"])
    val keyId: Int? = null,

    var name: String = "", // 名称

    /**
     * 地址
     */
    var address: String? = "",

    /**
     * 距离
     */
    var distance: String? = "",

    /**
     * 展示类型
     */
    @SerializedName(value = "type_text", alternate = ["typeText"])
    var typeText: String? = "",

    /**
     * 商圈
     */
    @SerializedName(value = "business_area", alternate = ["businessArea"])
    val businessArea: String? = null,

    /**
     * h5 跳转地址
     */
    @SerializedName(value = "jump_url_h5", alternate = ["jumpUrlH5"])
    var jumpUrlH5: String = "",

    @SerializedName(value = "jump_url", alternate = ["jumpUrl"])
    var jumpUrl: String = "",

    @SerializedName(value = "clock_list", alternate = ["clockList"])
    val clockList: List<DataClock>? = null,

    @SerializedName(value = "coupon_list", alternate = ["couponList"])
    val couponList: List<DataPoiActivityGoods>? = null,

    @SerializedName(value="activity_goods_list", alternate = ["activityGoodsList"])
    val activityGoodsList: List<DataPoiActivityGoods>? = null,

    @SerializedName(value="seller_goods_list", alternate = ["sellerGoodsList"])
    val sellerGoodsList: List<DataPoiActivityGoods>? = null

) : BaseData

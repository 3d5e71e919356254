/*
 * Holds a panel's pack list and one current pack. The price, stock and picture getters read the
 * current pack, and price and stock give 0 when none is set. setCurrentWarmPackData chooses the
 * current pack by id.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataAdvWarmGoodsPanel(
    var hasNowPlan: Boolean,
    /** 礼物包  */
    var advWarmPackRespList: List<DataWarmPackResp>? = null,
    var displayStockLimit: Int,
    /** 告知协议的文案 */
    val agreementText: String?,
    /** 是否可以购买：1为可购买，否则不行 */
    val canBuy: Int?,
    /** 当前礼包  */
    var currentWarmPack: DataWarmPackResp? = null
) : BaseData {
    companion object {
        private const val CAN_BUY_STATUS = 1
    }

    /**
     * Matches packs by id, not by identity. Returns -1 when no pack is current, when the list is
     * null, or when no id matches.
     */
    val currentWarmPackIndex: Int
        get() {
            currentWarmPack?.let { currentWarmPack ->
                advWarmPackRespList?.forEachIndexed { index, dataWarmPackResp ->
                    if (dataWarmPackResp.id == currentWarmPack.id) return index
                }
            }
            return -1
        }

    fun getWarmGoodsPicUrl() = currentWarmPack?.pic

    fun getWarmGoodsPrice(): Long = currentWarmPack?.gold ?: 0L

    fun getWarmGoodsStock(): Int = currentWarmPack?.quantity ?: 0

    fun isCanBuy(): Boolean = canBuy == CAN_BUY_STATUS

    fun setCurrentWarmPackData(id: Long) {
        var pack: DataWarmPackResp? = null
        advWarmPackRespList?.forEach {
            // 取第一个匹配的礼包
            if (pack == null && it.id == id) {
                pack = it
            }
        }
        // The current pack becomes null when the list is null or no id matches.
        currentWarmPack = pack
    }

}

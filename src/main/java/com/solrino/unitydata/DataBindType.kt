package com.solrino.unitydata

/**
 * Open rather than sealed, so a when over it needs an else branch.
 */
open class DataBindType {
    data class Goods(val goodsData: Any?) : DataBindType()
    data class Poi(val poiData: Any?) : DataBindType()
    data class Other(val otherData: Any?) : DataBindType()
}

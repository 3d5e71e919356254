/*
 * Open base whose three nested data classes each wrap an untyped payload as goods, POI or other.
 */
package com.solrino.unitydata

open class DataBindType {
    data class DataBindTypeGoods(val goodsData: Any?) : DataBindType()
    data class DataBindTypePoi(val poiData: Any?) : DataBindType()
    data class DataBindTypeOther(val otherData: Any?) : DataBindType()
}

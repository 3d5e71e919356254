/*
 * Holds one location fix: coordinates plus optional region codes and names, all mutable, so a
 * stored fix can later be flagged as cached.
 */
package com.solrino.sharedbox.location

data class LocationInfo(
    var latitude: Double?,
    var longitude: Double?,
    var isCache: Boolean? = false,
    var adCode: String? = null,
    var cityCode: String? = null,
    var city: String? = null,
    var country: String? = null,
    var province: String? = null
) {

    /**
     * 判断定位信息是否有效
     *
     * @return true 表示有效，false 表示无效
     */
    fun isValid(): Boolean {
        // An exact 0.0 for either coordinate counts as invalid, and both codes must be non-empty,
        // so a fix built from coordinates alone is never valid.
        return latitude != null
                && longitude != null
                && latitude != 0.0
                && longitude != 0.0
                && !adCode.isNullOrEmpty()
                && !cityCode.isNullOrEmpty()
    }
}

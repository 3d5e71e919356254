package com.solrino.unitydata

/**
 * A priced item as the lists show it (goods, activity tickets): price_show_status 2 hides the
 * price.
 */
interface UnityData {
    val price: String?
        get() = null
    val free_status: Boolean?
        get() = null
    val price_show_status: Int?
}

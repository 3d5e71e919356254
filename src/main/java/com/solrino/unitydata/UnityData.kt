package com.solrino.unitydata

/**
 * A priced item whose price the server may hide: price_show_status 2 hides it.
 */
interface UnityData {
    val price_show_status: Int?
}

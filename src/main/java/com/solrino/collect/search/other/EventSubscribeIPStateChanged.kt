/*
 * Event payload with a subscribe state flag and an ipId.
 */
package com.solrino.collect.search.other

data class EventSubscribeIPStateChanged (
    /** 状态 */
    var state: Boolean = false,
    /** ipId */
    var ipId: Long? = -1
)

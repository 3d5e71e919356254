package com.solrino.collect.search.other

/**
 * The search pages' switches of this app: the user row shows the sex badge and its avatar keeps
 * the sex border; no end margin is kept free beside the fans line; an IP's header can be subscribed.
 */
object SearchConfig {

    fun shouldHideSexBorder(): Boolean = false

    fun shouldReserveEndMargin(): Boolean = false

    fun shouldShowSex(): Boolean = true

    @JvmStatic
    fun isSubscribeEnabled(): Boolean = true
}

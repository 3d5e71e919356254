/*
 * Settings given to AdManager.init, which keeps appId and hands the whole config to the SDK
 * service.
 */
package com.solrino.sharedbox.ad.core

data class AdConfig(
    val appId: String?,
    val appName: String?,
    val isDebug: Boolean?,
    val theme: Int?,
)

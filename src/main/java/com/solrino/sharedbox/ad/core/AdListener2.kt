package com.solrino.sharedbox.ad.core

/**
 * Told by [AdSdk] once the ad SDK is both initialized and started.
 */
interface AdListener2 {
    fun onSdkStarted()
}

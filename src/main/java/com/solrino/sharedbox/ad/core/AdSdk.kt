/*
 * Base for an ad SDK wrapper that keeps a set of AdListener2 observers and tells them when the SDK
 * has started; subclasses supply initialize and updatePosition.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context

abstract class AdSdk {

    companion object {
        const val TAG: String = "AdCoreSdk"
    }

    val listeners: MutableSet<AdListener2> = mutableSetOf()
    var isInitialized = false
    var isStarted = false

    abstract fun initialize(context: Context, config: AdConfig)

    fun addListener(listener: AdListener2) {
        listeners.add(listener)
        // A listener added after both flags are set gets onSdkStarted at once, so late subscribers
        // still hear about the start.
        if (isInitialized && isStarted) {
            listener.onSdkStarted()
        }
    }

    fun notifyListeners() {
        listeners.forEach { it.onSdkStarted() }
    }

    fun removeListener(listener: AdListener2) {
        listeners.remove(listener)
    }

    abstract fun updatePosition(from: Int)

}

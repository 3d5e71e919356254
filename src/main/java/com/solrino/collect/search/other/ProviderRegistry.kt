/*
 * Holds one StateProvider, and a later register replaces it. Until one is registered, reset does
 * nothing and getSubscribeState returns null.
 */
package com.solrino.collect.search.other

object ProviderRegistry {
    private var provider: StateProvider? = null

    fun getSubscribeState(): Boolean? {
        return provider?.getSubscribeState()
    }

    fun reset() {
        provider?.reset()
    }

    fun register(provider: StateProvider) {
        this.provider = provider
    }
}

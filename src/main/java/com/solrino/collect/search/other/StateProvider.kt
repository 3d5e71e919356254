package com.solrino.collect.search.other

/**
 * The IP subscribe state that a result header hands to ProviderRegistry: the state it last showed
 * and a way to clear it.
 */
interface StateProvider {
    fun getSubscribeState(): Boolean?

    fun reset()
}

package com.solrino.collect.dev

/**
 * The developer options that screens have registered, one per key, listed by their order.
 */
object DevOptionRegistry {

    private val items = LinkedHashMap<String, DevFeatureItem>()

    /** A later item under the same key replaces the earlier one. */
    @JvmStatic
    @Synchronized
    fun register(item: DevFeatureItem) {
        items[item.key] = item
    }

    @JvmStatic
    @Synchronized
    fun getItems(): List<DevFeatureItem> = items.values.sortedBy { it.order }
}

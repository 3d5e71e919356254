package provider

import request.RequestTag

/**
 * Hands out request tags: getRequestTag makes a new one and makes it current; getCurrentTag
 * returns the current one, made on first use.
 */
object RequestTagProvider {

    private var current: RequestTag? = null

    @JvmStatic
    @Synchronized
    fun getRequestTag(): RequestTag {
        val tag = RequestTag()
        current = tag
        return tag
    }

    @JvmStatic
    @Synchronized
    fun getCurrentTag(): RequestTag = current ?: getRequestTag()
}

package tag

import request.RequestTag

/** The request tags under the name these callers use; see provider.RequestTagProvider. */
object RequestTagProvider {

    @JvmStatic
    fun getRequestTag(): RequestTag = provider.RequestTagProvider.getRequestTag()

    @JvmStatic
    fun getCurrentTag(): RequestTag = provider.RequestTagProvider.getCurrentTag()
}

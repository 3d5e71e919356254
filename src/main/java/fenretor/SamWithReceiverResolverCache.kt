/*
 * Implements SamResolver by keeping the given receiver resolvers and a cache that the storage
 * manager creates when the object is constructed.
 */
package fenretor

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.types.k0_2

class SamWithReceiverResolverCache(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>,
) : SamResolver {
    private val resolverCache: b_2<e_2, k0_2> = storageManager.g()
}

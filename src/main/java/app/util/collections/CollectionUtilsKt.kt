/*
 * Two collection helpers. mergeCollections unions two collections and changes target in place only
 * when target is already a LinkedHashSet. filterScopes copies into a new i_2 every non-null item
 * except h_2.c_2.b, which is compared by identity.
 */
package app.util.collections

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2
import kotlin.reflect.jvm.internal.impl.utils.i_2

/**
 * 把 collection 合并进 target；target 不是 LinkedHashSet 时复制为新的 LinkedHashSet
 */
fun <T> mergeCollections(target: Collection<T>?, collection: Collection<T>): Collection<T>? {
    return when {
        // An empty collection returns target unchanged, even when target is null.
        collection.isEmpty() -> target
        target == null -> collection
        // The caller's own set is modified and returned, so the result is the same object as
        // target.
        target is LinkedHashSet<T> -> {
            target.addAll(collection)
            target
        }
        else -> LinkedHashSet(target).apply { addAll(collection) }
    }
}

/**
 * 去掉 null 和空作用域
 */
fun filterScopes(scopes: Iterable<h_2?>): i_2<h_2> {
    val result = i_2<h_2>()
    for (scope in scopes) {
        if (scope != null && scope !== h_2.c_2.b) {
            result.add(scope)
        }
    }
    return result
}

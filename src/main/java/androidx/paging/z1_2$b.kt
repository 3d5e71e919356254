/*
 * Predicate that is true when any value returned by k() lies within range.
 */
package androidx.paging

internal class `z1_2$b`(val range: IntRange) : (i2_2) -> Boolean {
    override fun invoke(stash: i2_2): Boolean {
        return stash.k().any { it in range }
    }
}

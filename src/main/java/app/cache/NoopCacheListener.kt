/*
 * Cache listener that reports itself disabled and ignores every cache event and reference release.
 */
package app.cache

import com.facebook.common.references.i_2

internal class NoopCacheListener : CacheListener {
	override fun onCacheEvent(event: CacheListener.CacheEvent?) {}
	override fun isEnabled(): Boolean = false
	override fun onReferenceReleased(reference: i_2<Any>, throwable: Throwable?) {}
}

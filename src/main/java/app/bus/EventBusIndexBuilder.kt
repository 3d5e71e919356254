/*
 * Gathers EventBus subscriber indexes in insertion order, without duplicates, on one lazily
 * created shared instance; Java callers read them through loadIndexes.
 */
package app.bus

import android.util.Log
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.meta.SubscriberInfoIndex

class EventBusIndexBuilder {

    private val indexes = linkedSetOf<SubscriberInfoIndex>()

    fun addIndex(subscriberInfoIndex: Any): EventBusIndexBuilder {
        // Objects that are not a SubscriberInfoIndex are only logged and dropped; returning this
        // allows chained calls.
        if (subscriberInfoIndex is SubscriberInfoIndex) {
            indexes.add(subscriberInfoIndex)
        }else{
            Log.e(TAG, "addIndex: ")
        }
        return this
    }

    /**
     * Exposes the backing set itself, so later addIndex calls show through.
     */
    @get:JvmName("loadIndexes")
    val index: Set<SubscriberInfoIndex>
        get() {
            return indexes
        }

    companion object {

        const val TAG = "UxEventBusIndexBuilder"

        @JvmStatic
        val instance: EventBusIndexBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBusIndexBuilder()
        }

    }
}

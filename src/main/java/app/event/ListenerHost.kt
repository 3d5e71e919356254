/*
 * Keeps a public list of listeners and passes each dispatched event to every one in list order;
 * subclasses supply the enabled flag and delay.
 */
package app.event

/**
 * --------------------------------
 *    > 监听宿主.
 * --------------------------------
 */
abstract class ListenerHost {

    val listeners: ArrayList<Listener> = arrayListOf()

    abstract fun isEnabled(): Boolean

    abstract fun getDelay(): Long

    /**
     * 向所有监听者派发事件.
     */
    fun dispatch(event: Any?) {
        listeners.forEach { l ->
            l.onEvent(event)
        }
    }

    interface Listener {
        fun onEvent(event: Any?)
    }

}

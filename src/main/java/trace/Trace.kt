/*
 * Routes tracing calls to an optional TraceProvider installed with setTracer. Each method reads
 * the field once into a local, then calls the provider only when both it and the needed argument
 * are non-null. Otherwise the method falls back to returning the input, false or null, or to doing
 * nothing.
 */
package trace

import org.jetbrains.annotations.Nullable
import kotlin.jvm.JvmStatic

/**
 * 用于支持链路追踪
 */
object Trace {
    /**
     * Volatile so that a provider set on one thread is seen by others. Setting it to null turns
     * every method into its fallback.
     */
    @Volatile
    private var tracer: TraceProvider? = null


    @JvmStatic
    fun wrapRunnable(@Nullable runnable: Runnable?, tag: String?): Runnable? {
        val provider = tracer
        return if (provider != null && runnable != null) {
            // A null tag becomes an empty string, because the provider requires a non-null tag.
            provider.wrapRunnable(runnable, tag ?: "")
        } else runnable
    }


    @JvmStatic
    fun isTracing(): Boolean {
        val provider = tracer ?: return false
        return provider.isTracing()
    }


    @JvmStatic
    fun recordThrowable(tag: Any?, e: Throwable) {
        val provider = tracer
        if (provider != null && tag != null)
            provider.recordThrowable(tag, e)
    }


    @JvmStatic
    fun findObject(tag: String?): Any? {
        val provider = tracer
        return if (provider != null && tag != null)
            provider.findObject(tag)
        else null
    }


    @JvmStatic
    fun wrapObject(obj: Any?, tag: String?): Any? {
        val provider = tracer
        return if (provider != null && obj != null)
            // Unlike wrapRunnable, a missing provider gives null here rather than the original
            // object.
            provider.wrapObject(obj, tag)
        else null
    }


    @JvmStatic
    fun releaseObject(obj: Any?) {
        val provider = tracer
        if (provider != null && obj != null)
            provider.releaseObject(obj)
    }


    @JvmStatic
    fun setTracer(tracer: TraceProvider?) {
        this.tracer = tracer
    }

    interface TraceProvider {
        fun isTracing(): Boolean
        fun recordThrowable(tag: Any, e: Throwable)
        fun findObject(tag: String): Any?
        fun wrapObject(obj: Any, tag: String?): Any?
        fun releaseObject(obj: Any)
        fun wrapRunnable(runnable: Runnable, tag: String): Runnable?
    }
}

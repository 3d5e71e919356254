package app.floating

import kotlin.jvm.internal.FunctionBase

/**
 * Lets a function be called with a runtime-sized argument list; arity says how many arguments it
 * expects.
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * The number of arguments expected by the function.
     */
    override val arity: Int
    /**
     * Invokes the function with the specified arguments.
     */
    abstract fun invokeVararg(vararg args: Any?): R
}

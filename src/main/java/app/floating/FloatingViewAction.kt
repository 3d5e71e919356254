package app.floating

/**
 * A callback of one argument that returns a result, called through invoke (for example whether a
 * purchase went through, or the tabs that a fetch brought).
 */
fun interface FloatingViewAction<in P1, out R> : Function<R> {
    /**
     * Invokes the callback with the argument.
     */
    operator fun invoke(p1: P1): R
}

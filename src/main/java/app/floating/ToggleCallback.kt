package app.floating

/**
 * A callback of two arguments that returns a result, called through invoke (for example a click
 * with its position and item, or a theme change with the old and new name).
 */
interface ToggleCallback<in P1, in P2, out R> : Function<R> {
    /**
     * Invokes the callback with the two arguments.
     */
    operator fun invoke(p1: P1, p2: P2): R
}

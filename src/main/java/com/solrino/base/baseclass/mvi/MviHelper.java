package com.solrino.base.baseclass.mvi;

/**
 * Utility class for MviView binding
 */
public final class MviHelper {

    /**
     * Initialize MviView binding; currently does nothing.
     *
     * @param fragment Fragment that implements MviView
     */
    public static void bindView(MviView<?> fragment) {
    }

    /**
     * Initialize MviView (same as bindView)
     *
     * @param fragment Fragment that implements MviView
     */
    public static void attachView(MviView<?> fragment) {
        // Delegates to bindView, whose body is empty, so attaching currently has no effect.
        bindView(fragment);
    }
}

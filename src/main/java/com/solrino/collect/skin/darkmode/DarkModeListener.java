/*
 * Callback contract that delivers duration progress, mode messages, resets and skin results, each
 * through its own method.
 */
package com.solrino.collect.skin.darkmode;

import org.jetbrains.annotations.Nullable;

public interface DarkModeListener {
    void onDurationChanged(long progress);

    void onModeChanged(@Nullable String message);

    void onReset();

    void onSkinChanged(@Nullable String result);
}

/*
 * Listener contract for dark-mode events, keyed by a user ID or by nullable strings.
 */
package com.belvazo.novels.darkmode;

import org.jetbrains.annotations.Nullable;

public interface DarkModeListener {

    void onDarkModeChanged(long userId);

    void saveDarkModeSetting(@Nullable String key);

    void resetDarkMode();

    void applyDarkTheme(@Nullable String s);
}

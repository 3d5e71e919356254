package com.belvazo.novels.darkmode;

import oj.e_2;

public interface DarkModeListener {

    void onDarkModeChanged(long userId);

    void saveDarkModeSetting(@e_2 String key);

    void resetDarkMode();

    void applyDarkTheme(@e_2 String s);
}

package com.solrino.common.view

/**
 * A skeleton view whose colours follow a dark mode (light, dark or skin) and a colour level, as
 * its parent layout hands them down. 0 leaves a value unchanged.
 */
interface DarkModeAware {
    fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int)
}

package com.solrino.base.edge

import android.graphics.Color
import androidx.activity.SystemBarStyle

/**
 * Edge-to-edge bar settings of one activity: left is a light status bar (dark icons), right a
 * light navigation bar. refresh() rebuilds the two styles that EdgeToEdge.enable applies.
 */
class EdgeConfig {
    var isLeftEnabled: Boolean = true
        private set
    var isRightEnabled: Boolean = true
        private set

    @JvmField
    var statusBarStyle: SystemBarStyle = style(true)

    @JvmField
    var navigationBarStyle: SystemBarStyle = style(true)

    fun setLeftEnabled(enabled: Boolean) {
        isLeftEnabled = enabled
    }

    fun setRightEnabled(enabled: Boolean) {
        isRightEnabled = enabled
    }

    fun refresh() {
        statusBarStyle = style(isLeftEnabled)
        navigationBarStyle = style(isRightEnabled)
    }

    private fun style(light: Boolean): SystemBarStyle =
        if (light) SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        else SystemBarStyle.dark(Color.TRANSPARENT)
}

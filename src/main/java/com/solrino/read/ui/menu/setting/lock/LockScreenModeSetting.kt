/*
 * Changes the reader's lock-screen mode: setMode stores a new mode in ReadBookConfig, posts a
 * ConfigChangeEvent, then saves the config.
 */
package com.solrino.read.ui.menu.setting.lock

import app.bus.EventBus
import com.solrino.read.page.config.ReadBookConfig
import event.ConfigChangeEvent

class LockScreenModeSetting {

    companion object {
        const val FOLLOW_SYSTEM = 1
        const val KEEP_SCREEN_ON = 2

        fun setMode(mode: Int) {
            // Returning early skips both the event and the save when nothing changed.
            if (ReadBookConfig.lockScreenMode == mode) {
                return
            }

            ReadBookConfig.lockScreenMode = mode

            // Notify listeners that the reader config has changed
            EventBus.post(ConfigChangeEvent(6))

            ReadBookConfig.saveCurrentConfig()
        }
    }
}

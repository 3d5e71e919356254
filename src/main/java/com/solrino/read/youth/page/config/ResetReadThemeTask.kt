/*
 * Applies a theme to both config holders, saves the config as JSON, then posts a toggle event.
 */
package com.solrino.read.youth.page.config

import app.read.buy.ReaderPrefs
import app.ui.state.ToggleState
import app.bus.EventBus
import com.solrino.base.utils.JsonUtils

internal fun ResetReadThemeTask(theme: Int) {
    YouthReadBookConfig.theme = theme
    YouthReadBookConfig.currentConfig.theme = theme
    // Comes after both assignments so the stored JSON carries the new theme.
    ReaderPrefs.setPrefDefault(
        "key_youth_read_config",
        JsonUtils.toJson(YouthReadBookConfig.currentConfig),
    )
    // Notify listeners that the read theme changed
    val toggleState = ToggleState(true)
    toggleState.selected = true
    EventBus.post(toggleState)
}

/*
 * Persists the current reading config as JSON under the youth config key.
 */
package com.solrino.read.youth.page.config

import app.read.buy.ReaderPrefs
import com.solrino.base.utils.JsonUtils

internal fun SaveScreenBrightnessTask() {
    ReaderPrefs.setPrefDefault(
        "key_youth_read_config",
        JsonUtils.toJson(YouthReadBookConfig.currentConfig),
    )
}

/*
 * Serializes the current reading config to JSON and stores it as the preference default.
 */
package com.solrino.read.youth.page.config

import app.read.buy.ReaderPrefs
import com.solrino.base.utils.JsonUtils

internal fun SaveTextSizeTask() {
    ReaderPrefs.setPrefDefault(
        "key_youth_read_config",
        JsonUtils.toJson(YouthReadBookConfig.currentConfig),
    )
}

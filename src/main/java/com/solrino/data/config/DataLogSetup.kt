/*
 * Turns flag lt into logType: lt 1 yields 2, any other value yields 1.
 */
package com.solrino.data.config

data class DataLogSetup(val lt: Int) {
    val logType: Int
        get() = if (lt == 1) 2 else 1
}

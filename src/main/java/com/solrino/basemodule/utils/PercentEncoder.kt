/*
 * Lazily created singleton that replaces each "%" with "%25", so "50%" becomes "50%25"; null or
 * empty input returns "".
 */
package com.solrino.basemodule.utils

class PercentEncoder private constructor() {

    companion object {
        @JvmStatic
        val instance: PercentEncoder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PercentEncoder() }
    }

    fun escapePercent(input: String?): String {
        if (input == null || input.isEmpty()) {
            return ""
        }
        return input.replace("%", "%25")
    }

}

/*
 * Reads and writes key-value preferences through SpUtils, always in one fixed preferences file, so
 * callers give only the key and a default or value.
 */
package com.solrino.collect.youth.utils

import android.content.Context
import com.solrino.base.utils.SpUtils

class PersonPrefs {
    companion object {
        fun getValue(context: Context, key: String, defaultObject: Any): Any {
            return SpUtils.getParam(context, "PrefsFileAboutPersonModule", key, defaultObject)
        }

        fun setParam(context: Context, key: String, `object`: Any) {
            SpUtils.setParam(context, "PrefsFileAboutPersonModule", key, `object`)
        }
    }
}

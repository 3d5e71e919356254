package com.solrino.collect.login.guide

import kotlin.jvm.JvmStatic

// Stores nothing: reads return zero or an empty string, writes are dropped.
class LoginGuideEmptySpHelper : LoginGuideBaseSpHelper() {

    /**
     * Because of this, every flag reads false and every play count reads 0.
     */
    override fun getInt(key: String): Int = 0
    /**
     * defVal is ignored here.
     */
    override fun getString(key: String, defVal: String): String = ""
    override fun putString(key: String, value: String?) {}

    companion object {
        private val lazyInstance: Lazy<LoginGuideEmptySpHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginGuideEmptySpHelper() }

        @JvmStatic
        val instance: LoginGuideEmptySpHelper
            get() = lazyInstance.value
    }
}

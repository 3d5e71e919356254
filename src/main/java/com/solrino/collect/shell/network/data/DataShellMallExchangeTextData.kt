/*
 * Holds the server-provided exchange messages and picks one by count. Count 0 strips the app-name
 * tag from the general text, 1 replaces the tag with a label for the given appId, and 2 uses the
 * props text. Any other count gives an empty string, and so does a null source text.
 */
package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 兑换壳展示话术
 */
data class DataShellMallExchangeTextData(
    var remindText: String? = null,
    var successText: String? = null,
    var propsRemindText: String? = null,
    var propsSuccessText: String? = null
) :
    BaseData {

    companion object {
        const val TAG_APP_NAME = "【%appId%】"
        const val TAG_APP_ALL = "-1"
    }

    fun getExchangeRemindText(appId: String?, count: Int): String {
        var remindText = ""

        when (count) {
            0 -> remindText = this.remindText?.replace(TAG_APP_NAME, "") ?: ""
            1 -> remindText = this.remindText?.replace(TAG_APP_NAME, getAppIdString(appId)) ?: ""
            2 -> remindText = this.propsRemindText ?: ""
        }

        return remindText
    }

    fun getExchangeSuccessText(appId: String, count: Int): String {
        var successText = ""
        when (count) {
            0 -> successText = this.successText?.replace(TAG_APP_NAME, "") ?: ""
            1 -> successText =
                this.successText?.replace(TAG_APP_NAME, getAppIdString(appId)) ?: ""
            2 -> successText = this.propsSuccessText ?: ""
        }

        return successText
    }

    /**
     * Only the ids "0" and "12" map to a bracketed label. Any other id, including null, gives an
     * empty string, so with count 1 the tag is removed just as with count 0.
     */
    private fun getAppIdString(appId: String?): String {
        return when (appId) {
            "0" -> "【克拉克拉】"
            "12" -> "【漫播】"
            else -> ""
        }
    }
}

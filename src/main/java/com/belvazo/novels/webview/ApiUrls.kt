/*
 * Builds the web page addresses the app opens, each from one base address chosen by the app
 * initializer's debug flag. The private values are computed once, when the object is first used,
 * so the flag is read at that moment and later changes to it do not move them. The uid and page
 * helpers fill the single %1$s slot of their templates with String.format.
 */
package com.belvazo.novels.webview

import com.belvazo.novels.app.AppInitializer

object ApiUrls {

    /**
     * Reads the debug flag on every call, but it is only called while the object initializes the
     * values below.
     */
    private val baseUrl: String get() {
        return if (AppInitializer.getInstance().isDebug) {
            TEST_BASE_URL
        } else {
            BASE_URL
        }
    }

    private const val BASE_URL = "https://prod-backend.example/"

    private const val TEST_BASE_URL = "http://staging-backend.example/"

    private val PROTOCOL_URL_1 = baseUrl + "h5/novel/protocol?type=1"
    private val PROTOCOL_URL_2 = baseUrl + "h5/novel/protocol?type=2"
    private val PROTOCOL_URL_3 = baseUrl + "h5/novel/protocol?type=3"
    /**
     * As a compile-time constant it cannot use the computed base, so it always points at the
     * production address, even when the debug flag is set.
     */
    const val PROTOCOL_URL_4
            = BASE_URL + "h5/novel/protocol?type=4"
    private val PROTOCOL_URL_5
            = baseUrl + "h5/novel/protocol?type=5"

    private val LOGIN_CALLBACK_URL =
        baseUrl + "Forapp/loginback"

    private val CHIPS_RECORD_URL = baseUrl + "h5/index/chipsrecord?uid=%1\$s"

    private val VIP_RECORD_URL = baseUrl + "h5/index/viprecord?uid=%1\$s"

    private val EARNINGS_URL = baseUrl + "h5/index/earnings?uid=%1\$s"

    /**
     * The name is placed after "h5/index/", so getPageUrl("about") yields the chosen base followed
     * by "h5/index/about".
     */
    private val PAGE_URL = baseUrl + "h5/index/%1\$s"

    private val PROTOCOL_URL_6 = baseUrl + "h5/novel/protocol?type=6"

    val PROTOCOL_URL_7 = baseUrl + "h5/novel/protocol?type=7"

    val protocolUrl1: String
        get() = PROTOCOL_URL_1

    val protocolUrl2: String
        get() = PROTOCOL_URL_2

    val protocolUrl3: String
        get() = PROTOCOL_URL_3

    const val STATUS_NONE = 0
    const val STATUS_ONE = 1
    const val STATUS_TWO = 2

    fun getEarningsUrl(uid: String): String {
        return String.format(EARNINGS_URL, uid)
    }

    fun getVipRecordUrl(uid: String): String {
        return String.format(VIP_RECORD_URL, uid)
    }

    fun getChipsRecordUrl(uid: String): String {
        return String.format(CHIPS_RECORD_URL, uid)
    }

    fun getPageUrl(name: String): String {
        return String.format(PAGE_URL, name)
    }

    val loginCallbackUrl: String
        get() = LOGIN_CALLBACK_URL

    val protocolUrl5: String
        get() = PROTOCOL_URL_5

    val protocolUrl6: String
        get() = PROTOCOL_URL_6

}

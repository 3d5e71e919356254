package com.belvazo.novels.app

import com.belvazo.novels.webview.ApiUrls

/** The app's own web pages by name, on the web host of ApiUrls' pages. */
object WebUrlConfig {

    @JvmStatic
    fun getUrl(name: String): String = ApiUrls.getPageUrl(name)
}

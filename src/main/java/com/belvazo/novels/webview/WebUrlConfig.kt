package com.belvazo.novels.webview

/** The protocol pages that the about page links, on ApiUrls' web host. */
class WebUrlConfig {
    companion object {
        /** The user agreement (protocol type 1). */
        fun getUserProtocolUrl(): String = ApiUrls.protocolUrl1

        /** The privacy policy (protocol type 2). */
        fun getPrivacyProtocolUrl(): String = ApiUrls.protocolUrl2

        /** The list of third parties that the app shares data with (protocol type 3). */
        fun getThirdPartyListUrl(): String = ApiUrls.protocolUrl3
    }
}

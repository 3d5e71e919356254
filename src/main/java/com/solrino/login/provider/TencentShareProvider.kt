package com.solrino.login.provider

/**
 * The file provider authority that QQ shares of local files go through.
 */
object TencentShareProvider {
    const val TAG = "com.belvazo.novels.tencent.fileprovider"
}

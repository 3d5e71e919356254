/*
 * Holds the fields QQShareImpl puts into its QQ and Qzone share bundles.
 */
package com.solrino.share.qq

data class QQShareDataBean(
    var title: String? = null,
    var desc: String? = null,
    var webUrl: String? = null,
    var thumbnail: String? = null,
    var shareImagePath: String? = null,
    var appName: String? = null
)

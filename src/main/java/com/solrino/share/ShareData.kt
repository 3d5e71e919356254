/*
 * A mutable container for one share request. The adapter's check methods reject a null desc,
 * webUrl, imagePath or videoUrl, depending on the kind of share.
 */
package com.solrino.share

class ShareData(

    var shareType: Int,

    /**
     * 分享文案
     */
    var text: String? = null,

    /**
     * 分享描述
     */
    var desc: String? = null,

    /**
     * 链接
     */
    var webUrl: String? = null,

    /**
     * 小程序路径
     */
    var miniProgramPath: String? = null,

    var imagePath: String? = null,

    var videoUrl: String? = null,

    var coverUrl: String? = null,

    var thumbUrl: String? = null,

    var subtitle: String? = null,

    /**
     * 是否压缩
     */
    var isCompressed: Boolean = false,

    var extra: String? = null

)

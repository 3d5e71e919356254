package app.share.wechat

/**
 * 微信分享bean
 *
 */
data class WechatShareDataBean(
    /** 分享内容的标题 */
    var title: String? = null,
    /** 分享内容的描述 */
    var desc: String? = null,
    /** 分享链接 */
    var webUrl: String? = null,
    /** 分享的缩略图 */
    var thumbnail: String? = null,
    var shareImagePath: String? = null,
    /** 分享视频的链接 */
    var videoUrl: String? = null,
    /** 页面地址 */
    var pageUrl: String? = null,
    /** 小程序ID */
    var miniProgramId: String? = null,
    /** 小程序路径 */
    var miniProgramPath: String? = null,
    val debug: Boolean = false
)

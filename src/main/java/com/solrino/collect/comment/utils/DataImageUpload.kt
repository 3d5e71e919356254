/*
 * Pairs one image of a comment with its page, index and optional write parameters.
 */
package com.solrino.collect.comment.utils

import com.solrino.data.comment.DataComment
import com.solrino.data.publish.ImgInfo

/**
 * Only requestPage and commentWritePram default to null; callers must supply every other field.
 */
data class  DataImageUpload(
    //当前的页面 hashcode
    var pageHashCode: Int,
    // 评论内容包含图片信息
    var imageInfo: ImgInfo,
    // 该图片在所有图片里的位置(index)
    var position: Int,
    // 该评论需要发送的图片的数量
    var imageListSize: Int,
    // 当前请求界面
    var requestPage: String? = null,
    // 同一条评论
    var comment: DataComment,
    // 同一条评论写入参数
    var commentWritePram: DataCommentWrite? = null,
)

/*
 * Carries comment-writing parameters: root and parent ids and types, plus nullable content-owner
 * fields.
 */
package com.solrino.collect.comment.utils

data class DataCommentWrite @JvmOverloads constructor(

    /**
     * 根评论id
     */
    var rootId: Long = 0,
    var rootType: Int = 0,

    /**
     * 父评论id
     */
    var parentId: Long = 0,
    var parentType: Int = 0,
    var danmakuTime: Long = 0,
    var firstLevelCommentId: Long = 0,
    var parentUid: Long = 0,
    var rootSubId: Long = 0,
    var contentUid: Long? = null,
    var isContentUserComment: Boolean? = null,
    var contentCreateTime: Long? = null,
)

package com.solrino.read.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.comment.DataComment

/**
 * 评论列表
 */
data class DataCommentList(
    var self_list: ArrayList<DataComment>?,
    var list: ArrayList<DataComment>?,
    var novel_comment_num: Long = 0,
    var lastId: String?,
    var offset: Long?
) : BaseData

package com.solrino.read.accesory.comment

import com.solrino.data.comment.DataComment

/** A row of the reader's comment list: a comment, or (isSeparator) the marker after the reader's own comments. */
class DataCommentUI(val comment: DataComment?, val isSeparator: Boolean = false)

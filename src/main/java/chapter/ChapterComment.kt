package chapter

import com.solrino.data.comment.DataComment

/**
 * One comment shown under a chapter.
 */
class ChapterComment(var comment: DataComment? = null)

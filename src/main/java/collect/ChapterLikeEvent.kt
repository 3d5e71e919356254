package collect

/**
 * Posted when a chapter of a novel was liked or unliked (likeStatus 1 liked, -1 not).
 */
class ChapterLikeEvent(val novelId: Long, val chapterId: Long?, val likeStatus: Int)

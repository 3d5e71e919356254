package purchase

/**
 * Posted when chapters of a novel were bought, with their ids.
 */
class ChapterBoughtEvent(val novelId: Long, val chapterIds: List<Long>)

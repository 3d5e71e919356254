package chapterevent

/**
 * Posted when chapters of a novel were bought on the custom subscribe page.
 */
class ChapterSubscribeEvent(val novelId: Long)

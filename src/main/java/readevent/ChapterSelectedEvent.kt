package readevent

/**
 * Posted when the reader's menu picks a chapter (previous, next or the chapter bar), with the
 * chapter's index in the book's chapter list.
 */
class ChapterSelectedEvent(val chapterIndex: Int)

package event

/**
 * Posted when the reader's "auto subscribe next chapter" switch of a book is turned on or off.
 */
class NextChapterSubscribeEvent(val novelId: Long, val isAutoSubscribe: Boolean, val isChecked: Boolean)

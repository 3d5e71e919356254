package event

/** Posted when a novel is opened for reading. */
class NovelReadEvent(val novelId: Long)

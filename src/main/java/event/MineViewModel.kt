package event

/**
 * EventBus event: the user's own playlists changed.
 */
class MineViewModel

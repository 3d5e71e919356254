package event

/**
 * Posted on the event bus by a page that takes over the Playback module's place (the publish
 * entrance); nothing in this tree subscribes to it.
 */
class PlaybackModule

package events;

/**
 * Posted when the gift wall is to be refreshed; the race map closes any open handbook.
 */
public class GiftWallRefreshEvent {
}

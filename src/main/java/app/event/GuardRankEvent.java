package app.event;

/** Posted when a room's guard rank has changed, so open guard rank pages reload it. */
public class GuardRankEvent {
}

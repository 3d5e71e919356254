package x8;

/**
 * Posted after the membership page has closed its activity.
 */
public class CloseActivityEvent {
}

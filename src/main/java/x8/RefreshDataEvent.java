package x8;

/**
 * Asks the membership page to load its data again.
 */
public class RefreshDataEvent {
}

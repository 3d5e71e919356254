package event;

/**
 * Tells the personal page's live tab that its content changed, so it loads again from the first
 * page.
 */
public class ChangeEvent {
}

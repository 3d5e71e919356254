package events;

/**
 * Tells that the chat's goods card opened the goods detail page.
 */
public class GoodsDetailEvent {
}

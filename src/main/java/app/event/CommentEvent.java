package app.event;

/**
 * The comments of a content changed; a comment page showing that content (rootId) reloads them.
 */
public class CommentEvent {
    public final long rootId;

    public CommentEvent(long rootId) {
        this.rootId = rootId;
    }
}

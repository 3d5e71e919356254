package network;

/**
 * The other party of a private chat is typing: the notice that the chat's message listeners hear.
 */
public final class TypingNotifier {

    private TypingNotifier() {
    }

    /** One typing notice. */
    public static final class Typing {
    }
}

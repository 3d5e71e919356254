/*
 * Holds the child-comments key string and one shared instance; the private constructor blocks any
 * other.
 */
package comments;

import org.jetbrains.annotations.NotNull;

public final class CommentConstants {

    @NotNull
    public static final CommentConstants INSTANCE = new CommentConstants();
    @NotNull
    public static final String CHILD_COMMENTS = "childcomments";

    private  CommentConstants() {
    }
}

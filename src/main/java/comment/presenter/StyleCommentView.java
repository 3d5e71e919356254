package comment.presenter;

/**
 * The view of a comment list whose look follows the style that {@code StyleCommentPresenter}
 * reads from its arguments.
 */
public interface StyleCommentView extends CommentActionView {
}

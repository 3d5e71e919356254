package eventbus;

/**
 * Told by the user picker of a dialog: the picked user's data came back empty, or the count field
 * must give up its focus (the user list takes the input).
 */
public interface UserInfoListener {

    void onDataEmpty();

    void disableEditFocus();
}

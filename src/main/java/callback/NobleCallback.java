package callback;

/** Told how joining the nobility goes: its dialog shown or hidden, the result, a refresh. */
public interface NobleCallback {
    void onShow();

    void onHide();

    void onResult(int result);

    void onRefresh();
}

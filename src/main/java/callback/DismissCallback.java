package callback;

/** Told when a dialog stops its loading and goes away. */
public interface DismissCallback {
    void onHide();
}

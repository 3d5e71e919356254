package callback;

/** Told whether an image was saved to the gallery. */
public interface ImageSaveCallback {
    void onSuccess();

    void onFailure();
}

package app.oss;

/**
 * Hears how one upload or download went: its progress, then success or failure, each with the
 * object key and the local path.
 */
public abstract class TransferCallback {

    public abstract void onSuccess(String objectKey, String filePath);

    public abstract void onFailure(Exception e, String objectKey, String filePath);

    public void onProgress(long currentSize, long totalSize) {
    }
}

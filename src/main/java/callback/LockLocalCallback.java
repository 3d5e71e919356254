package callback;

/** Told when the server locks the account on this device (code 61), with the server's message. */
public interface LockLocalCallback {
    void onLockLocal(String msg);
}

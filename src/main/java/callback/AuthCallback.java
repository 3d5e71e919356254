package callback;

/** Handed to the bind-phone check; told when its dialog goes away. */
public interface AuthCallback extends DismissCallback {
}

package auth;

import callback.AuthCallback;

/**
 * Handed to the bind-phone check before a payment: told whether the user passed it or gave up.
 */
public interface PhoneAuthCallback extends AuthCallback {
    void onPhoneAuthSuccess();

    void onPhoneAuthCancel();

    @Override
    default void onHide() {
    }
}

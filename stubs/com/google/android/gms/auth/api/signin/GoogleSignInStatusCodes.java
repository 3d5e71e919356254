/* Stand-in for Google Sign-In (play-services-auth), which no registry that the build reaches serves: only the members the app calls. */
package com.google.android.gms.auth.api.signin;

/** Status codes of a failed sign-in. */
public final class GoogleSignInStatusCodes {

    /** The person backed out of the sign-in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}

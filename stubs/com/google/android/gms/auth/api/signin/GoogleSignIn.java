/* Stand-in for Google Sign-In (play-services-auth), which no registry that the build reaches serves: only the members the app calls. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in. This stand-in's account picker is the page that its sign-in intent names; the
 * picker answers, as Google's does, through the caller's onActivityResult: the picked account's ID
 * token under {@link #EXTRA_ID_TOKEN}, or no data when the person backed out.
 */
public final class GoogleSignIn {

    /** The extra of the picker's answer that holds the picked account's ID token. */
    public static final String EXTRA_ID_TOKEN = "idToken";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account that the picker's answer carries; a failed task (sign-in cancelled) without one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Task.failed(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        return Task.done(new GoogleSignInAccount(idToken));
    }
}

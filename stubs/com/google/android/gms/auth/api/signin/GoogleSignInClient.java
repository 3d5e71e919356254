/* Stand-in for Google Sign-In (play-services-auth), which no registry that the build reaches serves: only the members the app calls. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

/** Signs a person in with the options it was made with. */
public class GoogleSignInClient {

    /** The action of the stand-in's account picker page. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The intent that opens the account picker, to start for a result. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName())
                .putExtra("serverClientId", options.getServerClientId());
    }
}

// Stand-in for play-services-auth GoogleSignInClient: the sign-in service cannot be reached here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

/** Holds the options a client was built with and turns them into a sign-in Intent. */
public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * An Intent with action {@link GoogleSignIn#ACTION_SIGN_IN}, carrying the requested server
     * client id and whether an id token and email were asked for.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        if (activity != null) {
            intent.setPackage(activity.getPackageName());
        }
        intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
        intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN_REQUESTED, options.isIdTokenRequested());
        return intent;
    }
}

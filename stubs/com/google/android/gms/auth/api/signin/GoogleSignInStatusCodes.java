// Stand-in for play-services-auth GoogleSignInStatusCodes: that library is not on the class path here.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Status codes of the sign-in flow, on top of the common ones. */
public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    /** The user backed out of the sign-in screen. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}

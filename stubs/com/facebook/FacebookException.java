// Stand-in for the Facebook SDK's FacebookException: the SDK is not on the class path here.
package com.facebook;

/** Error raised by the SDK or reported to {@link FacebookCallback#onError}. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

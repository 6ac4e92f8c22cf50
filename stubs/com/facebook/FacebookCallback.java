// Stand-in for the Facebook SDK's FacebookCallback: the SDK is not on the class path here.
package com.facebook;

/** Receives the outcome of an SDK operation such as login. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

/*
 * Callbacks for a translation's start, and its success or failure with a message.
 */
package com.norlera.sdk.interf;

public interface TranslationCallback {

    void onTranslateStart();

    void onTranslateSuccess(String msg);

    void onTranslateFailed(String msg);

}

package com.norlera.wordsmasking;

/**
 * Receives the masked chat message when the blocked flag is false.
 */
public interface ChatMaskingFilterCallback {
    public void OnFiltered(String message);
}

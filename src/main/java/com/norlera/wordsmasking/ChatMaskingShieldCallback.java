package com.norlera.wordsmasking;

/**
 * Receives the masked chat message when the blocked flag is true.
 */
public interface ChatMaskingShieldCallback {
    public void OnShielded(String message);
}

package com.norlera.sdk.util.permission;

/**
 * Told how the user answered a permission request.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}

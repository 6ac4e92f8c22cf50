/*
 * onCreate routes on the action name: permission requests go to PermissionRequester, the image
 * picker is launched directly, any other name is looked up as a DataStore handler, and an
 * unmatched name finishes at once. Activity results are routed the same way, and the permission
 * answer goes to PermissionRequester.
 */
package com.norlera.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import account.login.ActivityResultHandler;
import account.login.DataStore;
import account.login.ImagePickerHelper;
import account.login.PermissionRequester;

/**
 * A see-through activity that runs one SDK action for the game's activity (a sign-in, a
 * permission request or the system image picker) and hands its result on. The action comes in
 * the "action_key" extra.
 */
public class UtilActivity extends Activity {
    public enum ActionType {
        FBLogin, GoogleLogin, GoogleIab, HwLogin, LineLogin, TwitterLogin, NaverLogin, ImagePicker, Permission
    }

    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra("action_key");
        // Permission and ImagePicker are matched before the DataStore lookup, so those two names
        // never reach a handler.
        if (ActionType.Permission.name().equals(action)) {
            PermissionRequester.getInstance(this).attachActivity(this);
        } else if (ActionType.ImagePicker.name().equals(action)) {
            // The request code 1001 comes back with the result, and ImagePickerHelper receives it
            // unchanged.
            startActivityForResult(new Intent(MediaStore.ACTION_PICK_IMAGES), 1001);
        } else if (DataStore.getInstance().lookup(action) != null) {
            DataStore.getInstance().lookup(action).bind(this);
        } else {
            // A name with no handler closes the activity and reports nothing to the caller.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActionType.ImagePicker.name().equals(action)) {
            ImagePickerHelper.onActivityResult(requestCode, resultCode, data, null);
        } else {
            ActivityResultHandler handler = DataStore.getInstance().lookup(action);
            if (handler != null) {
                handler.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Finishing after every result, handled or not, limits each launch to one action.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Shows an ImagePicker in a full-screen, non-cancelable dialog and passes its outcome to the
 * caller's PickCallback. onCreate configures the window and calls setupPicker, which gets the
 * picker from ImagePickerHelper, sizes it to the screen height minus the status bar, gives it
 * focus and installs an inner callback. That callback dismisses the dialog first, then forwards
 * onCancel or onPicked to the stored listener when it is not null. The back key is routed to the
 * picker's cancelPicking instead of the default dialog handling. The many apply, handle and
 * dispatch helpers only call each other and end in empty methods.
 */
package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * Full-screen dialog hosting an {@link ImagePicker} and forwarding its results
 * to an {@link ImagePicker.PickCallback}.
 */
public class ImagePickerDialog extends Dialog {
    /**
     * Maximum number of images, passed unchanged to createPicker.
     */
    public final int pickLimit;
    public ImagePicker picker;
    public final ImagePicker.PickCallback listener;
    /**
     * Used both to create the picker and to read resources for sizing it.
     */
    public final Activity activity;

    public ImagePickerDialog(Activity activity, int pickLimit, ImagePicker.PickCallback listener) {
        super(activity, android.R.style.Theme_Black_NoTitleBar);
        this.activity = activity;
        this.listener = listener;
        this.pickLimit = pickLimit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyDoubles(33797.0, 817323.0);
        super.onCreate(savedInstanceState);
        // This must be requested before setupPicker adds content, or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and the default back cancel cannot close the dialog; it is dismissed
        // from the picker's callbacks.
        setCancelable(false);
        setupPicker();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This call chain ends in an empty method and does not affect key handling.
        handleRange(444013L, 764201L);
        // A back press is consumed here, so super
        // never sees this press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            picker.cancelPicking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleDouble(double d) {
        noopLongInt(635541L, 512354);
    }

    public final void showErrorNow() {
        showError();
    }

    public final void setupPicker() {
        showErrorNow();
        // picker stays null until onCreate has run this line; onKeyDown dereferences it without a
        // check.
        picker = ImagePickerHelper.getInstance().createPicker(activity, pickLimit);
        int statusBarHeight = 0;
        try {
            // Reads the status bar height from the platform's internal dimension resource through
            // reflection; parseInt turns the field's value into the resource id.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Width fills the dialog; height is display height minus status bar, e.g. 1920 - 63 = 1857
        // pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels - statusBarHeight);
        this.addContentView(picker, layoutParams);
        // Focus lets the picker itself receive key events.
        picker.setFocusable(true);
        picker.requestFocus();
        picker.setImagePickerListener(new ImagePicker.PickCallback() {
            @Override
            public void onCancel() {
                dispatchRange(ImagePickerDialog.this, 648680L, 396876L);
                // dismiss is requested before the listener is told, and a null listener simply
                // skips the notification.
                dismiss();
                if (getListener(ImagePickerDialog.this) != null) {
                    getListener(ImagePickerDialog.this).onCancel();
                }
            }

            @Override
            public void onPicked(String... paths) {
                dispatchCount(ImagePickerDialog.this, 942887, 783307.0);
                dismiss();
                if (getListener(ImagePickerDialog.this) != null) {
                    // The picked paths are forwarded as the same varargs array the picker passed
                    // in.
                    getListener(ImagePickerDialog.this).onPicked(paths);
                }
            }
        });
    }

    public final void refresh() {
        applyPicker();
    }

    public static void dispatchCount(ImagePickerDialog dialog, int i, double d) {
        dialog.applyCount(i, d);
    }

    public static void dispatchRange(ImagePickerDialog dialog, long l, long l1) {
        dialog.refreshRange(l, l1);
    }

    /**
     * Static accessor the anonymous callback uses to reach the listener field.
     */
    public static ImagePicker.PickCallback getListener(ImagePickerDialog dlg) {
        return dlg.listener;
    }

    public final void showError() {
        applyText("illegalMove428199");
    }

    public final void refreshRange(long l, long l1) {
        refresh();
    }

    public final void handleLong(long l) {
        handleDoubles(702040.0, 300537.0);
    }

    public final void resetPicker() {
        handleLong(911180L);
    }

    public final void handleDoubles(double d, double d1) {
        noopString("centralizingPower822586");
    }

    public final void applyDoubles(double d, double d1) {
        applyCode(643983, "commutingTo665796");
    }

    public final void applyCode(int i, String s) {
        applyLong(668006L);
    }

    public final void handleRange(long l, long l1) {
        applyScaled(481819, 390119.0, l);
    }

    public final void applyLong(long l) {
        handleDouble(808006.0);
    }

    public final void applyScaled(int i, double d, long l) {
        applyLongText(l, "exemplaryBehavior290063");
    }

    public final void applyText(String s) {
        applyDouble(88632.0);
    }

    public final void applyDouble(double d) {
        noopTick(486928L);
    }

    public final void applyPicker() {
        applyScaledText(175553, 685540.0, "noisyCity786853");
    }

    public final void applyScaledText(int i, double d, String s) {
        noopIntInt(i, i);
    }

    public final void applyCount(int i, double d) {
        resetPicker();
    }

    public final void applyLongText(long l, String s) {
        applyLongPair(l, l);
    }

    public final void applyLongPair(long l, long l1) {
        noopRefresh(l);
    }

    /**
     * Empty bodies where every helper chain in this class ends.
     */
    public final void noopString(String s) {
    }

    public final void noopIntInt(int i, int i1) {
    }
    public final void noopLongInt(long l, int i) {
    }


    public final void noopTick(long l) {
    }

    public final void noopRefresh(long l) {
    }
}

/*
 * Tests image picking, runtime permissions and compression under Robolectric. At SDK 35, the
 * default here, pickImage goes through UtilActivity to the system photo picker and copies the
 * chosen file into the cache. At SDK 32 it asks for permission and shows a grid over MediaStore
 * rows. userAnswers plays the user's reply to a permission request made by UtilActivity.
 * resetPicking restores the SDK level and the pickers' static state after each test.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.GridView;

import com.norlera.sdk.util.UtilActivity;
import com.norlera.sdk.util.permission.PermissionCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.login.BitmapCompressor;
import account.login.ImagePicker;
import account.login.ImagePickerDialog;
import account.login.ImagePickerHelper;
import account.login.PermissionHelper;
import account.login.PermissionRequester;

/** Issue 15: image picking (system picker, the pre-Android-13 grid), runtime permissions, compression. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickingTest extends AppRun {
    /**
     * Both callbacks write here, so one list shows picks and permission answers in the order they
     * arrived.
     */
    private final List<String> told = new ArrayList<>();
    private final ImagePicker.PickCallback pick = new ImagePicker.PickCallback() {
        public void onCancel() { told.add("cancel"); }
        public void onPicked(String... paths) { told.addAll(List.of(paths)); }
    };
    private final PermissionCallback answer = new PermissionCallback() {
        public void onPermissionGranted() { told.add("granted"); }
        public void onPermissionDenied() { told.add("denied"); }
    };

    @After
    public void resetPicking() {
        // SDK_INT is a static field that the grid test changes by reflection, so it is set back to
        // the 35 the other tests rely on.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        PermissionRequester.instance = null;
        ImagePickerHelper.selectedPaths.clear();
        ImagePickerHelper.permissionAsked = true;
    }

    /** The user answers the request that UtilActivity (started by PermissionRequester) made. */
    private static void userAnswers(int result) {
        // PermissionRequester started this Intent on the application. Building UtilActivity from
        // it makes the activity issue the permission request that the shadow records.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UtilActivity util = Robolectric.buildActivity(UtilActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(util).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application first makes any later permission check agree with
            // the result reported below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        util.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
        // UtilActivity finishes itself once it has passed the answer on.
        assertTrue(util.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void systemPickerResultIsCopiedToTheCache() throws Exception {
        Activity game = AppRun.launch().get();
        ImagePickerHelper.getInstance().pickImage(game, pick, 1);
        UtilActivity util = Robolectric.buildActivity(UtilActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(util).getNextStartedActivityForResult();
        // At SDK 35 the picker is the system photo picker action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Uri image = Uri.parse("content://media/picker/0/7");
        // Three bytes are registered for the content URI so opening it returns them. The copy must
        // then hold exactly those bytes.
        shadowOf(game.getApplicationContext().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2, 3}));

        shadowOf(util).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));

        // onPicked receives the path of the copy, which lies in the game's cache directory.
        File copy = new File(told.get(0));
        assertEquals(game.getCacheDir(), copy.getParentFile());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void beforeAndroid13TheGridPicksFromMediaStore() {
        // At SDK 32 pickImage asks for permission and then uses the grid instead of the system
        // picker.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        // The rows are given newest id first, and the grid keeps this order: index 0 is c.jpg and
        // index 2 is a.jpg.
        MatrixCursor images = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        images.addRow(new Object[] {3, "/sdcard/DCIM/c.jpg"});
        images.addRow(new Object[] {2, "/sdcard/DCIM/b.jpg"});
        images.addRow(new Object[] {1, "/sdcard/DCIM/a.jpg"});
        // Registered under MediaStore's authority, so the grid's query gets these three rows
        // whatever projection or order it asks for.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return images; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        Activity game = AppRun.launch().get();

        // denied: the explanation first, the settings page the next time
        ImagePickerHelper.getInstance().pickImage(game, pick, 2);
        userAnswers(PackageManager.PERMISSION_DENIED);
        // The first denial shows the denial explanation, and the second shows the alert content
        // instead.
        assertEquals(game.getString(R.string.fluffy_permission_denial_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ImagePickerHelper.getInstance().pickImage(game, pick, 2);
        userAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(game.getString(R.string.fluffy_permission_alert_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // granted: the grid lists the three images; two picked and confirmed come back
        ImagePickerHelper.getInstance().pickImage(game, pick, 2);
        userAnswers(PackageManager.PERMISSION_GRANTED);
        ImagePickerDialog dialog = (ImagePickerDialog) ShadowDialog.getLatestDialog();
        ImagePicker grid = dialog.picker;
        // All three rows become cells.
        assertEquals(3, grid.adapter.getCount());
        GridView cells = (GridView) grid.getChildAt(0);
        // Clicking cells 0 and 2 selects c.jpg and a.jpg. Confirm hands both to onPicked and
        // closes the dialog.
        grid.adapter.getView(0, null, cells).performClick();
        grid.adapter.getView(2, null, cells).performClick();
        grid.confirmButton.performClick();

        assertEquals(List.of("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"), told);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionRequestReportsTheAnswer() {
        Activity game = AppRun.launch().get();
        // Each request starts its own UtilActivity, and userAnswers answers it before the next
        // request begins.
        PermissionRequester.getInstance(game).request(Manifest.permission.CAMERA, answer);
        userAnswers(PackageManager.PERMISSION_GRANTED);
        PermissionRequester.getInstance(game).request(Manifest.permission.RECORD_AUDIO, answer);
        userAnswers(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("granted", "denied"), told);
    }

    @Test
    public void exactAlarmIsAskedForThroughSettings() {
        Activity game = AppRun.launch().get();
        // With exact alarms not allowed, requestExactAlarm first shows a dialog carrying the given
        // explanation.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);

        PermissionHelper.requestExactAlarm(game, alarms, "Reminders need exact alarms", answer);
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clears the launcher's earlier start, so the next started activity read is the one the
        // positive button starts.
        shadowOf(game).clearNextStartedActivities();
        assertEquals("Reminders need exact alarms", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(game).getNextStartedActivity().getAction());

        // back from the settings page with the permission given
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Building the launcher again, as on return from the settings page, leads to "granted"
        // being reported to the callback.
        Robolectric.buildActivity(MessagingUnityPlayerActivity.class).setup();
        assertEquals("granted", told.get(told.size() - 1));
    }

    @Test
    public void compressorWritesADownsampledJpeg() throws Exception {
        File from = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(from)) {
            // The source is a 1600×1200 PNG written to the cache.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String to = new File(from.getParent(), "small/out.jpg").getPath();

        // compressToFile returns the target path, and the decode below shows it wrote a file under
        // the new small directory.
        assertEquals(to, BitmapCompressor.compressToFile(from.getPath(), to, 80));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(to, bounds);
        // The height drops from 1200 to 400, a third of the source.
        assertEquals(400, bounds.outHeight);
    }
}

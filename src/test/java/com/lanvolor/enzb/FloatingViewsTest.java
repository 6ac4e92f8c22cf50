/*
 * Exercises floating UI pieces and CDN download tracking in Robolectric after a launch. It covers
 * the draggable icon and message bubble in an AbsoluteLayout over the game, the snackbar, and the
 * loading dialog driven by a NetworkProbe proxy. It also covers UiStyleConfig colour parsing and
 * DownloadTracker's batching of records into one tracking-customer-event. told keeps callback and
 * proxy calls in order for the assertions.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.login.AuthListener;
import account.login.BatchUploader;
import account.login.DownloadTracker;
import account.login.DraggableFloatView;
import account.login.FloatMessageView;
import account.login.LoadingDialog;
import account.login.NetworkProbe;
import account.login.SnackbarHelper;
import account.login.UiStyleConfig;

/** Issue 16: floating icon and bubble, snackbar, loading dialog, CDN download tracking. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewsTest extends AppRun {
    private final List<String> told = new ArrayList<>();

    /**
     * Down time and event time are both 0, so the events differ only in action and position.
     */
    private static MotionEvent touch(int action, int x, int y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void floatIconIsDraggedAndSnapsToTheNearestEdge() {
        Activity game = AppRun.launch().get();
        AbsoluteLayout layer = new AbsoluteLayout(game);
        game.addContentView(layer, new ViewGroup.LayoutParams(-1, -1));
        DraggableFloatView icon = new DraggableFloatView(game, 60);
        icon.setIconCallback(new DraggableFloatView.IconCallback() {
            // The callback gives a 460-pixel screen height, and onSettled returns the result of
            // add, which is true.
            public int getScreenHeight() { return 460; }
            public boolean onSettled() { return told.add("resolved"); }
            public void onReleased() { told.add("released"); }
            public void onMoved() { }
        });
        // The icon starts 60×60 at (100, 100) in the layer.
        icon.setParams(new AbsoluteLayout.LayoutParams(60, 60, 100, 100));
        layer.addView(icon, icon.getParams());
        icon.setRedDotVisible(true);
        FloatMessageView bubble = FloatMessageView.create(game);
        bubble.setMessage("2 new messages");
        layer.addView(bubble.root);
        bubble.setActive(true);
        ShadowLooper.idleMainLooper();

        // Down at (130, 130) and a move to (250, 300) shift the icon by the pointer delta (120,
        // 170), from (100, 100) to (220, 270).
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 130, 130));
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 300));
        assertEquals(220, icon.getLeft());
        assertEquals(270, icon.getTop());
        // Releasing snaps the icon to an edge. requestLayout and idling are needed before the new
        // position shows in getLeft.
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 250, 300));
        layer.requestLayout();
        ShadowLooper.idleMainLooper();

        // The icon ends flush with the right edge at screenWidth - 60 and is marked edge-hidden.
        // It reported "released" before "resolved".
        assertEquals(icon.screenWidth - 60, icon.getLeft());
        assertFalse(icon.isSnappedLeft());
        assertTrue(icon.edgeHidden);
        assertEquals(List.of("released", "resolved"), told);
        // Dragging leaves the red dot and the bubble as they were set.
        assertEquals(View.VISIBLE, icon.redDot.getVisibility());
        assertEquals("2 new messages", ((TextView) bubble.root).getText().toString());
        assertTrue(bubble.root.isShown());
    }

    @Test
    public void snackbarShowsOverTheGame() {
        Activity game = AppRun.launch().get();
        SnackbarHelper.showSnackbar("Download finished");
        ShadowLooper.idleMainLooper();
        // The snackbar attaches to the game's view tree, so its text view is found through the
        // activity.
        TextView text = game.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Download finished", text.getText().toString());
    }

    @Test
    public void loadingDialogClosesOnTheProbesAnswer() {
        Activity game = AppRun.launch().get();
        AuthListener[] listener = new AuthListener[1];
        // A dynamic proxy implements NetworkProbe. It logs every method name, keeps the
        // AuthListener passed to setListener, and answers false for boolean methods and null for
        // the rest.
        NetworkProbe probe = (NetworkProbe) Proxy.newProxyInstance(NetworkProbe.class.getClassLoader(),
                new Class<?>[] {NetworkProbe.class}, (self, method, args) -> {
                    told.add(method.getName());
                    if (method.getName().equals("setListener")) {
                        listener[0] = (AuthListener) args[0];
                    }
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });

        LoadingDialog.show(game, probe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View background = dialog.findViewById(R.id.dialog_bg);
        // The dialog background is a GradientDrawable filled white.
        assertEquals(Color.WHITE, ((GradientDrawable) background.getBackground()).getColor().getDefaultColor());
        // onDismiss hands over an action, and onSuccess closes the dialog; the await shows both
        // the close and the action having run.
        listener[0].onDismiss(() -> told.add("after login"));
        listener[0].onSuccess("1001", "player");
        AppRun.await(() -> !dialog.isShowing() && told.contains("after login"));
        assertFalse(dialog.isShowing());

        LoadingDialog.show(game, probe);
        Dialog second = ShadowDialog.getLatestDialog();
        // A network error closes the second dialog as well. The last call the proxy saw is
        // getDelay, so the error path asks the probe for its delay.
        listener[0].onNetworkError("network error");
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        assertEquals("getDelay", told.get(told.size() - 1));
    }

    @Test
    public void styleWithAnEmptyColourListReadsItsOtherColours() {
        // colorPrimary is an empty array, yet the parser still reads backgroundColor.
        UiStyleConfig style = new UiStyleConfig("{\"colorPrimary\":[],\"backgroundColor\":\"#FFFFFF\"}");
        assertEquals(Color.WHITE, style.getBackgroundColor());
    }

    @Test
    public void downloadRecordsReachTheServerAsOneBatch() throws Exception {
        AppRun.launch();
        // The two records share type and version, so they go into one batch keyed "obb_1.2". The
        // CDN error is sent as its own cdnError event.
        DownloadTracker.recordDownload("obb", "1.2", 1000, 400, 50f);
        DownloadTracker.recordDownload("obb", "1.2", 1000, 800, 60f);
        DownloadTracker.reportCdnError("http://cdn.invalid/main.obb");
        Map<?, ?> batches = DownloadTracker.getInstance().entries;
        AppRun.await(() -> batches.containsKey("obb_1.2")
                && BatchUploader.pendingOf((BatchUploader) batches.get("obb_1.2")).size() == 2);
        // the uploader's 30 s wait, cut short
        ((BatchUploader) batches.get("obb_1.2")).worker.interrupt();

        // The interrupted uploader sends its pending records as one cdn event. Its data field is
        // JSON whose data string is itself a JSON array, hence the two parses.
        AppRun.await(() -> cdnEvents("cdn").size() == 1);
        JSONArray records = new JSONArray(new JSONObject(cdnEvents("cdn").get(0).get("data")).getString("data"));
        assertEquals(2, records.length());
        // Records keep their order: the second one has current 800.
        assertEquals("800", records.getJSONObject(1).getString("current"));
        // The error event's data is JSON with the URL under er, and its slashes are escaped as
        // org.json writes them.
        assertEquals("{\"er\":\"http:\\/\\/cdn.invalid\\/main.obb\"}", cdnEvents("cdnError").get(0).get("data"));
    }

    @Test
    public void anUploaderGivenNoRecordStopsSoItsKeyGetsANewOne() throws Exception {
        // startNew gives an uploader with no records. When the interrupt ends its wait it finds
        // none and stops, and join waits up to 5 s for its worker to end.
        BatchUploader uploader = BatchUploader.startNew();
        // the uploader's 30 s wait, cut short
        uploader.worker.interrupt();
        uploader.worker.join(5000);

        assertTrue(uploader.isStopped());
    }

    /**
     * Picks the server's tracking-customer-event requests with this name, in arrival order. Unlike
     * AppRun.received, it does not wait for them.
     */
    private static List<Map<String, String>> cdnEvents(String name) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : AppRun.server.received("tracking-customer-event")) {
            if (name.equals(r.get("trackingCustomerEvent"))) {
                found.add(r);
            }
        }
        return found;
    }
}

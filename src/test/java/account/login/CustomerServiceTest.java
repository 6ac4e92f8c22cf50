/*
 * Robolectric tests for the customer-service web page and the VIP unread-message alert, run
 * against the fake server held in AppRun.server. Each test starts the app with AppRun.launch and
 * then polls with AppRun.await until an asynchronous result appears: a showing dialog, a toast, or
 * a string on UnityPlayer.messages. The server settings live in a static field shared by all
 * tests, so reset clears what a test put there.
 */
package account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.lanvolor.enzb.AppRun;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer-service page and the VIP message alerts. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends AppRun {
    /**
     * Without this, the unreadCount of 3 set by one test would carry over to later tests that use
     * the same server settings.
     */
    @After
    public void reset() {
        AppRun.server.settings().remove("unreadCount");
    }

    @Test
    public void customerServicePageOpensAndItsStartReportsTheBindState() throws Exception {
        AppRun.launch();
        // Read after launch, so the expected URL carries the same account id that the page request
        // uses.
        String accountId = SdkCore.getInstance().getAccountId();

        SdkCore.getInstance().initOdmService();
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WebView is the first child of the dialog's content frame.
        WebView page = (WebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppRun.server.baseUrl() + "cs?accountId=" + accountId, shadowOf(page).getLastLoadedUrl());

        ((WebDialog.Bridge) shadowOf(page).getJavascriptInterface("fluffy")).onStart();
        // The bridge's onStart is called directly, as the page's script would call it, and the
        // bind state arrives on UnityPlayer.messages asynchronously.
        AppRun.await(() -> UnityPlayer.messages.contains("SDKManager.OnOdmNeedBind(true)"));
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnOdmNeedBind(true)"));
    }

    @Test
    public void aRefusedPageShowsTheNetworkError() {
        AppRun.launch();
        // With get-url refused, initOdmService gets no page address, so no web dialog opens.
        AppRun.server.failEvent("get-url", 50000, "service unavailable");

        SdkCore.getInstance().initOdmService();
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the app's localized network-error string, not the server's own message
        // text.
        assertEquals(ApplicationHolder.getAppContext().getString(ResourceLookup.getStringId(
                ApplicationHolder.getAppContext(), "fluffy_network_error")), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreadMessagesReachUnityAfterALogin() throws Exception {
        // Set before launch so the count is in place for the query that follows the login, and 3
        // then appears in the message.
        AppRun.server.settings().put("unreadCount", 3);

        AppRun.launch();

        AppRun.await(() -> UnityPlayer.messages.contains("SDKManager.OnVipMessageComing(3)"));
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnVipMessageComing(3)"));
    }
}

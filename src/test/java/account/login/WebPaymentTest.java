/*
 * Drives PaymentWebDialog and PaymentManager's popup payment flow in Robolectric against the test
 * server's tpp and popup pages. openPaymentPage shows the dialog for one fixed product and returns
 * its WebView. The listener records each cancel or error in told, which the tests poll with
 * AppRun.await. The back button, the system back key and the page's closeWindow bridge call each
 * end in a single "cancel". A failed tpp event ends in an alert whose button reports the error,
 * and resetStore clears the purchase store after each test.
 */
package account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.android.billingclient.api.BillingStore;
import com.lanvolor.enzb.AppRun;
import com.lanvolor.enzb.R;
import com.norlera.gpay.PurchaseTest;
import com.norlera.sdk.PaymentParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The third-party payment page and the payment popups, against the server stand-in's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest extends AppRun {
    /**
     * Filled by the payment listener in call order; each test compares the list whole, so a second
     * callback would show up as an extra entry.
     */
    private final List<String> told = new ArrayList<>();

    @After
    public void reset() {
        PurchaseTest.resetStore();
    }

    private WebView openPaymentPage() {
        PaymentWebDialog.show(AppRun.launch().get(), new PaymentParam("gem_small", "160", "JPY", "chest"),
                new PaymentWebDialog.WebPaymentListener() {
                    @Override
                    public void onCancel() {
                        told.add("cancel");
                    }

                    @Override
                    public void onError(String message) {
                        told.add("error " + message);
                    }
                });
        // This takes the latest dialog Robolectric saw shown, so it has to run straight after
        // show, before any other dialog opens.
        return ShadowDialog.getLatestDialog().findViewById(R.id.webview);
    }

    @Test
    public void paymentPageOpensFromTheServerAndItsCloseCallEndsIt() {
        WebView page = openPaymentPage();
        AppRun.await(() -> shadowOf(page).getLastLoadedUrl() != null);

        // The loaded URL is the server's base URL plus a pay path with an order query, which ties
        // the page to the tpp request checked on the next line.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppRun.server.baseUrl() + "pay?order="));
        assertEquals("gem_small", AppRun.lastReceived("tpp").get("productId"));
        // a page's confirm() is left to the WebView, which answers it
        assertFalse(shadowOf(page).getWebChromeClient().onJsConfirm(page, "", "Sure?", null));

        ((PaymentWebDialog) shadowOf(page).getJavascriptInterface("java")).closeWindow();
        AppRun.await(() -> !told.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("cancel"), told);
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebView page = openPaymentPage();
        AppRun.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two history entries give the WebView something to go back to, so the first back press
        // steps back instead of closing.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(AppRun.server.baseUrl() + "page/next");

        // The first press finds history and calls goBack once, leaving the dialog open. The second
        // press finds none left, so it closes the dialog and reports cancel.
        dialog.findViewById(R.id.btnBack).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        dialog.findViewById(R.id.btnBack).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), told);
    }

    @Test
    public void systemBackKeyReportsTheCancel() {
        openPaymentPage();
        ShadowDialog.getLatestDialog().onBackPressed();
        AppRun.await(() -> !told.isEmpty());
        assertEquals(List.of("cancel"), told);
    }

    @Test
    public void serverErrorShowsAnAlertWhoseButtonReportsIt() {
        // The server answers tpp with code 40002 and this message, so the dialog shows the message
        // in an alert instead of loading a page.
        AppRun.server.failEvent("tpp", 40002, "product not on sale");
        openPaymentPage();
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("product not on sale", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> !told.isEmpty());
        assertEquals(List.of("error product not on sale"), told);
    }

    @Test
    public void popupPaysTheHeldOrderAndReportsItsResult() {
        AppRun.launch();
        PaymentManager pm = PaymentManager.getInstance();
        SdkCore.getInstance().enterGame("r1", "Hero", 12);
        // Entering the game makes the manager send popup-list with the role's level. The reply
        // holds two popup tags, welcome and then sale, which are shown in that order.
        AppRun.await(() -> PaymentManager.getPopupTags(pm).size() == 2);
        assertEquals("12", AppRun.lastReceived("popup-list").get("level"));

        PaymentParam param = new PaymentParam("gem_small", "160", "JPY", "chest");
        // While popups are held, pay shows the first popup page instead of paying at once, and
        // keeps param as the held order.
        pm.pay(param);
        AppRun.await(() -> PaymentManager.getPaymentDialog(pm) != null);
        WebView popup = PaymentManager.getPaymentDialog(pm).webView;
        assertEquals(AppRun.server.baseUrl() + "popup?tag=welcome", shadowOf(popup).getLastLoadedUrl());
        WebDialog.Bridge page = (WebDialog.Bridge) shadowOf(popup).getJavascriptInterface("fluffy");

        // The page bridge reports a result: 1 sends OnPaymentSuccess with the product id to Unity,
        // and 0 sends OnPaymentFailed with "Pay fail".
        page.onPayResult(1);
        AppRun.await(() -> PurchaseTest.unity("SDKManager.OnPaymentSuccess(gem_small)"));
        assertTrue(PurchaseTest.unity("SDKManager.OnPaymentSuccess(gem_small)"));
        page.onPayResult(0);
        AppRun.await(() -> PurchaseTest.unity("SDKManager.OnPaymentFailed(Pay fail)"));
        assertTrue(PurchaseTest.unity("SDKManager.OnPaymentFailed(Pay fail)"));

        // the next popup, then the page's own buy pays the held order through the store
        page.onPageLoaded();
        // After onPageLoaded the manager moves on to the second tag, so the dialog's WebView ends
        // on the sale popup.
        String next = AppRun.server.baseUrl() + "popup?tag=sale";
        AppRun.await(() -> PaymentManager.getPaymentDialog(pm) != null
                && next.equals(shadowOf(PaymentManager.getPaymentDialog(pm).webView).getLastLoadedUrl()));
        assertEquals(next, shadowOf(PaymentManager.getPaymentDialog(pm).webView).getLastLoadedUrl());
        // The price is given in micros, so 160_000_000 is 160 JPY. Without the product the page's
        // buy could not start a store purchase for the held order.
        BillingStore.addProduct("gem_small", 160_000_000L, "¥160", "JPY");
        page.onStart();
        // The store purchase ends unpaid, which reaches Unity as this failure. Afterwards no tags
        // remain, and the held param still carries role r1 from enterGame.
        AppRun.await(() -> PurchaseTest.unity("SDKManager.OnPaymentFailed(Purchase was not paid)"));
        assertTrue(PaymentManager.getPopupTags(pm).isEmpty());
        assertEquals("r1", PaymentManager.getPaymentParam(pm).getRoleId());
    }
}

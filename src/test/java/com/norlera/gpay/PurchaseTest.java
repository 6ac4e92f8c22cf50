/*
 * Tests Google Play purchases made through PaymentManager. Each test registers gem_small in
 * BillingStore, launches the app and waits for billing to be ready. It then calls pay and checks
 * three things: the requests AppRun.server received, the tokens BillingStore consumed, and the
 * messages that reached Unity. BillingStore fields and the GooglePayManager and PaymentManager
 * singletons outlive a test, so resetStore runs after each one. It is public and static so other
 * tests can call it too.
 */
package com.norlera.gpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.Purchase;
import com.lanvolor.enzb.AppRun;
import com.lanvolor.enzb.MessagingUnityPlayerActivity;
import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.util.EncryptUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import account.login.SdkCore;
import account.login.DataStore;
import account.login.PaymentManager;

/** Google Play purchases through PaymentManager, against the billing and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppRun {
    @Before
    public void products() {
        // The price is in micros: 160_000_000 is 160, which the price query later reports as
        // "160.0".
        BillingStore.addProduct("gem_small", 160_000_000L, "¥160", "JPY");
    }

    @After
    public void reset() {
        resetStore();
    }

    /** The store and the purchase state a new process starts with. */
    public static void resetStore() {
        // With paidByTest false, a purchase comes back unpaid, as unpaidPurchaseFails relies on.
        BillingStore.paidByTest = false;
        BillingStore.products.clear();
        BillingStore.owned.clear();
        BillingStore.consumedTokens.clear();
        GooglePayManager gp = GooglePayManager.getInstance();
        gp.productFlags.clear();
        gp.productDetails.clear();
        gp.priceInfo.clear();
        gp.pendingOrder = null;
        gp.pendingPurchase = null;
        gp.queryingPurchases = false;
        PaymentManager.clearPopupState(PaymentManager.getInstance());
    }

    /**
     * The whole message must match exactly, read under the list's lock.
     */
    public static boolean unity(String line) {
        synchronized (UnityPlayer.messages) {
            return UnityPlayer.messages.contains(line);
        }
    }

    private static ActivityController<MessagingUnityPlayerActivity> launchStore() {
        ActivityController<MessagingUnityPlayerActivity> app = AppRun.launch();
        // Every test launches through here, so pay is only called once isBillingReady holds.
        AppRun.await(() -> GooglePayManager.getInstance().isBillingReady());
        return app;
    }

    private static PaymentParam order(String orderId) {
        PaymentParam param = new PaymentParam("gem_small", "160", "JPY", "chest");
        param.setOrderId(orderId);
        return param;
    }

    @Test
    public void unpaidPurchaseFails() {
        launchStore();
        PaymentManager.getInstance().pay(order("o-1"));

        AppRun.await(() -> unity("SDKManager.OnPaymentFailed(Purchase was not paid)"));
        assertTrue(unity("SDKManager.OnPaymentFailed(Purchase was not paid)"));
        // An unpaid purchase fails before any verify request is sent.
        assertTrue(AppRun.server.received("google-play-verify").isEmpty());
    }

    @Test
    public void paidPurchaseIsVerifiedConsumedAndReported() {
        BillingStore.paidByTest = true;
        launchStore();
        // The server id set here must come back as serverId in the verify request.
        SdkCore.getInstance().setServer("s1", "Server 1");
        PaymentManager.getInstance().pay(order("o-2"));

        AppRun.await(() -> BillingStore.consumedTokens.size() == 1);
        assertTrue(unity("SDKManager.OnPaymentSuccess(gem_small)"));
        Map<String, String> verify = AppRun.lastReceived("google-play-verify");
        assertEquals("o-2", verify.get("tradeId"));
        assertEquals("s1", verify.get("serverId"));
        assertEquals("true", verify.get("isFirstVerify"));
        // The one consumed token must equal the receipt sent for verification, and nothing may
        // remain owned.
        assertEquals(BillingStore.consumedTokens.get(0), verify.get("receipt"));
        assertTrue(BillingStore.owned.isEmpty());
        AppRun.await(() -> AppRun.server.received("trade-tracking").stream()
                .anyMatch(r -> "consumption".equals(r.get("trackingCustomerEvent"))));
        // The purchase event's JSON data must carry the amount as af_param_1 "160.0".
        AppRun.await(() -> AppRun.server.received("tracking-customer-event").stream()
                .anyMatch(r -> "event_purchase".equals(r.get("trackingCustomerEvent"))
                        && r.get("data").contains("\"af_param_1\":\"160.0\"")));
        assertTrue(AppRun.server.received("tracking-customer-event").stream()
                .anyMatch(r -> "event_purchase".equals(r.get("trackingCustomerEvent"))));
    }

    @Test
    public void resumeVerifiesAndConsumesAnUnconsumedPurchase() {
        BillingStore.paidByTest = true;
        // Every verify fails with code 50000 until clearFailures, so the first payment fails and
        // the purchase stays owned.
        AppRun.server.failEvent("google-play-verify", 50000, "busy");
        ActivityController<MessagingUnityPlayerActivity> app = launchStore();
        PaymentManager.getInstance().pay(order("o-3"));
        AppRun.await(() -> unity("SDKManager.OnPaymentFailed(Validation error code 50000)"));
        assertEquals(1, BillingStore.owned.size());

        AppRun.server.clearFailures();
        // Pause then resume must re-verify the owned purchase, this time with isFirstVerify
        // "false", and consume it.
        app.pause().resume();

        AppRun.await(() -> BillingStore.consumedTokens.size() == 1);
        assertTrue(BillingStore.owned.isEmpty());
        assertEquals("false", AppRun.lastReceived("google-play-verify").get("isFirstVerify"));
        assertEquals("o-3", AppRun.lastReceived("google-play-verify").get("tradeId"));
    }

    @Test
    public void preRegistrationRewardIsClaimedWhenARoleIsCreated() throws Exception {
        // A purchase owned before launch is sent to pre-activate with its token as receipt, but it
        // is neither verified nor consumed while no role is set.
        BillingStore.owned.add(new Purchase("{\"productIds\":[\"gem_small\"],\"purchaseState\":1,"
                + "\"purchaseToken\":\"reward-token\"}"));
        launchStore();
        assertEquals("reward-token", AppRun.lastReceived("pre-activate").get("receipt"));
        assertTrue(BillingStore.owned.size() == 1 && AppRun.server.received("google-play-verify").isEmpty());

        // Setting a role claims it: the verify request uses "gift" plus the MD5 of the token as
        // transactionId, together with the role id.
        SdkCore.getInstance().setRole("r1", "Hero");

        AppRun.await(() -> BillingStore.consumedTokens.contains("reward-token"));
        Map<String, String> verify = AppRun.lastReceived("google-play-verify");
        assertEquals("gift" + EncryptUtil.md5("reward-token"), verify.get("transactionId"));
        assertEquals("r1", verify.get("roleId"));
    }

    @Test
    public void priceQueryGivesTheStorePriceAndCurrency() {
        launchStore();
        // The array slots let the callback lambda hand results back; price[0] is awaited because
        // the callback arrives later.
        String[] price = new String[2];
        DataStore.getInstance().resolve("GoogleIab").queryPrice("gem_small", (currency, amount) -> {
            price[0] = currency;
            price[1] = amount;
        });

        AppRun.await(() -> price[0] != null);
        assertEquals("JPY", price[0]);
        assertEquals("160.0", price[1]);
        // the products the server lists are loaded with their prices
        AppRun.await(() -> DataStore.getInstance().resolve("GoogleIab").getExtraParams() != null);
        Map<?, ?> loaded = (Map<?, ?>) DataStore.getInstance().resolve("GoogleIab").getExtraParams().get("gem_small");
        assertEquals("JPY", loaded.get("currencyCode"));
        assertEquals("160.0", loaded.get("amount"));
    }
}

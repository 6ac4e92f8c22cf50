// Stand-in for Play Billing's BillingClient (version 8 calls): the library is not served here and
// there is no store on this machine. It answers from BillingStore. Every purchase ends unpaid
// (USER_CANCELED) unless test code sets BillingStore.paidByTest. Like the library, it delivers
// every listener call later on the main looper, never inside the call that asked.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final Random RANDOM = new Random();

    private final String packageName;
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int state = ConnectionState.DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.packageName = context.getPackageName();
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pending;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            pending = params;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates");
            }
            if (pending == null || !pending.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported");
            }
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return state;
    }

    /** Connects; the listener gets OK on the main looper (DEVELOPER_ERROR once the client is closed). */
    public void startConnection(BillingClientStateListener listener) {
        if (state == ConnectionState.CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already closed and cannot be reused")));
            return;
        }
        if (state != ConnectionState.CONNECTED) {
            state = ConnectionState.CONNECTING;
        }
        // Connects at once with no service behind it, and nothing here ever calls
        // onBillingServiceDisconnected, which the library calls when its link to the Play service
        // drops.
        post(() -> {
            if (state == ConnectionState.CONNECTING) {
                state = ConnectionState.CONNECTED;
            }
            listener.onBillingSetupFinished(isReady() ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was closed"));
        });
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    /**
     * Returns OK once the flow is started; the outcome goes to the PurchasesUpdatedListener: ITEM_UNAVAILABLE
     * (not on sale), ITEM_ALREADY_OWNED, USER_CANCELED (not paid, the default) or OK with the new purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service is not connected");
        }
        // The activity is never used and no purchase screen is shown, unlike the library, which
        // starts the purchase UI from it; here the outcome is decided at once from BillingStore.
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            productIds.add(p.productDetails.getProductId());
        }
        BillingResult outcome;
        Purchase purchase = null;
        synchronized (BillingStore.class) {
            if (!BillingStore.products.keySet().containsAll(productIds)) {
                outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
            } else if (BillingStore.ownsAny(productIds)) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            } else if (!BillingStore.paidByTest) {
                outcome = result(BillingResponseCode.USER_CANCELED, "Purchase was not paid");
            } else {
                purchase = newPurchase(productIds, params);
                BillingStore.owned.add(purchase);
                outcome = result(BillingResponseCode.OK, "");
            }
        }
        List<Purchase> purchases = purchase == null ? null : Collections.singletonList(purchase);
        post(() -> purchasesListener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK, "");
    }

    /** Answers with the asked products that are on sale; only INAPP products exist. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (isReady()) {
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails details = ProductType.INAPP.equals(product.productType)
                        ? BillingStore.products.get(product.productId) : null;
                if (details != null) {
                    found.add(details);
                }
            }
        }
        BillingResult result = readyResult();
        post(() -> listener.onProductDetailsResponse(result, new QueryProductDetailsResult(found)));
    }

    /** Answers with the owned, unconsumed purchases of the type asked. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        // A SUBS query always answers an empty list here, while the library returns the owned
        // subscriptions.
        if (isReady() && ProductType.INAPP.equals(params.productType)) {
            found.addAll(BillingStore.owned);
        }
        BillingResult result = readyResult();
        post(() -> listener.onQueryPurchasesResponse(result, found));
    }

    /** Consumes an owned purchase by token: OK, or ITEM_NOT_OWNED for a token not owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = readyResult();
        if (isReady() && !BillingStore.consume(params.purchaseToken)) {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user");
        }
        BillingResult answer = result;
        post(() -> listener.onConsumeResponse(answer, params.purchaseToken));
    }

    private Purchase newPurchase(List<String> productIds, BillingFlowParams params) {
        try {
            // Order id and purchase token are random values made here; the library reports the
            // ones the Play Store issued.
            JSONObject json = new JSONObject()
                    .put("orderId", String.format("GPA.%04d-%04d-%04d-%05d", RANDOM.nextInt(10000),
                            RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000)))
                    .put("packageName", packageName)
                    .put("productIds", new JSONArray(productIds))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("obfuscatedAccountId", params.obfuscatedAccountId)
                    .put("obfuscatedProfileId", params.obfuscatedProfileId);
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private BillingResult readyResult() {
        return isReady() ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service is not connected");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private void post(Runnable call) {
        main.post(call);
    }
}

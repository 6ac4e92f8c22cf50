// Stand-in for Play Billing's Purchase: the library is not served here. A purchase is its JSON
// (keys orderId, packageName, productIds, purchaseTime, purchaseState, purchaseToken,
// obfuscatedAccountId, obfuscatedProfileId) and every getter reads that JSON. Here purchaseState
// holds a Purchase.PurchaseState value.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    /** Values of getPurchaseState(). */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final JSONObject json;

    /** Tests may build a purchase (e.g. a reward without order or profile id) and add it to BillingStore.owned. */
    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    /** Null when the purchase has no order id (as for a pre-registration reward). */
    public String getOrderId() {
        return json.isNull("orderId") ? null : json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    /** The ids given to the purchase flow; each is null when it was not given. */
    public AccountIdentifiers getAccountIdentifiers() {
        return new AccountIdentifiers(
                json.isNull("obfuscatedAccountId") ? null : json.optString("obfuscatedAccountId"),
                json.isNull("obfuscatedProfileId") ? null : json.optString("obfuscatedProfileId"));
    }

    public static final class AccountIdentifiers {
        private final String obfuscatedAccountId;
        private final String obfuscatedProfileId;

        AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }
    }
}

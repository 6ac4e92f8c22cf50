// Stand-in for the store behind Play Billing (not part of the library's API): there is no store on
// this machine, so this class holds what the store would hold, for every BillingClient of the
// process: the one-time products on sale, the purchases owned and not consumed, the consumed tokens.
package com.android.billingclient.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingStore {
    /** One-time (INAPP) products on sale, by product id. Queries for SUBS find nothing. */
    public static final Map<String, ProductDetails> products = new ConcurrentHashMap<>();
    /** Purchases owned and not yet consumed, oldest first. */
    public static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    /** Tokens of the consumed purchases, in the order they were consumed. */
    public static final List<String> consumedTokens = new CopyOnWriteArrayList<>();
    /**
     * ONLY TEST CODE SETS THIS; main code never does. False (the default): nobody pays, so every
     * purchase flow ends USER_CANCELED with no purchase. True: each purchase flow is paid and ends
     * OK with a PURCHASED purchase, which stays owned until consumed.
     */
    public static volatile boolean paidByTest;

    private BillingStore() {
    }

    /** Puts a one-time product on sale (or replaces it), e.g. ("gold_100", 1990000, "$1.99", "USD"). */
    public static void addProduct(String productId, long priceAmountMicros, String formattedPrice, String currencyCode) {
        products.put(productId, new ProductDetails(productId,
                new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros, formattedPrice, currencyCode)));
    }

    /** True when an owned purchase holds any of these product ids. */
    static boolean ownsAny(List<String> productIds) {
        for (Purchase purchase : owned) {
            for (String id : purchase.getProducts()) {
                if (productIds.contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Consumes the owned purchase with this token; false when none is owned. */
    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                owned.remove(purchase);
                consumedTokens.add(purchaseToken);
                return true;
            }
        }
        return false;
    }
}

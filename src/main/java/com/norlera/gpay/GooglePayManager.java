/*
 * Runs one-time in-app purchases on the Play Billing client: it connects, loads prices, launches
 * the billing flow, has the server verify purchases, then consumes them. Orders persist as a JSON
 * list under the RemoteConfig key gOrders and are matched to purchases by the profile id, which
 * carries the order id, or by purchase token. A payment goes startPayment, launchBillingFlow,
 * purchasesListener, processPurchase, validatePurchase, consumePurchase, consumeListener; on
 * connect, checkUnconsumedPurchases replays leftover purchases. productFlags serves as an
 * in-flight lock shared by the purchase paths. The small helpers fed literal numbers and strings
 * only call one another and end in empty methods.
 */
package com.norlera.gpay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.interf.PaymentListener;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;
import com.norlera.sdk.util.EncryptUtil;
import com.norlera.sdk.util.UtilActivity;
import com.google.common.collect.ImmutableList;
import com.google.gson.reflect.TypeToken;

import account.login.SdkCore;
import account.login.ApplicationHolder;
import account.login.GsonUtils;
import account.login.HttpCallback;
import account.login.LogUtil;
import account.login.MainThread;
import account.login.PaymentManager;
import account.login.RemoteConfig;
import account.login.ResourceLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GooglePayManager {

    public static final String iabName = UtilActivity.ActionType.GoogleIab.name();
    /**
     * Product id to a map with "currencyCode" and "amount" (price in major units, as a string).
     * Only loadProductDetails fills it, and only for products that have a one-time offer.
     */
    public final Map priceInfo = new HashMap();
    /**
     * Product id to Boolean, true while a payment for that product is in flight. Failure paths
     * reset the entry to false. hasPendingFlag reads the values only, so one true entry blocks new
     * payments and the unconsumed-purchase check for every product.
     */
    public final HashMap productFlags = new HashMap();
    /**
     * Cache of product id to ProductDetails, filled by loadProductDetails and queryProductDetails.
     * It is read when launching a flow and when processPurchase fills in original prices.
     */
    public final Map productDetails = new HashMap();
    public BillingClient billingClient;
    /**
     * Order of the latest startPayment call. Nothing else assigns it, so it stays set after that
     * payment ends and later callbacks still read it.
     */
    public PaymentParam pendingOrder;
    /**
     * A pre-registration reward purchase that had no cached order when it was replayed;
     * restorePendingOrder validates it later.
     */
    public Purchase pendingPurchase;
    public PaymentListener paymentListener;
    /**
     * Last setup failure code already reported. It starts at -100, so the first failure differs
     * from it and is reported, while a repeat of the same code is dropped.
     */
    public int setupCode = -100;

    /**
     * Receives connection results from billingClient.startConnection; each reconnect attempt
     * passes it again.
     */
    public final BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            // reconnectBilling only reaches empty helper methods; the actual retry is the delayed
            // startConnection below.
            reconnectBilling();
            LogUtil.logLongMessage("Google IAB connection cut down, tried to reconnect");
            // After a delay of 10 in the unit postDelayedSeconds uses, reconnects only if the
            // client is still DISCONNECTED or CLOSED, so a connection already under way is not
            // started twice.
            MainThread.postDelayedSeconds(new Runnable() {
                @Override
                public void run() {
                    if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED)
                        billingClient.startConnection(stateListener);
                }
            }, 10);
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            logStringEvent3("futureGenerations397673");
            // Once connected, leftover purchases are replayed first and prices loaded second; both
            // need the ready client.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.logLongMessage("Setup Google IAB success");
                checkUnconsumedPurchases();
                loadProductDetails();
            } else {
                LogUtil.logLongMessage("Setup Google IAB failure " + billingResult.getDebugMessage());
                // Feature-not-supported and billing-unavailable results, a connection still in
                // CONNECTING, or a repeat of setupCode return silently. Example: a
                // SERVICE_UNAVAILABLE result is reported once and stored in setupCode, and a
                // second one returns here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED || billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                        || billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING || setupCode == billingResult.getResponseCode())
                    return;

                if (paymentListener != null)
                    paymentListener.setupHelperFailed(billingResult.getDebugMessage());
                ServerRequests.reportLogger(PaymentManager.sessionId, "billing_client_init_failure: " + billingResult.getResponseCode() + "," + billingResult.getDebugMessage(), "google-play").start();
                setupCode = billingResult.getResponseCode();
            }
        }
    };

    /**
     * Receives the results of billing flows started by launchBillingFlow.
     */
    public final PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            logBackgroundEvent();
            // A failure with no pendingOrder returns silently. With one, the product's flag is
            // cleared and the listener is told before the reporting below.
            if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                if(pendingOrder == null)
                    return;

                productFlags.put(pendingOrder.getProductId(), false);
                if(paymentListener != null)
                    paymentListener.paymentFailed(billingResult.getDebugMessage());
            }

            // Also reached on OK with a null list. In that case no flag was cleared and no
            // listener call was made; only the report and the log below run.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                // ITEM_ALREADY_OWNED means an earlier purchase of the product was never consumed.
                // The recheck can run because the flag was just cleared above, so hasPendingFlag
                // blocks it only if another product is in flight.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && pendingOrder != null) {
                    ServerRequests.reportFail(pendingOrder.getOrderId(), billingResult.getDebugMessage(), "google-play").start();
                    // 复核未消耗的orders
                    checkUnconsumedPurchases();
                } else {
                    if (pendingOrder != null) {
                        ServerRequests.reportFail(pendingOrder.getOrderId(), billingResult.getDebugMessage(), "google-play").start();
                    }
                    LogUtil.logLongMessage(String.format("Purchase update error code : %d, msg: %s", billingResult.getResponseCode(), billingResult.getDebugMessage()));
                }
                return;
            }

            // Each purchase is matched to its cached order and validated in processPurchase.
            for (Purchase purchase : purchases)
                processPurchase(purchase);
        }
    };

    /**
     * Receives consumeAsync results. The order is found by purchase token, which processPurchase,
     * processPurchases or restorePendingOrder stored before validation.
     */
    public final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {

        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            logIntEvent3(548925);
            // Null when no cached order carries this token; a successful consume then does nothing
            // but the flag reset at the end.
            PaymentParam paymentParam = findOrderByToken(purchaseToken);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if(paymentParam != null) {
                    LogUtil.logLongMessage("Successfully consumed " +paymentParam.getOrderId());
                    // The consumed order leaves the gOrders cache so it is not replayed.
                    removeCachedOrder(paymentParam.getOrderId());
                    // An empty order id marks a pre-registration reward built by
                    // restorePendingOrder. It logs a gift event instead of a purchase, and
                    // returning here skips the flag reset at the end.
                    if (TextUtils.isEmpty(paymentParam.getOrderId())) {
                        HashMap eventData = new HashMap<>();
                        eventData.put("gift", "pre-register");
                        SdkCore.getInstance().logEvent("gift", eventData);
                        return;
                    } else {
                        // Revenue is logged with the store's currency and amount that
                        // processPurchase set. If parsing throws, for example on a null original
                        // amount, the order's own amount and currency are used instead.
                        try {
                            SdkCore.getInstance().logPurchase(Double.parseDouble(paymentParam.getOriginalAmount()), paymentParam.getOriginalCurrencyCode());
                        } catch (Exception E) {
                            E.printStackTrace();
                            SdkCore.getInstance().logPurchase(Double.parseDouble(paymentParam.getAmount()), paymentParam.getCurrencyCode());
                        }

                        ServerRequests.reportConsume(paymentParam.getOrderId(), paymentParam.toJSON().toString(), "google-play").start();
                    }
                }
            } else {
                // After a consume failure the cached order stays in gOrders, so a later
                // checkUnconsumedPurchases may replay the purchase.
                if(paymentListener != null)
                    paymentListener.paymentFailed(billingResult.getDebugMessage());
                if(paymentParam != null)
                    ServerRequests.reportFail(paymentParam.getOrderId(), "Consuming failed, " + billingResult.getDebugMessage(), "google-play").start();
            }
            // Clears the flag of the latest payment's product, which need not be the product just
            // consumed when a replayed purchase is involved.
            if(pendingOrder != null)
                productFlags.put(pendingOrder.getProductId(), false);
        }
    };

    /**
     * Set while queryPurchasesAsync is outstanding so overlapping checks return early; the query's
     * callback resets it.
     */
    public boolean queryingPurchases = false;

    // Lazily created singleton instance
    public abstract static class Holder {
        /**
         * The JVM initializes Holder, and so builds the instance, once, on first access through
         * getInstance.
         */
        public static final GooglePayManager instance = new GooglePayManager();
    }

    public static GooglePayManager getInstance() {
        // The helper call changes no state.
        logStaticString("frontLine990555");
        return Holder.instance;
    }

    /**
     * Called by isBillingReady; its chain ends in the empty noteDoubleInt.
     */
    public final void dispatchPaymentEvent() {
        logPairEvent(669386, 82923);
    }

    public final void logEvent() {
        logStringEvent5("analogClock133578");
    }

    public final void resetSetupState() {
        logIntEvent2(388179);
    }

    /**
     * Must run before any method that touches billingClient: loadProductDetails,
     * queryProductDetails, consumePurchase and launchBillingFlow use it without a null check.
     * Pending purchases are enabled for one-time products, so PENDING purchases can reach
     * purchasesListener. The setup result arrives in stateListener.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(ApplicationHolder.getAppContext())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(purchasesListener)
                .build();
        billingClient.startConnection(stateListener);
    }

    public final void logExitEvent() {
        logDoubleString(892615.0, "exitingBuilding347267");
    }

    public final void logBuildingEvent() {
        logIntPair(180406, 640085);
    }

    /**
     * False until initBillingClient has run and the connection is set up.
     */
    public boolean isBillingReady() {
        dispatchPaymentEvent();
        return billingClient != null && billingClient.isReady();
    }

    public final void syncOrderCache() {
        logIntStringEvent(288665, "religiousFreedom152168");
    }

    public final void flushAnalytics() {
        stubIntLongStr(810129, 390807L, "musicalInstrument108773");
    }

    /**
     * Parses the stored gOrders JSON on every call. Edits to the returned objects persist only
     * when saveOrder or removeCachedOrder writes a list back. Callers handle a null result.
     */
    public final List loadCachedOrders() {
        return GsonUtils.fromJson(RemoteConfig.get("gOrders", null), new TypeToken<List<PaymentParam>>() {
        }.getType());
    }

    public final void emitPurchaseEvent() {
        logBuildingEvent();
    }

    public final void logAttachFile() {
        logStrIntStrEvent2("attachingFile985524", 170545, "hangingOn134030");
    }

    public final void logPendingStatus() {
        emitTrackingEvent();
    }

    public final void logGiftEvent() {
        logIntLongEvent2(124162, 467183L);
    }

    public final void logDeliveryEvent() {
        logIntLongStr(7613, 377599L, "deliveringGoods804160");
    }

    public final void logFreezeEvent() {
        logStrLongEvent3("freezingPoint457768", 35728L);
    }

    public final void emitTrackingEvent() {
        logLongPairEvent2(636582L, 533413L);
    }

    /**
     * Removes only the first entry with this order id and writes the list back; nothing is written
     * when there is no match. orderId must not be null, because equals is called on it.
     */
    public final void removeCachedOrder(String orderId) {
        logNoArgEvent2();
        List cachedOrders = loadCachedOrders();
        if (cachedOrders != null) {
            for (int i = 0; i < cachedOrders.size(); i++) {
                if (orderId.equals(((PaymentParam) cachedOrders.get(i)).getOrderId())) {
                    cachedOrders.remove(i);
                    RemoteConfig.put("gOrders", GsonUtils.toJson(cachedOrders));
                    return;
                }
            }
        }
    }

    /**
     * Polls with a delay of 10 until PaymentManager has a product list, then asks for the details
     * of all products in one request.
     */
    public final void loadProductDetails() {
        logDoublePair(365433.0, 918158.0);
        if (PaymentManager.getInstance().getProducts().isEmpty()) {
            MainThread.postDelayedSeconds(new Runnable() {
                @Override
                public void run() {
                    loadProductDetails();
                }
            }, 10);
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : (List<String>) PaymentManager.getInstance().getProducts()) {
            // An exception while building one entry drops only that id, so the rest of the list is
            // still queried.
            try {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
            } catch (Exception e) {
            }
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new com.android.billingclient.api.ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         QueryProductDetailsResult queryProductDetailsResult) {
                        GooglePayManager.this.logTripleDouble(598252.0, 254481.0, 675046.0);
                        GooglePayManager.this.logIntSetupEvent(563095);
                        LogUtil.logLongMessage("kkkkk7" + billingResult.getResponseCode());
                        // Only an OK result updates the caches; a failure is logged and this
                        // method does not retry.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List productDetailsList = new ArrayList();
                            if (queryProductDetailsResult != null) {
                                List p = queryProductDetailsResult.getProductDetailsList();
                                // An empty result leaves both caches as they were.
                                if (p.isEmpty()) {
                                    LogUtil.logLongMessage("Querying product detail info list is empty");
                                    return;
                                }
                                Iterator it = p.iterator();
                                while(it.hasNext()) {
                                    ProductDetails productDetail= (ProductDetails) it.next();
                                    // Every returned product is cached, but only those with a
                                    // one-time offer get a priceInfo entry.
                                    productDetails.put(productDetail.getProductId(), productDetail);
                                    Map info = new HashMap();
                                    ProductDetails.OneTimePurchaseOfferDetails productOfferDetails=productDetail.getOneTimePurchaseOfferDetails();
                                    if (productOfferDetails == null)
                                        continue;

                                    info.put("currencyCode", productOfferDetails.getPriceCurrencyCode());
                                    LogUtil.logLongMessage(productOfferDetails.getPriceCurrencyCode());
                                    // Micros convert to major units: 1990000 micros gives 1990000
                                    // / 1000.0 / 1000.0 = 1.99, stored as "1.99".
                                    info.put("amount", String.valueOf(productOfferDetails.getPriceAmountMicros() / 1000.0 / 1000.0));
                                    priceInfo.put(productDetail.getProductId(), info);
                                }
                            }
                        } else {
                            LogUtil.logLongMessage("Querying product detail info failure:"  + billingResult.getDebugMessage());
                        }

                    }
                }
        );
        // A second identical query is sent; its callback discards the result.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, queryProductDetailsResult) -> {
                }
        );
    }

    public final void logLifeEvent() {
        stubIntStrLong(976155, "glamorousLife43248", 322495L);
    }

    public final void logBackgroundEvent() {
        logIntDouble(33035, 15040.0);
    }

    public final void logSapphireEvent() {
        logStrDoubleEvent2("sapphireBlue338528", 390568.0);
    }

    public final void logExpiringEvent() {
        logLongLongStr(721802L, 159031L, "expiringSoon782182");
    }

    /**
     * Returns null instead of an empty map before any price has loaded. Otherwise it returns the
     * field itself, so later loads show through.
     */
    public Map getPriceInfo() {
        if (priceInfo.isEmpty()) {
            return null;
        } else {
            return priceInfo;
        }
    }

    /**
     * Only reaches empty helper methods; it does not touch the connection.
     */
    public final void reconnectBilling() {
        logLongDoubleLong(840141L, 581135.0, 91518L);
    }

    public final void logDisconnectNote() {
        logDisconnectReason("invariantProperty345685");
    }

    /**
     * The productId argument is not used: the result is true when any product has a true flag.
     * Example: with flags {"a": false, "b": true}, hasPendingFlag("a") returns true. The null
     * check always passes, because the field is final and initialized.
     */
    public final Boolean hasPendingFlag(String productId) {
        logLongDoubleDouble(679601L, 838578.0, 400140.0);
        if (productFlags != null) {
            return productFlags.containsValue(true);
        }
        return false;
    }

    /**
     * Linear scan of the freshly loaded cache. Returns null for an empty or null token, a missing
     * cache or no match; if several entries share the token, the first wins.
     */
    public final PaymentParam findOrderByToken(String token) {
        logDoublePairEvent(870642.0, 620730.0);
        List orderCache = loadCachedOrders();
        if(orderCache != null && !TextUtils.isEmpty(token)) {
            for (Iterator iterator = orderCache.iterator(); iterator.hasNext(); ) {
                PaymentParam paymentParam = (PaymentParam) iterator.next();
                if (token.equals(paymentParam.getToken()))
                    return paymentParam;
            }
        }

        return null;
    }

    /**
     * Handles a pre-registration reward once a role exists. A cached order with the marker id
     * "pre-registration_order" records that a role was created before. The reward order itself is
     * saved with an empty order id and the purchase token, which processPurchases and
     * consumeListener later use to find it.
     */
    public void restorePendingOrder() {
        // Returns early when the pending reward already has a cached order by token, so it is not
        // validated twice.
        if(pendingPurchase != null && findOrderByToken(pendingPurchase.getPurchaseToken()) != null) {
            LogUtil.logLongMessage("有缓存补单信息，不允许主动调用验证消费");
            return;
        }

        PaymentParam param = findOrderById("pre-registration_order");
        if(param == null) {
            // 第一次创建角色
            param = PaymentManager.fillRoleInfo(new PaymentParam("", "0", "USD", ""));
            param.setOrderId("pre-registration_order");
            saveOrder(param);
            LogUtil.logLongMessage("第一次创角色，缓存首位创角色信息");
            // The same object then becomes the reward order. Its id is now "", so saveOrder finds
            // no match and appends it, and the marker entry already stored is left untouched.
            if(pendingPurchase != null) {
                // Only the first product id of the purchase is used.
                param.setProductId(pendingPurchase.getProducts().get(0));
                param.setExtra(pendingPurchase.getProducts().get(0));
                param.setOrderId("");
                param.setToken(pendingPurchase.getPurchaseToken());
                param.setPayload("");
                // The transaction id is "gift" followed by the MD5 of the purchase token, so it is
                // the same every time for the same reward.
                param.setTransactionId("gift" + EncryptUtil.md5(pendingPurchase.getPurchaseToken()));

                // "true" is passed to the server verification unchanged; processPurchases passes
                // "false".
                validatePurchase(pendingPurchase, param, "true");
                saveOrder(param);
                LogUtil.logLongMessage("第一次创角色并验证消费奖励， 缓存补单信息");
            } else {
                LogUtil.logLongMessage("第一次创角色，没有订单消费奖励， 已缓存补单信息");
            }
        } else {
            LogUtil.logLongMessage("第n次创角色，根据是否有订单来验证消费奖励");
            // The loaded marker is a copy parsed from storage, so editing it and saving under the
            // empty id appends a new reward entry and keeps the marker stored.
            if(pendingPurchase != null) {
                param.setProductId(pendingPurchase.getProducts().get(0));
                param.setExtra(pendingPurchase.getProducts().get(0));
                param.setOrderId("");
                param.setToken(pendingPurchase.getPurchaseToken());
                param.setPayload("");
                param.setTransactionId("gift" + EncryptUtil.md5(pendingPurchase.getPurchaseToken()));

                validatePurchase(pendingPurchase, param, "true");
                saveOrder(param);
                LogUtil.logLongMessage("第n次创角色，收到奖励订单。验证消费奖励，缓存补单信息");
            }
            LogUtil.logLongMessage("第n次创角色，验证消费奖励finish");
        }
    }

    public final void logLivingEvent() {
        logIntString(467830, "livingFossil358532");
    }

    /**
     * Same scan as findOrderByToken but by order id. An empty or null id always yields null, which
     * is why reward orders with empty ids are found only by token.
     */
    public final PaymentParam findOrderById(String orderId) {
        logStrStrDoubleEvent("thirdEye688526", "physicalLaw640100", 622630.0);
        List orders = loadCachedOrders();
        if(orders != null && !TextUtils.isEmpty(orderId)) {
            for (Iterator iterator = orders.iterator(); iterator.hasNext(); ) {
                PaymentParam order = (PaymentParam) iterator.next();
                if (orderId.equals(order.getOrderId()))
                    return order;
            }
        }

        return null;
    }

    /**
     * The note is ignored; only the empty idle runs.
     */
    public final void logDisconnectReason(String note) {
        idle();
    }

    public final void logPaymentError(String error) {
        logStrLongEvent2(error, 608944L);
    }

    /**
     * Replays unconsumed INAPP purchases. It returns without querying if the client is missing or
     * not ready, a query is already running, or any payment is in flight (hasPendingFlag ignores
     * its argument), so the purchase of an active flow is left to purchasesListener.
     */
    public void checkUnconsumedPurchases() {
        logDoubleLong(127038.0, 743292L);
        if (billingClient == null
                || !billingClient.isReady()
                || queryingPurchases
                || hasPendingFlag(""))
            return;

        // Set before the async call so that a second check started before the callback arrives
        // returns early.
        queryingPurchases = true;
        LogUtil.logLongMessage("Checking unconsumed purchases");
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                        resetSetupState();
                        // An empty or failed result processes nothing; queryingPurchases is then
                        // cleared below.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size() > 0) {
                                processPurchases(list);
                        }
                        queryingPurchases = false;
                    }
                });
    }

    public final void logStringEvent3(String s) {
        markLongLong(797254L, 817865L);
    }

    public final void logStringEvent5(String s) {
        traceDoubleLongDouble(613741.0, 178749L, 457296.0);
    }

    /**
     * Calls back at once when the details are cached. Otherwise it starts a query and calls back
     * with null right away; the query may call the same callback again later with the details or
     * with null. Exceptions from the callback are swallowed.
     */
    public void getProductDetails(String productId, ProductDetailsCallback callback) {
        trace();
        ProductDetails details = (ProductDetails) productDetails.get(productId);
        try {
            if (details != null) {
                callback.onProductDetails(details);
                return;
            }
            queryProductDetails(productId, callback);
            callback.onProductDetails(null);
        } catch (Exception e) {
        }
    }

    /**
     * Handles one purchase from an active billing flow. The profile id is the order id that
     * launchBillingFlow attached, so it finds the order that startPayment cached.
     */
    public final void processPurchase(Purchase purchase) {
        traceLong(933329L);
        String obfuscatedProfileId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        PaymentParam param = findOrderById(obfuscatedProfileId);
        if (param == null) {
            LogUtil.logLongMessage("Cached order " + obfuscatedProfileId + " is not found");
            ServerRequests.reportFail(purchase.getAccountIdentifiers().getObfuscatedProfileId(), "Cached order is not found", "google-play").start();
            // Fall back to the order in progress when the purchase contains its product
            if (pendingOrder == null || !purchase.getProducts().contains(pendingOrder.getProductId())) {
                // Without a usable fallback the payment fails and the latest order's flag is
                // cleared; nothing here consumes the purchase.
                PaymentListener listener = paymentListener;
                if (listener != null) {
                    listener.paymentFailed("Cached order " + obfuscatedProfileId + " is not found");
                }
                if (pendingOrder != null)
                    productFlags.put(pendingOrder.getProductId(), false);
                return;
            }
            param = pendingOrder;
        }
        // Original price fields come from the cached ProductDetails, with the same micros
        // conversion as loadProductDetails; consumeListener uses them for the revenue log.
        ProductDetails details = (ProductDetails) productDetails.get(param.getProductId());
        if (details != null) {
            param.setOriginalCurrencyCode(details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            LogUtil.logLongMessage(details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            param.setOriginalAmount(String.valueOf(details.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000.0 / 1000.0));
        }
        // A PENDING purchase is marked in the saved order; validatePurchase will not send it to
        // the server.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            param.setIsPending("true");
        }
        // The token is stored before saving, so consumeListener can later find this order by
        // token.
        param.setToken(purchase.getPurchaseToken());
        param.setPayload(purchase.getAccountIdentifiers().getObfuscatedProfileId());
        // purchase.getOrderId() is the Play order id, kept as the transaction id.
        param.setTransactionId(purchase.getOrderId());
        saveOrder(param);
        validatePurchase(purchase, param, "true");
        // Runs on every path that gets this far, pending purchases included, regardless of what
        // validatePurchase does.
        ServerRequests.reportSuccess(obfuscatedProfileId, param.toJSON().toString(), "google-play").start();
    }

    public void setPaymentListener(PaymentListener listener) {
        reportLongLong(314312L, 939728L);
        paymentListener = listener;
    }

    /**
     * Only PURCHASED purchases go to the server, and validateFlag is passed to verifyGooglePlay as
     * it is. On success the purchase is consumed and the listener told. On any failure the
     * product's flag is cleared and the failure reported, leaving the purchase unconsumed.
     */
    public final void validatePurchase(Purchase purchase, PaymentParam param, String validateFlag) {
        markStringStringDouble("sinceThen825967", "graniteCounter368827", 765338.0);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            // A pending purchase is reported as success and the user is told the payment is pending
            if (pendingOrder != null) {
                // Success is sent only while a payment is in progress, so replayed pending
                // purchases stay silent; the pending toast is posted with a delay of 1.
                PaymentListener listener = paymentListener;
                if (listener != null) {
                    listener.paymentSuccess(param.getProductId());
                    MainThread.postDelayedSeconds(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ApplicationHolder.getAppContext(),
                                    ResourceLookup.getString(ApplicationHolder.getAppContext(), "fluffy_payment_pending"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }, 1);
                }
            }
            // The flag is cleared even for a pending purchase, so a new payment can start while
            // this one waits.
            productFlags.put(param.getProductId(), Boolean.FALSE);
            LogUtil.logLongMessage(String.format("Can not validate purchase which is not in right state: %d", purchase.getPurchaseState()));
            return;
        }
        HttpRequest request = ServerRequests.verifyGooglePlay(param, validateFlag);
        request.setOrderId(param.getOrderId());
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest httpRequest) {
                emitPurchaseEvent();
                LogUtil.logLongMessage("start validating purchase " + param.getOrderId());
            }

            @Override
            public void onResponse(HttpRequest httpRequest, JSONObject response) {
                tickInt(174969);
                // Codes 200 and 40006 both count as valid. A missing resultCode reads as 0 through
                // optInt and fails with "Validation error code 0".
                int resultCode = response.optInt("resultCode");
                if (resultCode != 200 && resultCode != 40006) {
                    LogUtil.logLongMessage("Order " + param.getOrderId() + ", payment validate failure");
                    if (paymentListener != null) {
                        paymentListener.paymentFailed("Validation error code " + resultCode);
                    }
                    reportValidationFailure("Validation error code " + resultCode);
                    return;
                }
                LogUtil.logLongMessage("Order " + param.getOrderId() + ", payment validate successs");
                // Consumption starts before the listener hears of success; its result arrives
                // later in consumeListener.
                consumePurchase(purchase);
                if (paymentListener != null) {
                    paymentListener.paymentSuccess(param.getProductId());
                }
                // PaymentManager receives the full server response.
                PaymentManager.getInstance().onPaymentValidated(response);
            }

            @Override
            public void onError(HttpRequest httpRequest, Exception e) {
                reportDoubleLong(254319.0, 308663L);
                LogUtil.logLongMessage("Order " + param.getOrderId() + ", payment validate failure");
                if (paymentListener != null) {
                    paymentListener.paymentFailed(e.getLocalizedMessage());
                }
                reportValidationFailure(e.getLocalizedMessage());
            }

            // Shared by both failure paths: clears the flag and reports the order's JSON with the
            // reason.
            public final void reportValidationFailure(String reason) {
                markDoubleIntInt(16210.0, 789129, 497972);
                productFlags.put(param.getProductId(), Boolean.FALSE);
                ServerRequests.reportFail(param.getOrderId(), param.toJSON().toString() + ", validation failed, " + reason, "google-play").start();
            }
        });
        request.start();
    }

    /**
     * Upserts by order id: a cached entry with the same id is removed, param is appended at the
     * end, and the whole list is written back. The removed entry is a separate copy from
     * findOrderById, so removal goes through PaymentParam equality. An empty id never matches, so
     * each save of such an order appends.
     */
    public final void saveOrder(PaymentParam param) {
        syncOrderCache();
        List orders = loadCachedOrders();
        if (orders == null) {
            orders = new ArrayList<>();
        }
        PaymentParam cached = findOrderById(param.getOrderId());
        // With an empty list there is nothing to remove.
        if (!orders.isEmpty() && cached != null) {
            orders.remove(cached);
        }
        orders.add(param);
        RemoteConfig.put("gOrders", GsonUtils.toJson(orders));
    }

    /**
     * Only PURCHASED purchases are consumed. Others clear the latest order's flag and fail that
     * payment if one exists. The consume call is posted through MainThread, and its result goes to
     * consumeListener.
     */
    public final void consumePurchase(Purchase purchase) {
        noteLong(108376L);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            PaymentParam param = pendingOrder;
            if (param != null) {
                productFlags.put(param.getProductId(), Boolean.FALSE);
            }
            PaymentListener listener = paymentListener;
            if (listener != null && pendingOrder != null) {
                listener.paymentFailed("Can not consumed purchase which is not in right state");
            }
            LogUtil.logLongMessage(String.format("Can not consumed purchase which is not in right state: %d", purchase.getPurchaseState()));
            return;
        }
        MainThread.postToMainThread(() -> {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, consumeListener);
        });
    }

    /**
     * Replays the purchases found by checkUnconsumedPurchases. A purchase with both a profile id
     * and a Play order id belongs to a normal order and is validated with "false"; the rest are
     * treated as pre-registration rewards.
     */
    public final void processPurchases(List list) {
        pingInt(808962);
        for (Purchase purchase : (List<Purchase>) list) {
            String obfuscatedProfileId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            if (!TextUtils.isEmpty(obfuscatedProfileId) && !TextUtils.isEmpty(purchase.getOrderId())) {
                PaymentParam param = findOrderById(obfuscatedProfileId);
                // With no cached order the purchase is consumed without server verification;
                // consumeListener then finds no order by token and only resets the flag.
                if (param == null) {
                    LogUtil.logLongMessage("Cached order " + obfuscatedProfileId + " is not found");
                    consumePurchase(purchase);
                    continue;
                }
                param.setToken(purchase.getPurchaseToken());
                param.setPayload(purchase.getAccountIdentifiers().getObfuscatedProfileId());
                param.setTransactionId(purchase.getOrderId());
                saveOrder(param);
                validatePurchase(purchase, param, "false");
                continue;
            }
            // Purchases without profile or order id are pre-registration rewards
            LogUtil.logLongMessage("Got Pre-registration reward");
            // A cached order for this token exists only after restorePendingOrder has run for the
            // reward.
            PaymentParam param = findOrderByToken(purchase.getPurchaseToken());
            if (param != null) {
                LogUtil.logLongMessage("Start validate Pre-registration reward");
                validatePurchase(purchase, param, "false");
                continue;
            }
            LogUtil.logLongMessage("do not validate Pre-registration reward, wait util role created");
            // Held until restorePendingOrder runs; when there are several such rewards, only the
            // last one remains.
            pendingPurchase = purchase;
            try {
                // ServerRequests.reportPrice gets the first product id and the token. Any
                // exception, such as an empty product list, is swallowed.
                ServerRequests.reportPrice(purchase.getProducts().get(0), pendingPurchase.getPurchaseToken()).start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entry point of a payment. While any payment is in flight it returns silently, with no
     * listener call. Otherwise it locks the product, records pendingOrder, caches the order so
     * processPurchase can find it by order id, and launches the flow on the current activity.
     */
    public void startPayment(PaymentParam param) {
        markIntDoubleDouble(439691, 962389.0, 108626.0);
        if (hasPendingFlag(param.getProductId())) {
            return;
        }
        productFlags.put(param.getProductId(), Boolean.TRUE);
        pendingOrder = param;
        Activity activity = ApplicationHolder.getCurrentActivity();
        // Saved before launching, so the order is in gOrders by the time purchasesListener fires.
        saveOrder(pendingOrder);
        launchPurchase(activity);
        ServerRequests.reportLogger(param.getOrderId(), "czStart", "google-play").start();
    }

    /**
     * Requires pendingOrder to be set. Without cached details it queries them and launches from
     * the callback, which ignores null because queryProductDetails has already reported that
     * failure and cleared the flag.
     */
    public void launchPurchase(Activity activity) {
        logGiftEvent();
        traceLongIntLong(889675L, 699056, 381134L);
        ProductDetails details = (ProductDetails) productDetails.get(pendingOrder.getProductId());
        if (details == null) {
            queryProductDetails(pendingOrder.getProductId(), new ProductDetailsCallback() {
                @Override
                public void onProductDetails(ProductDetails queriedDetails) {
                    reportString("renewableEnergy772748");
                    if (queriedDetails == null) {
                        return;
                    }
                    launchBillingFlow(activity, pendingOrder.getProductId(), queriedDetails);
                }
            });
            // The miss is logged and reported at once, even though the query may still find the
            // product and launch the flow.
            LogUtil.logLongMessage("Not found target SKU detail before starting billing flow");
            PaymentParam param = pendingOrder;
            if (param != null) {
                ServerRequests.reportLogger(param.getOrderId(), "Not found target SKU detail before starting billing flow", "google-play").start();
            }
            return;
        }
        launchBillingFlow(activity, pendingOrder.getProductId(), details);
    }

    /**
     * The profile id carries the order id, which processPurchase and processPurchases read back
     * from the Purchase. On success nothing more happens here; the outcome arrives in
     * purchasesListener.
     */
    public final void launchBillingFlow(Activity activity, String productId, ProductDetails details) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details).build()))
                .setObfuscatedAccountId(SdkCore.getInstance().getAccountId())
                .setObfuscatedProfileId(pendingOrder.getOrderId())
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        // A failed launch ends the payment: the listener is told, the flag for productId is
        // cleared and the reason is reported.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogUtil.logLongMessage("Error occurred when starting billing flow, " + billingResult.getDebugMessage());
            PaymentListener listener = paymentListener;
            if (listener != null) {
                listener.paymentFailed("Error occurred when starting billing flow, " + billingResult.getDebugMessage());
            }
            productFlags.put(productId, Boolean.FALSE);
            ServerRequests.reportLogger(pendingOrder.getOrderId(), "Error occurred when starting billing flow, " + billingResult.getDebugMessage(), "google-play").start();
        }
    }

    /**
     * Queries one product. Every failure path notifies the listener, reports against pendingOrder
     * and clears the flag. The callback runs only on OK with a non-null result, receiving the
     * matching details or null.
     */
    public final void queryProductDetails(String productId, ProductDetailsCallback callback) {
        mark();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                    Log.e("PaySdk", "IAB Feature not supported ");
                    if (pendingOrder != null) {
                        ServerRequests.reportLogger(pendingOrder.getOrderId(), "IAB Feature not supported ", "google-play").start();
                    }
                    if (paymentListener != null) {
                        paymentListener.paymentFailed("IAB Feature not supported ");
                    }
                    productFlags.put(productId, Boolean.FALSE);
                    return;
                }
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    LogUtil.logLongMessage("Querying product detail info failure before launching billing flow again: " + billingResult.getResponseCode());
                    if (pendingOrder != null) {
                        ServerRequests.reportLogger(pendingOrder.getOrderId(),
                                "Querying product detail info failure again before launching billing flow_" + billingResult.getDebugMessage(),
                                "google-play").start();
                    }
                    if (paymentListener != null) {
                        paymentListener.paymentFailed("Querying product detail info failure before launching billing flow again");
                    }
                    productFlags.put(productId, Boolean.FALSE);
                    return;
                }
                new ArrayList<>();
                if (queryProductDetailsResult != null) {
                    ProductDetails details = null;
                    Iterator<ProductDetails> iterator = queryProductDetailsResult.getProductDetailsList().iterator();
                    while (iterator.hasNext()) {
                        ProductDetails item = iterator.next();
                        if (productId.equals(item.getProductId())) {
                            details = item;
                            break;
                        }
                    }
                    // The callback runs before the details are cached below, so it must use its
                    // argument rather than productDetails.
                    callback.onProductDetails(details);
                    if (details == null) {
                        LogUtil.logLongMessage("Not found target SKU detail before starting billing flow");
                        if (pendingOrder != null) {
                            ServerRequests.reportLogger(pendingOrder.getOrderId(), "Not found target SKU detail before starting billing flow", "google-play").start();
                        }
                        if (paymentListener != null) {
                            paymentListener.paymentFailed("Not found target SKU detail before starting billing flow");
                        }
                        productFlags.put(productId, Boolean.FALSE);
                        return;
                    }
                    // Cached, so later launches of the same product skip the query.
                    productDetails.put(productId, details);
                    return;
                }
                // A null result ends here without calling the callback or clearing the flag.
                System.out.println("queryProductDetailsResul\u4e3a\u7a7a");
            }
        });
    }

    /**
     * Part of the static chain that getInstance enters through logStaticString; it ends in the
     * empty traceStringDouble.
     */
    public static void drift() {
        noteIntDoubleDouble(605959, 922232.0, 706367.0);
    }

    public final void tickIntInt(int i, int i1) {
        flag();
    }

    public final void touchDouble(double d) {
        tickLong(583595L);
    }

    public final void tickInt(int i) {
        traceStringDoubleInt("politicalParty522893", 26382.0, i);
    }

    public final void touchString(String s) {
        traceStringString(s, s);
    }

    public final void logPairEvent(int i, int i1) {
        markStringIntString("invalidArgument291400", i, "wildNature181873");
    }

    public final void tick() {
        logFreezeEvent();
    }

    public final void logIntEvent2(int i) {
        logEvent();
    }

    public final void reportLongLong(long l, long l1) {
        noteDoubleStringDouble(393449.0, "impulsiveDecision396089", 169497.0);
    }

    public final void tickString(String s) {
        traceInt(121513);
    }

    public final void flag() {
        traceDoubleInt(294686.0, 200961);
    }

    public final void reportInt(int i) {
        traceIntDouble(i, 325559.0);
    }

    public final void noteDoubleStringDouble(double d, String s, double d1) {
        logVisitEvent();
    }

    public final void reportLongString(long l, String s) {
        traceDoubleStringInt(651365.0, s, 3314);
    }

    public final void noteLongString(long l, String s) {
        traceDouble(676618.0);
    }

    public final void report() {
        pingDouble(161623.0);
    }

    public final void probeDouble(double d) {
        traceStringInt("familiarFace595491", 771753);
    }

    public final void noteDoubleLong(double d, long l) {
        traceLongDoubleInt(l, d, 673456);
    }

    public final void reportDoubleLong(double d, long l) {
        traceDoubleStringDouble(d, "modernArt509995", d);
    }

    public final void probeIntInt(int i, int i1) {
        reportDoubleString(959589.0, "invadingPrivacy879588");
    }

    public final void noteIntLong(int i, long l) {
        traceLongDoubleString(l, 705157.0, "interfaceDesign469646");
    }

    public final void reportStringDouble(String s, double d) {
        markStringDouble(s, d);
    }

    public static void beatInt(int i) {
        beat();
    }

    public final void noteString(String s) {
        markDoubleDoubleDouble(427902.0, 500025.0, 396313.0);
    }

    public final void pollDouble(double d) {
        reportStringDouble("discardingIdea61965", d);
    }

    public final void reportDoubleString(double d, String s) {
        markInt(895034);
    }

    public static void beat() {
        drift();
    }

    public final void logNoArgEvent2() {
        probeDouble(251377.0);
    }

    public final void logIntSetupEvent(int i) {
        logPendingStatus();
    }

    public final void logIntLongEvent2(int i, long l) {
        traceLongInt(l, i);
    }

    public final void logIntEvent3(int i) {
        traceDoubleDoubleLong(749227.0, 783017.0, 451285L);
    }

    public final void poll() {
        traceLongDouble(613179L, 996453.0);
    }

    public final void reportString(String s) {
        logPaymentError(s);
    }

    public final void noteDoubleString(double d, String s) {
        traceLongString(961365L, s);
    }

    public final void reportLong(long l) {
        traceStringLongInt("entertainingIdea972696", l, 381081);
    }

    public final void noteStringIntString(String s, int i, String s1) {
        traceStringDoubleDouble(s, 729165.0, 473520.0);
    }

    public final void noteLong(long l) {
        traceDoubleIntLong(473667.0, 553284, l);
    }

    public final void logStrLongEvent2(String s, long l) {
        flushAnalytics();
    }

    public final void logLongPairEvent2(long l, long l1) {
        markIntLong(992708, l);
    }

    public final void logVisitEvent() {
        markStringInt("flyingVisit796041", 406702);
    }

    public final void logStrDoubleEvent2(String s, double d) {
        poll();
    }

    public static void noteIntDoubleDouble(int i, double d, double d1) {
        markLongDouble(918225L, d);
    }

    public static void noteIntInt(int i, int i1) {
        traceStringDouble("conditioningAir948684", 894016.0);
    }

    public final void pingLong(long l) {
        probeLong(l);
    }

    public final void pingDouble(double d) {
        pause();
    }

    public final void pingInt(int i) {
        markDouble(482339.0);
    }

    public static void logStaticString(String s) {
        traceLongLongString(665800L, 569821L, s);
    }

    public final void markStringIntString(String s, int i, String s1) {
        traceDoubleLong(304077.0, 915549L);
    }

    public final void markStringInt(String s, int i) {
        traceStringStringInt(s, s, i);
    }

    public final void markLongLong(long l, long l1) {
        logExpiringEvent();
    }

    public final void logLongLongStr(long l, long l1, String s) {
        touchLong(l);
    }

    public final void logDoublePair(double d, double d1) {
        logAttachFile();
    }

    public final void markStringDoubleDouble(String s, double d, double d1) {
        traceLongLongInt(828564L, 411125L, 232167);
    }

    public final void logIntLongStr(int i, long l, String s) {
        traceLongLong(l, l);
    }

    public final void logIntDouble(int i, double d) {
        logLivingEvent();
    }

    public final void logIntString(int i, String s) {
        rest();
    }

    public final void markString(String s) {
        reportInt(845455);
    }

    public final void markLong(long l) {
        logLifeEvent();
    }

    public final void markStringLong(String s, long l) {
        touchDouble(552991.0);
    }

    public final void markStringStringDouble(String s, String s1, double d) {
        traceDoubleString(d, s);
    }

    public final void logIntPair(int i, int i1) {
        noteDoubleString(290474.0, "dedicatingTime545641");
    }

    public final void logDoubleString(double d, String s) {
        traceIntLong(859199, 788509L);
    }

    public final void markDoubleIntInt(double d, int i, int i1) {
        pollDouble(d);
    }

    public final void markStringDouble(String s, double d) {
        tickDouble(d);
    }

    public final void markDouble(double d) {
        probeIntInt(31231, 343038);
    }

    public final void markDoubleInt(double d, int i) {
        traceIntLongDouble(i, 893798L, d);
    }

    public final void markIntDoubleDouble(int i, double d, double d1) {
        tick();
    }

    public final void mark() {
        markLongDoubleString(400167L, 85419.0, "deservingWinner645653");
    }

    public final void markLongDoubleString(long l, double d, String s) {
        markDoubleStringDouble(d, s, d);
    }

    public final void markDoubleStringDouble(double d, String s, double d1) {
        reportLong(75723L);
    }

    public final void logDoubleLong(double d, long l) {
        logSapphireEvent();
    }

    public static void markLongDouble(long l, double d) {
        traceStringStringString("firstPlace77025", "gnawingDoubt485456", "initialPublic29599");
    }

    /**
     * Entered from getProductDetails; it ends in the empty halt through tickIntInt and flag.
     */
    public final void trace() {
        tickIntInt(407172, 315405);
    }

    public final void traceDoubleInt(double d, int i) {
        halt();
    }

    public final void traceDoubleLong(double d, long l) {
        noteDoubleInt(d, 617002);
    }

    public final void logLongDoubleLong(long l, double d, long l1) {
        noteLongString(l, "fumblingAttempt344758");
    }

    public final void traceDouble(double d) {
        markLongString(976786L, "basicNeed599417");
    }

    public final void logStrIntStrEvent2(String s, int i, String s1) {
        markStringDoubleDouble(s, 486686.0, 922434.0);
    }

    public final void logTripleDouble(double d, double d1, double d2) {
        logDeliveryEvent();
    }

    public final void traceLongLong(long l, long l1) {
        noteDouble(457848.0);
    }

    public final void traceLong(long l) {
        noteDoubleLong(427889.0, l);
    }

    public final void traceLongDoubleInt(long l, double d, int i) {
        noteIntLong(i, l);
    }

    public final void logIntStringEvent(int i, String s) {
        markString(s);
    }

    public final void logStrStrDoubleEvent(String s, String s1, double d) {
        traceIntDoubleDouble(2750, d, d);
    }

    public final void traceIntDoubleDouble(int i, double d, double d1) {
        markLong(998378L);
    }

    public final void logDoublePairEvent(double d, double d1) {
        reportLongString(591687L, "operationalCost585601");
    }

    public final void traceDoubleStringInt(double d, String s, int i) {
        noteString(s);
    }

    public final void traceStringInt(String s, int i) {
        pingLong(329411L);
    }

    public final void traceDoubleDoubleLong(double d, double d1, long l) {
        markStringLong("intrepidExplorer409485", l);
    }

    public final void traceDoubleString(double d, String s) {
        report();
    }

    public final void traceStringDoubleInt(String s, double d, int i) {
        logExitEvent();
    }

    public final void traceDoubleStringDouble(double d, String s, double d1) {
        noteStringIntString(s, 456103, s);
    }

    public final void traceStringDoubleDouble(String s, double d, double d1) {
        traceIntInt(756611, 217541);
    }

    public final void traceDoubleIntLong(double d, int i, long l) {
        logDisconnectNote();
    }

    public final void logLongDoubleDouble(long l, double d, double d1) {
        markDoubleInt(d, 394305);
    }

    public final void traceIntLongDouble(int i, long l, double d) {
        traceDoubleIntInt(d, i, i);
    }

    public final void traceDoubleIntInt(double d, int i, int i1) {
        reportDouble(d);
    }

    public final void logStrLongEvent3(String s, long l) {
        markLongInt(l, 238273);
    }

    public final void traceLongInt(long l, int i) {
        touchString("everydayLife533010");
    }

    public final void traceLongIntLong(long l, int i, long l1) {
        tickString("thinPaper406397");
    }

    public final void traceInt(int i) {
        traceIntIntString(i, i, "standingOvation210869");
    }

    public final void traceIntIntString(int i, int i1, String s) {
        probeInt(i);
    }

    public static void traceLongLongString(long l, long l1, String s) {
        beatInt(804577);
    }

    public static void traceStringStringString(String s, String s1, String s2) {
        noteIntInt(322045, 106404);
    }

    /**
     * Empty; the static helper chain ends here.
     */
    public static void traceStringDouble(String s, double d) {}

    public final void markDoubleDoubleDouble(double d, double d1, double d2) {}

    public final void markInt(int i) {}

    public final void markIntLong(int i, long l) {}

    public final void markLongInt(long l, int i) {}

    public final void markLongString(long l, String s) {}

    /**
     * Empty; the chains from logDisconnectNote and from consumePurchase's noteLong end here.
     */
    public final void idle() {}

    public final void rest() {}

    public final void tickDouble(double d) {}

    public final void tickLong(long l) {}

    public final void touchLong(long l) {}

    public final void probeInt(int i) {}

    public final void probeLong(long l) {}

    public final void pause() {}

    public final void traceDoubleLongDouble(double d, long l, double d1) {}

    public final void traceIntDouble(int i, double d) {}

    public final void traceIntInt(int i, int i1) {}

    public final void traceIntLong(int i, long l) {}

    public final void stubIntLongStr(int i, long l, String s) {}

    public final void stubIntStrLong(int i, String s, long l) {}

    public final void traceLongDouble(long l, double d) {}

    public final void traceLongDoubleString(long l, double d, String s) {}

    public final void traceLongLongInt(long l, long l1, int i) {}

    public final void traceLongString(long l, String s) {}

    public final void traceStringLongInt(String s, long l, int i) {}

    public final void traceStringString(String s, String s1) {}

    public final void traceStringStringInt(String s, String s1, int i) {}

    public final void noteDouble(double d) {}

    public final void noteDoubleInt(double d, int i) {}

    public final void halt() {}

    public final void reportDouble(double d) {}

    /**
     * Receives details for one product id. The argument may be null, and getProductDetails can
     * invoke it twice for one request.
     */
    public interface ProductDetailsCallback {
        void onProductDetails(ProductDetails details);
    }
}

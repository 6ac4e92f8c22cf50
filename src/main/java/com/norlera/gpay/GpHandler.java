/*
 * Plugs Google Play billing into the shared DataStore when the class is loaded. The static block
 * registers a PaymentHandler under GooglePayManager.iabName, a restore listener and a resume
 * listener, and every callback forwards to the GooglePayManager singleton. Nothing is registered
 * until something loads GpHandler. A static block runs once per class loader, so the handler and
 * listeners are added only once.
 */
package com.norlera.gpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.ProductDetails;
import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.interf.PaymentListener;

import account.login.ActivityStateListener;
import account.login.CurrencyCallback;
import account.login.DataStore;
import account.login.LogUtil;
import account.login.PaymentHandler;
import account.login.RemoteConfig;
import account.login.RestoreListener;

import java.util.Map;

public class GpHandler {
    static {
        // The store name goes into RemoteConfig before the handler is registered, so it is already
        // set when DataStore first holds this handler.
        RemoteConfig.put("storeName","google-play");
        LogUtil.logLongMessage("存入storeName："+"google-play");
        DataStore.getInstance().update(GooglePayManager.iabName, new PaymentHandler() {
            @Override
            public Map getExtraParams() {
                return GooglePayManager.getInstance().getPriceInfo();
            }

            @Override
            public void initBilling() {
                GooglePayManager.getInstance().initBillingClient();
            }

            @Override
            public boolean isSupported() {
                return GooglePayManager.getInstance().isBillingReady();
            }

            @Override
            public void startPay(Activity activity) {
                GooglePayManager.getInstance().launchPurchase(activity);
            }

            @Override
            public void pay(PaymentParam paymentParam) {
                GooglePayManager.getInstance().startPayment(paymentParam);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void queryPrice(String sku,CurrencyCallback callback) {
                // The CurrencyCallback is answered from inside onProductDetails, so each delivered
                // result gets exactly one reply: either real values or two empty strings.
                GooglePayManager.getInstance().queryProductDetails(sku, new GooglePayManager.ProductDetailsCallback() {
                    @Override
                    public void onProductDetails(ProductDetails details) {
                        if (details == null) {
                            callback.onCurrencyResult("","");
                        }else {
                            try {
                                // Micros are divided by one million to get major units: 1990000
                                // micros gives 1.99, sent as the string "1.99". A product with no
                                // one-time offer, or any other exception here, falls through to
                                // the empty-string reply, so the callback is never left
                                // unanswered.
                                callback.onCurrencyResult(details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode(),
                                        String.valueOf((details.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000.0 / 1000.0)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onCurrencyResult("","");
                            }
                        }
                    }
                });
            }

            @Override
            public void setPaymentListener(PaymentListener listener) {
                GooglePayManager.getInstance().setPaymentListener(listener);
            }

            @Override
            public String getStoreName() {
                // Returns the same fixed text that was stored as storeName, whatever the purchase.
                return "google-play";
            }

        });

        DataStore.getInstance().update(new RestoreListener() {
            @Override
            public void onRestore() {
                // When DataStore signals a restore, pending orders are handed back to
                // GooglePayManager.
                GooglePayManager.getInstance().restorePendingOrder();
            }
        });
        DataStore.getInstance().update(new ActivityStateListener() {
            @Override
            public void onResumed(Context activity) {
                // checkUnconsumedPurchases runs on every resume, not only the first one. The
                // pause, stop and destroy callbacks do nothing.
                GooglePayManager.getInstance().checkUnconsumedPurchases();
            }

            @Override
            public void onPaused(Context activity) {

            }

            @Override
            public void onStopped(Context activity) {

            }

            @Override
            public void onDestroyed(Context activity) {

            }
        });
    }
}

/*
 * Contract for a store-specific payment backend: it reports support and store name, sets up
 * billing, queries prices through a callback, starts purchases and receives activity results.
 * Outcomes are reported through a PaymentListener.
 */
package account.login;

import android.app.Activity;
import android.content.Intent;

import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.interf.PaymentListener;

import java.util.Map;

public interface PaymentHandler {

    void startPay(Activity activity);

    boolean isSupported();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void initBilling();

    void setPaymentListener(PaymentListener listener);

    String getStoreName();

    Map getExtraParams();

    void queryPrice(String sku, CurrencyCallback callback);

    void pay(PaymentParam paymentParam);

}

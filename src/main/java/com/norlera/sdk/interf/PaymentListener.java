/*
 * Payment callbacks carrying the payment order id for start, success and failure, plus
 * other-finish and helper-setup failure.
 */
package com.norlera.sdk.interf;

public interface PaymentListener {

    /**
     * 支付开始回调
     */
    void paymentStart(String paymentOrderId);

    /**
     * 支付成功回调
     */
    void paymentSuccess(String paymentOrderId);

    /**
     * 支付失败回调
     */
    void paymentFailed(String paymentOrderId);

    void otherPaymentFinish();

    void setupHelperFailed(String message);
}

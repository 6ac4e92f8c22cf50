/*
 * Runs a payment web popup: it registers a WebDialog callback, then opens the url in a new dialog
 * or in the current one. The callback starts payment with the manager's stored parameter and
 * reports success or failure to the manager's listener. When a page loads, it either reopens a
 * cached popup url or requests fresh content, depending on the popup's expiry.
 */
package account.login;

import android.text.TextUtils;

public class PayPopupTask implements Runnable {
    private final PaymentManager paymentManager;
    private final String popupId;
    private final String url;

    public PayPopupTask(PaymentManager manager, String popupId, String url) {
        this.paymentManager = manager;
        this.popupId = popupId;
        this.url = url;
    }

    @Override
    public void run() {
        // The callback is registered on the WebDialog class rather than on a dialog, and before
        // the dialog below is created or reused.
        WebDialog.setPayCallback(new WebDialog.PayResultCallback() {
            @Override
            public void onStart() {
                PaymentManager.clearPopupState(paymentManager);
                // 使用已知的支付参数发起支付。
                if (PaymentManager.getPaymentParam(paymentManager) != null) {
                    paymentManager.pay(PaymentManager.getPaymentParam(paymentManager));
                } else {
                    LogUtil.logLongMessage("mParam为空");
                }
            }

            @Override
            public void onPayResult(int webPayStatus) {
                PaymentManager.trackPopupStatus(paymentManager, "contestingElection449636", 555540L, "imposingFigure257583");
                System.out.println("webPayStatus：" + webPayStatus);

                // Only status 1 counts as success, and every other value, including 0 and
                // negatives, goes to paymentFailed.
                if (webPayStatus == 1) { //支付成功

                    if(PaymentManager.getListener(paymentManager) != null && PaymentManager.getPaymentParam(paymentManager) != null && !TextUtils.isEmpty(PaymentManager.getPaymentParam(paymentManager).getProductId())){
                        if(!TextUtils.isEmpty(PaymentManager.getPaymentParam(paymentManager).getAmount()) && !TextUtils.isEmpty(PaymentManager.getPaymentParam(paymentManager).getCurrencyCode())){
                            // The amount string is parsed as a double, so a non-numeric amount
                            // throws NumberFormatException before paymentSuccess is reached.
                            SdkCore.getInstance().logPurchase(Double.parseDouble(PaymentManager.getPaymentParam(paymentManager).getAmount()), PaymentManager.getPaymentParam(paymentManager).getCurrencyCode());
                        }else{
                            System.out.println("支付成功，但是上报不成功。");
                        }
                        PaymentManager.getListener(paymentManager).paymentSuccess(PaymentManager.getPaymentParam(paymentManager).getProductId());
                    }else{
                        LogUtil.logLongMessage("mListener is null");
                    }

                } else { //支付失败
                    if(PaymentManager.getListener(paymentManager) != null){
                        PaymentManager.getListener(paymentManager).paymentFailed("Pay fail");
                    }else{
                        LogUtil.logLongMessage("mListener is null");
                    }
                }
            }

            @Override
            public void onPageLoaded() {
                //打开弹窗
                PaymentManager.trackPopupShown(paymentManager, 228814.0, 525403.0, "fantasticVoyage749009");

                if ((PaymentManager.getPopupIndex(paymentManager)) < PaymentManager.getPopupTags(paymentManager).size()) {
                    // Only the tag list's size is checked, so the expiry and url lists need an
                    // entry at the same index. Expiry is in epoch seconds: an expiry of 200 with
                    // now at 100 reuses the cached url, while an expiry of 100 or less requests
                    // fresh content.
                    Long timestamp = Long.parseLong(PaymentManager.getPopupExpires(paymentManager).get(PaymentManager.getPopupIndex(paymentManager)));
                    long nowTimeLong = System.currentTimeMillis() / 1000;
                    if (timestamp > nowTimeLong) {
                        //未过期：使用已有的弹窗地址。
                        PaymentManager.openPopup(paymentManager, popupId, PaymentManager.getPopupUrls(paymentManager).get(PaymentManager.getPopupIndex(paymentManager)));
                    } else {
                        //已过期：重新请求弹窗内容。
                        paymentManager.requestPopupContent(popupId, PaymentManager.getPopupTags(paymentManager).get(PaymentManager.getPopupIndex(paymentManager)), "0");
                    }
                }

                // 清除当前的弹窗对话框引用。
                if (PaymentManager.getPaymentDialog(paymentManager) != null) {
                    // Dropping the reference makes the next run create a new dialog instead of
                    // reusing this one.
                    PaymentManager.setPaymentDialog(paymentManager, null);
                }
            }

        });

        // A missing dialog is built for the activity that ApplicationHolder resolves, and an
        // existing one just loads the new url.
        if (PaymentManager.getPaymentDialog(paymentManager) == null) {
            PaymentManager.setPaymentDialog(paymentManager, WebDialog.createDialog(ApplicationHolder.resolveActivity(), url, true));
        } else {
            PaymentManager.getPaymentDialog(paymentManager).showUrl(url);
        }
    }
}

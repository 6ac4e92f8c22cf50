/*
 * Shows a payment web page inside a dialog. init inflates the layout, configures the WebView and
 * the dialog, and then requests a payment order from the server, with this object as the HTTP
 * callback. A response with resultCode 200 loads the returned paymentUrl into the WebView; any
 * other result, or a failed request, shows an error alert. Request start and page start/finish
 * show or hide a progress view by posting to the root view's queue. Page scripts can close the
 * dialog through the bridge named "java", and closing reports onCancel to the listener.
 */
package account.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentWebDialog implements HttpCallback {

    /**
     * These fields are assigned only in init, so every other method assumes init has already run.
     */
    public View rootView;
    public Dialog dialog;
    public WebView webView;
    public WebPaymentListener listener;
    public PaymentParam param;
    public View progressView;

    /**
     * init must come before showDialog: the dialog is null until init builds it, and showDialog
     * then does nothing. init also starts the order request, so it is sent before the dialog
     * appears.
     */
    public static void show(final Activity activity,
                            PaymentParam param,
                            WebPaymentListener listener) {
        PaymentWebDialog paymentWebDialog = new PaymentWebDialog();
        paymentWebDialog.init(activity, param, listener);
        paymentWebDialog.showDialog();
    }

    public final void init(final Activity activity,
                           PaymentParam param,
                           WebPaymentListener listener) {
        this.param = param;
        this.listener = listener;

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        rootView = layoutInflater.inflate(
                ResourceLookup.getLayoutId(layoutInflater.getContext(), "fluffy_base_view_web"), null);
        webView = rootView.findViewById(
                ResourceLookup.getId(activity.getApplicationContext(), "webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this object to page scripts as window.java; on API 17 and above only
        // @JavascriptInterface methods, here closeWindow, are callable from the page.
        webView.addJavascriptInterface(this, "java");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                postHideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                postShowProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("sms:")) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        String[] smsParts = url.split("\\?body=");
                        if (scheme.equalsIgnoreCase("sms") && smsParts.length > 1) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsParts[0]));
                            intent.putExtra("sms_body", URLDecoder.decode(smsParts[1]));
                        }
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning false leaves alert and confirm to the WebView's default handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
        dialog.setContentView(rootView);
        // Cancelling the dialog, for example with the back key, reports onCancel here. dismiss()
        // reports it itself, because dismissing does not fire this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PaymentWebDialog.this.listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (null != window) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so fields in the page stay
            // visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The back button walks the web history first and closes the dialog only when there is no
        // earlier page.
        rootView.findViewById(ResourceLookup.getId(activity, "btnBack")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dismiss();
                }
            }
        });

        progressView = rootView.findViewById(ResourceLookup.getId(activity, "progress_view"));

        requestPaymentUrl();
    }

    /**
     * The request is built from param, and its outcome arrives in onStart, onError and onResponse
     * below. Those handlers post their view work, so they do not depend on the thread the callback
     * runs on.
     */
    public final void requestPaymentUrl() {
        final HttpRequest httpRequest = ServerRequests.createTppOrder(param);
        httpRequest.setListener(this);
        httpRequest.start();
    }

    public final void showDialog() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Page scripts call this on a WebView background thread, so the dismissal is posted to the
     * main thread.
     */
    @JavascriptInterface
    public void closeWindow() {
        LogUtil.logMessage("JavascriptInterface: closePayWindow");
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    public interface WebPaymentListener {
        void onCancel();

        void onError(String message);
    }

    /**
     * onCancel is reported only if the dialog was showing, so a repeated call does not notify
     * twice.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            listener.onCancel();
        }
    }

    public final void showError(final String message) {
        if (null != webView) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationHolder.resolveActivity(), 0);
                    builder.setTitle("Error");
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    builder.setPositiveButton(ResourceLookup.getStringId(webView.getContext(),
                            "fluffy_payment_option_confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            PaymentWebDialog.this.dialog.dismiss();
                            listener.onError(message);
                            final android.app.AlertDialog alert = builder.create();
                            alert.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Posting through rootView runs loadUrl on the UI thread, which WebView calls require.
     */
    public final void postLoadUrl(final String url) {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void onStart(HttpRequest request) {
        postShowProgress();
    }

    @Override
    public void onError(HttpRequest request, Exception exception) {
        postHideProgress();
        // getMessage() may be null, and that null then becomes the alert text.
        showError(exception.getMessage());
    }

    @Override
    public void onResponse(HttpRequest request, JSONObject result) {
        // optInt returns 0 when resultCode is missing, so a response without a code is treated as
        // a failure.
        int resultCode = result.optInt("resultCode");

        if (resultCode != 200) {
            // The first entry of the data array, if any, replaces message. For example,
            // {"resultCode":400,"message":"Bad","data":["Amount too low"]} shows "Amount too low".
            String resultMsg = result.optString("message");
            JSONArray data = result.optJSONArray("data");
            if (data != null && data.length() > 0) {
                resultMsg = data.optString(0);
            }
            showError(resultMsg);
        } else {
            JSONObject data = result.optJSONObject("data");
            // optString returns an empty string when paymentUrl is missing, and that empty string
            // is what gets loaded.
            String paymentUrl = data.optString("paymentUrl");
            postLoadUrl(paymentUrl);
        }
    }

    /**
     * Visibility is set only when it differs from the target state.
     */
    public final void showProgress() {
        if (progressView != null) {
            if (progressView.getVisibility() != View.VISIBLE) {
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideProgress() {
        if (progressView != null) {
            if (progressView.getVisibility() != View.GONE) {
                // GONE also removes the view from layout, not just from sight.
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted tasks run in order on the root view's queue, so a show quickly followed by a hide
     * ends hidden.
     */
    public final void postShowProgress() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }

    public final void postHideProgress() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }
}

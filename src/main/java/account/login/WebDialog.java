package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog that shows a web page over the activity: the customer-service page, the policy pages
 * and the payment popups. The page talks back through the JS object "fluffy" (onStart,
 * onPayResult, onPageLoaded), which reaches the callback on the main thread.
 */
public class WebDialog {
    public interface PayResultCallback {
        void onStart();

        void onPayResult(int status);

        void onPageLoaded();
    }

    public static PayResultCallback payCallback;
    public final Dialog dialog;
    public WebView webView;

    public static void setPayCallback(PayResultCallback callback) {
        payCallback = callback;
    }

    public static WebDialog createDialog(Activity activity, String url, boolean cancelable) {
        WebDialog webDialog = new WebDialog(activity, cancelable);
        webDialog.showUrl(url);
        return webDialog;
    }

    public WebDialog(Activity activity, boolean cancelable) {
        dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
        dialog.setCancelable(cancelable);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), "fluffy");
        dialog.setContentView(webView);
    }

    public void showUrl(String url) {
        webView.loadUrl(url);
        dialog.show();
    }

    public void destroyWebView() {
        dialog.dismiss();
        webView.destroy();
    }

    /** The page's calls arrive on a browser thread: they are handed to the main thread. */
    public static class Bridge {
        @JavascriptInterface
        public void onStart() {
            MainThread.postToMainThread(() -> payCallback.onStart());
        }

        @JavascriptInterface
        public void onPayResult(int status) {
            MainThread.postToMainThread(() -> payCallback.onPayResult(status));
        }

        @JavascriptInterface
        public void onPageLoaded() {
            MainThread.postToMainThread(() -> payCallback.onPageLoaded());
        }
    }
}

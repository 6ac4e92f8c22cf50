package account.login;

import com.norlera.sdk.interf.TranslationCallback;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends q, source and target as the "translate" event through the request layer, to the server
 * the settings give, on its own thread; the callback gets data.text or the error.
 */
public class TranslationTask extends Thread {
    private final HashMap params;
    private final TranslationCallback callback;

    public TranslationTask(HashMap params, TranslationCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpRequest request = ServerRequests.buildRequest("translate", params);
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                callback.onTranslateStart();
            }

            @Override
            public void onError(HttpRequest request, Exception e) {
                callback.onTranslateFailed(e.getMessage());
            }

            @Override
            public void onResponse(HttpRequest request, JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("resultCode") == 200 && data != null) {
                    callback.onTranslateSuccess(data.optString("text"));
                } else {
                    callback.onTranslateFailed(json.optString("message"));
                }
            }
        });
        request.sendRequest();
    }
}

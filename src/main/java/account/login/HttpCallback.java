/*
 * Callback contract for an HttpRequest: one method for its start, one for a JSON response and one
 * for a failure with its exception.
 */
package account.login;

import com.norlera.sdk.network.HttpRequest;

import org.json.JSONObject;

public interface HttpCallback {
    void onError(HttpRequest httpRequest, Exception exc);

    void onStart(HttpRequest httpRequest);

    void onResponse(HttpRequest httpRequest, JSONObject json);
}

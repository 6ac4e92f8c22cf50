/*
 * Declares toJson, which gives back a JSONObject from any implementing type.
 */
package account.login;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}

package account.login;

import java.util.Map;

/**
 * Receives a social sign-in's outcome: its result map, an error message, or cancellation.
 */
public interface SocialLoginCallback {

    public void onSuccess(Map map);


    public void onError(String message);

    public void onCancel();
}

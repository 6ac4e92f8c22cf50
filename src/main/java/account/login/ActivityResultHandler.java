package account.login;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity结果处理接口
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void bind(Activity activity, SocialLoginCallback callback);
    /**
     * Binds to an activity without supplying a SocialLoginCallback.
     */
    void bind(Activity activity);
}

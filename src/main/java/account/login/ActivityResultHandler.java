package account.login;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity结果处理接口
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void bind(Activity activity, ImagePickerCallback callback);
    /**
     * Binds to an activity without supplying an ImagePickerCallback.
     */
    void bind(Activity activity);
}

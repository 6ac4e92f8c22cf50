package account.login;

import java.util.Map;

/**
 * Receives picking results as a map, a single path, or cancellation.
 */
public interface ImagePickerCallback {

    public void onResultsPicked(Map map);


    public void onPathPicked(String message);

    public void onCancel();
}

/*
 * Builds a vertical layout with a three-column image grid above an OK button. On construction it
 * queries the external images in MediaStore once, newest added first, into MediaRequest items for
 * an ImagePickerAdapter set to multi-select and capped at count selections. OK passes the
 * adapter's selected values to the PickCallback, and cancelPicking reports a cancel to it.
 */
package account.login;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The image grid of the device's pictures (MediaStore), newest first, from which the user picks
 * up to count images and confirms.
 */
public class ImagePicker extends LinearLayout {
    public interface PickCallback {
        void onCancel();

        void onPicked(String... paths);
    }

    public final ImagePickerAdapter adapter;
    public final Button confirmButton;
    private PickCallback listener;

    public ImagePicker(Activity activity, int count) {
        super(activity);
        setOrientation(VERTICAL);
        adapter = new ImagePickerAdapter(activity, loadImages(activity));
        adapter.setMaxCount(count);
        adapter.setMultiSelect(true);
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        // A height of 0 with weight 1 makes the grid fill the space the wrap-content button
        // leaves.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        confirmButton = new Button(activity);
        confirmButton.setText(android.R.string.ok);
        // The listener is read at click time, so setImagePickerListener must be called before OK
        // is pressed or cancelPicking runs, or a null listener throws here.
        confirmButton.setOnClickListener(v -> listener.onPicked(adapter.getSelectedValues()));
        addView(confirmButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImagePickerListener(PickCallback listener) {
        this.listener = listener;
    }

    public void cancelPicking() {
        listener.onCancel();
    }

    private static ArrayList<MediaRequest> loadImages(Activity activity) {
        ArrayList<MediaRequest> images = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and a null cursor just leaves the list empty.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MediaRequest image = new MediaRequest();
                image.setId(cursor.getLong(0));
                image.setPath(cursor.getString(1));
                // The content URI reuses the same _ID column as the id.
                image.setImageUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                images.add(image);
            }
        }
        return images;
    }
}

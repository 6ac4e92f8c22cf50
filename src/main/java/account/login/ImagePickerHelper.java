/*
 * Launches an image picker and hands the chosen images to a callback as local file paths. On
 * Android 13 and later, pickImage stores the callback in pendingCallback and opens UtilActivity.
 * On older versions it checks for or requests storage read permission, then shows
 * ImagePickerDialog. onActivityResult resolves the callback, copies the picked URI into the app
 * cache through copyUriToCache and getFileExtension, and reports the growing selectedPaths list.
 * The static fields are shared by all calls, so the picked paths and the permission flag carry
 * over from one call to the next.
 */
package account.login;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.norlera.sdk.util.UtilActivity;
import com.norlera.sdk.util.permission.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 帮助类：封装 ImagePicker 使用流程（检查权限、弹出选择框）
 */
public class ImagePickerHelper {
    public static ImagePickerHelper instance;
    /**
     * Replaced on every createPicker call, so it holds only the most recent picker.
     */
    public ImagePicker picker;
    
    // 保存当前的回调，用于Activity结果处理
    public static ImagePicker.PickCallback pendingCallback;
    // 用于控制是否已询问过权限
    public static boolean permissionAsked = true;    
    // 已选择的图片路径集合
    public static java.util.List<String> selectedPaths = new java.util.ArrayList<>();
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /**
     * Builds a new ImagePicker on each call and keeps it in picker, overwriting any earlier one.
     */
    public ImagePicker createPicker(Activity activity, int maxCount) {
        picker = new ImagePicker(activity, maxCount);
        return picker;
    }

        /**
         * Chooses a route by platform version, and pickLimit reaches ImagePickerDialog only on the
         * older route. On Android 12 and below nothing happens unless the host label is "1". For
         * any other label the method returns without showing a dialog or calling the listener.
         */
        public void pickImage(final Activity activity, final ImagePicker.PickCallback listener, final int pickLimit) {
            LogUtil.logLongMessage("invokeImagePicker被调用");
            
            // 检查Android版本，Android 13+使用新的Photo Picker API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LogUtil.logLongMessage("ImagePickerHelper: 使用系统Photo Picker (Android 13+) via UtilActivity");
                // Stored before the activity starts so that onActivityResult can fall back to it
                // when it is given a null listener.
                pendingCallback = listener;
                Intent intent = new Intent(activity, UtilActivity.class);
                // The action is sent as the enum constant's name string under the action_key
                // extra.
                intent.putExtra("action_key", UtilActivity.ActionType.ImagePicker.name());
                activity.startActivity(intent);
                return;
            }
            
            // Android 12及以下版本：请求权限后弹窗选择
            
            if(HostResolver.getHostLabel().equals("1")){
                // runOnUiThread puts the dialog's creation on the main thread, whichever thread
                // called pickImage.
                if (PermissionHelper.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                                new ImagePickerDialog(activity, pickLimit, listener).show();
                        }
                    });
                    return;
                }else{
            
                    // 没有权限则请求权限
                    PermissionRequester.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
                        // Calls pickImage again instead of opening the dialog directly, so the
                        // permission is checked once more before the dialog opens.
                        public void onPermissionGranted() {
                            // 选择事件显示选择图片的弹窗
                            pickImage(activity, listener, pickLimit);
                        }
                        public void onPermissionDenied() {
                            // 在弹窗中处理权限拒绝
                            LogUtil.logLongMessage("Permission denial");
                            // permissionAsked starts as true, so the first denial shows the
                            // permission dialog and sets the flag to false. Every later denial
                            // opens the settings dialog, until something sets the flag back to
                            // true.
                            if(isPermissionAsked()){
                                // 第一次拒绝权限，询问。
                                setPermissionAsked(false);
                                PermissionHelper.showPermissionDialog();
                                return;
                            }else{
                                // 再次拒绝权限。
                                PermissionHelper.showSettingsDialog();
                            }
                        }
                    });   
                } 
            }
        }

    // 判断权限是否已被询问
    public static boolean isPermissionAsked() {
        return permissionAsked;
    }   

    // 设置权限是否已被询问
    public static boolean setPermissionAsked(boolean asked) {
        // Returns the value it was given, not the previous one.
        permissionAsked = asked;
        return asked;
    }
    
    // 处理图片选择的Activity结果，并将图片拷贝至app私有缓存目录
    public static void onActivityResult(int requestCode, int resultCode, Intent data, ImagePicker.PickCallback listener) {
        // Only request code 1001 is handled, whatever pickLimit was passed to pickImage.
        if (requestCode != 1001) return;

        // An explicit listener takes priority; pendingCallback, set by pickImage on Android 13 and
        // later, is only a fallback.
        if (listener == null) {
            listener = pendingCallback;
        }
        if (listener == null) {
            LogUtil.logLongMessage("ImagePickerHelper: 没有找到listener");
            return;
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            android.net.Uri uri = data.getData();
            if (uri != null) {
                // 将本次选择的图片追加到集合中
                LogUtil.logLongMessage("ImagePickerHelper: 用户选择了图片: " + uri);
                String filePath = copyUriToCache(uri);
                if (filePath != null) {
                    // Nothing in this class clears selectedPaths, so each onPicked call carries
                    // every path copied so far. A first pick gives [a], and a second gives [a, b].
                    selectedPaths.add(filePath);
                    LogUtil.logLongMessage("ImagePickerHelper: 当前已选择图片数量: " + selectedPaths.size());
                    String[] allPaths = selectedPaths.toArray(new String[0]);
                    LogUtil.logLongMessage("ImagePickerHelper: 传递所有图片: " + java.util.Arrays.toString(allPaths));
                    listener.onPicked(allPaths);
                } else {
                    LogUtil.logLongMessage("ImagePickerHelper: 无法解析为本地文件路径");
                    // A URI that could not be copied is reported as a cancel, so the listener
                    // cannot tell it apart from the user backing out.
                    listener.onCancel();
                }
            } else {
                LogUtil.logLongMessage("ImagePickerHelper: 没有获取到图片URI");
                listener.onCancel();
            }
        } else {
            LogUtil.logLongMessage("ImagePickerHelper: 用户取消了选择");
            listener.onCancel();
        }

        // 清除待处理的回调
        pendingCallback = null;
    }
    
    /**
     * 将输入URI内容拷贝到应用私有缓存目录，返回本地文件的绝对路径
     */
    public static String copyUriToCache(android.net.Uri uri) {
        // Returns null for a null URI, a missing app context, a null input stream or any
        // exception; the exception message is logged.
        try {
            if (uri == null) {
                return null;
            }
            // A file URI already points at a local file, so its path is returned as it is, with no
            // copy.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            android.content.Context ctx = ApplicationHolder.getAppContext();
            if (ctx == null) return null;

            ContentResolver resolver = ctx.getContentResolver();
            String ext = getFileExtension(resolver, uri);
            File cacheDir = ctx.getCacheDir();
            // createTempFile puts a unique part between prefix and suffix, so repeated picks get
            // separate files. With no known extension, the suffix falls back to .jpg.
            File outFile = File.createTempFile("picked_", "." + (ext == null || ext.isEmpty() ? "jpg" : ext), cacheDir);

            // try-with-resources closes both streams, including on the early null return.
            try (InputStream in = resolver.openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(outFile)) {
                if (in == null) return null;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                return outFile.getAbsolutePath();
            }
        } catch (Exception e) {
            LogUtil.logLongMessage("ImagePickerHelper: 复制URI到缓存失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Prefers the extension mapped from the resolver's MIME type, so image/png gives png. If that
     * yields nothing, it takes the text after the last dot in the URI path, so /docs/photo.jpeg
     * gives jpeg.
     */
    public static String getFileExtension(ContentResolver resolver, android.net.Uri uri) {
        // Exceptions from getType or the mapping are swallowed so that the path fallback still
        // runs.
        try {
            String type = resolver.getType(uri);
            if (type != null) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (ext != null) return ext;
            }
        } catch (Exception ignored) {}
        String path = uri.getPath();
        if (path != null) {
            int idx = path.lastIndexOf('.');
            // Rejects a path with no dot or one that ends in a dot, such as /docs/file., which
            // falls through to null.
            if (idx >= 0 && idx < path.length() - 1) {
                return path.substring(idx + 1);
            }
        }
        return null;
    }
}

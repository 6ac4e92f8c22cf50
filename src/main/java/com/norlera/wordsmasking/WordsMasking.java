/*
 * Masks chat words for the game. chatMessageMasking reports the raw message to a remote-config
 * URL, masks it with WordMasker, and passes the result to the shield callback if blocked is set or
 * to the filter callback otherwise. A static initializer, run on first use of the class, registers
 * DataStore listeners. They fetch word-list info from the "CSAMessageWord" URL, download the list
 * into the cache directory when its version changes, and show a toast if the callbacks were never
 * set. All state is static and shared; both callbacks start null, so setChatMessageMaskingCallback
 * has to run before chatMessageMasking.
 */
package com.norlera.wordsmasking;

import android.text.TextUtils;
import android.widget.Toast;

import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;

import account.login.ApplicationHolder;
import account.login.DataStore;
import account.login.FileDownloader;
import account.login.HttpCallback;
import account.login.LogUtil;
import account.login.MainThread;
import account.login.RemoteConfig;
import account.login.WordMasker;

import java.io.File;

import org.json.JSONObject;

public class WordsMasking {

    /**
     * Set true by setChatMessageMaskingCallback; once true, onUpdated skips the toast.
     */
    public static boolean isSetChatMasking;
    private static ChatMaskingFilterCallback chatMaskingFilterCallback;
    private static ChatMaskingShieldCallback chatMaskingShieldCallback;
    /**
     * Written only by a report response, read by chatMessageMasking; false until a response with
     * disable set arrives.
     */
    private static boolean blocked;
    static {
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {
                LogUtil.logLongMessage("Start download word mask json file");
                // The null-default read tests whether the key exists before the real read.
                if (RemoteConfig.getString("CSAMessageWord",null)!=null) {
                    String url = RemoteConfig.getString("CSAMessageWord");
                    // Needs a non-empty value starting with "http", which covers http and https
                    // URLs.
                    if (!TextUtils.isEmpty(url)&&url.startsWith("http")) {
                        HttpRequest wordRequest = ServerRequests.fetchMessageWord(url);
                        wordRequest.setListener(new HttpCallback() {
                        @Override
                            public void onStart(HttpRequest request) {

                            }

                            @Override
                            public void onError(HttpRequest request, Exception e) {

                            }

                            @Override
                            public void onResponse(HttpRequest request, JSONObject json) {

                                // Success needs resultCode 200 plus a data object; anything else
                                // is only logged, and onError does nothing.
                                if (json.optInt("resultCode") == 200 && json.optJSONObject("data") != null) {
                                    JSONObject data = json.optJSONObject("data");
                                    String url = data.optString("url");
                                    String version = data.optString("version");
                                    // Example: stored "" and server "3" trigger a download, and
                                    // success stores "3" so the next start with "3" skips it; a
                                    // failed download leaves the old value, so the next start
                                    // tries again.
                                    String downloadWordVersion = RemoteConfig.getString("downloadMaskWorkJsonVersion","");
                                    if(!downloadWordVersion.equals(version)){
                                        downloadFile(url,version);
                                    }
                                } else {
                                    LogUtil.logLongMessage("error getting chat mask words info");
                                }
                            }
                        });

                        wordRequest.start();
                    }
                }
            }

            @Override
            public void onUpdated() {
                if (isSetChatMasking) {
                    return;
                }
                // Toasts must be shown on the main thread, hence the post.
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(ApplicationHolder.getAppContext(), "请注意，没有接入屏蔽词功能。集成屏蔽词后此通知即消失",
                                Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });


        DataStore.getInstance().update(new DataStore.Listener() {
        });
        // Runs during class initialization, before any static method body, so a first call to
        // setChatMessageMaskingCallback still leaves this true.
        isSetChatMasking = false;
    }


    public static void chatMessageMasking(String message) {
        // Filter keywords
        String url = RemoteConfig.getString("CSAMessageReport");
        // The report goes out only when a URL is configured; masking below happens either way.
        if (!TextUtils.isEmpty(url)) {
            HttpRequest request = ServerRequests.reportMessage(url, message);
            request.setListener(new HttpCallback() {
                @Override
                public void onStart(HttpRequest request) {

                }

                @Override
                public void onError(HttpRequest request, Exception e) {

                }

                @Override
                public void onResponse(HttpRequest request, JSONObject json) {

                    if (json.optInt("resultCode") == 200 && json.optJSONObject("data") != null) {
                        JSONObject data = json.optJSONObject("data");
                        // disable == 1 sets blocked, and any other value clears it; responses
                        // without resultCode 200 and data leave it unchanged.
                        blocked = data.optInt("disable") == 1;
                    }
                }
            });

            request.start();
        }
        // The report above carries the unmasked original; only the callbacks get the masked text.
        message = WordMasker.getInstance().mask(message);
        // Reads blocked as last written by any report response, not necessarily the one for this
        // message.
        if (blocked) {
            chatMaskingShieldCallback.OnShielded(message);

        } else {
            chatMaskingFilterCallback.OnFiltered(message);
        }

    }


    private static void downloadFile(String url, final String version) {
        // Saved as words_mask.txt in the app cache directory.
        FileDownloader.getInstance().download(url, ApplicationHolder.getAppContext().getCacheDir().getAbsolutePath(), "words_mask.txt", new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(File file) {
                LogUtil.logLongMessage("Download work mask json file success");
                // The version is recorded only after a successful download, so a failure triggers
                // a new attempt on the next check.
                RemoteConfig.putString("downloadMaskWorkJsonVersion", version);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.logLongMessage("Download work mask json file unsuccessfully： "+e.getMessage());

            }
        });
    }

    public static void setChatMessageMaskingCallback(ChatMaskingFilterCallback filterCallback, ChatMaskingShieldCallback shieldCallback) {
        // Marks masking as set even when both callbacks are null.
        isSetChatMasking = true;
        chatMaskingFilterCallback = filterCallback;
        chatMaskingShieldCallback = shieldCallback;
    }
}

/*
 * Bridges an account, payment and event-tracking SDK to a Unity game. onCreate starts SDK
 * initialization; on success it registers listeners that forward each SDK event to the Unity
 * object "SDKManager" through UnitySendMessage. Static fields and two one-shot latches carry the
 * results of initialization and first login to the activity, which waits on them before Unity
 * starts. Both init outcomes release initLatch. loginLatch is released only by a login that
 * arrives while unityReady is false, and that login's credentials are kept in the cached fields
 * instead of being sent.
 */
package com.lanvolor.enzb;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.norlera.sdk.FluffySDK;
import com.norlera.sdk.interf.AccountListener;
import com.norlera.sdk.interf.InitializeListener;
import com.norlera.sdk.interf.OdmServiceCallback;
import com.norlera.sdk.interf.PaymentListener;
import com.norlera.sdk.interf.VipCustomerServiceMessageCallback;
import com.norlera.wordsmasking.WordsMasking;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class App extends Application {

    /**
     * Count of one, so the first countDown releases every waiter and later calls do nothing. Both
     * init outcomes release it, so a waiter only runs out its timeout when the SDK never answers.
     */
    public static CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Released only from didLoginSuccess, and only while unityReady is false.
     */
    public static CountDownLatch loginLatch = new CountDownLatch(1);
    /**
     * Written before initLatch.countDown, so a thread whose await returns true sees the final
     * value; after a timed-out await it may still read false.
     */
    public static boolean initSuccess = false;
    /**
     * Stays empty until a login arrives while unityReady is false; each such login overwrites both
     * cached fields, even though the latch opens only once.
     */
    public static String cachedAccountId = "";
    public static String cachedToken = "";
    /**
     * Decides in didLoginSuccess between sending to Unity and caching; nothing in this class sets
     * it.
     */
    public static boolean unityReady = false;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install needs the attached base context, so it follows super.attachBaseContext,
        // and it runs before onCreate so classes in secondary dex files are loadable there.
        super.attachBaseContext(base);
        // 安装 multidex
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置客户端 游戏内标识ID
        FluffySDK.fluffyInit(this, "YOUR_GAME_ID", new InitializeListener() {

            @Override
            public void onInitializeFailure(String msg) {
                // Releases waiters with initSuccess false, so the activity skips auto-login; msg
                // goes to Unity's OnInitFailure.
                initSuccess = false;
                initLatch.countDown();
                UnityPlayer.UnitySendMessage("SDKManager", "OnInitFailure", msg);
            }

            @Override
            public void onInitializeSuccess() {
                // All four listeners are registered here, before initSuccess turns true.
                FluffySDK.fluffySetAccountListener(new AccountListener() {
                    @Override
                    public void didLoginSuccess(String accountID, String token) {
                        // Payload is "accountID|token", e.g. account "42" and token "abc" give
                        // "42|abc"; Unity must split it at "|".
                        if (unityReady) {
                            UnityPlayer.UnitySendMessage("SDKManager", "OnLoginSuccess", accountID + "|" + token);
                        } else {
                            // While Unity isn't ready, keep the credentials and release the
                            // activity waiting on loginLatch.
                            cachedAccountId = accountID;
                            cachedToken = token;
                            loginLatch.countDown();
                        }
                    }

                    @Override
                    public void didLogout() {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnLogout", "");
                    }

                    @Override
                    public void didBindSuccess(String phoneNumber, String deletionDate) {
                        // Same "|" joining as the login payload: phone number first, deletion date
                        // second.
                        UnityPlayer.UnitySendMessage("SDKManager", "OnBindSuccess", phoneNumber + "|" + deletionDate);
                    }

                    @Override
                    public void didAccountDeleted(String accountId) {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnAccountDeleted", accountId);
                    }
                });

                FluffySDK.fluffySetPaymentListener(new PaymentListener() {
                    @Override
                    public void setupHelperFailed(String message) {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnPaymentSetupFailed", message);
                    }

                    @Override
                    public void paymentStart(String message) {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnPaymentStart", message);
                    }

                    @Override
                    public void paymentFailed(String message) {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnPaymentFailed", message);
                    }

                    @Override
                    public void paymentSuccess(String message) {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnPaymentSuccess", message);
                    }

                    @Override
                    public void otherPaymentFinish() {
                        UnityPlayer.UnitySendMessage("SDKManager", "OnOtherPaymentFinish", "");
                    }
                });

                FluffySDK.fluffySetVipCustomerServiceMessageCallback(new VipCustomerServiceMessageCallback() {
                    @Override
                    public void onNewMessageComing(int messageCount) {
                        // Count sent as a decimal string, e.g. 3 becomes "3".
                        UnityPlayer.UnitySendMessage("SDKManager", "OnVipMessageComing", String.valueOf(messageCount));
                    }
                });

                FluffySDK.fluffySetOdmServiceCallback(new OdmServiceCallback() {
                    @Override
                    public void odmHandleBlock(boolean bindSuccess) {
                        // Sent as "true" or "false".
                        UnityPlayer.UnitySendMessage("SDKManager", "OnOdmNeedBind", String.valueOf(bindSuccess));
                    }
                });

                // Set only after every listener is registered and before the latch opens, so a
                // waiter that sees true can start login with the account listener in place.
                initSuccess = true;
                initLatch.countDown();
                // Null for both callbacks still sets isSetChatMasking, which suppresses
                // WordsMasking's "not integrated" toast; this first use also runs WordsMasking's
                // static setup.
                WordsMasking.setChatMessageMaskingCallback(null, null);

            }
        });
    }

    /**
     * Pass-through to the SDK; the raw HashMap leaves key and value types to the caller.
     */
    public static void trackEvent(String eventName, HashMap eventValuesMap) {
        FluffySDK.fluffyTrackEvent(eventName, eventValuesMap);
    }

    /**
     * Same pass-through, to fluffyTrackEvent2.
     */
    public static void trackEvent2(String eventName, HashMap eventValuesMap) {
        FluffySDK.fluffyTrackEvent2(eventName, eventValuesMap);
    }
}

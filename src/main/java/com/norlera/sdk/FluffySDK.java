package com.norlera.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.norlera.sdk.interf.AccountListener;
import com.norlera.sdk.interf.InitializeListener;
import com.norlera.sdk.interf.OdmServiceCallback;
import com.norlera.sdk.interf.PaymentListener;
import com.norlera.sdk.interf.VipCustomerServiceMessageCallback;
import com.norlera.ui_jp.UiJpLoginView;

import java.util.HashMap;

import account.login.SdkCore;
import account.login.ApplicationHolder;
import account.login.SdkState;
import account.login.ClassLoadHelper;
import account.login.DataStore;
import account.login.InstallReferrerHelper;
import account.login.PaymentHandler;
import account.login.PaymentManager;

/**
 * The SDK's entry points for the game.
 */
public abstract class FluffySDK {
    /** The modules; each registers itself with DataStore when its class is loaded. */
    private static final String[] MODULES = {
            "com.norlera.gpay.GpHandler", "com.norlera.fb_login.FbLoginHandler",
            "com.norlera.google_login.GLoginHandler", "com.norlera.firebase.FirebaseHandler",
            "com.norlera.fbmsg.FbMsgHandler", "com.norlera.netanalysis.NetAnalysisHandler",
            "com.norlera.ui_jp.UiJpHandler", "com.norlera.wordsmasking.WordsMasking"};

    /**
     * Starts the SDK: lifecycle tracking, the modules, the payment route, then the install referrer, whose
     * continuation reports the install and asks the server for its settings. The listener hears
     * the result. The referrer work runs on its own looper thread, off the main thread.
     */
    public static void fluffyInit(Context app, String gameId, InitializeListener listener) {
        SdkState.getInstance().initCallback = listener;
        Application application = (Application) app.getApplicationContext();
        ApplicationHolder.registerLifecycleCallbacks(application);
        SdkCore.getInstance().setGameId(gameId);
        for (String module : MODULES) {
            ClassLoadHelper.loadClass(module);
        }
        PaymentManager.getInstance().setUp();
        HandlerThread initThread = new HandlerThread("fluffy-init");
        initThread.start();
        new Handler(initThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                InstallReferrerHelper.fetchInstallReferrer(application);
            }
        });
    }

    public static void fluffySetAccountListener(AccountListener listener) {
        SdkState.getInstance().accountListener = listener;
    }

    public static void fluffySetPaymentListener(PaymentListener listener) {
        PaymentManager.getInstance().listener = listener;
        if (DataStore.getInstance().paymentHandlers != null) {
            for (Object handler : DataStore.getInstance().paymentHandlers.values()) {
                ((PaymentHandler) handler).setPaymentListener(listener);
            }
        }
    }

    public static void fluffySetVipCustomerServiceMessageCallback(VipCustomerServiceMessageCallback callback) {
        SdkCore.getInstance().setVipCallback(callback);
    }

    public static void fluffySetOdmServiceCallback(OdmServiceCallback callback) {
        SdkCore.getInstance().setOdmCallback(callback);
    }

    /** The game's event, to the trackers and the server. */
    public static void fluffyTrackEvent(String eventName, HashMap values) {
        SdkCore.getInstance().logEvent(eventName, values);
    }

    /** The game's event, to the server only. */
    public static void fluffyTrackEvent2(String eventName, HashMap values) {
        SdkCore.getInstance().sendCustomEvent(eventName, values);
    }

    /** Logs the saved user in with its token, or a new guest when none is saved. */
    public static void fluffyAutoLogin() {
        ((UiJpLoginView) DataStore.getInstance().getLoginView()).platformListener.loginWithToken();
    }
}

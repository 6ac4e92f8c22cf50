/*
 * Keeps the login channel chosen in this process in M_Login_type and turns it, or the channel
 * saved under "last_login_channel" when none was chosen, into a display label or a guest check.
 * UiJpLoginActions writes M_Login_type before starting a login or bind. The reply callbacks in
 * UiJpLoginCallback and UiJpLoginView save it on success, and the in-memory value takes precedence
 * over the saved one. Class initialization also registers a login view and the privacy dialog with
 * DataStore.
 */
package com.norlera.ui_jp;

import android.content.Context;
import android.text.TextUtils;

import account.login.DataStore;
import account.login.PrivacyDialog;
import account.login.LoginType;
import account.login.RemoteConfig;
import account.login.ResourceLookup;

public class UiJpHandler {
    /**
     * Set by the login and bind entry points in UiJpLoginActions before their provider flow
     * finishes, and left as it is when that flow is cancelled; null until the first such call in
     * this process.
     */
    static LoginType M_Login_type;

    /**
     * An empty result covers several cases: no channel, Token, a saved name that is not a
     * LoginType constant (valueOf throws and the catch swallows it), a failed resource lookup, and
     * any constant without a case. Example: with M_Login_type null and "Line" saved, this resolves
     * fluffy_last_login_line_text and removes the word ログイン from it.
     */
    public static String getLoginChannelString(Context context) {
        String last_login_channel = M_Login_type != null ? M_Login_type.name() : RemoteConfig.get("last_login_channel", "");
        if (TextUtils.isEmpty(last_login_channel) || last_login_channel.equals(LoginType.Token.name())) {
            return "";
        }
        try {
            switch (LoginType.valueOf(last_login_channel)) {
                case PC:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_pc_text")).replace("ログイン", "");
                case Fb:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_fb_text")).replace("ログイン", "");
                case Twitter:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_twitter_text")).replace("ログイン", "");
                case Google:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_google_text")).replace("ログイン", "");
                case Huawei:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_huawei_text")).replace("ログイン", "");
                case Naver:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_naver_text")).replace("ログイン", "");
                case Line:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_line_text")).replace("ログイン", "");
                case LEAD_CODE:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_leadcode_text")).replace("ログイン", "");
                case Guest:
                    return context.getString(ResourceLookup.getStringId(context, "fluffy_last_login_guest_text")).replace("ログイン", "");
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean isGuestLogin() {
        String last_login_channel;
        if (M_Login_type == null) {
            last_login_channel = RemoteConfig.get("last_login_channel", "");
            if (TextUtils.isEmpty(last_login_channel) || last_login_channel.equals(LoginType.Token.name())) {
                return true;
            }
        } else {
            last_login_channel = M_Login_type.name();
        }
        // Reached only with a non-empty name; a saved string that is not a LoginType constant
        // makes valueOf throw IllegalArgumentException out of this method.
        return LoginType.valueOf(last_login_channel) == LoginType.Guest;
    }

    static {
        // Runs once per class loader, on the first use of a static member of this class, such as a
        // read or write of M_Login_type.
        DataStore.getInstance().update(new UiJpLoginView());
        DataStore.getInstance().update(PrivacyDialog.getInstance());
    }
}

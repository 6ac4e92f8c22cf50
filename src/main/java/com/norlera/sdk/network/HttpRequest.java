/*
 * Sends one signed POST for an event and reports the outcome to an HttpCallback.
 * HttpRequestBuilder collects URL-encoded parameters and builds the request. start runs
 * sendRequest on the new thread, or sendRequest can be called directly to get the raw response
 * text. sendRequest fills a missing url from the event, calls onStart, then signParams adds event,
 * device, time and default fields into the same params map and a signature from the native
 * encrypt. It posts that JSON through DohClient and calls onResponse or onError; the listener must
 * be set before sendRequest runs.
 */
package com.norlera.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import account.login.ApplicationHolder;
import account.login.DohClient;
import account.login.DeviceUtils;
import account.login.DeviceInfo;
import account.login.HostResolver;
import account.login.HttpCallback;
import account.login.LogUtil;
import account.login.ResourceLookup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类
 */
@SuppressWarnings("ALL")
public class HttpRequest extends Thread {

    public final String event;
    // Request parameter Map, signed in place before sending
    public final HashMap params;
    // The url to send HTTP requests.
    public String url;
    // Network request listener
    public HttpCallback listener;
    public String responseText;
    // The order this request is about (payment requests), for the code that sent it.
    public String orderId;

    /**
     * Constructor
     *
     * @param url    The url to send HTTP requests
     * @param event  Type Event
     * @param params Request parameter Map
     */
    public HttpRequest(String url, String event, HashMap params) {
        // params is kept by reference, so what signParams adds also lands in the map the caller
        // passed.
        this.url = url;
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        sendRequest();
    }

    /**
     * 网络请求
     */
    public String sendRequest() {
        LogUtil.logLongMessage("开始请求");
        // A null or empty url is replaced and kept, so calling sendRequest again on this object
        // reuses the resolved url.
        if (TextUtils.isEmpty(url))
            url = HostResolver.resolveBaseUrl(event);
        if (listener != null)
            listener.onStart(this);

        System.currentTimeMillis();
        // signParams changes params in place, so the log below shows the added defaults as well as
        // the caller's values.
        String signedParams = signParams(params, event);
        String result;
        JSONObject response = null;
        try {
            result = DohClient.getInstance().post(url, signedParams);
            // The session token is kept out of the log
            Map loggedParams = new HashMap(params);
            loggedParams.remove("token");
            LogUtil.logLongMessage(String.format("Sending ok request %s %s，Response for %s-%s",
                    url, toJson(loggedParams), event, result));
            // The body is parsed only when a listener is set: without one any text is returned as
            // is, with one text that isn't a JSON object throws here and takes the error path.
            if (listener != null)
                response = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            // The error path posts the same signed body once more and puts that reply into the
            // requestError event, but sendRequest still returns null.
            result = DohClient.getInstance().post(url, signedParams);
            Hashtable args = new Hashtable();
            args.put("convertedJson", result);
            Thread t = ServerRequests.trackCustomerEvent("requestError", args);
            if (listener != null) {
                // The tracking thread is started only when a listener is set.
                t.start();
                listener.onError(
                        this,
                        new Exception(ApplicationHolder.getApplication().getString(ResourceLookup.getStringId(ApplicationHolder.getAppContext(), "fluffy_network_error"))));
            }
            return null;
        }
        // Called outside the request's try, so an exception thrown by the callback is not taken
        // for a failed request; it is printed as before.
        if (listener != null) {
            try {
                listener.onResponse(this, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 补充默认参数，按键名排序后通过本地方法生成signature字段
     *
     * @param params Request params Map
     * @param event  Type Event
     * @return JSON string of the params with the signature added
     */
    public static String signParams(HashMap params, String event) {
        // When params is null, use a new HashMap for the default params.
        HashMap map = params == null ? new HashMap() : params;
        // The assert is checked only when assertions are enabled; otherwise a null event is stored
        // under the event key.
        assert event != null;
        map.put("event", event);
        // Device fields overwrite caller keys with the same name, and time always does; the
        // defaults that follow fill only keys the caller left out.
        map.putAll(DeviceInfo.getDeviceInfo());

        final long timestamp = System.currentTimeMillis();//当前时间戳（毫秒）
        // Whole seconds as a decimal string, so 1234567 ms becomes "1234".
        map.put("time", timestamp / 1000 + "");
        if (!map.containsKey("appId")) {
            map.put("appId", DeviceInfo.appId);
        }

        if (!map.containsKey("accountId")) {
            map.put("accountId", DeviceInfo.accountId);
        }
        if (!map.containsKey("token")) {
            map.put("token", DeviceInfo.token);
        }
        if (!map.containsKey("serverId")) {
            map.put("serverId", DeviceInfo.serverId);
        }
        if (!map.containsKey("serverName")) {
            map.put("serverName", DeviceInfo.serverName);
        }
        if (!map.containsKey("roleId")) {
            map.put("roleId", DeviceInfo.roleId);
        }
        if (!map.containsKey("roleName")) {
            map.put("roleName", DeviceInfo.roleName);
        }

        if (ApplicationHolder.resolveActivity() != null) {
            // With no current activity the country code falls back to "1".
            map.put("tpp_code", DeviceUtils.getCountryCode(ApplicationHolder.resolveActivity()));
        } else {
            map.put("tpp_code", "1");
        }

        // Keys are sorted with String.compareTo, so "accountId" comes before "appId" and uppercase
        // before lowercase; a non-String key throws ClassCastException and a null key throws
        // NullPointerException.
        TreeMap treeMap = new TreeMap(new Comparator() {
            public int compare(Object a, Object b) {
                String s1 = (String) a;
                String s2 = (String) b;
                return compareKeys(s1, s2);
            }

            public int compareKeys(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        treeMap.putAll(map);

        JSONObject jsonObject = new JSONObject();
        try {
            String[] keys, values;
            if (treeMap.containsKey("signature")) {
                keys = new String[treeMap.size() - 1];// map的长度-1
                values = new String[treeMap.size() - 1];
            } else {
                keys = new String[treeMap.size()];
                values = new String[treeMap.size()];
            }
            int index = 0;
            for (Object strKey : treeMap.keySet()) {
                String key = (String) strKey;
                // The case-insensitive skip keeps any caller-supplied signature out of the signed
                // arrays and the JSON, so only the computed one is sent.
                if (!"signature".equalsIgnoreCase(key)) {
                    // Each value must be a String, or the cast throws a ClassCastException that
                    // the JSONException catch does not take; a null value is left out of the JSON
                    // by put but still goes into values.
                    String value = (String) treeMap.get(key);
                    jsonObject.put(key, value);
                    // keys[i] and values[i] stay paired in sorted order, and encrypt receives them
                    // in that order.
                    keys[index] = key;
                    values[index] = value;
                    index++;
                }
            }
            jsonObject.put("signature", encrypt(ApplicationHolder.getAppContext(), keys, values).trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static native String encrypt(Context context, String[] keys, String[] values);

    public void setListener(HttpCallback listener) {
        this.listener = listener;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getEvent() {
        return this.event;
    }

    /**
     * Copies each entry into a JSONObject for the log; an entry that put rejects is printed and
     * skipped.
     */
    public final String toJson(Map params) {
        JSONObject jsonParams = new JSONObject();
        Iterator iterator = params.keySet().iterator();
        for (; iterator.hasNext(); ) {
            String key = (String) iterator.next();
            try {
                jsonParams.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonParams.toString();
    }

    static {
        // Runs when the class is first initialised, before encrypt can be called; if the library
        // can't be loaded, System.loadLibrary throws UnsatisfiedLinkError and the class can't be
        // used.
        System.loadLibrary("fluffy-lib");
    }

    /**
     * 生成请求的Builder模式构造类（Builder原则）
     */
    public static final class HttpRequestBuilder {
        public final String url;
        public final String event;
        public final HashMap params;

        /**
         * 构造器
         *
         * @param url   应用程序posturl。
         * @param event 请求参数事件
         */
        public HttpRequestBuilder(String url, String event) {
            this.url = url;
            this.event = event;
            this.params = new HashMap();
        }

        /**
         * 给请求添加键值对
         */
        public HttpRequestBuilder addParam(String key, String value) {
            // A null key is refused at once, while a null value is sent as an empty string.
            if (key == null) throw new NullPointerException("name == null");
            try {
                // Values are URL-encoded as UTF-8 before signing, so "a b&c" becomes "a+b%26c";
                // adding the same key again replaces the earlier value.
                params.put(key, URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 工厂方法，返回一个构造好了的request实例
         */
        public HttpRequest build() {
            // The builder's own map is handed over, so params added after build also appear in
            // that request.
            return new HttpRequest(url, event, params);
        }
    }
}

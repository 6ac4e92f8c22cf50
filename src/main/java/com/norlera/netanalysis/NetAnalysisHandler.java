/*
 * Runs a background network diagnosis once the SDK finishes initializing, and uploads what it
 * finds. The static block waits for DataStore's InitListener. startNetAnalysis then routes
 * UCNetAnalysisManager's results to upload requests from ServerRequests. startNetAnalysisAgain
 * parses a host list from RemoteConfig, pings every host, uploads per-target traceroute JSON and
 * starts analysis on the same hosts. Each net_analysis result (after a connectivity change) calls
 * startNetAnalysisAgain again.
 */
package com.norlera.netanalysis;

import android.text.TextUtils;

import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;

import account.login.ApplicationHolder;
import account.login.DataStore;
import account.login.HttpCallback;
import account.login.IpTimeRecord;
import account.login.LogUtil;
import account.login.MainThread;
import account.login.NetworkInfoWrapper;
import account.login.NetworkUtils;
import account.login.PingHelper;
import account.login.RemoteConfig;
import account.login.TranslationListener;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetAnalysisHandler {
    static {
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {
                // The analysis is passed to MainThread.runInThread instead of running inside the
                // init callback itself. An init error starts nothing.
                MainThread.runInThread(new Runnable() {
                    @Override
                    public void run() {
                        startNetAnalysis();
                    }
                });
            }

            @Override
            public void onUpdated() {

            }
        });
    }
    public static void startNetAnalysis() {
        // The listener is attached before the first round is started below, so the first analysis
        // result already has somewhere to go.
        UCNetAnalysisManager.getOrCreate(ApplicationHolder.getAppContext())
                .attach(new TranslationListener() {
                    @Override
                    public void onStatusChanged(NetworkInfoWrapper result) {
                        LogUtil.logLongMessage("onNetworkStatusChanged--->" + result.toString());
                    }

                    @Override
                    public void onAnalysisReady(String result) {
                        HttpRequest request = ServerRequests.reportCustomerEvent(result);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onStart(HttpRequest request) {

                            }

                            @Override
                            public void onResponse(HttpRequest request, JSONObject data) {
                                LogUtil.logLongMessage("Upload analysis result: " + data);
                            }

                            @Override
                            public void onError(HttpRequest request, Exception error) {

                            }
                        });
                        request.start();
                        // Each uploaded analysis result starts a traceroute and ping round on the
                        // waitCheckIps hosts at once. Upload failures are ignored and never stop it.
                        startNetAnalysisAgain();
                    }

                    @Override
                    public void onPingReady(String result) {
                        HttpRequest request = ServerRequests.reportPing(result);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onStart(HttpRequest request) {

                            }

                            @Override
                            public void onResponse(HttpRequest request, JSONObject data) {
                                LogUtil.logLongMessage("Upload net-ping result: " + data);
                            }

                            @Override
                            public void onError(HttpRequest request, Exception error) {

                            }
                        });
                        // Ping results are uploaded once, and failures are silently dropped.
                        request.start();
                    }
                });
        // A value of three or more characters under this key skips starting the first round from
        // here.
        if (!TextUtils.isEmpty(RemoteConfig.get("adsadas123123")) && RemoteConfig.get("adsadas123123").length() >= 3) {
            return;
        }
        startNetAnalysisAgain();
    }

    private static void startNetAnalysisAgain(){
        // Nothing happens unless the key exists and holds more than two characters, so an empty
        // list such as [] is skipped.
        if(RemoteConfig.get("sadhakjdhaskjdh1232143",null)!=null){
            String hostList = RemoteConfig.get("sadhakjdhaskjdh1232143");
            if (!TextUtils.isEmpty(hostList)&&hostList.length()>2) {
                try {
                    LogUtil.logLongMessage("ips "+hostList);
                    // The value must look like a string array, such as ["a.com", "b.com"].
                    // Dropping the first and last characters gives "a.com", "b.com", splitting on
                    // commas and the spaces around them gives two items, and each item then loses
                    // its quotes. An item shorter than two characters throws, and the outer catch
                    // then starts no round at all.
                    String[] ips = hostList.substring(1,hostList.length()-1).split("\\s*,\\s*");
                    List<String> hosts = new ArrayList<>(ips.length);
                    for (String ip : ips) {
                        LogUtil.logLongMessage(ip.substring(1,ip.length()-1));
                        hosts.add(ip.substring(1,ip.length()-1));
                    }
                    PingHelper.getInstance().setHosts(hosts)
                            .setListener((target, records) -> {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("target",target);
                                    JSONArray jsonArray = new JSONArray();
                                    for(IpTimeRecord ipTimeRecord:(List<IpTimeRecord>) records){
                                        JSONObject object = new JSONObject();
                                        object.put("ip",ipTimeRecord.getIp());
                                        object.put("time",ipTimeRecord.getTime());
                                        jsonArray.put(object);
                                    }
                                    try {
                                        // If the host name cannot be resolved, the raw target text
                                        // is sent as targetIp so the report still goes out.
                                        jsonObject.put("targetIp", NetworkUtils.resolveHost(target).getHostAddress());
                                    }catch (UnknownHostException e){
                                        jsonObject.put("targetIp", target);
                                    }
                                    // index carries UCNetAnalysisManager.startTime, so every
                                    // report built in this listener holds the same launch value.
                                    jsonObject.put("index",UCNetAnalysisManager.startTime);
                                    jsonObject.put("result",jsonArray);
                                    LogUtil.logLongMessage("data: "+jsonObject);
                                    ServerRequests.reportTraceroute(jsonObject.toString()).start();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }).startPingAll();
                    // Analysis starts on the same parsed host list right after the pings are
                    // launched.
                    UCNetAnalysisManager.getInstance().setHosts(hosts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

/*
 * Runs ping probes against two host lists and hands each batch's results, as a JSON array, to a
 * TranslationListener. attach registers a connectivity receiver. On every reachable network
 * change, the receiver reads a domain list from remote config and pings each domain on a
 * single-thread worker pool; that partial batch goes to onAnalysisReady. setHosts takes up to ten
 * caller hosts, resolves names that are not IPv4 to an address, and pings them on a three-thread
 * pool; that final batch goes to onPingReady. Both batches meet in collect, which shares one
 * results list and emits once successes plus failures reach the batch's expected count.
 * getOrCreate shuts down any earlier static instance before it replaces it.
 */
package com.norlera.netanalysis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import account.login.LogUtil;
import account.login.NetworkInfoWrapper;
import account.login.NetworkStatus;
import account.login.NetworkUtils;
import account.login.PingStatus;
import account.login.PingDataBean;
import account.login.PingResult;
import account.login.PingTask;
import account.login.RemoteConfig;
import account.login.ResultCallback;
import account.login.TranslationListener;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class UCNetAnalysisManager {
    public final String TAG = getClass().getSimpleName();

    public final int retryLimit = 2;

    /**
     * Size of the partial batch under way, set by queueHosts to the number of domains queued;
     * collect compares successes plus partialFailCount against it.
     */
    public int expectedCount;
    /**
     * The failures of the partial and of the final batch under way; queueHosts and setHosts set
     * them back to 0 when they start a batch.
     */
    public int partialFailCount, finalFailCount;
    /**
     * Used for system services and for registering and unregistering the receiver.
     */
    public final Context context;
    /**
     * Non-null only between a register call and the next unregister call.
     */
    public UNetStatusReceiver receiver;
    /**
     * Holds the local address that getNetworkInfo last found on a connected Wi-Fi or mobile
     * network.
     */
    public String ipAddress;
    public TranslationListener listener;
    /**
     * Single-thread pool for partial pings. The receiver replaces it on each reachable change, so
     * queued domains are pinged one at a time.
     */
    public ExecutorService workerExecutor;
    /**
     * Pool of threadLimit threads for final pings. Each setHosts call creates a new one.
     */
    public ExecutorService pingExecutor;
    public final int threadLimit = 3;
    /**
     * Guards register so that a second call does not register a second receiver.
     */
    public boolean registered = false; //是否注册

    public final TelephonyManager telephonyManager;
    /**
     * Guards hosts while setHosts replaces the list and while pingHosts takes its copy.
     */
    public final ReentrantLock hostLock;
    /**
     * Guards pendingResults inside clearResults.
     */
    public final ReentrantLock resultLock;
    public final List<String> hosts;
    /**
     * JSON items of the batch under way. Both batches append here, and collect clears it after
     * each emission.
     */
    public final List<String> results;
    /**
     * Created on the first clearResults call and emptied on later ones.
     */
    public List<PingResult> pendingResults;
    public boolean stopped = false;
    /**
     * Volatile so that a value written by getOrCreate or release is seen by other threads calling
     * getInstance.
     */
    public static volatile UCNetAnalysisManager instance;
    /**
     * Boxed flag: true from the start of a reachable-network run until collect emits that run's
     * partial batch.
     */
    public Boolean running = false;

    /**
     * Captured once, when the class is loaded, not per instance.
     */
    public static final String startTime = String.valueOf(System.currentTimeMillis());

    /**
     * Only builds locks and lists. No receiver is registered and no pool exists until attach, a
     * reachable broadcast, or setHosts.
     */
    public UCNetAnalysisManager(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        resultLock = new ReentrantLock();
        hostLock = new ReentrantLock();
        hosts = new ArrayList<>();
        results = new ArrayList<>();
    }

    /**
     * Inner class, so it reads and writes the enclosing manager's pools, flags and listener.
     */
    public class UNetStatusReceiver extends BroadcastReceiver {
        public final String tag = this.getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs a chain of log helpers that ends in empty methods.
            logFor(UCNetAnalysisManager.this, 870082.0, 586329);
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)
                        && TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION) ) {
                    UCNetAnalysisManager instance = getInstance();
                    NetworkInfoWrapper status = instance.getNetworkInfo();
                    // The listener hears every connectivity change, reachable or not, before the
                    // reachability check.
                    if (getListener(UCNetAnalysisManager.this)!= null) {
                        getListener(UCNetAnalysisManager.this).onStatusChanged(status); //通知网络状态改变
                    }
                    if (status == null || status.getNetStatus() == NetworkStatus.NET_STATUS_NOT_REACHABLE) {  //网络不可达
                        return;
                    } else {   // 否则可达
                        // If running is already true, this change starts no new run. collect
                        // sets it back to false when it emits the run's partial batch.
                        synchronized (isRunning(UCNetAnalysisManager.this)) {  // 只能实现一个线程进入
                            // A second reachable broadcast that arrives before collect resets the
                            // flag returns here, so the run in progress keeps its pool and its
                            // domains.
                            if (isRunning(UCNetAnalysisManager.this)) {
                                return;
                            }
                            setRunning(UCNetAnalysisManager.this, true);
                        }
                        // shutdownNow interrupts any partial pings still running from an earlier
                        // pool before the new single-thread pool takes its place.
                        if (getWorkerExecutor(UCNetAnalysisManager.this) != null) {
                            getWorkerExecutor(UCNetAnalysisManager.this).shutdownNow();
                        }
                        setWorkerExecutor(UCNetAnalysisManager.this, Executors.newSingleThreadExecutor());
                        // Empties pendingResults only; the shared results list is cleared by
                        // collect.
                        clearResults(UCNetAnalysisManager.this);
                        System.gc();
                        // Reads the remote domain list and queues one ping per domain on the new
                        // worker pool.
                        loadHosts(UCNetAnalysisManager.this);
                    }
                }
            }
        }
    }
    /**
     * Returns null before the first getOrCreate call and after release.
     */
    public static UCNetAnalysisManager getInstance() {
        trace(56348);
        return instance;
    }

    /**
     * Keeps at most the first ten entries; for example, 15 hosts keep indices 0 to 9. A null or
     * empty list leaves hosts empty, so pingHosts returns without pinging.
     */
    public void setHosts(List<String> hosts) {
        markTime(661682L);
        // The pool swap and the list swap happen under the lock. It is released before pingHosts,
        // which takes it again to copy the list.
        hostLock.lock();
        if (pingExecutor != null) {
            pingExecutor.shutdownNow();   //这里关闭正在执行的线程
        }
        pingExecutor = Executors.newFixedThreadPool((threadLimit));  //创建固定大小的线程池
        this.hosts.clear();
        // Starts the final batch's failure count from zero, so that collect counts only this
        // call's failures.
        finalFailCount = 0;
        if (hosts != null && !hosts.isEmpty()) {
            if(hosts.size() > 10) {
                for(int i=0;i<10; i++){
                    this.hosts.add(hosts.get(i));
                }
            }else{
                this.hosts.addAll(hosts);  //添加解析的host 集合
            }

        }
        hostLock.unlock();
        System.gc();
        pingHosts();  //解析hosts ip
    }

    /**
     * Always builds a new manager, even when one exists, after release has shut the old one down.
     * The class-level lock keeps two callers from interleaving the release and the assignment.
     */
    public static synchronized UCNetAnalysisManager getOrCreate(Context context) {
        release();     //释放资源
        instance = new UCNetAnalysisManager(context); //创建单例
        return instance;
    }

    /**
     * Runs a static log chain first. Then, if an instance exists, stops its pools, clears its
     * pending results and unregisters its receiver.
     */
    public static void release() {
        startStatic("turningPoint437658", 544787L, "islandNation826507");
        if (UCNetAnalysisManager.instance != null) {
            instance.shutdown();
        }
        UCNetAnalysisManager.instance = null;
    }

    /**
     * Only a non-null result with CMD_STATUS_SUCCESSFUL is forwarded, with a fresh network
     * snapshot. Anything else raises partialFailCount, which counts toward the partial threshold in
     * collect, and is forwarded without a result so that a failure can complete the batch.
     */
    public final ResultCallback partialCallback = new ResultCallback() {
        @Override
        public void onResult(PingResult result, PingStatus state) {
            if (result != null && state == PingStatus.CMD_STATUS_SUCCESSFUL) {
                NetworkInfoWrapper networkInfo = getNetworkInfo();
                dispatchPartial(UCNetAnalysisManager.this, partialFailCount, result, networkInfo);
            } else {
                partialFailCount++;
                dispatchPartial(UCNetAnalysisManager.this, partialFailCount, null, null);
            }
        }
    };

    /**
     * Forwards to collect as a partial batch. failCount is partialFailCount as read when the
     * callback dispatched it.
     */
    public final void recordPartial(int failCount, PingResult result, NetworkInfoWrapper networkInfo) {
        logPreparing();
        logIntDoubleInt(937004, 348221.0, 326942);
        collect(failCount, result, false, networkInfo);   //收集回调结果 打印
    }

    /**
     * Same rule as partialCallback, but failures raise finalFailCount and results are collected as
     * a final batch.
     */
    public final ResultCallback finalCallback = new ResultCallback() {
        @Override
        public void onResult(PingResult result, PingStatus state) {
            if (result != null && state == PingStatus.CMD_STATUS_SUCCESSFUL) {
                NetworkInfoWrapper networkInfo = getNetworkInfo();
                dispatchFinal(UCNetAnalysisManager.this, finalFailCount, result, networkInfo);
            } else {
                finalFailCount++;
                dispatchFinal(UCNetAnalysisManager.this, finalFailCount, null, null);
            }
        }
    };

    /**
     * Forwards to collect as a final batch, which is weighed against hosts.size().
     */
    public final void recordFinal(int failCount, PingResult result, NetworkInfoWrapper networkInfo) {
        logIntString(419745, "correctingMistake731934");
        collect(failCount, result, true, networkInfo);  //收集回调结果 打印
    }

    /**
     * Runs a static log chain that ends in an empty method.
     */
    public static void startup() {
        logExamAll();
    }

    /**
     * Partial (queueHosts) and final (pingHosts) results share the results list. Only appending
     * and the threshold check are under synchronized(this); the JSON array is built from the list
     * afterwards and the list is then cleared. A null result is a failure: it adds no item.
     */
    public final void collect(int failCount, PingResult result, boolean resultType, NetworkInfoWrapper networkInfo) {
        synchronized (this) {
            if (result != null) {
                // Each success becomes one JSON item. Its fields are copied from the PingResult,
                // with the target IP as label, and it is serialized together with the network
                // snapshot and the packages sent.
                PingDataBean data = new PingDataBean();
                data.setTimestamp(result.getTimestamp());
                data.setDelay(result.getAverageLatency());
                data.setPacketLoss(result.getSuccessRate());
                data.setTtl(result.getFirstResponseTtl());
                data.setLabel(result.getTargetIp());
                String itemString = data.toJson(networkInfo, result.getTargetIp(), result.getPingPackages());  //域名对应的数据
                results.add(itemString);
            }
            // A final batch is emitted once successes plus this batch's failures reach
            // hosts.size(). For example, with 5 hosts, 3 stored results and failCount 2 give 5, so
            // onPingReady fires. With failCount 1 it waits.
            if (resultType && (results.size() + failCount) < hosts.size()) {
                return;
            }
            // A partial batch uses expectedCount, set by queueHosts. For example, with
            // expectedCount 4, the 4th success (failCount 0) triggers onAnalysisReady.
            if (!resultType && (results.size() + failCount) < expectedCount) {
                return;
            }
            // A partial batch ends the run that a reachable network started.
            if (!resultType) {
                running = false;
            }
        }
        // Items are joined by commas with no trailing comma. Items A and B give [A,B]; a batch
        // whose hosts all failed gives [].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < results.size(); i++) {
            sb.append(results.get(i));
            if (i != results.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        LogUtil.logLongMessage(sb.toString());
        // With no listener the array is still logged, and then it is dropped.
        if (listener != null) {
            if (resultType) {
                listener.onPingReady(sb.toString());
            } else {
                listener.onAnalysisReady(sb.toString());
            }
        }
        // Clearing after emission lets the next batch start counting from an empty list.
        results.clear();
    }

    /**
     * Forwards to startup.
     */
    public static void begin() {
        startup();
    }

    /**
     * Passes only d4, three times, to an empty noop.
     */
    public final void logCalc(int i, long l, double d4) {
        noop(d4, d4, d4);
    }

    public final void logIndex(int key) {
        logRaw(505181.0);
    }

    /**
     * Ignores d4 and goes down a chain that ends in an empty method.
     */
    public final void logRaw(double d4) {
        logLong(570930L);
    }

    // 读取 domain 列表
    public final void loadHosts() {
        // Nothing is queued when the config value is missing, empty, or two characters or fewer,
        // as with [].
        logStart();
        final String domains = RemoteConfig.getValue("adsadas123123", null);
        if (!TextUtils.isEmpty(domains) && domains.length() > 2) {
            try {
                // The expected form is a bracketed list of quoted names, e.g. ["a.com", "b.com"],
                // which gives a.com and b.com. One leading and one trailing character are cut from
                // the whole value and from each item, after the spaces around the commas. These
                // characters are not checked.
                String substring = domains.substring(1, domains.length() - 1);  // 去除首尾括号
                // The split pattern drops the spaces around each comma, so items keep only their
                // own characters.
                String[] strings = substring.split("\\s*,\\s*");
                List<String> items = new ArrayList<>(strings.length);   //总的 domain数目
                for (String item : strings) {
                    LogUtil.logLongMessage(item.substring(1, item.length() - 1));
                    // An item of one character, such as b in ["a",b], makes substring throw. The
                    // catch below then prints the error, and nothing from the list is queued.
                    items.add(item.substring(1, item.length() - 1)); // 去除引号
                }
                queueHosts(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 为每个域名提交 ping 任务
    public final void queueHosts(List<String> hosts) {
        // queueHosts resets the partial counters before any task is submitted, so collect weighs
        // only this list's results.
        logTagged(646218.0, 353126.0, "fatalFlaw793987");
        expectedCount = hosts.size();
        partialFailCount = 0;
        for (String host : hosts) {   //轮询domains 每个域名
            // Every task reports to partialCallback, so all results of this batch take the partial
            // path in collect.
            PingTask task = new PingTask(new PingTask.Config(host, 10), partialCallback);   //创建ping 任务
            submit(task);
        }
    }

    //提交到线程池执行
    public final void submit(PingTask task) {
        // A null task, or a worker pool that is missing or shut down, makes submit drop the task
        // without any callback.
        if (task != null && workerExecutor != null && !workerExecutor.isShutdown()) {
            workerExecutor.execute(task);   //执行 PingTask 任务
        }
    }

    // 解析 hosts 并 ping
    public final void pingHosts() {
        // Failures to resolve a name are counted here, before any ping runs. For example, with 3
        // hosts of which one fails to resolve, finalFailCount is 1; when the other two succeed, 2
        // + 1 = 3 reaches hosts.size() and the batch is emitted.
        logIntLongDouble(369910, 313345L, 515457.0);
        hostLock.lock();
        if (hosts == null || hosts.isEmpty()) {  //域名不存在直接返回
            hostLock.unlock();
            return;
        }
        // A copy, so a setHosts call while this loop runs does not change the list it iterates.
        List<String> items = new ArrayList<>(hosts);
        hostLock.unlock();
        for (String host : items) {
            String targetHost;   //我们优先解析 domain 为ip  然后再ping
            // Names that are not IPv4 are resolved to an address first. A name that fails to
            // resolve gets no ping task and counts as a failed host of the batch.
            if (!NetworkUtils.isValidIpv4(host)) { //if 当前 host 不是ipv4地址
                try {
                    targetHost = NetworkUtils.resolveHostAddress(host);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    finalFailCount++;
                    continue;
                }
            } else {
                targetHost = host;
            }

            // Tasks run on pingExecutor, the pool setHosts creates.
            PingTask task = new PingTask(new PingTask.Config(targetHost, 10), finalCallback);
            // pingExecutor is not null here: hosts only gets items in setHosts, which creates the
            // pool first.
            pingExecutor.execute(task);
        }
    }

    public final void logMixed(int i, long l, int i2) {

        // Passes nothing on from its arguments; the chain it starts ends in an empty method.
        pauseOnly(514364.0, "industrialZone226159", "healthCare959574");
    }

    public final void pauseOnly(double d4, String str, String str2) {
        pauseTimer();
    }

    public final void pauseTimer() {
        logTimer();
    }

    public final void logAllParts(double d4, int i, long l) {
        logLongDoubles(l, d4, d4);
    }

    public final void logLongDoubles(long l, double d4, double d5) {
        logPlaced(169532, l);
    }

    public final void logPlaced(int i, long l) {
        logSum(i, i);
    }

    public final void logSum(int i, int i2) {
        noop(736523.0, 200516.0);
    }

    public final void logCount() {
        // Ends in logNoopInt, whose body is empty.
        logNoopInt(865916);
    }

    public final void logNoopInt(int i) {

    }

    public final void logDoubleIntString(double d4, int i, String str) {
        logInt(i);
    }

    public final void logInt(int i) {
        noopInstance();
    }

    public final void logDoubleInt(double d4, int i) {
        logAfter();
    }

    public final void logAfter() {

        // Leads through logRound to an empty method.
        logIntDouble(995305, 337498.0);
    }

    public final void logRound() {
        logIntLongNoop(993120, 272020L, 391286);
    }

    public final void logIntLongNoop(int i, long l, int i2) {

    }

    public final void logLong(long l) {
        // Calls the two-argument overload, whose body is empty.
        logLong(314593, 180832.0);
    }

    public final void logLong(int i, double d4) {

    }

    public static void logExam() {
        // Static chain that ends in the empty nop.
        logStringLong("examiningEvidence700540", 431299L);
    }

    public final void register() {
        logMixed(611101, 373717L, 828212);
        // Returns early when already registered, which keeps a single receiver per manager.
        if (registered) {
            return;
        }
        receiver = new UNetStatusReceiver();   //动态广播监听网络变化
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter matches CONNECTIVITY_ACTION broadcasts that carry the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public final void unregister() {
        logUnregister();
        // Does nothing when no receiver is registered. Otherwise it unregisters the receiver and
        // resets both fields, so a later register can start again.
        if (!registered || receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        registered = false;
        receiver = null;
    }

    public final void logIntLongPair(int i, long l) {
        // Ignores its arguments; the chain ends in an empty noop.
        logStringPair("includingMe332013", "frowningFace548325");
    }

    public final void logStringPair(String str, String str2) {

        logCalc(484533, 909474L, 239235.0);
    }

    public final void logIntStrLong(int i, String str, long l) {
        logIntDoubles(i, 950426.0, 210813.0);
    }

    public final void logIntDoubles(int i, double d4, double d5) {

        logLongStrings(507821L, "creepingSuspicion118357", "negativeSpace608599");
    }

    public final void logLongStrings(long l, String str, String str2) {

        noop(936068.0, 898111.0, l);
    }

    public final void logUnregister() {
        // Starts a chain through logIntStrLong and logIntDoubles that ends in an empty noop.
        logIntStrLong(972398, "concerningMatter504434", 380282L);
    }

    public final void logLabel(double d4) {
        logStrStrInt("doubtingThomas294270", "drainingBattery32196", 457528);
    }

    public final void logStrStrInt(String str, String str2, int i) {
        logString(str);
    }

    public final void logString(String str) {
        noop(84645, str, str);
    }

    public final void logSquare(double d4) {
        // Passes d4 twice; the chain ends in logNoopInt, whose body is empty.
        logDoublePair(d4, d4);
    }

    public final void logDoublePair(double d4, double d5) {
        logLongIntString(810722L, 483664, "paperTiger601638");
    }

    public final void clearResults() {
        logSquare(897799.0);
        // Creating and clearing both run under resultLock, so pendingResults is never half
        // replaced when another thread locks it.
        resultLock.lock();
        if (pendingResults == null) {
            pendingResults = new ArrayList<>();
        } else {
            pendingResults.clear();
        }
        resultLock.unlock();
    }

    public final void logLongIntString(long l, int i, String str) {
        logCount();
    }

    public final void logPairLong(long l, long l2) {
        logMetrics();
    }

    public final void logMetrics() {
        // Leads through logDoubleIntString and logInt to an empty method.
        logDoubleIntString(585215.0, 54709, "revolutionaryIdea590287");
    }

    public final void logTimer() {
        noopRate(620795, 980693.0);
    }

    public final void logNumber(double d4) {
        noop(848763L);
    }

    public final void noop(double d4) {

    }

    public final void logIntDoubleInt(int i, double d4, int i2) {
        // Chain through logStringDoubleLong and logNumber that ends in an empty noop.
        logStringDoubleLong("assistingCustomer226583", d4, 673919L);
    }

    public final void logStringDoubleLong(String str, double d4, long l) {
        logDoubleStringInt(d4, str, 423695);
    }

    public final void logDoubleStringInt(double d4, String str, int i) {
        logNumber(d4);
    }

    public final void logIntLongDouble(int i, long l, double d4) {
        tickLog();
    }

    public final void tickLog() {
        // Leads through pauseWithLabel to the empty noopReceive.
        logWithDelay(168649.0);
    }

    public final void logWithDelay(double d4) {
        pauseWithLabel(d4, 368998, "interpersonalSkill253337");
    }

    public final void pauseWithLabel(double d4, int i, String str) {
        noopReceive();
    }

    public final void flushOnly(int i, long l, long l2) {
        logFlush();
    }

    public final void logFlush() {
        noopIndex(616065);
    }

    public final void logIntString(int i, String str) {
        logTriple(i, 256284L, i);
    }

    public final void logTriple(int i, long l, int i2) {
        // Ends in noopLater, whose body is empty.
        logDoubleLongs(235677.0, l, l);
    }

    public final void logDoubleLongs(double d4, long l, long l2) {
        logStringInt("risingTide257140", 555495);
    }

    public final void logStringInt(String str, int i) {
        noopLater();
    }

    public final void logLongIntLong(long l, int i, long l2) {
        logDoubles(190702.0, 191402.0);
    }

    public final void logDoubles(double d4, double d5) {
        // Leads through logFlush to the empty noopIndex.
        flushOnly(116014, 664893L, 136166L);
    }

    public final void logStringIntDouble(String str, int i, double d4) {
        logLabel(d4);
    }

    public final void logIntDouble(int i, double d4) {
        logRound();
    }

    public final void logPreparing() {
        prepareLog("intimateKnowledge376772", "deducingFact796342", 779626);
    }

    public final void prepareLog(String str, String str2, int i) {
        // Chain through logInner and logInnerLabel that ends in an empty noop.
        logInner(276931L, 520711L, 645060.0);
    }

    public final void logInner(long l, long l2, double d4) {
        logInnerLabel("innerCircle963795", "overwhelmingResponse980989", d4);
    }

    public final void logInnerLabel(String str, String str2, double d4) {
        noop(889998L, 932396L, d4);
    }

    public final void logTagged(double d4, double d5, String str) {
        // Leads through logRaw and logLong to an empty overload.
        logIndex(312452);
    }

    public final void logStart() {
        logIntLongPair(954060, 491513L);
    }

    public final void markTime(long l) {
        logTagInt(878164);
    }

    public final void logTagInt(int i) {
        // Chain through logTagPair and logTagTriple that ends in an empty noop.
        logTagPair(i, 266110L);
    }

    public final void logTagPair(int i, long l) {
        logTagTriple(l, 959034.0, i);
    }

    public final void logTagTriple(long l, double d4, int i) {
        noop(i, i);
    }

    public NetworkInfoWrapper getNetworkInfo() {
        // Builds a snapshot of the active network. Signal strength and the local address are
        // filled in only for a connected Wi-Fi or mobile network.
        logStringIntDouble("criticalThinking134023", 322233, 128813.0);
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isMetered ;
        NetworkInfo network = null;
        if(connMgr != null){
            network = getActiveNetwork(connMgr);
        }

        try {
            // A null connMgr also ends up in the catch, because this call then throws, so
            // isMetered is false.
            isMetered = connMgr.isActiveNetworkMetered();
        } catch (Exception e) {
            isMetered = false;
        }
        NetworkInfoWrapper networkInfo = new NetworkInfoWrapper(network, isMetered);
        //如果处于 可连接状态  才打印网络信息
        if(network != null && network.isConnected()){
            // On Wi-Fi the raw RSSI is stored, while the 0 to 4 level from calculateSignalLevel
            // with 5 levels is only logged.
            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();

                    if (info != null) {
                        int level = WifiManager.calculateSignalLevel(info.getRssi(), 5);
                        int speed = info.getLinkSpeed();
                        Log.e(TAG,"[strength]:" + level + " [speed]:" + speed + "Mbps");
                        networkInfo.setSignalStrength(info.getRssi());
                        ipAddress = NetworkUtils.getLocalIpAddress(context);
                    }
                } catch (Exception e) {

                }
            }else if(network.getType() == ConnectivityManager.TYPE_MOBILE){
                ipAddress =  NetworkUtils.findLocalAddress();  // 获取本机ip
                Log.e(TAG,"[strength]:" + "0 dbm");
                // Mobile networks always report a signal strength of 0.
                networkInfo.setSignalStrength(0);
            }

        }
        return networkInfo;
    }

    public final NetworkInfo getActiveNetwork(ConnectivityManager connMgr){
        // Prefers the reported active network when it is connected or connecting. Otherwise it
        // returns the first network from getAllNetworks that is. If none qualifies, it returns the
        // active info as read, which may be null or disconnected.
        logLongIntLong(65318L, 607037, 830990L);
        // 获取所有网络接口的信息
        Network[] networks = connMgr.getAllNetworks();
        // 用于记录活动网络的信息
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // 如果显示当前有连接网络，则直接返回
            return activeNetworkInfo;
        }

        // 循环遍历所有网络接口，找到第一个正在连接或已连接的网络接口
        for (int i = 0; i < networks.length; i++) {
            // Entries with no NetworkInfo are skipped.
            NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                activeNetworkInfo = networkInfo;
                break; // 结束循环
            }
        }
        return activeNetworkInfo;
    }

    public final void noopReceive() {
    }

    public final void noopIndex(int x) {
    }

    public final void noop(double d, double d2, double d3) {
    }

    public final void noopRate(int x, double v) {

    }

    public final void recordRate(long l) {
        // Chain through logCombined and logDefault that ends in an empty noop.
        logRate();
    }

    public final void logRate() {
        logCombined(663384L, 515906L, 184929.0);
    }

    public final void logCombined(long l, long l2, double d) {
        logDefault();
    }

    public final void logDefault() {
        noop(335674.0);
    }

    public final void noop(double d, double d2) {
    }

    public final void noop(long l) {

    }

    public final void noopLater() {

    }

    public final void noop(int i, String str, String str2) {
    }

    public final void noop(long l, long l2, double d) {
    }

    public final void noopInstance() {


    }

    public final void noop(int i, int i2) {


    }

    public final void noop(double d, double d2, long l) {

    }

    public void setListener(TranslationListener translationListener) {
        logAllParts(23431.0, 871271, 176045L);
        // Plain assignment with no lock; callbacks read the field when they emit.
        listener = translationListener;
    }

    public void attach(TranslationListener translationListener) {
        logPairLong(350516L, 442591L);
        // The listener is set before the receiver is registered, so the first broadcast already
        // finds it.
        setListener(translationListener);
        register();
    }

    public final void shutdown() {
        // shutdownNow interrupts pings that are running, and tasks still queued are not started.
        // The listener and the running flag keep their values.
        recordRate(929344L);
        if (workerExecutor != null && !workerExecutor.isShutdown()) {
            workerExecutor.shutdownNow();
        }
        if (pingExecutor != null && !pingExecutor.isShutdown()) {
            pingExecutor.shutdownNow();
        }
        clearResults();
        unregister();
        System.gc();
    }

    public static void trace(int i2) {
        // Static chain that ends in the empty nopStatic.
        logDoubleDoubleString(299023.0, 205743.0, "foodChain735199");
    }

    public static void logDoubleDoubleString(double d4, double d5, String str) {
        logMessage(str);
    }

    public static void loadHosts(UCNetAnalysisManager ucNetAnalysisManager) {
        // Static forwarders like this one let the inner receiver and the callbacks reach the
        // manager's members.
        ucNetAnalysisManager.loadHosts();

    }

    public static ExecutorService getWorkerExecutor(UCNetAnalysisManager ucNetAnalysisManager) {

        return ucNetAnalysisManager.workerExecutor;

    }

    public static ExecutorService setWorkerExecutor(UCNetAnalysisManager ucNetAnalysisManager, ExecutorService executorService) {
        ucNetAnalysisManager.workerExecutor = executorService;
        return executorService;
    }

    /**
     * Returns the value it stores, so a caller can chain the call.
     */
    public static Boolean setRunning(UCNetAnalysisManager ucNetAnalysisManager, Boolean bool) {
        ucNetAnalysisManager.running = bool;
        return bool;
    }

    public static Boolean isRunning(UCNetAnalysisManager ucNetAnalysisManager) {
        return ucNetAnalysisManager.running;
    }

    public static void clearResults(UCNetAnalysisManager ucNetAnalysisManager) {
        ucNetAnalysisManager.clearResults();

    }

    public static void dispatchFinal(UCNetAnalysisManager ucNetAnalysisManager, int failCount, PingResult result, NetworkInfoWrapper networkInfo) {
        // Sends a final-batch result into recordFinal and from there to collect.
        ucNetAnalysisManager.recordFinal(failCount, result, networkInfo);
    }

    public static void dispatchPartial(UCNetAnalysisManager ucNetAnalysisManager, int failCount, PingResult result, NetworkInfoWrapper networkInfo) {
        // Sends a partial-batch result into recordPartial and from there to collect.
        ucNetAnalysisManager.recordPartial(failCount, result, networkInfo);
    }

    public static TranslationListener getListener(UCNetAnalysisManager ucNetAnalysisManager) {
        return ucNetAnalysisManager.listener;
    }

    public static void logFor(UCNetAnalysisManager ucNetAnalysisManager, double d4, int i) {
        // Leads through logAfter and logRound to an empty method.
        ucNetAnalysisManager.logDoubleInt(d4, i);
    }

    public static void logExamAll() {
        logExam();
    }

    public static void logEventCall() {
        logEvent();
    }

    public static void logEvent() {
        logContext(607300, 220377.0, "livingFossil985556");
    }

    public static void logContext(int i, double d4, String str) {
        logBoth(i, 306399L);
    }

    public static void logBoth(int i, long l) {
        markStatic(l, 278062.0, l);
    }

    public static void logMessage(String str) {
        // Leads through logEventCall and the later static helpers to the empty nopStatic.
        logStatic(196722, 485527L, 51432);
    }

    public static void markStatic(long l, double d4, long l2) {
        nopStatic();
    }

    public static void startStatic(String str, long l, String str2) {
        // Forwards to startup through begin.
        begin();
    }

    public static void logStatic(int i, long l, int i2) {
        logEventCall();
    }

    public static void logStringLong(String str, long j) {
        // Chain through logDoubleString and idle that ends in the empty nop.
        logLongStringLong(j, str, j);
    }

    public static void logLongStringLong(long l, String str, long l2) {
        logDoubleString(708855.0, str);
    }

    public static void logDoubleString(double d4, String str) {
        idle(594169L);
    }

    public static void idle(long l) {
        nop();
    }

    public static void nop() {
    }

    public static void nopStatic() {
    }
}

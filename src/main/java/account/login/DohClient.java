package account.login;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * Holds one OkHttpClient whose host names are resolved over DNS-over-HTTPS through DnsRouter, with
 * Cloudflare and Google as the two providers.
 */
public class DohClient {
    public static volatile DohClient instance;
    public OkHttpClient client;

    public DohClient() {
        try {
            File cacheDir = new File(ApplicationHolder.getAppContext().getCacheDir(), "okhttp_dns_cache");
            // 10 * 1024 * 1024 = 10,485,760 bytes. The main client is built from this one, so both
            // use this same cache.
            Cache cache = new Cache(cacheDir, 10 * 1024 * 1024); // 10MB

            // The DoH resolvers send their queries through this client. It must not use dnsRouter
            // itself, or resolving the resolver's own host would need the resolver.
            OkHttpClient bootstrapClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            long t1 = System.nanoTime();

                            Request request = chain.request();

                            Response response = chain.proceed(request);

                            long t2 = System.nanoTime();

                            return response;
                        }
                    })
                    .build();

            // DoH: Cloudflare
            DnsOverHttps cloudflare = new DnsOverHttps.Builder()
                    .client(bootstrapClient)
                    .url(HttpUrl.get("https://cloudflare-dns.com/dns-query"))
                    .bootstrapDnsHosts(
                            InetAddress.getByName("1.1.1.1"),
                            InetAddress.getByName("1.0.0.1")
                    )
                    .post(true)
                    .build();

            // DoH: Google
            DnsOverHttps google = new DnsOverHttps.Builder()
                    .client(bootstrapClient)
                    .url(HttpUrl.get("https://dns.google/dns-query"))
                    .bootstrapDnsHosts(
                            InetAddress.getByName("8.8.4.4"),
                            InetAddress.getByName("8.8.8.8")
                    )
                    .post(true)
                    .build();
            LogUtil.logLongMessage("DNS over HTTPS配置成功: cloudflare-dns.com");

            // 使用 DNS 路由器
            ExecutorService executor = Executors.newFixedThreadPool(3);
            // Three threads are handed to the router together with both resolvers.
            DnsRouter dnsRouter = new DnsRouter(
                    executor,
                    cloudflare,
                    google
            );

            // 主客户端
            client = bootstrapClient.newBuilder()
                    .dns(dnsRouter)
                    .eventListener(new EventListener(){

                        @Override
                        public void callEnd(Call call) {
                            relayWithSpan(DohClient.this, 850789L, 881910L);
                            super.callEnd(call);
                            LogUtil.logLongMessage("HTTP请求结束: " + call.request().url());
                        }

                        @Override
                        public void callStart(Call call) {
                            relayWithPair(DohClient.this, 277257, 422514);
                            super.callStart(call);
                            LogUtil.logLongMessage("HTTP请求开始: " + call.request().url());

                        }

                        @Override
                        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                            relayWithCounts(DohClient.this, 444439, 286168L, 75091);
                            super.dnsEnd(call, domainName, inetAddressList);
                            // The address list can be empty, and only the first address is logged.
                            if(inetAddressList.size()>0){
                                LogUtil.logLongMessage("dns end:"+domainName+"::::"+inetAddressList.get(0).getHostAddress());
                            }else{
                                LogUtil.logLongMessage("dns end:"+domainName);
                            }
                        }

                        @Override
                        public void dnsStart(Call call, String domainName) {
                            relayWithTag(DohClient.this, "boringLecture427378");
                            super.dnsStart(call, domainName);
                            LogUtil.logLongMessage("dns start:"+domainName);

                        }
                    })
                    .build();
        } catch (Exception e) {
            // If anything above throws, client stays null, and getClient returns null.
            LogUtil.logLongMessage("dns失败");
          e.printStackTrace();
        }
    }

    /**
     * Creates one shared instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each building a client.
     */
    public static DohClient getInstance() {
        relayIntLongInt(872752, 655909L, 816528);
        if (instance == null) {
            synchronized (DohClient.class) {
                if (instance == null) {
                    instance = new DohClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        stepLongNote(550033L, "chemicalBond477455");
        return client;
    }

    /**
     * Sends payload Base64-encoded as a single form field under a random 1 to 16 character name.
     * The reply body is expected to be Base64 too.
     */
    public String post(String url, String payload) {
        stepDoubleDoubleString(557094.0, 879567.0, "organizationalSkill309230");
        String  responseData = null;
        try {
            // --- 外层参数混淆逻辑 ---
            String fakeKey = randomString(); // 如 "r1b2c3"
            // getBytes() uses the platform default charset. NO_WRAP gives one line; add() then
            // percent-encodes the Base64 '+', '/' and '=' so that the form decodes back to it.
            String encodedValue = Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP);

            FormBody formBody = new FormBody.Builder()
                    .add(fakeKey, encodedValue) // ✅ 显示为 r1b2c3=base64...,其中 key 随机
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();

            okhttp3.Response response = client.newCall(request).execute();
            // The status code is only logged. Any body, whatever the code, goes on to be decoded.
            LogUtil.logLongMessage("response2: " + response.code());

            if (response.body() != null) {
                responseData = response.body().string();
                LogUtil.logLongMessage("response: " + responseData);
                return  new String(Base64.decode(responseData, Base64.DEFAULT));
            } else {
                responseData = null;
            }

        } catch (Exception e) {
            if(responseData==null){
                responseData = e.getMessage();
            }
            e.printStackTrace();
        }
        return responseData;
    }

    /**
     * Draws from 62 letters and digits. nextInt(16) gives 0..15, so the length is 1..16: a draw of
     * 0 gives one character and 15 gives sixteen. Each call seeds a new Random.
     */
    public static String randomString() {
        relayDoubleDouble(623093.0, 109519.0);
        Random random = new Random();
        int length = random.nextInt(16) + 1; // 长度从1到16
        StringBuilder sb = new StringBuilder();
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }

        return sb.toString();
    }

    // 以下方法只相互转调，不做实际工作

    public static void relayWithTag(DohClient owner, String tag) {
        owner.stepString(tag);
    }

    public static void relayIdle() {
        relayNoArgs();
    }

    public static void relayLabeled() {
        relayLongStringLong(971164L, "emphasizingPoint161386", 834943L);
    }

    public static void relayFromLong(long value) {
        relayIdle();
    }

    public static void relayStaticLong(long value) {
        relayIntDoubleString(973885, 247297.0, "dispensingAdvice752427");
    }

    public static void relayWithCounts(DohClient owner, int first, long middle, int last) {
        owner.stepIntLongInt(first, middle, last);
    }

    public static void relayFromDouble(double value) {
        relayLabeledCount(978289, "firmBelief54945", 22275);
    }

    public static void relayNoArgs() {
        relayLabeled();
    }

    public static void relayWithPair(DohClient owner, int first, int second) {
        owner.stepIntInt(first, second);
    }

    public static void relayToEmpty() {
        noop();
    }

    public static void relayWithSpan(DohClient owner, long start, long end) {
        owner.stepLongLong(start, end);
    }

    public static void relayIntStringInt(int first, String label, int last) {
        relayIntLong(first, 97952L);
    }

    public static void relayIntLongInt(int first, long middle, int last) {
        relayIntIntLong(first, first, middle);
    }

    public static void relayIntIntLong(int first, int second, long value) {
        relayStringLong("failingGrade212181", value);
    }

    public static void relayStringLong(String label, long value) {
        relayLongLong(value, value);
    }

    public static void relayLongLong(long first, long second) {
        relayFromDouble(851809.0);
    }

    public static void relayLabeledCount(int first, String label, int last) {
        relayStaticLong(606056L);
    }

    public static void relayIntDoubleString(int first, double value, String label) {
        relayToEmpty();
    }

    public static void relayDoubleDouble(double first, double second) {
        relayFromLong(128887L);
    }

    public static void relayLongStringLong(long first, String label, long last) {
        relayIntStringInt(188633, label, 472191);
    }

    public static void relayIntLong(int value, long extra) {
        relayInt(value);
    }

    public static void relayInt(int value) {
        noopLong(343408L);
    }

    public static void noop() {
    }

    public static void noopLong(long value) {
    }

    public final void stepIdle() {
        stepLong(111499L);
    }

    public final void stepLong(long value) {
        noopStep();
    }

    public final void stepLabeled() {
        noopStringLong("intractableProblem628185", 245294L);
    }

    public final void stepIntLongInt(int first, long middle, int last) {
        stepDouble(204302.0);
    }

    public final void stepFromLong(long value) {
        stepLongTagged(value);
    }

    public final void stepDouble(double value) {
        stepLongLongLong(350203L, 937310L, 738879L);
    }

    public final void stepLongLong(long start, long end) {
        stepLongString(start, "insistingOn946402");
    }

    public final void stepLongString(long value, String label) {
        stepDoubleLabeled(354793.0);
    }

    public final void stepNoArgs() {
        noopFinal();
    }

    public final void stepInt(int value) {
        stepDoubleDoubleDouble(632312.0, 204752.0, 713517.0);
    }

    public final void stepString(String label) {
        stepLongIntLong(157543L, 70107, 495985L);
    }

    public final void stepLongIntLong(long first, int middle, long last) {
        stepIdle();
    }

    public final void stepLongLongLong(long first, long second, long third) {
        stepStringDouble("branchingOut620525", 129839.0);
    }

    public final void stepStringDouble(String label, double value) {
        noopInt(635856);
    }

    public final void stepIntInt(int first, int second) {
        stepFromLong(831727L);
    }

    public final void stepLongTagged(long value) {
        stepLongStringInt(value, "beggingPardon941200", 882710);
    }

    public final void stepLongStringInt(long value, String label, int count) {
        noopIntDouble(count, 700739.0);
    }

    public final void stepDoubleLabeled(double value) {
        stepLabeled();
    }

    public final void stepLongNote(long value, String label) {
        stepDoubleInt(324888.0, 973341);
    }

    public final void stepDoubleInt(double value, int count) {
        stepIntDoubleDouble(count, value, value);
    }

    public final void stepIntDoubleDouble(int count, double first, double second) {
        stepNoArgs();
    }

    public final void stepDoubleDoubleString(double first, double second, String label) {
        stepInt(2864);
    }

    public final void stepDoubleDoubleDouble(double first, double second, double third) {
        stepDoubleString(first, "elementarySchool385669");
    }

    public final void stepDoubleString(double value, String label) {
        noopInstance();
    }

    public final void noopStringLong(String label, long value) {
    }

    public final void noopInstance() {
    }

    public final void noopFinal() {
    }

    public final void noopStep() {
    }

    public final void noopIntDouble(int count, double value) {
    }

    public final void noopInt(int value) {
    }
}

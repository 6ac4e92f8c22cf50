// Stand-in for the game's account/payment/tracking server and the other servers the app calls (word list,
// customer service, translation, web pages): none can be reached here, so this loopback server speaks its protocol.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * The app POSTs one form field whose value is Base64 of a signed JSON object (all values strings, builder values
 * URL-encoded); the reply is Base64 of {resultCode, message, data}. Dispatch is on the "event" field, whatever the
 * path. GET requests serve the word file and small HTML pages. All state is in memory.
 */
public class GameServer {
    public static final String DEFAULT_SETTINGS = "stubs/gameserver/settings.json";

    /** loginMethod values follow account.login.LoginType's order. */
    private static final Map<String, Integer> THIRD_METHODS = Map.of("facebook", 3, "google", 4, "naver", 5,
            "huawei", 6, "line", 7, "twitter", 8);

    private static final class Account {
        final String id;
        final String token;
        String email = "", passwordMd5 = "", thirdType = "";
        int loginMethod;

        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private final HttpServer http;
    private final JSONObject settings;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextId = new AtomicLong(100001);
    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object[]> failures = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byThird = new HashMap<>();
    private final Set<String> verifiedReceipts = new HashSet<>();
    private final Set<String> blocked = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> openedServers = new HashMap<>();

    private GameServer(HttpServer http, JSONObject settings) {
        this.http = http;
        this.settings = settings;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with settings from {@link #DEFAULT_SETTINGS}. */
    public static GameServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SETTINGS));
    }

    public static GameServer start(int port, Path settingsFile) throws IOException {
        JSONObject settings;
        try {
            settings = new JSONObject(new String(Files.readAllBytes(settingsFile), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad settings file " + settingsFile + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GameServer server = new GameServer(http, settings);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gameserver");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread starter = new Thread(http::start, "gameserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live settings: changes apply to the next reply. */
    public JSONObject settings() {
        return settings;
    }

    /** Every decoded request in arrival order; each map holds "event" and the URL-decoded params. */
    public List<Map<String, String>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public List<Map<String, String>> received(String event) {
        return received().stream().filter(r -> event.equals(r.get("event"))).collect(Collectors.toList());
    }

    public void clearReceived() {
        received.clear();
    }

    /** Makes every later request for this event answer resultCode with message, until clearFailures(). */
    public void failEvent(String event, int resultCode, String message) {
        failures.put(event, new Object[]{resultCode, message});
    }

    public void clearFailures() {
        failures.clear();
    }

    /** A blocked account's chat reports answer disable = 1. */
    public void setBlocked(String accountId, boolean isBlocked) {
        if (isBlocked) {
            blocked.add(accountId);
        } else {
            blocked.remove(accountId);
        }
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject reply = answer(body);
                send(ex, 200, "text/plain; charset=utf-8",
                        Base64.getEncoder().encodeToString(reply.toString().getBytes(StandardCharsets.UTF_8)));
            } else {
                page(ex);
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes the form body, checks the signature, records the request and computes the reply. */
    JSONObject answer(String body) throws JSONException {
        JSONObject request;
        try {
            int eq = body.indexOf('=');
            // A form value: percent-decoded, '+' read as a space, as any form decoder does.
            String b64 = URLDecoder.decode(body.substring(eq + 1), StandardCharsets.UTF_8)
                    .replaceAll("\\s", "");
            request = new JSONObject(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return reply(40000, "bad request body: " + e.getMessage(), new JSONObject());
        }
        TreeMap<String, String> sent = new TreeMap<>();
        Map<String, String> params = new LinkedHashMap<>();
        for (Iterator<String> it = request.keys(); it.hasNext(); ) {
            String k = it.next();
            sent.put(k, String.valueOf(request.get(k)));
        }
        for (Map.Entry<String, String> e : sent.entrySet()) {
            params.put(e.getKey(), urlDecode(e.getValue()));
        }
        received.add(Collections.unmodifiableMap(params));
        String event = params.getOrDefault("event", "");
        String signature = sent.remove("signature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : sent.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (signature == null || !signature.equals(md5(signed.toString()))) {
            return error(40001, "signature mismatch");
        }
        Object[] failure = failures.get(event);
        if (failure != null) {
            return reply((Integer) failure[0], (String) failure[1], new JSONArray().put(failure[1]));
        }
        synchronized (this) {
            return dispatch(event, params);
        }
    }

    private static JSONObject reply(int code, String message, Object data) throws JSONException {
        return new JSONObject().put("resultCode", code).put("message", message).put("data", data);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return reply(200, "success", data);
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return reply(code, message, new JSONArray().put(message));
    }

    // ---- events ----

    private JSONObject dispatch(String event, Map<String, String> p) throws JSONException {
        String base = baseUrl();
        switch (event) {
            case "ipc":
                return ok(new JSONObject(settings.getJSONObject("ipc").toString().replace("${base}", base)));
            case "guest": {
                Account a = newAccount(2);
                return ok(user(a, 1));
            }
            case "token": {
                Account a = auth(p);
                return a == null ? error(40003, "invalid account or token") : ok(user(a, 0));
            }
            case "signin": {
                Account a = byEmail.get(v(p, "email"));
                if (a == null || !a.passwordMd5.equalsIgnoreCase(v(p, "password"))) {
                    return error(40005, "wrong email or password");
                }
                a.loginMethod = 1;
                return ok(user(a, 0));
            }
            case "password-reset-request":
                return byEmail.containsKey(v(p, "email"))
                        ? ok(new JSONObject().put("email", p.get("email")))
                        : error(40005, "no account has this email");
            case "third":
            case "third-bind": {
                // third signs in with (or first creates) the account tied to the id; third-bind ties it to a session.
                String type = v(p, "thirdType");
                boolean login = event.equals("third");
                Account a = login ? null : auth(p);
                if (!login && a == null) {
                    return error(40003, "invalid account or token");
                } else if (type.isEmpty() || v(p, "thirdAccessToken").isEmpty()) {
                    return error(40002, "thirdType and thirdAccessToken are required");
                }
                String key = thirdKey(p);
                Account owner = byThird.get(key);
                if (a != null && owner != null && owner != a) {
                    return error(40007, "this id is already bound to another account");
                }
                boolean created = a == null && owner == null;
                a = a != null ? a : created ? newAccount(0) : owner;
                if (login) {
                    a.loginMethod = THIRD_METHODS.getOrDefault(type, 0);
                }
                a.thirdType = type;
                byThird.put(key, a);
                return ok(user(a, created ? 1 : 0));
            }
            case "signup":
            case "upgrade": {
                // signup makes a new email account; upgrade gives a guest account (accountId + token) an email.
                Account a = event.equals("upgrade") ? auth(p) : null;
                String email = v(p, "email");
                if (event.equals("upgrade") && a == null) {
                    return error(40003, "invalid account or token");
                } else if (a != null && (!a.email.isEmpty() || !a.thirdType.isEmpty())) {
                    return error(40008, "only a guest account can be upgraded");
                } else if (email.isEmpty() || v(p, "password").isEmpty()) {
                    return error(40002, "email and password are required");
                } else if (byEmail.containsKey(email)) {
                    return error(40004, "this email is already registered");
                }
                boolean created = a == null;
                a = created ? newAccount(1) : a;
                a.email = email;
                a.passwordMd5 = p.get("password");
                a.loginMethod = 1;
                byEmail.put(email, a);
                return ok(user(a, created ? 1 : 0));
            }
            case "get-url": {
                Account a = auth(p);
                String id = v(p, "accountId");
                return ok(new JSONObject().put("url", base + "cs?accountId=" + enc(id))
                        .put("bind_email", a == null ? "" : a.email).put("bind_phone", ""));
            }
            case "message-word": {
                String words = wordText();
                return ok(new JSONObject().put("url", base + "words.txt").put("version", md5(words)));
            }
            case "message-report":
                return ok(new JSONObject().put("disable", blocked.contains(v(p, "accountId")) ? 1 : 0));
            case "message-unread-count":
                return ok(new JSONObject().put("count", settings.optInt("unreadCount")));
            case "trade-products":
                return ok(settings.has("products") ? settings.getJSONArray("products") : new JSONArray());
            case "google-play-verify": {
                String receipt = v(p, "receipt");
                if (receipt.isEmpty() || v(p, "productId").isEmpty()) {
                    return error(40002, "receipt and productId are required");
                }
                JSONObject data = new JSONObject().put("productId", p.get("productId"))
                        .put("tradeId", v(p, "tradeId")).put("receipt", receipt);
                if (!verifiedReceipts.add(receipt)) {
                    return reply(40006, "receipt already verified", data);
                }
                return ok(data);
            }
            case "tpp": {
                String productId = v(p, "productId");
                if (productId.isEmpty()) {
                    return error(40002, "productId is required");
                }
                String orderId = "T" + nextId.getAndIncrement();
                orders.put(orderId, new HashMap<>(p));
                return ok(new JSONObject().put("orderId", orderId).put("paymentUrl", base + "pay?order=" + orderId));
            }
            case "popup-list":
            case "popup-content": {
                // popup-list: every popup; popup-content: the one with the requested tag.
                JSONArray out = new JSONArray();
                JSONArray popups = settings.optJSONArray("popups");
                for (int i = 0; popups != null && i < popups.length(); i++) {
                    if (event.equals("popup-list") || popups.getJSONObject(i).optString("tag").equals(p.get("tag"))) {
                        out.put(popup(popups.getJSONObject(i)));
                    }
                }
                return event.equals("popup-list") ? ok(out)
                        : out.length() == 0 ? error(40404, "no popup with this tag") : ok(out.get(0));
            }
            case "tracking-open-server": {
                String key = v(p, "accountId") + "/" + v(p, "serverId");
                int seen = openedServers.merge(key, 1, Integer::sum);
                return ok(new JSONObject().put("type", seen == 1 ? 1 : 0).put("version", String.valueOf(seen)));
            }
            case "translate": {
                String target = v(p, "target");
                return ok(new JSONObject().put("text", "[" + target + "] " + v(p, "q"))
                        .put("source", v(p, "source")).put("target", target));
            }
            default:
                // ipc-like tracking events and anything else: recorded above, answered with empty data.
                return ok(new JSONObject());
        }
    }

    private Account newAccount(int loginMethod) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        Account a = new Account(String.valueOf(nextId.getAndIncrement()), HexFormat.of().formatHex(bytes));
        a.loginMethod = loginMethod;
        accounts.put(a.id, a);
        return a;
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private Account auth(Map<String, String> p) {
        Account a = accounts.get(v(p, "accountId"));
        return a != null && a.token.equals(p.get("token")) ? a : null;
    }

    /**
     * A third-party identity: the type plus its id (or, when a channel sends none, its id token or access token;
     * for Google, the user its ID token names).
     */
    private static String thirdKey(Map<String, String> p) throws JSONException {
        String id = v(p, "thirdId");
        if (id.isEmpty()) {
            id = v(p, "thirdIdToken");
        }
        if (id.isEmpty()) {
            id = v(p, "thirdAccessToken");
        }
        if (v(p, "thirdId").isEmpty() && "google".equals(p.get("thirdType"))) {
            // a Google ID token is a JWT whose payload names its user in "sub"
            id = new JSONObject(new String(Base64.getUrlDecoder().decode(id.split("\\.")[1]), StandardCharsets.UTF_8))
                    .getString("sub");
        }
        return p.get("thirdType") + ":" + id;
    }

    private static JSONObject user(Account a, int isRegister) throws JSONException {
        return new JSONObject().put("accountId", a.id).put("token", a.token).put("email", a.email)
                .put("isRegister", isRegister).put("thirdType", a.thirdType).put("loginMethod", a.loginMethod);
    }

    private JSONObject popup(JSONObject def) throws JSONException {
        String tag = def.optString("tag");
        long expire = System.currentTimeMillis() / 1000 + def.optLong("ttlSeconds", 3600);
        return new JSONObject().put("id", tag).put("tag", tag)
                .put("url", baseUrl() + "popup?tag=" + enc(tag)).put("expire", String.valueOf(expire));
    }

    /** The app's WordMasker splits the downloaded file on commas. */
    private String wordText() {
        JSONArray words = settings.optJSONArray("words");
        List<String> list = new ArrayList<>();
        for (int i = 0; words != null && i < words.length(); i++) {
            list.add(words.optString(i));
        }
        return String.join(",", list);
    }

    // ---- pages (GET) ----

    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String html;
        if (path.equals("/words.txt")) {
            send(ex, 200, "text/plain; charset=utf-8", wordText());
            return;
        } else if (path.equals("/policy/user") || path.equals("/policy/privacy")) {
            String which = path.endsWith("user") ? "User agreement" : "Privacy policy";
            JSONObject ipc = settings.optJSONObject("ipc");
            JSONObject json = ipc == null ? null : ipc.optJSONObject("json");
            html = html(which, "<p>" + which + ", version " + esc(json == null ? "" : json.optString("policyVersion"))
                    + ".</p>");
        } else if (path.equals("/cs")) {
            String id = q.getOrDefault("accountId", "");
            Account a;
            synchronized (this) {
                a = accounts.get(id);
            }
            html = html("Customer service", "<p>Account " + esc(id) + (a != null && !a.email.isEmpty()
                    ? " (" + esc(a.email) + ")" : "") + "</p><textarea id='msg'></textarea><button>Send</button>");
        } else if (path.equals("/pay")) {
            Map<String, String> order = orders.get(q.getOrDefault("order", ""));
            if (order == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such order");
                return;
            }
            html = html("Payment", "<p>Order " + esc(q.get("order")) + ": " + esc(order.get("productId")) + " "
                    + esc(order.getOrDefault("amount", "")) + " " + esc(order.getOrDefault("currencyCode", ""))
                    + "</p><button id='close' onclick='window.java.closeWindow()'>Close</button>");
        } else if (path.equals("/popup")) {
            html = html("Offer " + esc(q.getOrDefault("tag", "")),
                    "<button id='buy' onclick='fluffy.onStart()'>Buy</button>"
                    + "<button id='paid' onclick='fluffy.onPayResult(1)'>Paid</button>"
                    + "<button id='failed' onclick='fluffy.onPayResult(0)'>Failed</button>"
                    + "<button id='next' onclick='fluffy.onPageLoaded()'>Next</button>");
        } else if (path.startsWith("/page/")) {
            html = html(esc(path.substring(6)), "<p>" + esc(path.substring(6)) + "</p>");
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", html);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
                }
            }
        }
        return out;
    }

    // ---- helpers ----

    /** MD5 of the UTF-8 bytes as lowercase hex. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a device value that was never URL-encoded
        }
    }

}

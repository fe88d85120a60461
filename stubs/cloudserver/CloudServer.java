// Stand-in for the app's cloud server (accounts, verification codes, push binding, device lists,
// device sharing), which cannot be had here. A small working replacement on the JDK's HttpServer,
// bound to the loopback address, state in memory. It answers the calls of com.dalvafen.http's
// controllers: JSON in, JSON out, "error" 0 or an error code with "error_description". Verification
// codes are printed to System.out in place of mail and SMS.
package cloudserver;

import com.app.jagles.sim.SimDevices;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cloud server stand-in. Error codes: 3004 bad request, 3006 user exists, 3007 user does not
 * exist (login), 3009 wrong password, 3010 not logged in, 3205 wrong e-mail, 3206 wrong verify
 * code, 3208 old password wrong, 3210 user does not exist (reset), 3211 passwords differ, 3001 no
 * such device on the account, 3303 no device has that ID, 3803 device owned by another account, 3522 share code expired, 3523
 * share code malformed, 3524 the scanner owns the device, 3525 the scanner has it already, 3526 no
 * such share code. Alarm messages and cloud recordings are kept as a test gives them; cloud
 * storage is billing, so an order always answers unpaid and only setCloudServicePaid (a test's
 * own call) gives a device a paid service. GET /store answers a plain page saying purchases are not
 * available (the store is billing too). The latest app version is the asking app's own unless a
 * test sets a newer one; its package is served at /app/download.
 */
public class CloudServer {

    private static final long SHARE_VALID_MS = 300000;
    /** The cloud-storage packages on sale: id, name, days kept, service days, unit price (cents). */
    private static final JsonArray CLOUD_PACKAGES = JsonParser.parseString("["
            + "{\"id\":1,\"name\":\"7-day loop recording\",\"keep_days\":7,\"service_days\":30,\"price\":1500},"
            + "{\"id\":2,\"name\":\"30-day loop recording\",\"keep_days\":30,\"service_days\":30,\"price\":4500}]")
            .getAsJsonArray();

    private static class Account {
        String name;
        String password;
        String email;
        long lastLogin;
        final Set<String> push = new HashSet<>();
        final List<JsonObject> devices = new ArrayList<>();
        /** The private store: the devices added by IP address ("ip_devices"). */
        JsonObject privateStore = new JsonObject();
    }

    private static class Share {
        String owner;
        String eseeid;
        long expires;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> registerCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Share> shares = new HashMap<>();
    /** Devices that reported in after their setup, and the P2P ids they reported, by cloud id. */
    private final Set<String> online = new HashSet<>();
    private final Map<String, String> tutkBonds = new HashMap<>();
    private final Map<String, List<JsonObject>> alarms = new HashMap<>();
    private final Map<String, JsonObject> cloudServices = new HashMap<>();
    private final Map<String, List<JsonObject>> cloudRecords = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;
    private HttpServer server;
    private String latestAppName = "";
    private int latestAppCode;

    public static void main(String[] args) throws IOException {
        int port = new CloudServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18190);
        System.out.println("cloud server stand-in on http://127.0.0.1:" + port);
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/store", this::page);
        server.createContext("/app/download", this::page);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Test hook standing in for a completed payment (billing cannot be had here; no HTTP call does
     * this): gives the device count units of the package, from now.
     */
    public synchronized void setCloudServicePaid(String eseeid, int packageId, int count) {
        JsonObject p = cloudPackage(packageId);
        long now = System.currentTimeMillis();
        JsonObject s = new JsonObject();
        s.addProperty("paid", true);
        s.addProperty("name", p.get("name").getAsString());
        s.addProperty("keep_days", p.get("keep_days").getAsInt());
        s.addProperty("service_days", p.get("service_days").getAsInt() * count);
        s.addProperty("start_time", now);
        s.addProperty("expire_time", now + 86400000L * p.get("service_days").getAsInt() * count);
        s.addProperty("area", "local");
        cloudServices.put(eseeid, s);
    }

    /** Keeps a cloud recording of the device (listed while its service is paid and valid). */
    public synchronized void addCloudRecord(String eseeid, long startTime, long endTime) {
        JsonObject rec = new JsonObject();
        rec.addProperty("start_time", startTime);
        rec.addProperty("end_time", endTime);
        cloudRecords.computeIfAbsent(eseeid, k -> new ArrayList<>()).add(rec);
    }

    /** Keeps an alarm message of a device for the account, the newest first. */
    public synchronized void addAlarmMessage(String userName, String eseeid, long time, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("eseeid", eseeid);
        m.addProperty("time", time);
        m.addProperty("message", message);
        List<JsonObject> list = alarms.computeIfAbsent(userName, k -> new ArrayList<>());
        int i = 0;
        while (i < list.size() && list.get(i).get("time").getAsLong() > time) {
            i++;
        }
        list.add(i, m);
    }

    /** Test hook: offers a newer app version than the asking app's own. */
    public synchronized void setLatestAppVersion(String name, int code) {
        latestAppName = name;
        latestAppCode = code;
    }

    /** The push bindings ("platform:token") the account holds. */
    public synchronized Set<String> pushBindingsOf(String userName) {
        return new HashSet<>(accounts.get(userName).push);
    }

    /** The last code sent to a mail address or phone, as printed; null if none. */
    public synchronized String lastCodeFor(String address) {
        return lastCodes.get(address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String body = read(exchange.getRequestBody());
            JsonObject in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                reply = call(exchange.getRequestURI().getPath(), in, base);
            }
            reply.addProperty("error", 0);
        } catch (ApiError e) {
            reply = new JsonObject();
            reply.addProperty("error", e.code);
            reply.addProperty("error_description", e.getMessage());
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("error", 3004);
            reply.addProperty("error_description", "bad request: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The plain pages: the store's HTML, and the offered app package (its version's name, padded to 64 KB). */
    private void page(HttpExchange exchange) throws IOException {
        boolean store = "/store".equals(exchange.getRequestURI().getPath());
        byte[] out;
        synchronized (this) {
            out = store ? ("<html><head><title>Store</title></head><body><h1>Store</h1>"
                    + "<p>Purchases are not available here.</p></body></html>").getBytes(StandardCharsets.UTF_8)
                    : Arrays.copyOf(("app package " + latestAppName).getBytes(StandardCharsets.UTF_8), 65536);
        }
        exchange.getResponseHeaders().set("Content-Type", store ? "text/html; charset=utf-8"
                : "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject call(String path, JsonObject in, String base) throws ApiError {
        JsonObject r = new JsonObject();
        switch (path) {
            case "/user/login": {
                Account a = account(str(in, "username"), 3007);
                if (!a.password.equals(str(in, "password"))) {
                    throw new ApiError(3009, "wrong password");
                }
                return login(a);
            }
            case "/user/verify_code": {
                String name = notEmpty(str(in, "username"));
                if (accounts.containsKey(name)) {
                    throw new ApiError(3006, "user exists");
                }
                registerCodes.put(name, send(name));
                return r;
            }
            case "/user/register": {
                String name = notEmpty(str(in, "username"));
                if (accounts.containsKey(name)) {
                    throw new ApiError(3006, "user exists");
                }
                if (!str(in, "code").equals(registerCodes.get(name))) {
                    throw new ApiError(3206, "wrong verify code");
                }
                Account a = new Account();
                a.name = name;
                a.password = notEmpty(str(in, "password"));
                a.email = name.contains("@") ? name : null;
                accounts.put(name, a);
                registerCodes.remove(name);
                return login(a);
            }
            case "/user/reset_code": {
                Account a = account(str(in, "username"), 3210);
                resetCodes.put(send(a.name), a.name);
                return r;
            }
            case "/user/reset_by_link": {
                Account a = account(str(in, "username"), 3210);
                if (a.email == null || !a.email.equalsIgnoreCase(str(in, "email"))) {
                    throw new ApiError(3205, "wrong e-mail");
                }
                resetCodes.put(send(a.email), a.name);
                return r;
            }
            case "/user/reset_by_code": {
                String code = str(in, "code");
                Account a = accounts.get(resetCodes.get(code));
                if (a == null) {
                    throw new ApiError(3206, "wrong verify code");
                }
                String password = notEmpty(str(in, "password"));
                if (!password.equals(str(in, "ensure_password"))) {
                    throw new ApiError(3211, "passwords differ");
                }
                a.password = password;
                resetCodes.remove(code);
                return r;
            }
            case "/user/modify_password": {
                Account a = user(in);
                if (!a.password.equals(str(in, "old_password"))) {
                    throw new ApiError(3208, "old password wrong");
                }
                a.password = notEmpty(str(in, "password"));
                return r;
            }
            case "/user/push": {
                Account a = user(in);
                String key = str(in, "platform") + ":" + notEmpty(str(in, "push_token"));
                boolean changed = in.get("bind").getAsBoolean() ? a.push.add(key) : a.push.remove(key);
                r.addProperty("change", changed ? 1 : 0);
                return r;
            }
            case "/app/version": {
                int own = in.get("version_code").getAsInt();
                r.addProperty("version_name", latestAppCode > own ? latestAppName : str(in, "version_name"));
                r.addProperty("version_code", Math.max(latestAppCode, own));
                r.addProperty("url", base + "/app/download");
                return r;
            }
            case "/user/info":
                return userJson(user(in));
            case "/device/list":
                return deviceList(user(in), in);
            case "/device/modify":
                return modifyDevice(user(in), in);
            case "/device/remove_share": {
                Account a = user(in);
                JsonObject d = find(a, str(in, "eseeid"));
                if (d == null || isOwn(d)) {
                    throw new ApiError(3001, "no such shared device on this account");
                }
                a.devices.remove(d);
                return r;
            }
            case "/device/private_get":
                return user(in).privateStore.deepCopy();
            case "/device/private_set": {
                Account a = user(in);
                a.privateStore = new JsonObject();
                a.privateStore.add("ip_devices", in.has("ip_devices") ? in.get("ip_devices") : new JsonArray());
                return r;
            }
            case "/device/tutk_bond":
                r.addProperty("tutkid", tutkBonds.containsKey(str(in, "eseeid")) ? tutkBonds.get(str(in, "eseeid")) : "");
                return r;
            case "/device/report": {
                // Called by a device (the device stand-in) once it has joined a network after its setup.
                String eseeid = notEmpty(str(in, "eseeid"));
                online.add(eseeid);
                if (!str(in, "tutkid").isEmpty()) {
                    tutkBonds.put(eseeid, str(in, "tutkid"));
                }
                return r;
            }
            case "/device/online":
                r.addProperty("online", online.contains(str(in, "eseeid")) ? 1 : 0);
                return r;
            case "/device/add":
                return addDevice(user(in), in.getAsJsonObject("device"));
            case "/device/delete": {
                Account a = user(in);
                JsonObject d = find(a, str(in, "eseeid"));
                if (d == null) {
                    throw new ApiError(3001, "no such device on this account");
                }
                a.devices.remove(d);
                for (Account other : isOwn(d) ? accounts.values() : new ArrayList<Account>()) {
                    other.devices.remove(find(other, str(d, "eseeid")));
                }
                return r;
            }
            case "/device/demo_list": {
                JsonArray list = new JsonArray();
                for (String[] demo : new String[][]{{"DEMO000001", "Demo lobby"}, {"DEMO000002", "Demo parking"}}) {
                    JsonObject d = new JsonObject();
                    d.addProperty("eseeid", demo[0]);
                    d.addProperty("verify", "demo");
                    d.addProperty("name", demo[1]);
                    d.addProperty("channel", 0);
                    d.addProperty("devicetype", "0");
                    list.add(d);
                }
                r.add("list", list);
                return r;
            }
            case "/share/create": {
                Account a = user(in);
                String eseeid = str(in, "eseeid");
                if (!isOwn(find(a, eseeid))) {
                    throw new ApiError(3001, "no such device on this account");
                }
                Share s = new Share();
                s.owner = a.name;
                s.eseeid = eseeid;
                s.expires = System.currentTimeMillis() + SHARE_VALID_MS;
                String token = UUID.randomUUID().toString().replace("-", "");
                shares.put(token, s);
                r.addProperty("url", base + "/share/qrcode?token=" + token);
                return r;
            }
            case "/share/use":
                return useShare(user(in), str(in, "token"));
            case "/alarm/list": {
                Account a = user(in);
                JsonArray list = new JsonArray();
                for (JsonObject m : alarms.getOrDefault(a.name, new ArrayList<JsonObject>())) {
                    if (inRange(m.get("time").getAsLong(), in)) {
                        list.add(m.deepCopy());
                    }
                }
                r.add("list", list);
                return r;
            }
            case "/cloud/service": {
                JsonObject service = cloudServices.get(device(user(in), str(in, "eseeid")));
                if (service == null) {
                    r.addProperty("paid", false);
                    return r;
                }
                return service.deepCopy();
            }
            case "/cloud/packages":
                user(in);
                r.add("list", CLOUD_PACKAGES.deepCopy());
                return r;
            case "/cloud/order": {
                device(user(in), str(in, "eseeid"));
                JsonObject p = cloudPackage(in.get("package_id").getAsInt());
                int count = in.get("count").getAsInt();
                if (p == null || count < 1) {
                    throw new ApiError(3004, "no such package, or no count");
                }
                r.addProperty("order_id", String.valueOf(++lastId));
                r.addProperty("total", p.get("price").getAsInt() * count);
                // Billing cannot be had here: every order stays unpaid.
                r.addProperty("paid", false);
                return r;
            }
            case "/cloud/records": {
                String eseeid = device(user(in), str(in, "eseeid"));
                JsonArray list = new JsonArray();
                for (JsonObject rec : hasPaidService(eseeid) ? cloudRecords.getOrDefault(eseeid, new ArrayList<JsonObject>())
                        : new ArrayList<JsonObject>()) {
                    if (inRange(rec.get("start_time").getAsLong(), in)) {
                        list.add(rec.deepCopy());
                    }
                }
                r.add("list", list);
                return r;
            }
            default:
                throw new ApiError(3004, "unknown call " + path);
        }
    }

    /** The eseeid, when the account has that device (own or shared); else error 3001. */
    private static String device(Account a, String eseeid) throws ApiError {
        if (find(a, eseeid) == null) {
            throw new ApiError(3001, "no such device on this account");
        }
        return eseeid;
    }

    private static boolean inRange(long time, JsonObject in) {
        return time >= in.get("start_time").getAsLong() && time < in.get("end_time").getAsLong();
    }

    private static JsonObject cloudPackage(int id) {
        for (int i = 0; i < CLOUD_PACKAGES.size(); i++) {
            if (CLOUD_PACKAGES.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return CLOUD_PACKAGES.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the device has a paid cloud service that has not expired. */
    private boolean hasPaidService(String eseeid) {
        JsonObject service = cloudServices.get(eseeid);
        return service != null && service.get("expire_time").getAsLong() > System.currentTimeMillis();
    }

    private JsonObject deviceList(Account a, JsonObject in) {
        String eseeid = str(in, "eseeid");
        boolean withShared = in.has("with_shared") && in.get("with_shared").getAsInt() == 1;
        JsonArray list = new JsonArray();
        for (JsonObject d : a.devices) {
            if ((eseeid.isEmpty() || eseeid.equals(str(d, "eseeid"))) && (withShared || isOwn(d))) {
                JsonObject c = d.deepCopy();
                if (!in.has("with_auth") || !in.get("with_auth").getAsBoolean()) {
                    c.remove("device_user");
                    c.remove("device_password");
                    c.remove("verify");
                }
                c.addProperty("enableCloudRecord", hasPaidService(str(d, "eseeid")));
                list.add(c);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", list.size());
        if (!in.has("count_only") || !in.get("count_only").getAsBoolean()) {
            r.add("list", list);
        }
        return r;
    }

    /** Changes an own device found by device_id: nickname, and user and password when sent. */
    private JsonObject modifyDevice(Account a, JsonObject in) throws ApiError {
        for (JsonObject d : a.devices) {
            if (isOwn(d) && d.get("device_id").getAsLong() == in.get("device_id").getAsLong()) {
                for (String key : new String[]{"nickname", "device_user", "device_password"}) {
                    if (in.has(key)) {
                        d.add(key, in.get(key));
                    }
                }
                d.addProperty("verify", verify(str(d, "eseeid"), str(d, "device_user"), str(d, "device_password")));
                return d.deepCopy();
            }
        }
        throw new ApiError(3001, "no such device on this account");
    }

    /** The device's "verify": "id&user&password", AES/ECB/PKCS5 with the app's verify key, in Base64. */
    private static String verify(String eseeid, String user, String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(com.bravora.commonutils.utils.encryption.AESOperatorUtil.VERIFY_KEY
                    .getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] data = cipher.doFinal((eseeid + "&" + user + "&" + password).getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds or replaces a device the device stand-in knows; its serial ID and channel count are the device's own. */
    private JsonObject addDevice(Account a, JsonObject d) throws ApiError {
        String eseeid = notEmpty(str(d, "eseeid"));
        SimDevices.Device known = SimDevices.find(eseeid);
        if (known == null) {
            throw new ApiError(3303, "no device has that ID");
        }
        for (Account other : accounts.values()) {
            if (other != a && isOwn(find(other, eseeid))) {
                throw new ApiError(3803, "device owned by another account");
            }
        }
        JsonObject old = find(a, eseeid);
        d.remove("error");
        d.remove("error_description");
        d.remove("change");
        d.remove("enableCloudRecord");
        d.addProperty("device_id", old != null ? old.get("device_id").getAsLong() : ++lastId);
        d.addProperty("share_id", "0");
        d.addProperty("serialID", known.getSerialId());
        d.addProperty("channel_count", known.getChannelCount());
        d.addProperty("verify", verify(eseeid, str(d, "device_user"), str(d, "device_password")));
        if (old != null) {
            a.devices.set(a.devices.indexOf(old), d);
        } else {
            a.devices.add(d);
        }
        return d.deepCopy();
    }

    private JsonObject useShare(Account a, String token) throws ApiError {
        if (token.isEmpty()) {
            throw new ApiError(3523, "share code malformed");
        }
        Share s = shares.get(token);
        JsonObject d = s == null ? null : find(accounts.get(s.owner), s.eseeid);
        if (d == null) {
            throw new ApiError(3526, "no such share code");
        }
        if (s.expires < System.currentTimeMillis()) {
            shares.remove(token);
            throw new ApiError(3522, "share code expired");
        }
        if (s.owner.equals(a.name)) {
            throw new ApiError(3524, "this account owns the device");
        }
        if (find(a, s.eseeid) != null) {
            throw new ApiError(3525, "this account has the device already");
        }
        JsonObject c = d.deepCopy();
        c.addProperty("share_id", String.valueOf(++lastId));
        a.devices.add(c);
        return c.deepCopy();
    }

    private JsonObject login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.name);
        JsonObject r = userJson(a);
        r.addProperty("access_token", token);
        a.lastLogin = System.currentTimeMillis();
        return r;
    }

    private JsonObject userJson(Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("username", a.name);
        r.addProperty("email", a.email);
        r.addProperty("last_login", a.lastLogin);
        return r;
    }

    private Account account(String name, int missingCode) throws ApiError {
        Account a = accounts.get(name);
        if (a == null) {
            throw new ApiError(missingCode, "user does not exist");
        }
        return a;
    }

    private Account user(JsonObject in) throws ApiError {
        Account a = accounts.get(tokens.get(str(in, "access_token")));
        if (a == null) {
            throw new ApiError(3010, "not logged in");
        }
        return a;
    }

    private static JsonObject find(Account a, String eseeid) {
        for (JsonObject d : a.devices) {
            if (eseeid.equals(str(d, "eseeid"))) {
                return d;
            }
        }
        return null;
    }

    private static boolean isOwn(JsonObject device) {
        return device != null && "0".equals(str(device, "share_id"));
    }

    /** Makes a 6-digit code, free among the pending reset codes, and "sends" it by printing it. */
    private String send(String address) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (resetCodes.containsKey(code));
        System.out.println("verification code for " + address + ": " + code);
        lastCodes.put(address, code);
        return code;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String notEmpty(String value) throws ApiError {
        if (value.trim().isEmpty()) {
            throw new ApiError(3004, "empty value");
        }
        return value;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}

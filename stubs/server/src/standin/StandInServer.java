/*
 * Stand-in for the app's backend (the "lgwl" logistics server at 203.0.113.x, its file/image
 * hosts, the navigation routing server :8100 and the map search server :8101), which cannot be
 * had here. A small HTTP server on 127.0.0.1 that the app reaches through the JVM's standard
 * proxy setting (http.proxyHost/http.proxyPort, empty http.nonProxyHosts): every request then
 * arrives in absolute form and is answered by its path alone. It never contacts any other address
 * and opens no tunnel: a CONNECT request ("CONNECT host:443") has no path, and the JDK server
 * closes such a connection without calling any handler, so HTTPS through this proxy fails.
 *
 * What it answers comes from one data file, stubs/server/data.json: the tables of an in-memory
 * store, the dictionaries, a few seed files (banner image, APK), the initConfig values and a route
 * table that maps each path to a generic action over a named table (list, detail, save, set,
 * remove, sum, group, dict, ok, page) or to one of the few special handlers (login, sms, register,
 * password, forgotPassword, initConfig, routing). A route's "required" ({param: msg}) refuses a
 * request whose parameter is empty with code 1 and that message. Saves and status changes change
 * the store and are seen by the next list; a list that finds nothing answers the msg "暂无数据"
 * (list screens toast it); uploaded files are kept in memory and served back under file/<name>.
 *
 * Passwords arrive RSA-encrypted with the public key hard-coded in the app; its private half is
 * not available to anyone here, so a password can neither be decrypted nor checked. Login only
 * checks that the account exists (and its device binding); stored passwords are kept as received.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer implements AutoCloseable {

    /** One request as the server received it: method, normalised path, merged parameters, files. */
    public static final class Call {
        public final String method;
        public final String path;
        /** Query, form and multipart text parameters; fields of JSON text parts merged in. */
        public final Map<String, String> params;
        /** Uploaded file parts: part name to the name the file is stored (and served) under. */
        public final Map<String, String> files;

        Call(String method, String path, Map<String, String> params, Map<String, String> files) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.files = Collections.unmodifiableMap(files);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private static final String[] PAGE_KEYS = {"current", "page", "pageNum"};
    private static final String[] SIZE_KEYS = {"size", "limits", "rows", "pageSize"};
    private static final String[] USER_FIELDS = {"userName", "loginName", "userCode", "checkStatus",
            "driverType", "authName", "authCode"};
    private static final String[] CORP_FIELDS = {"corpCode", "corpName", "corpType"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject tables;
    private final JsonObject dicts;
    private final JsonObject routes;
    private final JsonObject config;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final Random random = new Random();
    private int serial = 1000;

    private StandInServer(JsonObject data) throws IOException {
        tables = data.getAsJsonObject("tables");
        dicts = data.getAsJsonObject("dicts");
        routes = data.getAsJsonObject("routes");
        config = data.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
    }

    /**
     * Loads the data file (system property standin.data, default stubs/server/data.json relative
     * to the working directory), binds 127.0.0.1 on a free port, starts serving and points the
     * JVM's HTTP proxy setting at it.
     */
    public static StandInServer start() throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("standin.data", "stubs/server/data.json")),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        StandInServer server = new StandInServer(data);
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        // HTTPS too (the crash reporter's uploads): it arrives as CONNECT, which is refused
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops serving and clears the proxy setting. */
    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The live store: table name to array of rows. */
    public synchronized JsonObject store() {
        return tables;
    }

    /** The live rows of one table (an empty list for an unknown table). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : rows(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The live initConfig answer (version, downloadUrl, forceUpate, interval, advertisement). */
    public synchronized JsonObject config() {
        return config.getAsJsonObject("initConfig");
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The latest request to the given path (as normalised, e.g. "app/user/loginAction"), or null. */
    public synchronized Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    /** The SMS code last sent to a phone number, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Ends every login session, as a server-side timeout does: the next request that needs one gets code "2". */
    public synchronized void endSessions() {
        sessions.clear();
    }

    /** A stored file (seeded or uploaded) by the name it is served under after file/, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = normalise(uri.getRawPath());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            parseQuery(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, uploads);
            }
            String session = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            String[] setCookie = new String[1];
            byte[] reply;
            String replyType;
            // the reply is serialised while the store is locked: its rows are the live ones
            synchronized (this) {
                Map<String, String> stored = new LinkedHashMap<>();
                for (Map.Entry<String, byte[]> e : uploads.entrySet()) {
                    String[] partAndFile = e.getKey().split("\n", 2);
                    String name = "up" + (++serial) + "_" + partAndFile[1];
                    files.put(name, e.getValue());
                    stored.put(partAndFile[0], name);
                }
                calls.add(new Call(ex.getRequestMethod(), path, new LinkedHashMap<>(params), stored));
                JsonObject route = routes.has(path) ? routes.getAsJsonObject(path) : null;
                Object answer = route != null ? answer(route, params, stored, session, setCookie) : findFile(path);
                if (answer instanceof JsonObject) {
                    reply = gson.toJson((JsonObject) answer).getBytes(StandardCharsets.UTF_8);
                    replyType = "application/json;charset=UTF-8";
                } else if (answer instanceof String) {
                    reply = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    replyType = "text/html;charset=UTF-8";
                } else {
                    reply = (byte[]) answer;
                    replyType = contentType(path);
                }
            }
            if (reply != null) {
                send(ex, 200, replyType, reply, setCookie[0]);
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String setCookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + setCookie + "; Path=/");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** "/lgwl//app/x" -> "app/x": drops empty segments and the leading "lgwl" context. */
    static String normalise(String rawPath) {
        StringBuilder sb = new StringBuilder();
        for (String seg : (rawPath == null ? "" : rawPath).split("/")) {
            if (seg.isEmpty() || (sb.length() == 0 && seg.equals("lgwl"))) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "/").append(decode(seg));
        }
        return sb.toString();
    }

    /**
     * Image and download paths: the app puts a stored name after "file/", "file/ls/" or just after
     * the host's context, so the name is looked up as the whole path, as what follows the last
     * "file/" (and "ls/"), and as the last segment.
     */
    private byte[] findFile(String path) {
        int i = path.lastIndexOf("file/");
        String name = i < 0 ? path : path.substring(i + 5);
        name = name.startsWith("ls/") ? name.substring(3) : name;
        byte[] found = files.get(path);
        if (found == null) {
            found = files.get(name);
        }
        return found != null ? found : files.get(path.substring(path.lastIndexOf('/') + 1));
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                putParam(params, decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
    }

    /** A text value holding a JSON object (the app's multipart "person", "car", "submitData"...) adds its fields. */
    private static void putParam(Map<String, String> params, String name, String value) {
        params.put(name, value);
        if (value.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(value).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    /** Text parts go to params; file parts to uploads under "partName\nfileName". */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> uploads) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2); // CRLF before the boundary
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                uploads.put(name + "\n" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"), content);
            } else if (name != null) {
                putParam(params, name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ actions

    private Object answer(JsonObject route, Map<String, String> p, Map<String, String> uploads, String session, String[] setCookie) {
        JsonObject me = session == null ? null : sessions.get(session);
        if (route.has("me") && me == null) {
            return envelope("2", "登录超时，请重新登录");
        }
        if (route.has("sms")) {
            String phone = p.get(str(route, "sms"));
            String code = p.get("smsCode");
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                return envelope("7", "验证码错误");
            }
        }
        if (route.has("required")) {
            for (Map.Entry<String, JsonElement> r : route.getAsJsonObject("required").entrySet()) {
                if (p.getOrDefault(r.getKey(), "").trim().isEmpty()) {
                    return envelope("1", r.getValue().getAsString());
                }
            }
        }
        String action = str(route, "action");
        String table = tableOf(route, p);
        switch (action) {
            case "list": {
                List<JsonObject> rows = filter(table, p, route, me);
                int size = firstInt(p, SIZE_KEYS, rows.size());
                int from = Math.max(0, (firstInt(p, PAGE_KEYS, 1) - 1) * size);
                JsonArray data = new JsonArray();
                for (int i = from; i < Math.min(rows.size(), from + size); i++) {
                    data.add(shown(rows.get(i), route));
                }
                JsonObject reply = withOutput(ok(route), "data", data);
                if (data.size() == 0) {
                    reply.addProperty("msg", "暂无数据");
                }
                return reply;
            }
            case "detail": {
                List<JsonObject> rows = select(table, p, route, me);
                String out = route.has("out") ? str(route, "out") : "result";
                if (rows.isEmpty()) {
                    // "missingCode": the refusal's code (default 1; 3 where the screen keeps its form to fill in)
                    JsonObject refusal = envelope(route.has("missingCode") ? str(route, "missingCode") : "1",
                            route.has("missing") ? str(route, "missing") : "未查询到相关信息");
                    // "missingEmpty": the refusal still carries an empty record (a screen blanks its fields)
                    return route.has("missingEmpty") ? withOutput(refusal, out, new JsonObject()) : refusal;
                }
                return withOutput(ok(route), out, rows.get(rows.size() - 1));
            }
            case "save":
                return save(route, p, uploads, me);
            case "set": {
                List<JsonObject> rows = select(table, p, route, me);
                if (rows.isEmpty()) {
                    return envelope("1", route.has("missing") ? str(route, "missing") : "未查询到相关信息");
                }
                Map<String, String> withFiles = new LinkedHashMap<>(p);
                withFiles.putAll(uploads);
                for (JsonObject row : rows) {
                    change(row, route, withFiles, me);
                    storeFiles(row, uploads);
                }
                also(route, p, me);
                return ok(route);
            }
            case "remove": {
                List<JsonObject> rows = select(table, p, route, me);
                JsonArray all = rows(table);
                for (JsonObject row : rows) {
                    all.remove(row);
                }
                return rows.isEmpty() ? envelope("1", "未查询到相关信息") : ok(route);
            }
            case "sum": {
                JsonObject total = new JsonObject();
                for (JsonElement f : route.getAsJsonArray("fields")) {
                    double sum = 0;
                    for (JsonObject row : filter(table, p, route, me)) {
                        String v = text(row, f.getAsString());
                        sum += v.isEmpty() ? 0 : Double.parseDouble(v);
                    }
                    total.addProperty(f.getAsString(), sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
                }
                JsonArray data = new JsonArray();
                data.add(total);
                return withOutput(ok(route), "data", data);
            }
            case "group": {
                List<JsonObject> rows = select(table, p, route, me);
                JsonObject result = new JsonObject();
                JsonArray data = new JsonArray();
                for (Map.Entry<String, JsonElement> g : route.getAsJsonObject("groups").entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject row : rows) {
                        if (g.getKey().equals(text(row, str(route, "by")))) {
                            list.add(row);
                        }
                    }
                    result.add(g.getValue().getAsString(), list);
                }
                rows.forEach(data::add);
                JsonObject reply = withOutput(ok(route), "result", result);
                reply.add("data", data);
                return reply;
            }
            case "dict": {
                JsonElement list = dicts.get(p.getOrDefault("type", ""));
                return withOutput(ok(route), "data", list == null ? new JsonArray() : list.deepCopy());
            }
            case "ok":
                return ok(route);
            case "page":
                return page(route, p);
            case "login":
                return login(route, p, setCookie);
            case "sms":
                return sms(route, p);
            case "register":
                return register(route, p, uploads);
            case "password": {
                List<JsonObject> found = route.has("key") ? select(table, p, route, null) : null;
                JsonObject account = found == null ? me : found.isEmpty() ? null : found.get(0);
                if (account == null) {
                    return envelope(found == null ? "2" : "1", found == null ? "登录超时，请重新登录" : "账号不存在");
                }
                account.addProperty("password", p.getOrDefault(route.has("param") ? str(route, "param") : "password", ""));
                return ok(route);
            }
            case "forgotPassword": {
                JsonObject account = account(p.getOrDefault(str(route, "phone"), ""));
                if (account == null) {
                    return envelope("1", "该手机号未注册");
                }
                account.addProperty("password", p.getOrDefault("password", ""));
                return ok(route);
            }
            case "initConfig":
                return withOutput(ok(route), "result", config.getAsJsonObject("initConfig").deepCopy());
            case "routing":
                return routing(route, p);
            default:
                throw new IllegalStateException("unknown action " + action);
        }
    }

    private JsonObject envelope(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new JsonArray());
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    /** Success envelope; a route may fix its code and msg and add literal values ("extra"). */
    private JsonObject ok(JsonObject route) {
        JsonObject o = envelope(route.has("code") ? str(route, "code") : "0", route.has("msg") ? str(route, "msg") : "操作成功");
        if (route.has("extra")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("extra").entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** A listed row as the screen reads it: "as" ({name: field}) shows a field under another name. */
    private static JsonObject shown(JsonObject row, JsonObject route) {
        if (!route.has("as")) {
            return row;
        }
        JsonObject copy = row.deepCopy();
        for (Map.Entry<String, JsonElement> a : route.getAsJsonObject("as").entrySet()) {
            copy.addProperty(a.getKey(), text(row, a.getValue().getAsString()));
        }
        return copy;
    }

    /** Puts value at "data" (a row becomes [row]), "result" or a nested "result.car" path. */
    private static JsonObject withOutput(JsonObject reply, String out, JsonElement value) {
        if (out.equals("data") && value.isJsonObject()) {
            JsonArray a = new JsonArray();
            a.add(value);
            value = a;
        }
        String[] parts = out.split("\\.");
        JsonObject at = reply;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!at.has(parts[i]) || !at.get(parts[i]).isJsonObject()) {
                at.add(parts[i], new JsonObject());
            }
            at = at.getAsJsonObject(parts[i]);
        }
        at.add(parts[parts.length - 1], value);
        return reply;
    }

    /** A table's live rows; a new table name starts empty ("" is no table: tableBy matched nothing). */
    private JsonArray rows(String table) {
        if (table.isEmpty()) {
            return new JsonArray();
        }
        if (!tables.has(table)) {
            tables.add(table, new JsonArray());
        }
        return tables.getAsJsonArray(table);
    }

    /**
     * List filter: every non-empty request parameter that names a field of the row (after the
     * route's "map" renames) must be contained in that field's value; "search" parameters match
     * any of several fields; paging parameters and time ranges (names containing "time") are not
     * filters. "me" keeps the rows of the logged-in account.
     */
    private List<JsonObject> filter(String table, Map<String, String> p, JsonObject route, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject map = route.has("map") ? route.getAsJsonObject("map") : new JsonObject();
        JsonObject search = route.has("search") ? route.getAsJsonObject("search") : new JsonObject();
        rows:
        for (JsonElement e : rows(table)) {
            JsonObject row = e.getAsJsonObject();
            for (Map.Entry<String, String> param : p.entrySet()) {
                String k = param.getKey();
                String v = param.getValue();
                if (v.isEmpty() || k.toLowerCase().contains("time") || isPaging(k)) {
                    continue;
                }
                if (search.has(k)) {
                    boolean any = false;
                    for (JsonElement f : search.getAsJsonArray(k)) {
                        any |= text(row, f.getAsString()).contains(v);
                    }
                    if (!any) continue rows;
                    continue;
                }
                String field = map.has(k) ? str(map, k) : k;
                if (row.has(field) && !text(row, field).contains(v)) {
                    continue rows;
                }
            }
            if (mine(row, route, me)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Rows picked by the route's "key" (a field name, or {param: field}): the first key parameter
     * present in the request is used and may list several values separated by commas; none
     * present picks nothing, or with "orMe" ({field: accountField}, like "me") the logged-in
     * account's rows. A route without a key picks by "me" and "where" alone.
     */
    private List<JsonObject> select(String table, Map<String, String> p, JsonObject route, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        String field = null;
        List<String> values = null;
        JsonObject pick = route;
        if (route.has("key")) {
            for (Map.Entry<String, JsonElement> k : keyMap(route).entrySet()) {
                String v = p.get(k.getKey());
                if (v != null && !v.isEmpty()) {
                    field = k.getValue().getAsString();
                    values = java.util.Arrays.asList(v.split(","));
                    break;
                }
            }
            if (field == null && !route.has("orMe")) {
                return out;
            }
            if (field == null) {
                pick = new JsonObject();
                pick.add("me", route.get("orMe"));
            }
        }
        for (JsonElement e : rows(table)) {
            JsonObject row = e.getAsJsonObject();
            if ((field == null || values.contains(text(row, field))) && mine(row, pick, me)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject keyMap(JsonObject route) {
        if (route.get("key").isJsonObject()) {
            return route.getAsJsonObject("key");
        }
        JsonObject key = new JsonObject();
        key.addProperty(str(route, "key"), str(route, "key"));
        return key;
    }

    /** The route's fixed "where" values and, with "me", the logged-in account's own rows. */
    private static boolean mine(JsonObject row, JsonObject route, JsonObject me) {
        if (route.has("where")) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                if (!text(row, w.getKey()).equals(w.getValue().getAsString())) {
                    return false;
                }
            }
        }
        if (!route.has("me")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("me").entrySet()) {
            if (!text(row, m.getKey()).equals(text(me, m.getValue().getAsString()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Insert or update by key. The request's parameters become fields (raw JSON texts excluded);
     * each uploaded file is stored under its part name, or all of them in "fileField" (comma
     * separated), or one new row per file with "filesAsRows" naming the field. Fields listed in
     * "numbers" are stored as JSON numbers (the app reads some of them from a raw map as double).
     */
    private JsonObject save(JsonObject route, Map<String, String> p, Map<String, String> uploads, JsonObject me) {
        String table = tableOf(route, p);
        String prefix = route.has("filePrefix") ? str(route, "filePrefix") : "";
        if (route.has("filesAsRows")) {
            for (String name : uploads.values()) {
                JsonObject row = newRow(route, p, me);
                row.addProperty(str(route, "filesAsRows"), prefix + name);
                rows(table).add(row);
            }
            also(route, p, me);
            return ok(route);
        }
        List<JsonObject> found = route.has("key") ? select(table, p, route, me) : new ArrayList<JsonObject>();
        JsonObject row;
        if (found.isEmpty()) {
            row = newRow(route, p, me);
            rows(table).add(row);
        } else {
            row = found.get(0);
            copyParams(row, p);
            change(row, route, p, me);
        }
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, String> f : uploads.entrySet()) {
            all.append(all.length() == 0 ? "" : ",").append(prefix).append(f.getValue());
            if (!route.has("fileField")) {
                row.addProperty(f.getKey(), prefix + f.getValue());
            }
        }
        if (route.has("fileField") && all.length() > 0) {
            row.addProperty(str(route, "fileField"), all.toString());
        }
        if (route.has("numbers")) {
            for (JsonElement n : route.getAsJsonArray("numbers")) {
                String v = text(row, n.getAsString());
                if (v.matches("-?\\d+(\\.\\d+)?")) {
                    row.addProperty(n.getAsString(), Double.parseDouble(v));
                }
            }
        }
        Map<String, String> withRow = new LinkedHashMap<>(p);
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            withRow.put(f.getKey(), text(row, f.getKey()));
        }
        also(route, withRow, me);
        return ok(route);
    }

    /**
     * A set stores each uploaded file under its part name, as a save does: in the row's nested
     * object that holds that field (a profile's "corp" or "driver" photo), else in the row.
     */
    private static void storeFiles(JsonObject row, Map<String, String> uploads) {
        for (Map.Entry<String, String> f : uploads.entrySet()) {
            JsonObject at = row;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has(f.getKey())) {
                    at = e.getValue().getAsJsonObject();
                }
            }
            at.addProperty(f.getKey(), f.getValue());
        }
    }

    /** A new row; its key field keeps the value sent, or a new number when the request sent it empty (a new record). */
    private JsonObject newRow(JsonObject route, Map<String, String> p, JsonObject me) {
        JsonObject row = new JsonObject();
        if (route.has("me")) {
            for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("me").entrySet()) {
                row.addProperty(m.getKey(), text(me, m.getValue().getAsString()));
            }
        }
        row.addProperty("createTime", now());
        copyParams(row, p);
        if (route.has("key")) {
            for (Map.Entry<String, JsonElement> k : keyMap(route).entrySet()) {
                if (text(row, k.getValue().getAsString()).isEmpty()) {
                    row.addProperty(k.getValue().getAsString(), String.valueOf(++serial));
                }
            }
        }
        change(row, route, p, me);
        return row;
    }

    /** "tableBy": {param: {value: table}} picks the table by a request parameter, else "table". */
    private static String tableOf(JsonObject route, Map<String, String> p) {
        if (route.has("tableBy")) {
            for (Map.Entry<String, JsonElement> t : route.getAsJsonObject("tableBy").entrySet()) {
                JsonElement name = t.getValue().getAsJsonObject().get(p.getOrDefault(t.getKey(), ""));
                if (name != null) {
                    return name.getAsString();
                }
            }
        }
        return route.has("table") ? str(route, "table") : "";
    }

    /**
     * A second change that goes with a save or set: "also": {"table", "set", ...} adds a row to
     * another table; with a "key" it changes that table's rows picked by the key instead; with
     * "if" only when that request parameter is not empty; with "each" (a request parameter holding
     * a JSON array) it adds one row per element, the element's fields added to the parameters.
     * After a save, "$" also takes the saved row's fields.
     */
    private void also(JsonObject route, Map<String, String> p, JsonObject me) {
        if (!route.has("also")) {
            return;
        }
        JsonObject also = route.getAsJsonObject("also");
        if (also.has("if") && p.getOrDefault(str(also, "if"), "").isEmpty()) {
            return;
        }
        if (also.has("key")) {
            for (JsonObject row : select(str(also, "table"), p, also, me)) {
                change(row, also, p, me);
            }
        } else if (also.has("each")) {
            for (JsonElement e : JsonParser.parseString(p.getOrDefault(str(also, "each"), "[]")).getAsJsonArray()) {
                Map<String, String> withElement = new LinkedHashMap<>(p);
                putParam(withElement, str(also, "each"), e.toString());
                JsonObject row = new JsonObject();
                change(row, also, withElement, me);
                rows(str(also, "table")).add(row);
            }
        } else {
            JsonObject row = new JsonObject();
            change(row, also, p, me);
            rows(str(also, "table")).add(row);
        }
    }

    private static void copyParams(JsonObject row, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            if (!isPaging(e.getKey()) && !v.startsWith("{") && !v.startsWith("[") && !e.getKey().equals("smsCode")) {
                row.addProperty(e.getKey(), v);
            }
        }
    }

    /**
     * Applies the route's "set" ({field: value}; "$param" takes a request parameter (in a "set"
     * action also a file part: the name the upload is stored under), "@field" a field of the
     * logged-in account, "+param.field" the sum of that field over the JSON array the
     * request parameter holds, "{now}" the time, "{serial}" a new number and "{field}" a field the
     * row has already), "replace" ({field: [from, to]} within the current value, e.g. one button
     * label in the CSV), "merge" (a request parameter holding a JSON object, merged field by field
     * into the row and its nested objects), "names" ({field: [dictType, param]}: the dictionary's
     * text for the code sent, or for "@field" of the logged-in account), "lookup" ([{"table",
     * "key", "fields": {field: thatField}}]: fields of the row of another table picked by "key" as
     * in select) and "when" ({param: {value: {set, replace}}}) to a row.
     */
    private void change(JsonObject row, JsonObject how, Map<String, String> p, JsonObject me) {
        if (how.has("merge") && p.containsKey(str(how, "merge"))) {
            merge(row, JsonParser.parseString(p.get(str(how, "merge"))).getAsJsonObject());
        }
        if (how.has("names")) {
            for (Map.Entry<String, JsonElement> n : how.getAsJsonObject("names").entrySet()) {
                JsonArray typeAndParam = n.getValue().getAsJsonArray();
                JsonElement dict = dicts.get(typeAndParam.get(0).getAsString());
                String from = typeAndParam.get(1).getAsString();
                String code = from.startsWith("@") ? text(me, from.substring(1)) : p.getOrDefault(from, "");
                for (JsonElement entry : dict == null ? new JsonArray() : dict.getAsJsonArray()) {
                    if (code.equals(text(entry.getAsJsonObject(), "codeValue"))) {
                        row.addProperty(n.getKey(), text(entry.getAsJsonObject(), "codeKey"));
                    }
                }
            }
        }
        if (how.has("lookup")) {
            for (JsonElement l : how.getAsJsonArray("lookup")) {
                List<JsonObject> found = select(str(l.getAsJsonObject(), "table"), p, l.getAsJsonObject(), me);
                for (Map.Entry<String, JsonElement> f : l.getAsJsonObject().getAsJsonObject("fields").entrySet()) {
                    if (!found.isEmpty()) {
                        row.addProperty(f.getKey(), text(found.get(0), f.getValue().getAsString()));
                    }
                }
            }
        }
        if (how.has("set")) {
            for (Map.Entry<String, JsonElement> s : how.getAsJsonObject("set").entrySet()) {
                String v = s.getValue().getAsString();
                if (v.startsWith("$")) {
                    v = p.getOrDefault(v.substring(1), "");
                } else if (v.startsWith("@")) {
                    v = text(me, v.substring(1));
                } else if (v.startsWith("+")) {
                    String[] paramAndField = v.substring(1).split("\\.", 2);
                    double sum = 0;
                    for (JsonElement e : JsonParser.parseString(p.getOrDefault(paramAndField[0], "[]")).getAsJsonArray()) {
                        String n = text(e.getAsJsonObject(), paramAndField[1]);
                        sum += n.isEmpty() ? 0 : Double.parseDouble(n);
                    }
                    v = sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
                } else if (v.contains("{")) {
                    v = v.replace("{now}", now()).replace("{serial}", String.valueOf(++serial));
                    for (Map.Entry<String, JsonElement> f : row.entrySet()) {
                        v = v.replace("{" + f.getKey() + "}", text(row, f.getKey()));
                    }
                }
                row.addProperty(s.getKey(), v);
            }
        }
        if (how.has("replace")) {
            for (Map.Entry<String, JsonElement> r : how.getAsJsonObject("replace").entrySet()) {
                JsonArray ft = r.getValue().getAsJsonArray();
                row.addProperty(r.getKey(), text(row, r.getKey()).replace(ft.get(0).getAsString(), ft.get(1).getAsString()));
            }
        }
        if (how.has("when")) {
            for (Map.Entry<String, JsonElement> w : how.getAsJsonObject("when").entrySet()) {
                JsonElement c = w.getValue().getAsJsonObject().get(p.getOrDefault(w.getKey(), ""));
                if (c != null) {
                    change(row, c.getAsJsonObject(), p, me);
                }
            }
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** The account whose loginName or phone is the given value. */
    private JsonObject account(String name) {
        for (JsonElement e : rows("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!name.isEmpty() && (name.equals(text(a, "loginName")) || name.equals(text(a, "phone")))) {
                return a;
            }
        }
        return null;
    }

    /**
     * Checks that the account exists and its device binding: an account without "deviceId" is not
     * bound; an empty "deviceId" answers code 4 (new device, the app offers to bind it); another
     * device's id answers code 6. The password cannot be checked (see the class comment).
     */
    private JsonObject login(JsonObject route, Map<String, String> p, String[] setCookie) {
        JsonObject a = account(p.getOrDefault("loginName", ""));
        if (a == null) {
            return envelope("1", "账号不存在");
        }
        if (a.has("deviceId")) {
            String bound = text(a, "deviceId");
            if (bound.isEmpty()) {
                return envelope("4", "此账号未绑定设备");
            }
            if (!bound.equals(p.getOrDefault("device_id", ""))) {
                return envelope("6", "此账号已绑定其他设备");
            }
        }
        JsonObject user = new JsonObject();
        for (String f : USER_FIELDS) {
            user.addProperty(f, text(a, f));
        }
        JsonObject corp = new JsonObject();
        for (String f : CORP_FIELDS) {
            corp.addProperty(f, text(a, f));
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("authName", text(a, "authName"));
        auth.addProperty("authCode", text(a, "authCode"));
        JsonArray authList = new JsonArray();
        authList.add(auth);
        JsonObject result = new JsonObject();
        result.add("user", user);
        result.add("corp", corp);
        result.add("authList", authList);
        result.addProperty("checkdate", text(a, "checkdate"));
        result.addProperty("driverType", text(a, "driverType"));
        result.addProperty("menus", text(a, "menus"));
        setCookie[0] = UUID.randomUUID().toString().replace("-", "");
        sessions.put(setCookie[0], a);
        return withOutput(ok(route), "result", result);
    }

    /** Sends (keeps) a 6-digit code for the phone in the route's "phone" parameter. */
    private JsonObject sms(JsonObject route, Map<String, String> p) {
        String phone = p.getOrDefault(str(route, "phone"), "");
        if (phone.isEmpty()) {
            return envelope("1", "请输入手机号");
        }
        if (route.has("registered") && account(phone) == null) {
            return envelope("1", "该手机号未注册");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(route);
    }

    /**
     * act=1 binds the device (device_id) to the account of "phone". Otherwise a new account from
     * the parameters (the multipart "person" JSON or the query), after the SMS check; its login
     * name is loginName, else the mobile number; defaults per corpType come from the route, and its
     * "also" (e.g. the registered vehicle) runs with the new account as "@" and files as "$".
     */
    private JsonObject register(JsonObject route, Map<String, String> p, Map<String, String> uploads) {
        if ("1".equals(p.get("act"))) {
            JsonObject a = account(p.getOrDefault("phone", ""));
            if (a == null) {
                return envelope("1", "账号不存在");
            }
            if (!text(a, "deviceId").isEmpty() && !text(a, "deviceId").equals(p.getOrDefault("device_id", ""))) {
                return envelope("6", "此账号已绑定其他设备");
            }
            a.addProperty("deviceId", p.getOrDefault("device_id", ""));
            return envelope("0", "绑定成功");
        }
        String phone = p.getOrDefault("linkmanMobile", "");
        if (!p.getOrDefault("smsCode", "").equals(smsCodes.get(phone))) {
            return envelope("7", "验证码错误");
        }
        String loginName = p.containsKey("loginName") && !p.get("loginName").isEmpty() ? p.get("loginName") : phone;
        if (account(loginName) != null || account(phone) != null) {
            return envelope("1", "该账号已注册");
        }
        JsonObject a = new JsonObject();
        JsonElement defaults = route.getAsJsonObject("defaults").get(p.getOrDefault("corpType", ""));
        if (defaults != null) {
            for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject().entrySet()) {
                a.add(d.getKey(), d.getValue().deepCopy());
            }
        }
        copyParams(a, p);
        a.addProperty("loginName", loginName);
        a.addProperty("phone", phone);
        a.addProperty("userCode", "U" + (++serial));
        if (!a.has("userName")) {
            a.addProperty("userName", text(a, "linkman"));
        }
        a.addProperty("corpCode", "C" + serial);
        a.addProperty("corpName", p.containsKey("corpName") ? p.get("corpName") : text(a, "userName"));
        a.addProperty("createTime", now());
        a.remove("device_id");
        Map<String, String> withFiles = new LinkedHashMap<>(p);
        withFiles.putAll(uploads);
        for (Map.Entry<String, String> f : uploads.entrySet()) {
            a.addProperty(f.getKey(), f.getValue());
        }
        rows("accounts").add(a);
        also(route, withFiles, a);
        return envelope("0", "注册成功");
    }

    /**
     * A straight-line drive route through sAddr, the optional passAddr points (';' separated) and
     * toAddr, each "x,y" in 1/100000 degree (the SDK's Point). The route is the "data" string: JSON
     * {"length": metres, "time": seconds, "points": [x1, y1, x2, y2, ...]}, the time at the route's
     * "speed" (m/s).
     */
    private JsonObject routing(JsonObject route, Map<String, String> p) {
        List<String> pts = new ArrayList<>();
        pts.add(p.getOrDefault("sAddr", ""));
        if (p.containsKey("passAddr")) {
            Collections.addAll(pts, p.get("passAddr").split(";"));
        }
        pts.add(p.getOrDefault("toAddr", ""));
        JsonArray points = new JsonArray();
        double length = 0;
        long[] prev = null;
        for (String s : pts) {
            String[] xy = s.split(",");
            if (xy.length != 2) {
                JsonObject refusal = envelope("1", "起点或终点无效");
                refusal.remove("data"); // the app takes any "data" for a route
                return refusal;
            }
            long[] pt = {Math.round(Double.parseDouble(xy[0].trim())), Math.round(Double.parseDouble(xy[1].trim()))};
            points.add(pt[0]);
            points.add(pt[1]);
            if (prev != null) {
                length += distance(prev[0] / 1e5, prev[1] / 1e5, pt[0] / 1e5, pt[1] / 1e5);
            }
            prev = pt;
        }
        JsonObject blob = new JsonObject();
        blob.addProperty("length", Math.round(length));
        blob.addProperty("time", Math.round(length / route.get("speed").getAsDouble()));
        blob.add("points", points);
        JsonObject reply = envelope("0", "ok");
        reply.addProperty("data", gson.toJson(blob));
        return reply;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A plain HTML page (trace, QR code) titled by the route, listing the request's parameters. */
    private static String page(JsonObject route, Map<String, String> p) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(str(route, "title")).append("</title></head><body><h3>").append(str(route, "title")).append("</h3>");
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append("<p>").append(e.getKey()).append(": ").append(e.getValue().replace("<", "&lt;")).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static boolean isPaging(String k) {
        for (String s : PAGE_KEYS) if (s.equals(k)) return true;
        for (String s : SIZE_KEYS) if (s.equals(k)) return true;
        return false;
    }

    private static int firstInt(Map<String, String> p, String[] keys, int fallback) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && v.matches("\\d+") && Integer.parseInt(v) > 0) {
                return Integer.parseInt(v);
            }
        }
        return fallback;
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}

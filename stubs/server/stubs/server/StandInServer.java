// Stand-in back end (not the real server): answers the app's HTTPS calls as a proxy, from stubs/server-data.json and what the app posts.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * The app's back end for tests and manual runs. Every host the app names is reached through the
 * JVM proxy settings ({@link #startAndProxy()}): the server accepts the CONNECT, then speaks TLS
 * with the certificate the app pins (src/main/res/raw/crm, key in stubs/server-key.pem).
 * <p>
 * Routing is by path shape: {@code <service>/<table words>/<verb>/<ids>}. The words before the
 * first verb name the table (e.g. {@code enterprise.settledInfo}); POST/PUT store the posted JSON
 * (body, JSON query values, multipart JSON parts and files), GET returns one record (an id in the
 * path) or the table filtered by the query and paged by pageNum/pageSize. The data file adds the
 * users, dictionaries, seed records, the routes whose shape does not tell the table, and what the
 * state verbs (commit, approve, read ...) do. Approval forms (posted with needSubmit) run a small
 * flow: submit -> the applicant's approver -> the archiver -> copies.
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern VERB = Pattern.compile("(search|select|list|page|update|new|insert|delete|detail|curUser|singular"
            + "|commit|close|count|read|download|upload|query|find|get|clear|sent|consultantTransfer|transfer|review|reply"
            + "|handle|quit|confrim|remind|withdrew|rejected|approving|archived)([A-Z].*)?");
    private static final Pattern DATE_RANGE = Pattern.compile("(.*?)([sS]tart|[eE]nd)Date");
    private static final Pattern WRITE = Pattern.compile("(insert|update|new|singular)([A-Z].*)?");
    private static final String STATUS = "APPLICATION_STATUS.";
    private static final String[] TASKS = {"myApplication", "myApproval", "myArchive", "myCopyRecord"};

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final HeldCertificate certificate;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonArray> history = new HashMap<>();
    private final Map<String, String> codeNames = new HashMap<>();
    private final Map<String, String> formNames = new HashMap<>();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private long seq = 10000;
    private boolean proxied;

    /** Loads the data file, certificate and key from the project folder (system property standin.root, else "."). */
    public StandInServer() throws IOException {
        this(new File(System.getProperty("standin.root", ".")));
    }

    public StandInServer(File root) throws IOException {
        data = JsonParser.parseString(read(new File(root, "stubs/server-data.json"))).getAsJsonObject();
        certificate = heldCertificate(new File(root, "src/main/res/raw/crm"), new File(root, "stubs/server-key.pem"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("tables").entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) table(e.getKey()).add(r.getAsJsonObject().deepCopy());
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject info = u.getAsJsonObject().getAsJsonObject("info");
            if (!info.has("id")) info.add("id", info.get("userId"));
            table("users").add(info);
        }
        for (JsonElement c : data.getAsJsonArray("forms")) {
            for (JsonElement f : c.getAsJsonObject().getAsJsonArray("formDices")) formNames.put(str(f, "code"), str(f, "name"));
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("lists").entrySet()) {
            for (JsonElement i : e.getValue().getAsJsonArray()) codeNames.put(str(i, "code"), str(i, "name"));
        }
        for (JsonElement f : data.getAsJsonArray("files")) files.put(str(f, "id"), Files.readAllBytes(new File(root, str(f, "path")).toPath()));
    }

    /** Starts on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }

            // With tunnelProxy the server asks peek() when to start TLS; every CONNECT is answered so.
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Starts a server and points the JVM's https/http proxy properties at it. */
    public static StandInServer startAndProxy() throws IOException {
        StandInServer s = new StandInServer();
        s.start();
        s.proxy();
        return s;
    }

    public void proxy() {
        String port = String.valueOf(server.getPort());
        for (String p : new String[]{"https", "http"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", port);
        }
        proxied = true;
    }

    public void stop() throws IOException {
        if (proxied) {
            for (String p : new String[]{"https", "http"}) {
                System.clearProperty(p + ".proxyHost");
                System.clearProperty(p + ".proxyPort");
            }
        }
        server.shutdown();
    }

    /** Every request received (CONNECT excluded), oldest first; bodies are left unread. */
    public List<RecordedRequest> received() {
        return new ArrayList<>(received);
    }

    /** The newest request whose path (with query) contains the given text, or null. */
    public RecordedRequest lastRequest(String pathPart) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getPath().contains(pathPart)) return received.get(i);
        }
        return null;
    }

    /** A copy of the records of a table, oldest first (e.g. "enterprise", "leaveApplication", "myApproval"). */
    public synchronized List<JsonObject> records(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) out.add(r.deepCopy());
        return out;
    }

    /** The record with this id in any table, or null. */
    public synchronized JsonObject record(String id) {
        JsonObject r = findAny(id, null);
        return r == null ? null : r.deepCopy();
    }

    /** Stores a record as if posted (an id is given when missing) and returns its id. */
    public synchronized String put(String table, JsonObject record) {
        JsonObject r = record.deepCopy();
        if (!r.has("id")) r.addProperty("id", nextId());
        table(table).add(r);
        compute(table, r);
        names(r);
        return str(r, "id");
    }

    /** Stores a file as if uploaded and returns its record (id, name, url). */
    public synchronized JsonObject putFile(String name, byte[] bytes) {
        return fileRecord(name, bytes);
    }

    /** The last verification code "sent" to this phone number. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------- request handling

    /** One parsed request. */
    private static class Req {
        String method, path, table, verb;
        List<String> words = new ArrayList<>(), ids = new ArrayList<>();
        Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject fields = new JsonObject();
        Map<String, JsonArray> files = new LinkedHashMap<>();
        JsonObject user;

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private synchronized MockResponse handle(RecordedRequest rr) {
        if ("CONNECT".equals(rr.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        received.add(rr);
        Req q;
        try {
            q = parse(rr);
        } catch (RuntimeException e) {
            return envelope("400", "请求无法解析: " + e.getMessage(), JsonNull.INSTANCE);
        }
        if (!isPublic(q.path)) {
            String token = rr.getHeader("x-auth-token");
            q.user = token == null ? null : tokens.get(token);
            if (q.user == null) {
                return new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json;charset=UTF-8")
                        .setBody("{\"code\":\"401\",\"message\":\"登录已失效，请重新登录\"}");
            }
        }
        try {
            if ("GET".equals(q.method) && q.words.contains("download") && !q.ids.isEmpty()) return download(q.ids.get(0));
            if (q.path.startsWith("oa-api/notice/content/") && !q.ids.isEmpty()) return noticePage(q.ids.get(0));
            return envelope("200", "ok", route(q));
        } catch (Fail f) {
            return envelope("500", f.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope("500", "服务器错误: " + e, JsonNull.INSTANCE);
        }
    }

    private MockResponse envelope(String code, String message, JsonElement payload) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(GSON.toJson(env));
    }

    private MockResponse download(String id) {
        byte[] bytes = files.get(id);
        if (bytes == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }

    private boolean isPublic(String path) {
        for (JsonElement p : data.getAsJsonArray("public")) {
            if (path.startsWith(p.getAsString()) || path.contains("/" + p.getAsString())) return true;
        }
        return false;
    }

    private Req parse(RecordedRequest rr) {
        Req q = new Req();
        q.method = rr.getMethod();
        HttpUrl url = rr.getRequestUrl();
        List<String> segs = new ArrayList<>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) segs.add(s);
        q.path = String.join("/", segs);
        for (int i = 1; i < segs.size(); i++) {
            String s = segs.get(i);
            if (s.matches(".*\\d.*")) q.ids.add(s);
            else q.words.add(s);
        }
        int cut = 0;
        while (cut < q.words.size() && !VERB.matcher(q.words.get(cut)).matches()) cut++;
        q.table = cut == 0 ? (q.words.isEmpty() ? "root" : q.words.get(0)) : String.join(".", q.words.subList(0, cut));
        if (cut == 0) cut = 1;
        q.verb = q.words.size() > cut ? q.words.get(q.words.size() - 1) : null;
        for (String k : url.queryParameterNames()) {
            q.query.put(k, new ArrayList<>(url.queryParameterValues(k)));
            String v = q.q(k);
            if (v == null || k.equals("needSubmit")) continue;
            JsonElement j = json(v);
            if (j != null && j.isJsonObject()) merge(q.fields, j.getAsJsonObject());
            else q.fields.addProperty(k, v);
        }
        byte[] body = rr.getBody().clone().readByteArray();
        String type = rr.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), q);
        } else if (body.length > 0) {
            JsonElement j = json(new String(body, StandardCharsets.UTF_8));
            if (j != null && j.isJsonObject()) merge(q.fields, j.getAsJsonObject());
            else if (j != null) q.fields.add("body", j);
        }
        return q;
    }

    private void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = header(headers, "name"), filename = header(headers, "filename");
            if (filename != null) {
                String field = data.getAsJsonObject("fileFields").has(name) ? str(data.getAsJsonObject("fileFields"), name) : name;
                if (!q.files.containsKey(field)) q.files.put(field, new JsonArray());
                q.files.get(field).add(fileRecord(decode(filename), content));
            } else if (name != null && !name.isEmpty()) {
                String text = new String(content, StandardCharsets.UTF_8);
                JsonElement j = json(text);
                if (j != null && j.isJsonObject()) merge(q.fields, j.getAsJsonObject());
                else q.fields.addProperty(name, text);
            }
            pos = next;
        }
    }

    // ---------------------------------------------------------------- routes

    private JsonElement route(Req q) {
        JsonElement crm = crm(q);
        if (crm != null) return crm;
        switch (q.path) {
            case "sso/login":
            case "sso/UIASLogin":
                return login(q);
            case "sso/sendMessage/resetPassword":
                return sendCode(q.q("phoneNumber"));
            case "sso/users/passwordResetByPhone":
                return resetPassword(q);
            case "oa-api/userInfo/uploadAvatar":
                return avatar(q);
            case "oa-api/processDetail/queryProcess":
                return process(q.q("applicationId"), q.q("entityCode"));
            case "oa-api/cardRecord/insert":
                return clockIn(q);
            case "oa-api/cardRecord/getSingInfo":
                return signInfo(q);
            case "oa-api/cardRecord/queryCardRecordList":
                return cardRecords(q);
            default:
        }
        JsonObject spec = findRoute(q);
        if (spec != null) return run(spec, q);
        return generic(q);
    }

    /** Data routes: "METHOD path" or (GET) "path", ids written {id}, optionally with one "?k=v" of the query. */
    private JsonObject findRoute(Req q) {
        JsonObject lists = data.getAsJsonObject("lists"), routes = data.getAsJsonObject("routes");
        String shape = q.path.replaceAll("(^|/)[^/]*\\d[^/]*(?=/|$)", "$1{id}");
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : q.query.entrySet()) {
            if (!e.getValue().isEmpty()) keys.add(shape + "?" + e.getKey() + "=" + e.getValue().get(0));
        }
        keys.add(shape);
        for (String k : keys) {
            if (routes.has(q.method + " " + k)) return routes.getAsJsonObject(q.method + " " + k);
            if (!"GET".equals(q.method)) continue;
            if (routes.has(k)) return routes.getAsJsonObject(k);
            if (lists.has(k)) {
                JsonArray items = lists.getAsJsonArray(k).deepCopy();
                List<String> removed = q.query.get("removeSubCodes");
                if (removed != null) {
                    for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                        if (removed.contains(str(it.next(), "code"))) it.remove();
                    }
                }
                JsonObject literal = new JsonObject();
                literal.add("data", items);
                return literal;
            }
        }
        return null;
    }

    /** Runs a data-file route: data | user (a field of the user, else of the data file) | fields | table (+ match, as, set, idFrom, alias, join, withUsers, newerThan); as: add update delete list page count first exists first.field. */
    private JsonElement run(JsonObject spec, Req q) {
        if (spec.has("data")) return subst(spec.get("data"), q, null);
        if (spec.has("pick")) return pick(spec, q);
        if (spec.has("user")) {
            String k = spec.get("user").getAsString();
            return q.user == null ? JsonNull.INSTANCE : orNull(q.user.has(k) ? q.user.get(k) : data.get(k));
        }
        if (spec.has("fields")) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("fields").entrySet()) {
                out.add(e.getKey(), e.getValue().isJsonObject() ? run(e.getValue().getAsJsonObject(), q) : subst(e.getValue(), q, null));
            }
            return out;
        }
        String table = spec.get("table").getAsString();
        String as = spec.has("as") ? spec.get("as").getAsString()
                : "GET".equals(q.method) ? "list" : "PUT".equals(q.method) ? "update" : "add";
        JsonObject set = spec.has("set") ? spec.getAsJsonObject("set") : null;
        JsonObject match = spec.has("match") ? subst(spec.get("match"), q, null).getAsJsonObject() : new JsonObject();
        switch (as) {
            case "add": {
                JsonObject rec = add(table, q, set);
                crmMessage(spec, q, rec);
                return rec;
            }
            case "update": {
                String id = spec.has("idFrom") ? str(q.fields, spec.get("idFrom").getAsString()) : q.ids.isEmpty() ? null : q.ids.get(0);
                JsonObject rec = find(table, id);
                if (rec == null) throw new Fail("记录不存在");
                if (spec.has("require") && !holds(rec, subst(spec.get("require"), q, rec).getAsJsonObject())) throw new Fail(spec.get("refuse").getAsString());
                write(rec, q, set);
                crmMessage(spec, q, rec);
                return rec;
            }
            case "delete":
                table(table).removeAll(select(table, match, null, null));
                return JsonNull.INSTANCE;
            default:
        }
        Map<String, List<String>> query = "GET".equals(q.method) ? new LinkedHashMap<>(q.query) : null;
        if (query != null && spec.has("alias")) {
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("alias").entrySet()) {
                List<String> v = query.remove(e.getKey());
                if (v != null) query.put(e.getValue().getAsString(), v);
            }
        }
        Map<String, String> asked = filterKeys(spec, query);
        List<JsonObject> list = select(table, match, query, null);
        filter(list, spec, asked, q);
        if (spec.has("newerThan")) {
            String version = subst(spec.get("newerThan"), q, null).getAsString();
            list.removeIf(r -> compareVersions(str(r, "major"), version) <= 0);
        }
        if (spec.has("join") || spec.has("withUsers")) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject r : list) copies.add(decorate(r.deepCopy(), spec));
            list = copies;
        }
        return shape(as, list, q);
    }

    private JsonObject decorate(JsonObject r, JsonObject spec) {
        if (spec.has("join")) {
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("join").entrySet()) {
                JsonObject on = new JsonObject();
                on.add("objId", r.get("id"));
                r.add(e.getKey(), array(select(e.getValue().getAsString(), on, null, null)));
            }
        }
        if (spec.has("withUsers")) {
            JsonArray users = new JsonArray();
            for (JsonObject u : table("users")) {
                if (r.has("userIds") && r.getAsJsonArray("userIds").contains(u.get("userId"))) {
                    JsonObject c = u.deepCopy();
                    c.addProperty("checked", false);
                    users.add(c);
                }
            }
            r.add("userinforsps", users);
        }
        return r;
    }

    private JsonElement shape(String as, List<JsonObject> list, Req q) {
        switch (as) {
            case "count":
                return new JsonPrimitive(list.size());
            case "first":
                return list.isEmpty() ? new JsonObject() : list.get(0);
            case "exists":
                return new JsonPrimitive(!list.isEmpty());
            case "page": {
                // a page of everything unless a page size is asked for
                int num = Math.max(1, toInt(q.q("pageNum"), 1)), size = Math.max(1, toInt(q.q("pageSize"), list.size()));
                JsonObject page = new JsonObject();
                page.add("list", array(list.subList(Math.min(list.size(), (num - 1) * size), Math.min(list.size(), num * size))));
                page.addProperty("total", list.size());
                page.addProperty("pageNum", num);
                page.addProperty("pageSize", size);
                page.addProperty("pages", (list.size() + size - 1) / size);
                return page;
            }
            default:
                // "first.x": field x of the first record
                if (as.startsWith("first.")) return list.isEmpty() ? JsonNull.INSTANCE : orNull(list.get(0).get(as.substring(6)));
                return array(list);
        }
    }

    /** Routes by path shape alone. */
    private JsonElement generic(Req q) {
        String id = q.ids.isEmpty() ? null : q.ids.get(0);
        JsonObject verbs = data.getAsJsonObject("verbs");
        JsonObject vs = q.verb != null && verbs.has(q.verb) ? verbs.getAsJsonObject(q.verb) : null;
        if (vs != null && (id != null || vs.has("all"))) return verb(vs, q, id);
        switch (q.method) {
            case "GET": {
                boolean listy = false;
                for (String w : q.words) listy |= w.equals("list") || w.contains("List") || w.contains("All");
                if (id != null && !listy) {
                    JsonObject r = find(q.table, id);
                    if (r == null && q.path.startsWith("oa-api/")) throw new Fail("记录不存在");
                    return singleFiles(q.table, r == null ? new JsonObject() : r.deepCopy());
                }
                JsonObject match = new JsonObject();
                if (q.words.contains("curUser")) match.add("createdUserId", q.user.getAsJsonObject("info").get("userId"));
                List<JsonObject> list = select(q.table, match, q.query, id);
                if ("count".equals(q.verb)) return shape("count", list, q);
                if (q.words.contains("curUser") || (q.verb != null && q.verb.matches("(query|find|get)By[A-Z].*"))) return shape("first", list, q);
                boolean page = q.query.containsKey("pageNum") || q.path.matches(".*(page|Page|ByParams|ByMap).*");
                return shape(page ? "page" : "list", list, q);
            }
            case "POST":
            case "PUT":
                if (q.verb == null || WRITE.matcher(q.verb).matches()) {
                    if (id == null && "PUT".equals(q.method) && q.fields.has("id")) id = str(q.fields, "id");
                    if (id == null) return add(q.table, q, null);
                    JsonObject rec = find(q.table, id);
                    if (rec == null) {
                        rec = new JsonObject();
                        rec.addProperty("id", id);
                        table(q.table).add(rec);
                        stamp(rec, q.user, q.table);
                    }
                    write(rec, q, null);
                    return rec;
                }
                if (id != null) {
                    JsonObject rec = findAny(id, q.table);
                    if (rec == null) throw new Fail("记录不存在");
                    write(rec, q, null);
                    return rec;
                }
                return add(q.table + "." + q.verb, q, null);
            case "DELETE":
                remove(id);
                return JsonNull.INSTANCE;
            default:
                throw new Fail("不支持的请求 " + q.method);
        }
    }

    /** A state verb from the data file: flow step, delete, set fields, comment; "all" applies to every matching record. */
    private JsonElement verb(JsonObject vs, Req q, String id) {
        if (vs.has("all")) {
            List<JsonObject> all = select(q.table, subst(vs.get("all"), q, null).getAsJsonObject(), null, null);
            for (JsonObject r : all) {
                if (vs.has("delete")) table(q.table).remove(r);
                else apply(r, vs.getAsJsonObject("set"), q);
            }
            // The app reads the answer of a bulk action (CrmMessageFragment logs it): how many records it touched.
            return new JsonPrimitive(all.size());
        }
        JsonObject rec = findAny(id, q.table);
        if (rec == null) throw new Fail("记录不存在");
        if (vs.has("flow")) return flow(vs.get("flow").getAsString(), rec, q);
        if (vs.has("delete")) {
            remove(id);
            return JsonNull.INSTANCE;
        }
        JsonObject set = vs.has("set") ? vs.getAsJsonObject("set") : null;
        if (!vs.has("comment")) {
            write(rec, q, set);
            return rec;
        }
        // A step on an affair (handle, reply, quit, finish): the comment goes to the comment table, which is answered.
        if (set != null) apply(rec, set, q);
        crmMessage(vs, q, rec);
        String commentTable = data.get("commentTable").getAsString();
        JsonObject c = new JsonObject();
        stamp(c, q.user, commentTable);
        c.addProperty("objId", id);
        c.addProperty("content", str(q.fields, "commentContent"));
        c.addProperty("action", q.verb);
        addFiles(c, q);
        table(commentTable).add(c);
        JsonObject on = new JsonObject();
        on.addProperty("objId", id);
        return array(select(commentTable, on, null, null));
    }

    // ---------------------------------------------------------------- CRM and frame: answers worked out from the stored records

    /** The CRM answers that are computed rather than stored, or null for the routes above; first the fields that depend on who asks. */
    private JsonElement crm(Req q) {
        refresh(q);
        String shape = q.method + " " + q.path.replaceAll("(^|/)[^/]*\\d[^/]*(?=/|$)", "$1{id}");
        switch (shape) {
            case "GET crm-api/home/getEntInvestReport":
                return investReport(q);
            case "GET crm-api/home/queryFollowRecordList":
                return todayFollows(q);
            case "GET crm-api/enterprise/queryEntSingTrack/{id}":
                return singTrack(q.ids.get(0));
            case "GET crm-api/procTask/queryNexrProcessByObjId/{id}":
                return flowAnswer(flowStep(q.ids.get(0)), q);
            case "POST crm-api/procTask/transactEntTask":
                return transactEntTask(q);
            case "POST crm-api/enterprise": {
                JsonElement added = generic(q);
                flowStep(str(added, "id")); // a new customer starts at the first step of its flow
                return added;
            }
            default:
                return null;
        }
    }

    /** Fields a server works out as it answers: who may review a report or deal with an affair, a report's title and state, days without follow-up, a notice's page. */
    private void refresh(Req q) {
        String me = q.user == null ? "" : str(q.user, "info.userId");
        Map<String, String> names = crmNames();
        for (JsonObject r : table("workLog")) {
            boolean reviewed = "1".equals(str(r, "review"));
            r.addProperty("review", reviewed ? 1 : 0);
            r.addProperty("reviewFlag", !reviewed && me.equals(str(r, "auditor")));
            r.addProperty("logStatusValue", "WORK_LOG_STATUS." + (reviewed ? "REVIEWED" : "UNREVIEWED"));
            r.addProperty("reviewDesc", names.get(str(r, "logStatusValue")));
            if (str(r, "title").isEmpty()) r.addProperty("title", str(r, "createdUserName") + "的" + str(r, "logType"));
        }
        for (JsonObject r : table("transaction")) {
            // The co-organiser deals with it, the applicant gives it up or confirms it, until it is finished.
            r.addProperty("dealFlag", (me.equals(str(r, "coordinatorUserId")) || me.equals(str(r, "createdUserId"))) && !str(r, "solveStatusValue").endsWith("FINISHED"));
        }
        for (JsonObject r : table("enterprise")) {
            r.addProperty("noFollowDate", (System.currentTimeMillis() - lastFollow(r)) / 86400000L);
            r.add("entStatus", orNull(r.get("status"))); // the pool's detail reads the status under this name
        }
        for (JsonObject r : table("notice")) {
            r.addProperty("contentUrl", "notice/content/" + str(r, "id"));
            r.add("noticeTypeName", orNull(r.get("typeName")));
        }
    }

    /** The CRM dictionaries: each code and value to its name. */
    private Map<String, String> crmNames() {
        Map<String, String> names = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("lists").entrySet()) {
            if (!e.getKey().startsWith("crm-api/")) continue;
            for (JsonElement i : e.getValue().getAsJsonArray()) {
                names.put(str(i, "code"), str(i, "name"));
                names.put(str(i, "value"), str(i, "name"));
            }
        }
        return names;
    }

    /** A posted CRM field holding a dictionary code or value keeps it as xValue, and x shows its name, as the CRM screens read it. */
    private void dictNames(JsonObject rec, Req q) {
        Map<String, String> names = crmNames();
        for (Map.Entry<String, JsonElement> e : q.fields.entrySet()) {
            String k = e.getKey();
            if (k.matches("id|.*(Value|Code|Id|Ids|Name)") || !e.getValue().isJsonPrimitive() || !names.containsKey(e.getValue().getAsString())) continue;
            rec.add(k + "Value", e.getValue());
            rec.addProperty(k, names.get(e.getValue().getAsString()));
        }
    }

    /** When the customer was last followed up, else when it was added. */
    private long lastFollow(JsonObject ent) {
        long last = toLong(str(ent, "entCreateDate"), toLong(str(ent, "createdDate"), System.currentTimeMillis()));
        for (JsonObject f : table("enterprise.followRecord")) {
            if (str(ent, "id").equals(str(f, "objId")) || str(ent, "id").equals(str(f, "entId"))) last = Math.max(last, toLong(str(f, "createdDate"), 0));
        }
        return last;
    }

    /** Home: the customers of the asked consultant (else department, else all) added between the dates, by status, with the overview counts. */
    private JsonElement investReport(Req q) {
        String user = q.q("userId") == null ? "" : q.q("userId"), dept = q.q("departmentId") == null ? "" : q.q("departmentId");
        List<JsonObject> ents = new ArrayList<>();
        for (JsonObject e : table("enterprise")) {
            long added = toLong(str(e, "entCreateDate"), toLong(str(e, "createdDate"), 0));
            if (!user.isEmpty() ? !user.equals(str(e, "consultantId"))
                    : !dept.isEmpty() && !dept.equals(str(userBy("info.userId", str(e, "consultantId")), "info.deptId"))) continue;
            if (inDays(added, q.q("startDate"), q.q("endDate"))) ents.add(e);
        }
        JsonObject crm = data.getAsJsonObject("crm");
        JsonArray statuses = new JsonArray();
        int notSigned = 0, seas = 0, warning = 0;
        for (JsonElement s : data.getAsJsonObject("lists").getAsJsonArray("crm-api/enterprise/search/queryEntStatus")) {
            JsonObject g = new JsonObject();
            g.addProperty("statusName", str(s, "name"));
            g.addProperty("statusValue", str(s, "value"));
            g.addProperty("totalNum", ents.stream().filter(e -> str(s, "value").equals(str(e, "statusValue"))).count());
            statuses.add(g);
        }
        for (JsonObject e : ents) {
            if (crm.getAsJsonArray("notSigned").contains(e.get("statusValue"))) notSigned++;
            if ("true".equals(str(e, "isSeas"))) seas++;
            else if (toLong(str(e, "noFollowDate"), 0) >= crm.get("warningDays").getAsLong()) warning++;
        }
        JsonObject overview = new JsonObject();
        overview.addProperty("currentTotalNum", ents.size());
        overview.addProperty("notSignedNum", notSigned);
        overview.addProperty("highSeasNum", seas);
        overview.addProperty("warningNum", warning);
        for (Map.Entry<String, JsonElement> c : crm.getAsJsonObject("overview").entrySet()) {
            overview.addProperty(c.getKey(), ents.stream().filter(e -> !entRecords(c.getValue().getAsString(), str(e, "id")).isEmpty()).count());
        }
        JsonObject out = new JsonObject();
        out.add("startDate", orNull(q.fields.get("startDate")));
        out.add("endDate", orNull(q.fields.get("endDate")));
        out.add("reportCountEntStatus", statuses);
        out.add("overviewRsp", overview);
        return out;
    }

    /** Home: the asked user's (else the asker's) follow-ups whose next follow-up falls today. */
    private JsonElement todayFollows(Req q) {
        String user = q.q("userId") == null || q.q("userId").isEmpty() ? str(q.user, "info.userId") : q.q("userId");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        JsonObject mine = new JsonObject();
        mine.addProperty("createdUserId", user);
        JsonArray due = new JsonArray();
        for (JsonObject f : select("enterprise.followRecord", mine, null, null)) {
            long next = toLong(str(f, "nextFollowDate"), -1);
            if (next >= start && next < start + 86400000L) due.add(f);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", due.size());
        out.add("waitFollowsRsps", due);
        return out;
    }

    /** A customer's records in a table: by id, entId or objId. */
    private List<JsonObject> entRecords(String table, String entId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (entId.equals(str(r, "id")) || entId.equals(str(r, "entId")) || entId.equals(str(r, "objId"))) out.add(r);
        }
        return out;
    }

    /** The supplementary agreement: per item (data file crm.singTrack: table, flag field or "" for a date alone, date field) whether it is agreed, and when. */
    private JsonElement singTrack(String entId) {
        JsonObject out = new JsonObject();
        out.addProperty("entId", entId);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("crm").getAsJsonObject("singTrack").entrySet()) {
            JsonArray c = e.getValue().getAsJsonArray();
            String flag = c.get(1).getAsString(), date = c.get(2).getAsString();
            JsonObject agreed = null;
            for (JsonObject r : entRecords(c.get(0).getAsString(), entId)) {
                if (flag.isEmpty() ? !str(r, date).isEmpty() : str(r, flag).matches("true|1")) agreed = r;
            }
            out.addProperty(e.getKey() + "Flag", agreed == null ? 0 : 1);
            out.add(e.getKey() + "Date", agreed == null || date.isEmpty() ? JsonNull.INSTANCE : orNull(agreed.get(date)));
        }
        return out;
    }

    /** A customer's investment step (procTask: pending application, its applicant, the last opinion and who gave it); the first, held by the consultant, is made when the customer is added (for seeded ones, when first asked). */
    private JsonObject flowStep(String entId) {
        JsonObject ent = find("enterprise", entId);
        if (ent == null) throw new Fail("客户不存在");
        for (JsonObject r : table("procTask")) if (entId.equals(str(r, "objId"))) return r;
        JsonObject step = new JsonObject();
        stamp(step, null, "procTask");
        step.addProperty("objId", entId);
        step.addProperty("pending", false);
        step.addProperty("handDesc", "");
        step.addProperty("assign", str(ent, "consultant"));
        step.addProperty("assignPosition", str(userBy("info.userId", str(ent, "consultantId")), "info.majorPositionName"));
        table("procTask").add(step);
        return step;
    }

    /** The customer's place in the data file's crm.flow (its statuses in order). */
    private int stage(JsonObject ent) {
        return Math.max(0, jsonIndex(data.getAsJsonObject("crm").getAsJsonArray("flow"), str(ent, "statusValue")));
    }

    private static int jsonIndex(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) return i;
        return -1;
    }

    private String stageName(int i) {
        JsonArray flow = data.getAsJsonObject("crm").getAsJsonArray("flow");
        return i < flow.size() ? crmNames().get(flow.get(i).getAsString()) : "";
    }

    /**
     * The step as the asker sees it: the consultant applies for the next stage; the applicant's approver checks a pending
     * application; at the last stage the consultant appoints a project manager, after which the flow is done.
     */
    private JsonObject flowAnswer(JsonObject step, Req q) {
        JsonObject ent = find("enterprise", str(step, "objId"));
        int i = stage(ent);
        boolean last = i == data.getAsJsonObject("crm").getAsJsonArray("flow").size() - 1, pending = step.get("pending").getAsBoolean();
        boolean managed = !str(ent, "projectManagerId").isEmpty();
        JsonObject applicant = userBy("info.userId", str(step, "applicantId"));
        boolean checker = pending && applicant != null && str(applicant, "approver").equals(str(q.user, "username"));
        boolean consultant = str(q.user, "info.userId").equals(str(ent, "consultantId"));
        JsonObject a = new JsonObject();
        a.add("objId", step.get("objId"));
        a.addProperty("currentProcStatus", stageName(i));
        a.addProperty("nextProcStatus", stageName(i + 1));
        a.addProperty("currentProcOpertion", pending ? "审核" : last ? "指派项目经理" : "申请" + stageName(i + 1));
        a.addProperty("flowCheck", checker);
        a.addProperty("curFlowOpFlag", pending ? checker : consultant && !(last && managed));
        a.addProperty("curFlowLastFlag", last && !managed);
        for (String k : new String[]{"handDesc", "assign", "assignPosition"}) a.add(k, orNull(step.get(k)));
        return a;
    }

    /** Applying (the consultant) makes the step pending; checking (the approver) agrees, moving the customer to the next stage, or refuses. */
    private JsonElement transactEntTask(Req q) {
        JsonObject step = flowStep(str(q.fields, "objId"));
        JsonObject ent = find("enterprise", str(step, "objId")), may = flowAnswer(step, q), info = q.user.getAsJsonObject("info");
        boolean pending = step.get("pending").getAsBoolean();
        if (pending ? !may.get("flowCheck").getAsBoolean() : !may.get("curFlowOpFlag").getAsBoolean() || may.get("curFlowLastFlag").getAsBoolean()) {
            throw new Fail("您不能办理当前流程");
        }
        String to = pending ? str(step, "applicantId") : str(userBy("username", str(q.user, "approver")), "info.userId");
        boolean agreed = "1".equals(str(q.fields, "flowResult"));
        if (pending && agreed) {
            String next = data.getAsJsonObject("crm").getAsJsonArray("flow").get(stage(ent) + 1).getAsString();
            ent.addProperty("statusValue", next);
            ent.addProperty("statusId", next);
            ent.addProperty("status", crmNames().get(next));
        }
        step.addProperty("pending", !pending);
        if (!pending) step.add("applicantId", info.get("userId"));
        step.add("handDesc", orNull(q.fields.get("handleDesc")));
        step.add("assign", info.get("realName"));
        step.add("assignPosition", orNull(info.get("majorPositionName")));
        sysMessage(to, str(info, "realName") + (pending ? (agreed ? " 同意了 " : " 驳回了 ") + str(ent, "name") + " 的进度申请"
                : " 申请 " + str(ent, "name") + " 进入" + may.get("nextProcStatus").getAsString()), "", str(ent, "id"));
        return flowAnswer(step, q);
    }

    /** A route's or verb's "message" (to, content parts, assistType, enterpriseId; "$" words filled from the record): a CRM message. */
    private void crmMessage(JsonObject spec, Req q, JsonObject rec) {
        if (!spec.has("message")) return;
        JsonObject m = subst(spec.get("message"), q, rec).getAsJsonObject();
        StringBuilder text = new StringBuilder();
        for (JsonElement part : m.getAsJsonArray("content")) if (!part.isJsonNull()) text.append(part.getAsString());
        sysMessage(str(m, "to"), text.toString(), str(m, "assistType"), str(m, "enterpriseId"));
    }

    /** A CRM message to a user: an affair's opens the pending affairs (assistType), a customer's opens its progress (enterpriseId). */
    private void sysMessage(String to, String content, String assistType, String enterpriseId) {
        if (to.isEmpty()) return;
        JsonObject m = new JsonObject();
        stamp(m, null, "sysMessage");
        m.addProperty("userId", to);
        m.addProperty("content", content);
        m.addProperty("isRead", "UNREAD");
        m.addProperty("avatar", "");
        m.add("assistType", assistType.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(assistType));
        m.add("enterpriseId", enterpriseId.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(enterpriseId));
        table("sysMessage").add(m);
    }

    /** The query values of the keys a route's "filters" names, taken out of the query (select drops a key no record holds). */
    private static Map<String, String> filterKeys(JsonObject spec, Map<String, List<String>> query) {
        Map<String, String> asked = new LinkedHashMap<>();
        if (!spec.has("filters") || query == null) return asked;
        for (String k : spec.getAsJsonObject("filters").keySet()) {
            List<String> v = query.remove(k);
            if (v != null && !v.isEmpty() && !v.get(0).isEmpty()) asked.put(k, v.get(0));
        }
        return asked;
    }

    /** Narrows a list by each asked filter: "field" (agrees with the value), "?field" (true: has one, false: has none), {value: match, ...} (else the key's own field). */
    private void filter(List<JsonObject> list, JsonObject spec, Map<String, String> asked, Req q) {
        for (Map.Entry<String, String> a : asked.entrySet()) {
            JsonElement f = spec.getAsJsonObject("filters").get(a.getKey());
            final String v = a.getValue();
            if (f.isJsonObject() && f.getAsJsonObject().has(v)) {
                JsonObject match = subst(f.getAsJsonObject().get(v), q, null).getAsJsonObject();
                list.removeIf(r -> !holds(r, match));
                continue;
            }
            final String field = f.isJsonObject() ? a.getKey() : f.getAsString().replace("?", "");
            if (f.isJsonPrimitive() && f.getAsString().startsWith("?")) list.removeIf(r -> "true".equals(v) == str(r, field).isEmpty());
            else list.removeIf(r -> !agrees(r.get(field), v));
        }
    }

    private static boolean holds(JsonObject rec, JsonObject match) {
        for (Map.Entry<String, JsonElement> m : match.entrySet()) {
            if (!str(rec, m.getKey()).equals(m.getValue().isJsonNull() ? "" : m.getValue().getAsString())) return false;
        }
        return true;
    }

    /** A notice's text as the page its contentUrl names (no token: the app's WebView sends none). */
    private MockResponse noticePage(String id) {
        JsonObject n = findAny(id, "notice");
        if (n == null) return new MockResponse().setResponseCode(404);
        String title = str(n, "title").replace("&", "&amp;").replace("<", "&lt;");
        String text = str(n, "content").replace("&", "&amp;").replace("<", "&lt;");
        return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }

    /**
     * Whether a time falls in a date range as the app sends it (milliseconds), by whole days: from the start's day
     * through the end's day (an end at a midnight after the start closes the day before it); a bound not sent is open.
     */
    private static boolean inDays(long time, String start, String end) {
        long from = start == null || start.isEmpty() ? Long.MIN_VALUE : dayStart(toLong(start, 0));
        long to = end == null || end.isEmpty() ? Long.MAX_VALUE : toLong(end, 0);
        if (to != Long.MAX_VALUE && (dayStart(to) != to || to <= from)) to = dayStart(to) + 86400000L;
        return time >= from && time < to;
    }

    private static long dayStart(long time) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement login(Req q) {
        JsonObject user = null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u, "username").equals(str(q.fields, "username"))) user = u.getAsJsonObject();
        }
        if (user == null || !sentPassword(user).equals(str(q.fields, "password"))) throw new Fail("用户名或密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject t = new JsonObject();
        t.addProperty("authToken", token);
        return t;
    }

    /** The password as the app sends it: the plain one through the app's EncryptUtil when present, or the one set by a reset. */
    private String sentPassword(JsonObject user) {
        if (user.has("sentPassword")) return str(user, "sentPassword");
        String plain = str(user, "password");
        try {
            Object v = Class.forName("com.bralavan.crm.utils.EncryptUtil").getMethod("encrypt", String.class).invoke(null, plain);
            return String.valueOf(v);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return plain;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("EncryptUtil.encrypt failed", e);
        }
    }

    private JsonObject userBy(String field, String value) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (value != null && value.equals(str(u, field))) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonElement sendCode(String phone) {
        if (userBy("phone", phone) == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        JsonObject sms = new JsonObject();
        stamp(sms, null, "sms");
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        table("sms").add(sms);
        return JsonNull.INSTANCE;
    }

    private JsonElement resetPassword(Req q) {
        String phone = str(q.fields, "phoneNum");
        JsonObject user = userBy("phone", phone);
        if (user == null) throw new Fail("该手机号未注册");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(q.fields, "verificationCode"))) throw new Fail("验证码错误");
        smsCodes.remove(phone);
        user.addProperty("sentPassword", str(q.fields, "newPassword"));
        for (Iterator<JsonObject> it = tokens.values().iterator(); it.hasNext(); ) if (it.next() == user) it.remove();
        return JsonNull.INSTANCE;
    }

    private JsonElement avatar(Req q) {
        JsonObject info = q.user.getAsJsonObject("info");
        for (JsonArray a : q.files.values()) {
            for (JsonElement f : a) info.add("avatar", f.getAsJsonObject().get("url"));
        }
        return info;
    }

    // ---------------------------------------------------------------- clock-in

    /** The user's clock-in record of today (one a day: the first punch starts work, later ones end it), or null. */
    private JsonObject today(Req q, boolean create) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String user = str(q.user, "info.userId");
        for (JsonObject r : table("cardRecord")) if (user.equals(str(r, "createdUserId")) && day.equals(str(r, "day"))) return r;
        if (!create) return null;
        JsonObject r = new JsonObject();
        stamp(r, q.user, "cardRecord");
        r.addProperty("day", day);
        r.addProperty("singDate", System.currentTimeMillis());
        table("cardRecord").add(r);
        return r;
    }

    private JsonElement clockIn(Req q) {
        JsonObject r = today(q, true);
        r.addProperty(r.has("workingHours") ? "offHours" : "workingHours", String.valueOf(System.currentTimeMillis()));
        return r;
    }

    /** The place and rules of the data file's "clockIn", with today's punches and the next punch's type. */
    private JsonElement signInfo(Req q) {
        JsonObject info = subst(data.get("clockIn"), q, null).getAsJsonObject();
        JsonObject r = today(q, false);
        if (r != null) {
            info.add("workingHours", r.get("workingHours"));
            info.add("offHours", orNull(r.get("offHours")));
        }
        info.addProperty("singType", r == null ? "上班打卡" : "下班打卡");
        return info;
    }

    /** The user's clock-in records, newest first, of this month or the last one when the type says so. */
    private JsonElement cardRecords(Req q) {
        JsonObject match = new JsonObject();
        match.add("createdUserId", q.user.getAsJsonObject("info").get("userId"));
        List<JsonObject> list = select("cardRecord", match, null, null);
        String type = q.q("type") == null ? "" : q.q("type");
        if (!type.isEmpty()) {
            java.util.Calendar month = java.util.Calendar.getInstance();
            if (type.endsWith("LAST_MONTH")) month.add(java.util.Calendar.MONTH, -1);
            String prefix = new SimpleDateFormat("yyyy-MM").format(month.getTime());
            list.removeIf(r -> !str(r, "day").startsWith(prefix));
        }
        return shape("page", list, q);
    }

    // ---------------------------------------------------------------- approval flow

    private JsonElement flow(String step, JsonObject app, Req q) {
        String desc = q.q("handleDesc");
        JsonObject flow = data.getAsJsonObject("flow");
        switch (step) {
            case "submit":
                status(app, "APPROVING");
                node(app, "提交", "提交成功", desc, q);
                task("myApproval", app, approverOf(app), "APPROVING");
                break;
            case "approve":
                finish("myApproval", app, q, true);
                status(app, "ARCHIVING");
                node(app, "审批", "同意", desc, q);
                task("myArchive", app, userBy("username", str(flow, "archiver")), "ARCHIVING");
                break;
            case "reject":
                finish("myApproval", app, q, false);
                status(app, "REJECTED");
                node(app, "审批", "驳回", desc, q);
                message(app, userBy("info.userId", str(app, "createdUserId")), "REJECTED");
                break;
            case "archive":
                finish("myArchive", app, q, true);
                status(app, "ARCHIVED");
                node(app, "归档", "归档", desc, q);
                for (JsonElement u : flow.getAsJsonArray("copyTo")) task("myCopyRecord", app, userBy("username", u.getAsString()), "COPIED");
                break;
            case "withdraw":
                for (String t : TASKS) table(t).removeIf(r -> str(r, "applicationId").equals(str(app, "id")) && !r.has("status") && !"myApplication".equals(t));
                status(app, "WITHDREW");
                node(app, "撤回", "撤回", desc, q);
                break;
            default:
                status(app, "CLOSED");
                node(app, "关闭", "关闭", desc, q);
        }
        sync(app);
        return app;
    }

    private JsonObject approverOf(JsonObject app) {
        JsonObject applicant = userBy("info.userId", str(app, "createdUserId"));
        JsonObject approver = applicant == null ? null : userBy("username", str(applicant, "approver"));
        return approver != null ? approver : applicant;
    }

    private void status(JsonObject app, String status) {
        app.addProperty("status", STATUS + status);
        app.addProperty("lastModifiedDate", System.currentTimeMillis());
        names(app);
    }

    /** An application's row in the "my ..." lists. */
    private JsonObject item(JsonObject app, JsonObject into) {
        into.add("applicationId", app.get("id"));
        into.add("applyType", app.get("applyType"));
        into.add("applyCode", app.get("code"));
        into.addProperty("applyName", formNames.containsKey(str(app, "applyType")) ? formNames.get(str(app, "applyType")) : str(app, "applyType"));
        into.add("applyStatus", app.get("status"));
        into.add("applyStatusName", app.get("statusName"));
        into.add("applyDate", app.get("createdDate"));
        into.add("createdUserId", app.get("createdUserId"));
        into.add("createdUserName", app.get("createdUserName"));
        into.add("companyCode", orNull(app.get("companyCode")));
        into.addProperty("duration", System.currentTimeMillis() - app.get("lastModifiedDate").getAsLong());
        return into;
    }

    private void task(String table, JsonObject app, JsonObject user, String operate) {
        if (user == null) return;
        JsonObject t = item(app, new JsonObject());
        t.addProperty("id", nextId());
        t.add("assignee", user.getAsJsonObject("info").get("userId"));
        t.addProperty("isRead", false);
        // A copy's status tells whether it was read; the other lists keep none until handled.
        if (table.equals("myCopyRecord")) t.addProperty("status", false);
        table(table).add(t);
        message(app, user, operate);
    }

    private void finish(String table, JsonObject app, Req q, boolean agreed) {
        JsonObject pending = null;
        for (JsonObject t : table(table)) {
            if (str(t, "applicationId").equals(str(app, "id")) && !t.has("status")
                    && (pending == null || str(t, "assignee").equals(str(q.user.getAsJsonObject("info"), "userId")))) pending = t;
        }
        if (pending == null) throw new Fail("没有待处理的任务");
        pending.addProperty("status", agreed);
        pending.addProperty("handleDesc", q.q("handleDesc"));
        pending.addProperty("handleDate", System.currentTimeMillis());
    }

    /** Keeps the "my ..." rows of an application in step with it. */
    private void sync(JsonObject app) {
        for (String t : TASKS) {
            for (JsonObject r : table(t)) if (str(r, "applicationId").equals(str(app, "id"))) item(app, r);
        }
    }

    private void message(JsonObject app, JsonObject to, String operate) {
        if (to == null) return;
        JsonObject m = new JsonObject();
        m.add("userId", to.getAsJsonObject("info").get("userId"));
        m.add("objId", app.get("id"));
        m.add("objType", app.get("applyType"));
        m.addProperty("objOperate", operate);
        m.addProperty("content", str(app, "createdUserName") + "的" + formNames.getOrDefault(str(app, "applyType"), "申请") + " "
                + str(app, "code") + " " + codeNames.getOrDefault(STATUS + operate, operate));
        m.addProperty("isRead", false);
        m.addProperty("duration", 0);
        stamp(m, null, "systemMessage");
        table("systemMessage").add(m);
    }

    private void node(JsonObject app, String name, String operate, String desc, Req q) {
        JsonObject n = new JsonObject();
        n.addProperty("nodeName", name);
        n.addProperty("operate", operate);
        n.addProperty("handDesc", desc);
        n.addProperty("endDate", String.valueOf(System.currentTimeMillis()));
        JsonArray who = new JsonArray();
        who.add(q.user.getAsJsonObject("info").deepCopy());
        n.add("assigneesInfos", who);
        JsonArray attaches = new JsonArray();
        for (JsonArray a : q.files.values()) attaches.addAll(a);
        n.add("attaches", attaches);
        if (!history.containsKey(str(app, "id"))) history.put(str(app, "id"), new JsonArray());
        history.get(str(app, "id")).add(n);
    }

    /**
     * The process of an application: a start node, the steps taken, the pending ones, an end node, chained by nodeRels.
     * The entity code is the form code of the application's table; another form's code finds no steps.
     */
    private JsonElement process(String applicationId, String entityCode) {
        String steps = entityCode == null || tables.entrySet().stream().anyMatch(t -> formCode(t.getKey()).equals(entityCode)
                && t.getValue().stream().anyMatch(r -> str(r, "id").equals(applicationId))) ? applicationId : "";
        List<JsonObject> nodes = new ArrayList<>();
        nodes.add(named("开始"));
        if (history.containsKey(steps)) for (JsonElement n : history.get(steps)) nodes.add(n.getAsJsonObject().deepCopy());
        for (String t : new String[]{"myApproval", "myArchive"}) {
            for (JsonObject r : table(t)) {
                if (!str(r, "applicationId").equals(steps) || r.has("status")) continue;
                JsonObject n = named(t.equals("myApproval") ? "审批" : "归档");
                JsonArray who = new JsonArray();
                JsonObject u = userBy("info.userId", str(r, "assignee"));
                if (u != null) who.add(u.getAsJsonObject("info").deepCopy());
                n.add("assigneesInfos", who);
                nodes.add(n);
            }
        }
        nodes.add(named("结束"));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray(), rels = new JsonArray();
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).addProperty("id", applicationId + "-" + i);
            if (!nodes.get(i).has("copyInfos")) nodes.get(i).add("copyInfos", new JsonArray());
            list.add(nodes.get(i));
            if (i == 0) continue;
            JsonObject rel = new JsonObject();
            rel.addProperty("sourceId", applicationId + "-" + (i - 1));
            rel.addProperty("targetId", applicationId + "-" + i);
            rel.addProperty("end", i == nodes.size() - 1);
            rels.add(rel);
        }
        out.add("nodes", list);
        out.add("nodeRels", rels);
        return out;
    }

    private static JsonObject named(String name) {
        JsonObject n = new JsonObject();
        n.addProperty("nodeName", name);
        return n;
    }

    // ---------------------------------------------------------------- OA: computed fields and pick lists

    /**
     * The data file's "computed" fields of a table, worked out anew on every write: "f": expr sets f of the record,
     * "rows.f": expr sets f of each row of the record's array rows. Rows of an application's arrays get ids.
     */
    private void compute(String table, JsonObject rec) {
        if (rec.has("applyType")) {
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject() && !row.getAsJsonObject().has("id")) row.getAsJsonObject().addProperty("id", nextId());
                }
            }
        }
        JsonObject rules = data.getAsJsonObject("computed").getAsJsonObject(table);
        if (rules != null) setAll(rec, rules, null);
    }

    /** Sets each field of the rules ("f" or "rows.f") from its expression, in order; parent: the record rec is a row of. */
    private void setAll(JsonObject rec, JsonObject rules, JsonObject parent) {
        for (Map.Entry<String, JsonElement> e : rules.entrySet()) {
            int dot = e.getKey().indexOf('.');
            if (dot < 0) {
                rec.add(e.getKey(), value(e.getValue(), rec, parent));
                continue;
            }
            JsonElement rows = rec.get(e.getKey().substring(0, dot));
            if (rows == null || !rows.isJsonArray()) continue;
            for (JsonElement row : rows.getAsJsonArray()) {
                if (row.isJsonObject()) row.getAsJsonObject().add(e.getKey().substring(dot + 1), value(e.getValue(), row.getAsJsonObject(), rec));
            }
        }
    }

    /**
     * A computed value: $times:a:b (a times b), $used:refField:field:tables (the total of field over the records
     * of those tables whose refField names this record or row, closed ones left out), $left:f:refField:field:tables
     * (f less that total), $parent.f (the field of the record a row belongs to); anything else as subst reads it.
     * Money is rounded to cents.
     */
    private JsonElement value(JsonElement expr, JsonObject rec, JsonObject parent) {
        String s = expr.isJsonPrimitive() ? expr.getAsString() : "";
        String[] p = s.split(":");
        if (s.startsWith("$times:")) return cents(number(rec, p[1]) * number(rec, p[2]));
        if (s.startsWith("$used:")) return cents(used(str(rec, "id"), p[1], p[2], p[3]));
        if (s.startsWith("$left:")) return cents(number(rec, p[1]) - used(str(rec, "id"), p[2], p[3], p[4]));
        if (s.startsWith("$parent.")) return parent == null ? JsonNull.INSTANCE : orNull(parent.get(s.substring(8)));
        return subst(expr, null, rec);
    }

    private static JsonPrimitive cents(double money) {
        return new JsonPrimitive(Math.round(money * 100) / 100.0);
    }

    private double used(String id, String refField, String field, String tables) {
        double sum = 0;
        for (String t : tables.split(",")) {
            for (JsonObject r : table(t)) {
                if (!id.isEmpty() && id.equals(str(r, refField)) && !str(r, "status").equals(STATUS + "CLOSED")) sum += number(r, field);
            }
        }
        return sum;
    }

    private static double number(JsonObject rec, String field) {
        String v = str(rec, field).replace(",", "");
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A pick list (data route with "pick": table): the records matching "match" and the query, or with "rows" the rows
     * of that array of theirs; "set" computes fields on copies as {@link #setAll} does ($parent reads the record of
     * a row); "split" {"param": p, "field": f} keeps those with f above zero when the query's p is true, the others
     * when it is false; "as" shapes the answer as a table route's does (a list unless told).
     */
    private JsonElement pick(JsonObject spec, Req q) {
        JsonObject match = spec.has("match") ? subst(spec.get("match"), q, null).getAsJsonObject() : new JsonObject();
        JsonObject set = spec.has("set") ? spec.getAsJsonObject("set") : new JsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : select(spec.get("pick").getAsString(), match, q.query, null)) {
            if (!spec.has("rows")) {
                out.add(r.deepCopy());
                setAll(out.get(out.size() - 1), set, null);
                continue;
            }
            JsonElement rows = r.get(spec.get("rows").getAsString());
            if (rows == null || !rows.isJsonArray()) continue;
            for (JsonElement row : rows.getAsJsonArray()) {
                out.add(row.getAsJsonObject().deepCopy());
                setAll(out.get(out.size() - 1), set, r);
            }
        }
        if (spec.has("split") && q.q(str(spec, "split.param")) != null) {
            boolean positive = Boolean.parseBoolean(q.q(str(spec, "split.param")));
            out.removeIf(r -> (number(r, str(spec, "split.field")) > 0) != positive);
        }
        return shape(spec.has("as") ? str(spec, "as") : "list", out, q);
    }

    // ---------------------------------------------------------------- storage

    /** The form code of a table, as approval forms carry it in applyType: overtimeApplication is overtime_application. */
    private static String formCode(String table) {
        return table.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    /** A new record from what was posted and the route's set, then the table's defaults for what is still missing; approval forms start their flow. */
    private JsonObject add(String table, Req q, JsonObject set) {
        JsonObject rec = new JsonObject();
        stamp(rec, q.user, table);
        boolean application = q.query.containsKey("needSubmit");
        if (application) {
            rec.addProperty("applyType", formCode(table));
            rec.addProperty("status", STATUS + "DRAFT");
        }
        table(table).add(rec);
        write(rec, q, set);
        JsonObject defaults = data.getAsJsonObject("defaults");
        // Approval forms also take the defaults under "application".
        for (String key : application ? new String[]{table, "application"} : new String[]{table}) {
            if (!defaults.has(key)) continue;
            for (Map.Entry<String, JsonElement> e : subst(defaults.get(key), q, rec).getAsJsonObject().entrySet()) {
                if (!rec.has(e.getKey()) || rec.get(e.getKey()).isJsonNull()) rec.add(e.getKey(), e.getValue());
            }
            names(rec);
        }
        if (application) {
            JsonObject row = item(rec, new JsonObject());
            row.add("id", rec.get("id"));
            table("myApplication").add(row);
        }
        return rec;
    }

    /** Merges the posted fields and files into a record, then the given set; approval forms follow needSubmit. */
    private void write(JsonObject rec, Req q, JsonObject set) {
        List<String> dropped = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : q.fields.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (e.getKey().matches("(?i)del.*ids|.*deleteidlist")) {
                if (e.getValue().isJsonArray()) for (JsonElement d : e.getValue().getAsJsonArray()) dropped.add(d.getAsString());
                else dropped.addAll(Arrays.asList(e.getValue().getAsString().split(",")));
            }
            rec.add(e.getKey(), dates(e.getKey(), e.getValue().deepCopy()));
        }
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (Iterator<JsonElement> it = e.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement f = it.next();
                if (f.isJsonObject() && f.getAsJsonObject().has("url") && dropped.contains(str(f, "id"))) it.remove();
            }
        }
        addFiles(rec, q);
        if (set != null) apply(rec, set, q);
        compute(q.table, rec);
        rec.addProperty("lastModifiedDate", System.currentTimeMillis());
        if (q.user != null) rec.add("lastModifiedBy", q.user.getAsJsonObject("info").get("realName"));
        if (q.path.startsWith("crm-api/")) dictNames(rec, q);
        names(rec);
        if (rec.has("applyType") && q.query.containsKey("needSubmit")) {
            boolean submit = "true".equals(q.q("needSubmit"));
            String status = str(rec, "status");
            if (submit && !status.equals(STATUS + "APPROVING")) flow("submit", rec, q);
            else sync(rec);
        }
    }

    /** Dates the app posts as text ("yyyy-MM-dd", "yyyy-MM-dd HH:mm") under a key ending in "date", kept as the back end keeps dates: milliseconds. */
    private static JsonElement dates(String key, JsonElement v) {
        if (v.isJsonArray()) {
            for (int i = 0; i < v.getAsJsonArray().size(); i++) v.getAsJsonArray().set(i, dates(key, v.getAsJsonArray().get(i)));
        } else if (v.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) e.setValue(dates(e.getKey(), e.getValue()));
        } else if (key.toLowerCase().endsWith("date") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                if (v.getAsString().length() != f.length()) continue;
                try {
                    return new JsonPrimitive(new SimpleDateFormat(f).parse(v.getAsString()).getTime());
                } catch (java.text.ParseException e) {
                    return v;
                }
            }
        }
        return v;
    }

    private void addFiles(JsonObject rec, Req q) {
        for (Map.Entry<String, JsonArray> e : q.files.entrySet()) {
            // A field the data file names in singleFiles holds one file, the last one sent.
            if (singleFiles(q.table, new JsonObject()).has(e.getKey())) {
                rec.add(e.getKey(), e.getValue().get(e.getValue().size() - 1));
                continue;
            }
            if (!rec.has(e.getKey()) || !rec.get(e.getKey()).isJsonArray()) rec.add(e.getKey(), new JsonArray());
            rec.getAsJsonArray(e.getKey()).addAll(e.getValue());
        }
    }

    /** The table's one-file fields (data file: singleFiles) as objects, empty where no file was sent. */
    private JsonObject singleFiles(String table, JsonObject rec) {
        JsonArray fields = data.getAsJsonObject("singleFiles").getAsJsonArray(table);
        if (fields == null) return rec;
        for (JsonElement f : fields) {
            if (!rec.has(f.getAsString()) || rec.get(f.getAsString()).isJsonNull()) rec.add(f.getAsString(), new JsonObject());
        }
        return rec;
    }

    private void apply(JsonObject rec, JsonObject set, Req q) {
        // In order, so that a value may read one set before it (a manager's name from the id just set).
        for (Map.Entry<String, JsonElement> e : set.entrySet()) rec.add(e.getKey(), subst(e.getValue(), q, rec));
        names(rec);
    }

    /** Id, code, who and when, on a new record. */
    private void stamp(JsonObject rec, JsonObject user, String table) {
        if (!rec.has("id")) rec.addProperty("id", nextId());
        long now = System.currentTimeMillis();
        String prefix = table.replaceAll(".*\\.", "").replaceAll("[^A-Z]", "");
        rec.addProperty("code", Character.toUpperCase(table.replaceAll(".*\\.", "").charAt(0)) + prefix
                + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", seq % 10000));
        rec.addProperty("createdDate", now);
        rec.addProperty("lastModifiedDate", now);
        if (user == null) return;
        JsonObject info = user.getAsJsonObject("info");
        rec.add("createdBy", info.get("realName"));
        rec.add("createdUserId", info.get("userId"));
        rec.add("createdUserName", info.get("realName"));
        rec.add("createdDeptId", orNull(info.get("deptId")));
        rec.add("createdDeptName", orNull(info.get("deptName")));
    }

    /**
     * For every dictionary code in a record, its name: xCode -> x and xName, status -> statusName;
     * for users named by id (xUserIds or users "2001,2002"), their names as xUserInfo and xUserNames [{code, name}];
     * for one user named by id (xUserId), the name as xUserName.
     */
    private void names(JsonObject rec) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(rec.entrySet())) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) {
                for (JsonElement i : v.getAsJsonArray()) if (i.isJsonObject()) names(i.getAsJsonObject());
            } else if (v.isJsonObject()) {
                names(v.getAsJsonObject());
            } else if ((e.getKey().endsWith("UserIds") || e.getKey().equals("users")) && v.isJsonPrimitive()) {
                JsonArray users = new JsonArray();
                for (String id : v.getAsString().split(",")) {
                    JsonObject u = userBy("info.userId", id.trim());
                    if (u == null) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("code", id.trim());
                    s.add("name", u.getAsJsonObject("info").get("realName"));
                    users.add(s);
                }
                String base = e.getKey().substring(0, e.getKey().length() - (e.getKey().equals("users") ? 1 : 3));
                rec.add(base + "Info", users);
                rec.add(base + "Names", users.deepCopy());
            } else if (e.getKey().endsWith("UserId") && v.isJsonPrimitive() && userBy("info.userId", v.getAsString()) != null) {
                rec.add(e.getKey().replaceAll("Id$", "Name"), userBy("info.userId", v.getAsString()).getAsJsonObject("info").get("realName"));
            } else if (v.isJsonPrimitive() && codeNames.containsKey(v.getAsString())) {
                String base = e.getKey().endsWith("Code") ? e.getKey().substring(0, e.getKey().length() - 4) : e.getKey();
                rec.addProperty(base + "Name", codeNames.get(v.getAsString()));
                if (!base.equals(e.getKey())) rec.addProperty(base, codeNames.get(v.getAsString()));
            }
        }
    }

    private JsonObject find(String table, String id) {
        if (id == null) return null;
        for (JsonObject r : table(table)) if (id.equals(str(r, "id"))) return r;
        List<JsonObject> list = select(table, null, null, id);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The record with exactly this id, in the given table first, then in any table but the "my ..." lists (whose rows share their application's id). */
    private JsonObject findAny(String id, String table) {
        if (table != null) for (JsonObject x : table(table)) if (id.equals(str(x, "id"))) return x;
        for (Map.Entry<String, List<JsonObject>> t : tables.entrySet()) {
            if (Arrays.asList(TASKS).contains(t.getKey())) continue;
            for (JsonObject x : t.getValue()) if (id.equals(str(x, "id"))) return x;
        }
        return null;
    }

    private void remove(String id) {
        for (Map.Entry<String, List<JsonObject>> t : tables.entrySet()) {
            boolean rows = Arrays.asList(TASKS).contains(t.getKey());
            t.getValue().removeIf(r -> id.equals(str(r, "id")) || (rows && id.equals(str(r, "applicationId"))));
        }
    }

    /**
     * Records of a table, newest first: those equal to match, those holding owner in some field
     * (when given), and those agreeing with the query (equal or containing; searchKey searches all
     * fields; xStartDate and xEndDate bound xDate by whole days, startDate and endDate createdDate; paging keys,
     * other date keys and keys no record has are left out).
     */
    private List<JsonObject> select(String table, JsonObject match, Map<String, List<String>> query, String owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            boolean ok = true;
            if (match != null) {
                for (Map.Entry<String, JsonElement> m : match.entrySet()) {
                    JsonElement v = r.get(m.getKey());
                    ok &= m.getValue().isJsonNull() ? v == null || v.isJsonNull()
                            : v != null && !v.isJsonNull() && !v.isJsonObject() && !v.isJsonArray() && v.getAsString().equals(m.getValue().getAsString());
                }
            }
            if (ok && owner != null) {
                boolean holds = false;
                for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                    holds |= !e.getKey().equals("id") && e.getValue().isJsonPrimitive() && owner.equals(e.getValue().getAsString());
                }
                ok = holds;
            }
            if (ok) out.add(r);
        }
        if (query != null) {
            Map<String, String[]> ranges = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                final String k = e.getKey(), v = e.getValue().isEmpty() ? "" : e.getValue().get(0);
                Matcher range = DATE_RANGE.matcher(k);
                if (!v.isEmpty() && range.matches()) {
                    String field = range.group(1).isEmpty() ? "createdDate" : range.group(1) + "Date";
                    if (!ranges.containsKey(field)) ranges.put(field, new String[2]);
                    ranges.get(field)[range.group(2).equalsIgnoreCase("start") ? 0 : 1] = v;
                    continue;
                }
                if (v.isEmpty() || k.matches("pageNum|pageSize|needSubmit|removeSubCodes|.*[dD]ate")) continue;
                if (k.matches("searchKey|keyword|key")) {
                    out.removeIf(r -> !r.toString().contains(v));
                    continue;
                }
                boolean known = false;
                for (JsonObject r : out) known |= r.has(k);
                if (known) out.removeIf(r -> !agrees(r.get(k), v));
            }
            for (Map.Entry<String, String[]> range : ranges.entrySet()) {
                final String field = range.getKey(), start = range.getValue()[0], end = range.getValue()[1];
                boolean known = false;
                for (JsonObject r : out) known |= r.has(field);
                if (known) out.removeIf(r -> !inDays(toLong(str(r, field), Long.MIN_VALUE), start, end));
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static boolean agrees(JsonElement e, String v) {
        if (e == null || e.isJsonNull() || e.isJsonObject()) return false;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) if (agrees(i, v)) return true;
            return false;
        }
        String s = e.getAsString();
        return s.equals(v) || (e.getAsJsonPrimitive().isString() && s.contains(v));
    }

    /**
     * Copies a data-file value with "$" words filled: $now, $id $id2 $id3 (path ids), $q.k (query),
     * $user.k (the user's info), $rec.k (the record), $lookup:table:recField[:field] (a field, or the whole record), $name:field, $sum:..., $items:...
     */
    private JsonElement subst(JsonElement e, Req q, JsonObject rec) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), subst(x.getValue(), q, rec));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(subst(x, q, rec));
            return a;
        }
        if (!e.getAsJsonPrimitive().isString() || !e.getAsString().startsWith("$")) return e.deepCopy();
        String s = e.getAsString();
        if (s.equals("$now")) return new JsonPrimitive(System.currentTimeMillis());
        if (s.matches("\\$id\\d?")) {
            int i = s.length() == 3 ? 0 : s.charAt(3) - '1';
            return i < q.ids.size() ? new JsonPrimitive(q.ids.get(i)) : JsonNull.INSTANCE;
        }
        if (s.startsWith("$q.")) return q.q(s.substring(3)) == null ? JsonNull.INSTANCE : new JsonPrimitive(q.q(s.substring(3)));
        if (s.startsWith("$user.")) return q.user == null ? JsonNull.INSTANCE : orNull(q.user.getAsJsonObject("info").get(s.substring(6)));
        if (s.startsWith("$rec.")) return rec == null ? JsonNull.INSTANCE : orNull(rec.get(s.substring(5)));
        if (s.startsWith("$lookup:")) {
            String[] p = s.split(":");
            JsonObject target = rec == null || str(rec, p[2]).isEmpty() ? null : find(p[1], str(rec, p[2]));
            if (target == null) return JsonNull.INSTANCE;
            return p.length > 3 ? orNull(target.get(p[3])) : target.deepCopy();
        }
        if (s.startsWith("$name:")) {
            // $name:field - the dictionary name of the code in that field of the record.
            String code = rec == null ? "" : str(rec, s.substring(6));
            return codeNames.containsKey(code) ? new JsonPrimitive(codeNames.get(code)) : JsonNull.INSTANCE;
        }
        if (s.startsWith("$sum:")) {
            // $sum:arrayField:field - the total of that field over the rows of the record's array, to cents.
            String[] p = s.split(":");
            double sum = 0;
            JsonElement rows = rec == null ? null : rec.get(p[1]);
            if (rows != null && rows.isJsonArray()) for (JsonElement i : rows.getAsJsonArray()) if (!str(i, p[2]).isEmpty()) sum += Double.parseDouble(str(i, p[2]));
            return cents(sum);
        }
        if (s.startsWith("$items:")) {
            // $items:recIdsField:table:arrayField:out=in,... - for each id the record lists (an array or "a,b,"), the row with
            // that id among the table's records (arrayField empty) or in that array of theirs, with the fields renamed.
            String[] p = s.split(":");
            JsonArray out = new JsonArray();
            JsonElement ids = rec == null ? null : rec.get(p[1]);
            if (ids == null || ids.isJsonNull()) return out;
            List<String> wanted = new ArrayList<>();
            if (ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) wanted.add(id.getAsString());
            else for (String id : ids.getAsString().split(",")) if (!id.trim().isEmpty()) wanted.add(id.trim());
            for (String id : wanted) {
                for (JsonObject r : table(p[2])) {
                    JsonArray rows = new JsonArray();
                    if (p[3].isEmpty()) rows.add(r);
                    else if (r.has(p[3]) && r.get(p[3]).isJsonArray()) rows = r.getAsJsonArray(p[3]);
                    for (JsonElement i : rows) {
                        if (!id.equals(str(i, "id"))) continue;
                        JsonObject o = new JsonObject();
                        for (String kv : p[4].split(",")) o.add(kv.split("=")[0], orNull(i.getAsJsonObject().get(kv.split("=")[1])));
                        out.add(o);
                    }
                }
            }
            return out;
        }
        return e.deepCopy();
    }

    private JsonObject fileRecord(String name, byte[] bytes) {
        String id = nextId();
        files.put(id, bytes);
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("url", "file/download/" + id);
        f.addProperty("size", bytes.length);
        table("file").add(f);
        return f;
    }

    // ---------------------------------------------------------------- small helpers

    /** The certificate (PEM) and its PKCS8 private key (PEM) as okhttp-tls holds them. */
    private static HeldCertificate heldCertificate(File cert, File key) throws IOException {
        try {
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.FileInputStream(cert));
            byte[] der = Base64.getMimeDecoder().decode(read(key).replaceAll("-----[A-Z ]+-----", ""));
            PrivateKey privateKey = KeyFactory.getInstance(x509.getPublicKey().getAlgorithm())
                    .generatePrivate(new PKCS8EncodedKeySpec(der));
            return new HeldCertificate(new KeyPair(x509.getPublicKey(), privateKey), x509);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static JsonElement json(String text) {
        String t = text.trim();
        if (!(t.startsWith("{") || t.startsWith("["))) return null;
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject r : list) a.add(r);
        return a;
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    /** A string field, "" when missing or null; "a.b" reads a nested object. */
    private static String str(JsonElement o, String field) {
        if (o == null || !o.isJsonObject()) return "";
        int dot = field.indexOf('.');
        if (dot > 0) return str(o.getAsJsonObject().get(field.substring(0, dot)), field.substring(dot + 1));
        JsonElement v = o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = (b == null ? "" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String header(String headers, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return name;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

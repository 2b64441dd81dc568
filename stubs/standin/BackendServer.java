// Stand-in for the app's backend servers: one server on <ip>, HTTPS on 443 and plain HTTP on 80, answering the REST
// API and every host the code calls directly, from state kept in memory and seeded from stubs/standin/seed.json, and
// serving the pictures beside the seed (*.png) and the uploaded files under /files/<name>.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    private static final Gson GSON = new Gson();
    // requests that name a user (uid, or userid for the resume) must name a known one
    private static final List<String> NEED_USER = Arrays.asList("/app/user/info", "/app/user/update",
            "/app/user/resumestate", "/app/user/logout", "/app/resume", "/app/resume/save", "/app/resume/deletejob",
            "/app/job/collect", "/app/job/uncollect", "/app/job/apply", "/app/job/confirm", "/app/jobs/collected",
            "/app/jobs/applied", "/app/feedback", "/app/appUserRecommendSwitch/get",
            "/app/appUserRecommendSwitch/update");
    private static final List<String> JOB_EXPERIENCE = Arrays.asList("companyname", "department", "jobposition",
            "jobstartingtime", "jobendtime", "jobdescription");
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static HttpsServer server;
    private static JsonObject state;

    // args: [ip]; system properties standin.ip, standin.keystore, standin.seed
    public static void main(String[] args) throws Exception {
        String ip = args.length > 0 ? args[0] : System.getProperty("standin.ip", "127.0.0.1");
        start(ip);
        System.out.println("Backend stand-in listening on https://" + ip + ":443 and http://" + ip + ":80");
    }

    public static synchronized void start(String ip) throws Exception {
        if (server != null) {
            return;
        }
        reset();
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore",
                System.getProperty("javax.net.ssl.trustStore", "target/standin.jks")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", BackendServer::handle);
        https.start();
        // the code loads some pictures over plain http
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
        http.createContext("/", BackendServer::handle);
        http.start();
        server = https;
    }

    // (Re)loads the state from the seed file, and the pictures beside it.
    private static void reset() throws IOException {
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/standin/seed.json"));
        state = GSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), JsonObject.class);
        for (String table : new String[]{"users", "jobs", "messages"}) {
            String key = table.equals("users") ? "userid" : "jid";
            for (Map.Entry<String, JsonElement> e : obj(state, table).entrySet()) {
                e.getValue().getAsJsonObject().addProperty(key, e.getKey());
            }
        }
        FILES.clear();
        try (DirectoryStream<Path> pictures = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "*.png")) {
            for (Path picture : pictures) {
                FILES.put(picture.getFileName().toString(), Files.readAllBytes(picture));
            }
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        byte[] body = read(x.getRequestBody());
        String path = x.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] out;
        if (path.startsWith("/files/")) {
            out = FILES.get(path.substring(7));
            type = URLConnection.guessContentTypeFromName(path);
            code = out == null ? 404 : 200;
        } else {
            Map<String, String> p = params(x.getRequestURI().getRawQuery());
            String contentType = x.getRequestHeaders().getFirst("Content-Type");
            JsonElement answer;
            try {
                if (path.equals("/standin/reset")) {
                    // back to the seed, e.g. before each test
                    reset();
                    answer = ok(null);
                } else if (contentType != null && contentType.startsWith("multipart/")) {
                    answer = upload(new String(body, StandardCharsets.ISO_8859_1), contentType.split("boundary=")[1]);
                } else {
                    p.putAll(params(new String(body, StandardCharsets.UTF_8)));
                    answer = answer(path, p);
                }
            } catch (RuntimeException e) {
                code = 500;
                answer = fail(String.valueOf(e));
            }
            if (answer == null) {
                code = 404;
                answer = fail("no such endpoint: " + path);
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(code, out == null ? -1 : out.length);
        if (out != null) {
            x.getResponseBody().write(out);
        }
        x.close();
    }

    private static JsonElement answer(String path, Map<String, String> p) {
        // api/Login/LogOff/<uid> and api/User/MyInfo/<uid> carry it in the path
        String uid = path.startsWith("/api/") ? path.substring(path.lastIndexOf('/') + 1)
                : p.containsKey("uid") ? p.get("uid") : p.get("userid");
        String jid = p.get("jid");
        JsonObject user = uid == null ? null : (JsonObject) obj(state, "users").get(uid);
        JsonObject job = jid == null ? null : (JsonObject) obj(state, "jobs").get(jid);
        if (user == null && NEED_USER.contains(path)) {
            return fail("unknown user: " + uid);
        }
        if (jid != null && job == null) {
            return fail("unknown job: " + jid);
        }
        if (path.startsWith("/api/Login/LogOff/")) {
            // account cancellation: this account can no longer sign in
            if (user != null) {
                user.addProperty("cancelled", true);
                user.addProperty("token", "");
            }
            return plain("status", new JsonPrimitive(user == null ? 0 : 1));
        }
        if (path.startsWith("/api/User/MyInfo/")) {
            return user == null ? plain("code", new JsonPrimitive(404)) : result(user.get("mytime"));
        }
        switch (path) {
            case "/app/user/login":
                for (Map.Entry<String, JsonElement> e : obj(state, "users").entrySet()) {
                    JsonObject u = e.getValue().getAsJsonObject();
                    if (("phone:" + str(u, "phone")).equals(p.get("authcode")) && !u.has("cancelled")) {
                        u.addProperty("token", UUID.randomUUID().toString());
                        return ok(u);
                    }
                }
                return fail("未找到可登录的账号");
            case "/app/user/info":
                return ok(user);
            case "/app/user/update":
                for (String field : new String[]{"nickname", "aboutme", "targets"}) {
                    if (p.get(field) != null) {
                        user.addProperty(field, p.get(field));
                    }
                }
                return ok(user);
            case "/app/user/resumestate":
                user.addProperty("resumestate", p.get("state"));
                return ok(null);
            case "/app/user/logout":
                user.addProperty("token", "");
                return ok(null);
            case "/app/resume":
                return ok(obj(state, "resumes").get(uid));
            case "/app/resume/save":
            case "/app/resume/deletejob":
                JsonObject resume = obj(obj(state, "resumes"), uid);
                p.forEach((k, v) -> {
                    if (!k.equals("userid")) {
                        resume.addProperty(k, v);
                    }
                });
                if (path.endsWith("deletejob")) {
                    JOB_EXPERIENCE.forEach(resume::remove);
                }
                return ok(resume);
            case "/app/home":
                JsonObject home = new JsonObject();
                home.add("bannerlist", state.get("banners"));
                home.add("columnlist", state.get("columns"));
                JsonArray header = jobs(j -> true);
                while (header.size() > 2) {
                    header.remove(2);
                }
                home.add("joblist", header);
                return ok(home);
            case "/app/home/jobs":
                return ok(jobs(j -> true));
            case "/app/ad/switch":
                return ok(state.get("adswitch"));
            case "/app/banner/click":
                return count(job, "clicks");
            case "/app/found":
                JsonObject found = obj(state, "found").deepCopy();
                JsonArray banners = new JsonArray();
                for (JsonElement b : state.getAsJsonArray("banners")) {
                    JsonObject banner = obj(state, "jobs").getAsJsonObject(str(b.getAsJsonObject(), "jid")).deepCopy();
                    banner.add("imgurl", b.getAsJsonObject().get("imgurl"));
                    banners.add(banner);
                }
                found.add("bannerlist", banners);
                found.add("toplist", jobs(j -> "2".equals(str(j, "mode"))));
                found.add("simplelist", jobs(j -> "1".equals(str(j, "mode"))));
                found.add("recommendlist", jobs(j -> true));
                return ok(found);
            case "/app/job/status":
                JsonObject status = new JsonObject();
                status.addProperty("apply", user != null && mine("applied", uid).has(jid) ? "True" : "False");
                status.addProperty("collection", user != null && mine("collected", uid).has(jid) ? "True" : "False");
                return ok(status);
            case "/app/job/collect":
                mine("collected", uid).addProperty(jid, true);
                return ok(null);
            case "/app/job/uncollect":
                mine("collected", uid).remove(jid);
                return ok(null);
            case "/app/job/apply":
                if (mine("applied", uid).has(jid)) {
                    return fail("已报名该职位");
                }
                JsonObject application = new JsonObject();
                application.addProperty("status", "0");
                application.addProperty("contact", p.get("contact"));
                mine("applied", uid).add(jid, application);
                return ok(null);
            case "/app/job/confirm":
                if (!mine("applied", uid).has(jid)) {
                    return fail("尚未报名该职位");
                }
                mine("applied", uid).getAsJsonObject(jid).addProperty("confirmed", true);
                return ok(null);
            case "/app/job/copied":
                return count(job, "copied");
            case "/app/job/user":
                JsonObject company = new JsonObject();
                company.addProperty("acid", Integer.parseInt(str(job, "acid")));
                company.addProperty("name", str(job, "companyname"));
                company.addProperty("shortname", str(job, "shortname"));
                JsonObject employer = new JsonObject();
                employer.addProperty("jid", Integer.parseInt(jid));
                employer.addProperty("acid", Integer.parseInt(str(job, "acid")));
                employer.addProperty("title", str(job, "title"));
                employer.addProperty("price", Integer.parseInt(str(job, "price")));
                employer.addProperty("priceunit", str(job, "priceunit"));
                employer.add("contacttype", job.get("contacttype"));
                employer.addProperty("contact", str(job, "contact"));
                employer.add("company", company);
                return ok(employer);
            case "/app/jobs/collected":
                return ok(jobs(j -> mine("collected", uid).has(str(j, "jid"))));
            case "/app/jobs/applied":
                JsonObject applied = mine("applied", uid);
                return ok(jobs(j -> applied.has(str(j, "jid"))
                        && str(applied.getAsJsonObject(str(j, "jid")), "status").equals(p.get("status"))));
            case "/app/jobs/category":
                return ok(jobs(j -> str(j, "category").equals(p.get("category")) && str(j, "mode").equals(p.get("mode"))));
            case "/app/jobs/column":
                return ok(jobs(j -> str(j, "column").equals(p.get("pinyin"))));
            case "/app/jobs/search":
                String keyword = p.getOrDefault("keyword", "");
                return ok(jobs(j -> !keyword.isEmpty() && (str(j, "title") + str(j, "companyname")).contains(keyword)));
            case "/app/feedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                if (!state.has("feedback")) {
                    state.add("feedback", new JsonArray());
                }
                state.getAsJsonArray("feedback").add(GSON.toJsonTree(p));
                return ok(null);
            case "/app/messages":
                JsonArray messages = new JsonArray();
                for (Map.Entry<String, JsonElement> e : obj(state, "messages").entrySet()) {
                    JsonObject message = e.getValue().getAsJsonObject().deepCopy();
                    message.addProperty("isreading", user != null && mine("read", uid).has(e.getKey()) ? "1" : "0");
                    messages.add(message);
                }
                return ok(messages);
            case "/app/messages/read":
            case "/app/messages/remove":
                String id = p.get("id");
                if (!obj(state, "messages").has(id)) {
                    return fail("消息不存在");
                }
                if (!path.endsWith("read")) {
                    obj(state, "messages").remove(id);
                } else if (user != null) { // a guest's read mark is not kept
                    mine("read", uid).addProperty(id, true);
                }
                return ok(null);
            case "/app/appUserRecommendSwitch/get":
                return result(user.get("recommend"));
            case "/app/appUserRecommendSwitch/update":
                user.addProperty("recommend", !user.get("recommend").getAsBoolean());
                return result(user.get("recommend"));
            case "/parttime/imCommonWords/list":
                JsonArray words = new JsonArray();
                JsonElement seeded = obj(state, "words").get(p.get("companyId"));
                for (JsonElement w : seeded == null ? new JsonArray() : seeded.getAsJsonArray()) {
                    words.add(plain("contents", w));
                }
                return result(words);
            case "/standin/adswitch":
                // the ad switch that app/ad/switch answers, turned on or off from outside
                state.addProperty("adswitch", Boolean.parseBoolean(p.get("on")));
                return ok(null);
            case "/standin/state":
                // the whole state, for tests and for a look from outside
                return state;
            default:
                return null;
        }
    }

    // multipart upload with parts "file" and "biz": the file is kept and served under /files/<name>
    private static JsonElement upload(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"")) {
                String name = FILES.size() + 1 + "_" + part.split("filename=\"")[1].split("\"")[0];
                FILES.put(name, part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return result(new JsonPrimitive("https://api.example/files/" + name));
            }
        }
        return plain("code", new JsonPrimitive(400));
    }

    private static JsonArray jobs(Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : obj(state, "jobs").entrySet()) {
            if (filter.test(e.getValue().getAsJsonObject())) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    // per-user table (collected, applied, read) keyed by job or message id
    private static JsonObject mine(String table, String uid) {
        return obj(obj(state, table), uid);
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonElement count(JsonObject job, String key) {
        job.addProperty(key, job.has(key) ? job.get(key).getAsInt() + 1 : 1);
        return ok(null);
    }

    private static JsonObject ok(Object data) {
        JsonObject o = plain("status", new JsonPrimitive(1));
        o.addProperty("errmsg", "");
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = plain("status", new JsonPrimitive(0));
        o.addProperty("errmsg", message);
        return o;
    }

    // {"code":200,"result":...}, the shape of the directly called hosts
    private static JsonObject result(JsonElement result) {
        JsonObject o = plain("code", new JsonPrimitive(200));
        o.add("result", result);
        return o;
    }

    private static JsonObject plain(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

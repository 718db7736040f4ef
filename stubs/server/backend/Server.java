// Stand-in for the app's backend (and the SMS gateway): a small HTTP server, JDK only.
// The app's URLs stay http://www.rehab-app.example/...; the JVM's http.proxyHost/http.proxyPort
// send them here, so requests arrive with absolute URIs and are routed on the path alone.
// /api/<suffix> answers the API (POST, form-urlencoded or multipart, header "token" = uid);
// any other path serves a static file (uploads kept in memory, seed media from /backend/files/).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {

    /** One endpoint: takes the request, answers the reply object (the envelope). */
    public interface Api {
        Map<String, Object> call(Req r) throws Exception;
    }

    /** Page size of every paged list. */
    static final int PAGE_SIZE = 10;

    /** Endpoints the app calls without a token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "identify_get.rm", "identify_getbyforget.rm", "register_sub.rm", "pwd_forget_sub.rm",
            "login_sub.rm", "company_list.rm", "course_list.rm", "get_version.rm"));

    private final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private Server(int port) throws IOException {
        store = Store.load();
        AccountApi.routes(routes);
        HomeApi.routes(routes);
        AssessApi.routes(routes);
        GuideApi.routes(routes);
        ContentApi.routes(routes);
        ShopApi.routes(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The data the server keeps (users, rows, SMS codes, uploads). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on port " + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else {
                file(ex, path.substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    Json.write(map("msgcode", "101", "msg", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws Exception {
        Req r = new Req(store, base(ex));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (ex.getRequestURI().getRawQuery() != null) {
            form(ex.getRequestURI().getRawQuery(), r.params);
        }
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
            multipart(body, boundary.replace("\"", ""), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        Api api = routes.get(name);
        Map<String, Object> reply;
        int status = 200;
        synchronized (store) {
            r.user = store.userByToken(ex.getRequestHeaders().getFirst("token"));
            if (api == null) {
                status = 404;
                reply = fail("接口不存在");
            } else if (r.user == null && !OPEN.contains(name)) {
                reply = map("msgcode", "102", "msg", "登录已失效，请重新登录");
            } else {
                reply = api.call(r);
            }
        }
        System.out.println("[backend] " + name + " -> " + reply.get("msgcode"));
        send(ex, status, "application/json;charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] data = store.file(path);
        // seed media: the files next to seed.json
        if (data == null && path.startsWith("files/") && !path.contains("..") && !path.endsWith("/")) {
            InputStream in = Server.class.getResourceAsStream("/backend/" + path);
            if (in != null) {
                data = readAll(in);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(path), data);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            case "html": return "text/html;charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    /** "http://host/" the request was sent to, for absolute URLs in replies. */
    private static String base(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        if (uri.getAuthority() != null) {
            return uri.getScheme() + "://" + uri.getAuthority() + "/";
        }
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void form(String body, Map<String, Object> params) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: text parts go to params, file parts to files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = s.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (s.startsWith("--", start)) {
                break;
            }
            int head = s.indexOf("\r\n\r\n", start);
            int end = s.indexOf("\r\n" + delim, head);
            if (head < 0 || end < 0) {
                break;
            }
            String headers = s.substring(start, head);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            byte[] part = Arrays.copyOfRange(body, head + 4, end);
            if (fileName != null) {
                r.files.put(name, part);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.params.put(name, new String(part, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return new String(headers.substring(from, headers.indexOf('"', from)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    /** One API request: its params, uploaded files and the user its token names (null if none). */
    public static final class Req {
        final Store store;
        final String base;
        /** Params sent (String values). */
        final Map<String, Object> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Map<String, Object> user;

        Req(Store store, String base) {
            this.store = store;
            this.base = base;
        }

        /** The param, or "" when it was not sent. */
        String p(String key) {
            Object v = params.get(key);
            return v == null ? "" : v.toString();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String uid() {
            return str(user, "uid");
        }

        int page() {
            String p = p("page");
            return p.matches("\\d+") && Integer.parseInt(p) > 0 ? Integer.parseInt(p) : 1;
        }
    }

    // ---- helpers shared by the handler classes ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String msg) {
        return map("msgcode", "100", "msg", msg);
    }

    static Map<String, Object> ok(String msg, Object object) {
        return map("msgcode", "100", "msg", msg, "object", object);
    }

    static Map<String, Object> rows(List<?> rows) {
        return map("msgcode", "100", "msg", "", "rows", rows);
    }

    static Map<String, Object> fail(String msg) {
        return map("msgcode", "101", "msg", msg);
    }

    /** The field as a String ("" when absent). */
    static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : v.toString();
    }

    /** The field as an int (0 when absent or not a number). */
    static int num(Map<String, Object> row, String key) {
        return toInt(row == null ? null : row.get(key));
    }

    /** A number or numeric text as an int (0 otherwise). */
    static int toInt(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        String s = v == null ? "" : v.toString().trim();
        return s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }

    /** A copy of the named fields as Strings. */
    static Map<String, Object> strs(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, str(row, k));
        }
        return m;
    }

    /** The list held in a row's field (created empty when absent). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> row, String key) {
        Object l = row.get(key);
        if (l == null) {
            l = new ArrayList<Map<String, Object>>();
            row.put(key, l);
        }
        return (List<Map<String, Object>>) l;
    }

    /** The 1-based page of 10 the request asks for; empty past the end. */
    static <T> List<T> page(List<T> all, Req r) {
        int from = (r.page() - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Rows of a table whose field equals the value. */
    static List<Map<String, Object>> where(Store store, String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.rows(table)) {
            if (value.equals(str(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Newest first by createDate ("yyyy-MM-dd HH:mm:ss" sorts as text). */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        // rows added in the same second: the later one first
        Collections.reverse(out);
        Collections.sort(out, (a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
        return out;
    }
}

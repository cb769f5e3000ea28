/*
 * Part of the stand-in for the app's backend (the real server can't be had): the HTTP plumbing.
 * An in-process com.sun.net.httpserver server on 127.0.0.1 answers POST "/jk/xin/<name>.php"
 * with the flat JSON envelope {status, message, results...}; form bodies may be urlencoded or
 * multipart/form-data. Uploaded pictures are served back under "/uploads/", seed pictures under "/img/".
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final Gson GSON = new Gson();

    /** One endpoint: reads the request and answers the whole envelope. */
    interface Api {
        JsonObject call(Req r);
    }

    /** A 1x1 half-transparent red PNG, served for every seed picture. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final String root;
    private final Store store;
    private final Map<String, Api> apis = new HashMap<>();

    private StandInServer(HttpServer http) {
        this.http = http;
        this.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(root);
        AccountApi.register(apis, store);
        FeedApi.register(apis, store);
        MemberApi.register(apis, store);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and points the app at it (system property culturalcloud.server). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.http.start();
            System.setProperty("culturalcloud.server", s.root);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String root() {
        return root;
    }

    /** The in-memory state, for tests to look at (and to read the SMS codes sent). */
    public Store store() {
        return store;
    }

    // ---- envelope ----

    static JsonObject ok(String message, Object results) {
        JsonObject o = envelope("Y", message);
        o.add("results", GSON.toJsonTree(results));
        return o;
    }

    static JsonObject fail(String message) {
        return envelope("N", message);
    }

    private static JsonObject envelope(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    // ---- requests ----

    /** Form fields and file parts of one request. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        /** File parts in the order sent, each with its field name. */
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();

        /** The trimmed value; null, "" and "null" all read as "". */
        String get(String key) {
            String v = params.get(key);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        /** The file part sent under that field name, or null. */
        byte[] file(String key) {
            byte[] b = null;
            for (Map.Entry<String, byte[]> f : files) {
                if (f.getKey().equals(key)) b = f.getValue();
            }
            return b;
        }

        /** The file parts named prefix + n, for n = first, first + 1, ... while such a part was sent. */
        List<byte[]> files(String prefix, int first) {
            List<byte[]> l = new ArrayList<>();
            for (int n = first; file(prefix + n) != null; n++) {
                l.add(file(prefix + n));
            }
            return l;
        }
    }

    private static final Pattern API_PATH = Pattern.compile("/jk/xin/(\\w+)\\.php");

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/uploads/")) {
                byte[] b = store.uploads.get(path.substring(9));
                send(ex, b == null ? 404 : 200, Store.pictureType(b), b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PICTURE);
                return;
            }
            Matcher m = API_PATH.matcher(path);
            Api api = m.matches() ? apis.get(m.group(1)) : null;
            JsonObject reply;
            if (api == null) {
                reply = fail("接口不存在");
            } else {
                Req r = parse(ex);
                synchronized (store) {
                    reply = api.call(r);
                }
            }
            send(ex, api == null ? 404 : 200, "application/json; charset=utf-8",
                    reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    fail("服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1) != null ? b.group(1) : b.group(2), r);
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void urlencoded(String s, Req r) {
        if (s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            r.params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?<![\\w-])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: parts with a filename are files, the others text fields. */
    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(head);
            Matcher file = PART_FILE.matcher(head);
            String key = name.find() ? name.group(1) : "";
            if (file.find()) {
                r.files.add(new AbstractMap.SimpleEntry<>(key, data));
            } else {
                r.params.put(key, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

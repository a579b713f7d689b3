/*
 * Stand-in for the app's backend and the two outside servers it calls (not served here): the
 * shop/rebate API (form POSTs to BaseRequest.URL + "<method>?timestamp=..&sign=.."), the search
 * suggest service (GET sug?q=..) and the map geocoder (GET geocoder?address=..). It also serves
 * the files the app downloads: generated PNG pictures, uploaded files and an update APK.
 * Test-only code: nothing in src/main may depend on it, and it uses no app class.
 */
package com.ixrador.laizhegou.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Start with {@link #start()}: it binds 127.0.0.1 on a free port, loads the seed and sets the
 * system properties app.server.url, app.suggest.url, app.geocoder.url and app.h5.url (the web
 * pages' backend) to {@link #url()} (they must be set before BaseRequest is loaded).
 * {@link #state()} is the live in-memory data.
 */
public final class BackendServer {

    /** One server method: returns the value of "data" (Map, List, Boolean or String). */
    public interface Api {
        Object call(Req r) throws Exception;
    }

    /** A failure answer: status other than "0000" with a message. */
    public static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static BackendServer instance;

    private final HttpServer http;
    private final String url;
    private final Map<String, Api> apis = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile State state;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        AccountApi.register(this);
        GoodsApi.register(this);
        MallApi.register(this);
        LiveApi.register(this);
        reset();
        // Started from a daemon thread so that the dispatcher thread is a daemon too and never
        // keeps a JVM alive.
        Thread starter = new Thread(http::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the one server of this class loader (or returns the running one). */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("app.server.url", instance.url);
        System.setProperty("app.suggest.url", instance.url);
        System.setProperty("app.geocoder.url", instance.url);
        System.setProperty("app.h5.url", instance.url);
        return instance;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return url;
    }

    public State state() {
        return state;
    }

    /** Drops every change and loads the seed again (tokens and SMS codes are cleared too). */
    public synchronized void reset() {
        state = new State(readSeed(), url);
    }

    public synchronized void stop() {
        http.stop(0);
        instance = null;
    }

    void on(String method, Api api) {
        apis.put(method, api);
    }

    /** Names of all the server methods answered, for checks against the app's requests. */
    public List<String> methods() {
        return new ArrayList<>(apis.keySet());
    }

    /** Seed: system property app.server.seed, else stubs/server/seed.json in or above user.dir. */
    private static String readSeed() {
        String p = System.getProperty("app.server.seed");
        File f = p != null ? new File(p) : null;
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && d != null; d = d.getParentFile()) {
            File c = new File(d, "stubs/server/seed.json");
            if (c.isFile()) {
                f = c;
            }
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found (set app.server.seed)", e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (apis.containsKey(last)) {
                api(ex, last);
            } else if (last.equals("sug")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(GoodsApi.suggest(state, query.get("q"))).getBytes(StandardCharsets.UTF_8));
            } else if (last.equals("geocoder")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(GoodsApi.geocode(state, query.get("address"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/up/") && state.files.containsKey(path.substring(1))) {
                send(ex, 200, "image/jpeg", state.files.get(path.substring(1)));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", png(last));
            } else if (path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (last.equals("tboauth")) {
                AccountApi.taobaoAuthorized(state, query.get("uid"));
                send(ex, 200, "text/html; charset=utf-8", "<html><body>OK</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + last + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String method) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, List<byte[]>> files = new HashMap<>();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form, files);
        } else {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (this) {
            Req r = new Req(method, form, files, state, url);
            Map<String, String> asked = new LinkedHashMap<>(form);
            asked.put("method", method);
            state.asked.add(asked);
            if (state.unavailable.contains(method)) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            try {
                if (state.failing.contains(method)) {
                    throw new Fail("9999", "服务暂不可用");
                }
                r.checkToken();
                Object data = apis.get(method).call(r);
                out.put("status", "0000");
                out.put("msg", r.msg);
                out.put("data", data == null ? new LinkedHashMap<>() : data);
            } catch (Fail f) {
                out.put("status", f.status);
                out.put("msg", f.getMessage());
                out.put("data", new LinkedHashMap<>());
            } catch (Exception e) {
                e.printStackTrace();
                out.put("status", "9999");
                out.put("msg", "服务器错误: " + e);
                out.put("data", new LinkedHashMap<>());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is dropped
            }
        }
        return map;
    }

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(; *filename=\"([^\"]*)\")?");

    /** Splits a multipart body; ISO-8859-1 keeps every byte as one char. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, List<byte[]>> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            Matcher m = DISPOSITION.matcher(part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                files.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                form.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A 64x64 PNG in one colour picked from the name, so different pictures differ. */
    static byte[] png(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        int w = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z, new Deflater(9))) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** The update package: any bytes will do, the app only stores and opens the file. */
    private static byte[] apk() {
        byte[] b = new byte[4096];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 31);
        }
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "BackendServer[%s, %d methods]", url, apis.size());
    }
}

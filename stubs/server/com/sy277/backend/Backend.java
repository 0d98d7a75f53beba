/*
 * Stand-in for the app's own backend server, which cannot be had here. It is not the real service:
 * a small in-memory server that speaks the app's protocol (form POST of "data" = Base64(IV + AES/CBC
 * cipher text of the JSON parameters) and "aeskey_token" = Base64(Base64(RSA-OAEP(AES key)))),
 * answers the api names the app sends with the state/msg/data envelope, and serves the WebSocket at
 * /ws. Users, codes, tokens, sign-ins, claims, bookings and orders live in memory; games, cards,
 * coupons and banners come from stubs/server/data.json. Orders stay unpaid unless a test calls
 * markPaid. The fixed addresses the app calls (Activitysigngift, preTasks, VipActivity, Banner,
 * game2026, sdkapi, index/recently_played ...) are routed by their last two path segments; Pages
 * serves the files the replies point at (downloads, images, avatars, article and pay pages).
 *
 * Start: bash build/backend.sh [port]   (or Backend.start(0) in-process from tests)
 */
package com.sy277.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    /** One request: the api name, its decrypted parameters and the path it came on. */
    public static final class Req {
        public final String api;
        public final Map<String, String> p;
        public final String path;
        /** The file parts of a multipart request, by part name. */
        public final Map<String, byte[]> files;

        Req(String api, Map<String, String> p, String path, Map<String, byte[]> files) {
            this.api = api;
            this.p = p;
            this.path = path;
            this.files = files;
        }

        public String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A reply that is not "ok". */
    public static final class Fail extends RuntimeException {
        final String state;

        public Fail(String state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final MockWebServer server = new MockWebServer();
    private final PrivateKey privateKey;
    final Map<String, Function<Req, Object>> apis = new TreeMap<>();
    final State state;
    final List<WebSocket> sockets = new ArrayList<>();
    /** Per open socket: the client id sent on connect and the uid its init named. */
    final Map<WebSocket, String> clientIds = new ConcurrentHashMap<>();
    final Map<WebSocket, Integer> socketUids = new ConcurrentHashMap<>();
    /** Coin messages a user's app has not acknowledged yet (log id to message). */
    final Map<Integer, Map<String, Map<String, Object>>> unacked = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private Backend(Path dir) throws Exception {
        privateKey = readKey(dir.resolve("private-key.pem"));
        state = new State(GSON.fromJson(Files.readString(dir.resolve("data.json")), JsonObject.class));
        Apis.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts on the given port (0: a free one) on the loopback address. */
    public static Backend start(int port) throws Exception {
        Backend b = new Backend(home());
        b.server.start(InetAddress.getLoopbackAddress(), port);
        return b;
    }

    /** Starts on a free port and points the app's setting (system property sy277.api) at it. */
    public static Backend forApp() {
        try {
            Backend b = start(0);
            System.setProperty("sy277.api", b.url());
            return b;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the app's setting (system property sy277.api) is to name. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Test hook only: marks an order paid and gives what it bought (coins, a membership, a card,
     * coupons, goods). Nothing in the app or the server calls it.
     */
    public void markPaid(String orderId) {
        Map<String, String> order = state.orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if (state.paid.add(orderId)) PayApis.onPaid(this, order);
    }

    /** The last SMS code sent to a mobile number (the server also prints it to its log). */
    public String lastCode(String mobile) {
        return state.codes.get(mobile);
    }

    /** Sends a message to every open WebSocket. */
    public void push(Object message) {
        String text = GSON.toJson(message);
        synchronized (sockets) {
            for (WebSocket s : sockets) s.send(text);
        }
    }

    /** Sends a message to the sockets whose init named uid; false when none has. */
    boolean sendTo(int uid, Object message) {
        boolean sent = false;
        for (Map.Entry<WebSocket, Integer> e : socketUids.entrySet()) {
            if (e.getValue() == uid) sent |= e.getKey().send(GSON.toJson(message));
        }
        return sent;
    }

    /**
     * Sends a coin message ({type, data{user_id, client_id, log_id, message, value, count}}) to the
     * sockets whose init named uid; it is kept until the app acknowledges its log id, and sent
     * again as type + "_history" on the user's next init.
     */
    void pushTo(int uid, String type, String message, double value) {
        Map<String, Object> data = new LinkedHashMap<>();
        String logId = String.valueOf(state.nextId());
        data.put("user_id", String.valueOf(uid));
        data.put("log_id", logId);
        data.put("message", message);
        data.put("value", value);
        data.put("count", value);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", type);
        msg.put("data", data);
        unacked.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(logId, msg);
        for (Map.Entry<WebSocket, Integer> e : socketUids.entrySet()) {
            if (e.getValue() == uid) {
                data.put("client_id", clientIds.get(e.getKey()));
                e.getKey().send(GSON.toJson(msg));
            }
        }
    }

    public State state() {
        return state;
    }

    static Path home() {
        Path p = Paths.get("stubs", "server");
        for (int i = 0; i < 4 && !Files.isDirectory(p); i++) p = Paths.get("..").resolve(p);
        return p;
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/ws")) {
            return new MockResponse().withWebSocketUpgrade(new Socket());
        }
        MockResponse file = Pages.serve(this, request);
        if (file != null) return file;
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : request.getRequestUrl().queryParameterNames()) {
            params.put(name, request.getRequestUrl().queryParameter(name));
        }
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = request.getHeader("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/")
                ? parseMultipart(request.getBody().readByteArray(), type, parts)
                : parseForm(request.getBody().readUtf8());
        params.putAll(form);
        Map<String, Object> body = new LinkedHashMap<>();
        String api = null;
        try {
            if (form.containsKey("data") && form.containsKey("aeskey_token")) {
                params.remove("data");
                params.remove("aeskey_token");
                params.putAll(decrypt(form.get("data"), form.get("aeskey_token")));
            }
            api = params.get("api");
            if (api == null || api.isEmpty() || path.endsWith("/change_token")) {
                String[] segs = path.split("/");
                api = segs.length > 2 ? segs[segs.length - 2] + "/" + segs[segs.length - 1] : path;
            }
            Function<Req, Object> handler = apis.get(api);
            if (handler == null) throw new Fail("err", "unknown api " + api);
            Object data = handler.apply(new Req(api, params, path, parts));
            body.put("state", "ok");
            body.put("msg", data instanceof Msg ? ((Msg) data).msg : "ok");
            body.put("data", data instanceof Msg ? ((Msg) data).data : data);
        } catch (Fail f) {
            body.put("state", f.state);
            body.put("msg", f.getMessage());
            body.put("data", null);
        } catch (RuntimeException e) {
            // a request the handler could not read (a missing or malformed parameter)
            e.printStackTrace();
            body.put("state", "err");
            body.put("msg", "bad request: " + e);
            body.put("data", null);
        }
        if (api != null && api.startsWith("preTasks/")) {
            // The activity service answers {code, message, timestamp, data}.
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("code", "ok".equals(body.get("state")) ? 200 : 400);
            b.put("message", body.get("msg"));
            b.put("timestamp", State.now());
            b.put("data", body.get("data"));
            body = b;
        } else if (path.endsWith("/index/recently_played")) {
            // This fixed address is read by its "status".
            body.put("status", body.get("state"));
        }
        System.out.println("[backend] " + api + " " + params + " -> " + (body.containsKey("state") ? body.get("state") : body.get("code")));
        // "{base}" (in data.json and in stored addresses) stands for this server's own address
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body).replace("{base}", url()));
    }

    /** A reply whose msg is not "ok" (a success message the app shows). */
    static final class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A stored file: an uploaded avatar. */
    void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    /** The fields of a multipart/form-data body; file parts (those with a filename) go to files. */
    static Map<String, String> parseMultipart(byte[] body, String type, Map<String, byte[]> files) {
        Map<String, String> out = new LinkedHashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return out;
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            if (name != null) {
                if (headerParam(headers, "filename") != null) files.put(name, value);
                else out.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return out;
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] needle, int from) {
        outer:
        for (int i = from; i <= a.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (a[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body == null || body.isEmpty() || body.startsWith("{")) return out;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Unwraps the AES key with the private key, then decrypts the JSON parameters. */
    Map<String, String> decrypt(String data, String aesToken) {
        try {
            String wrapped = new String(Base64.getMimeDecoder().decode(aesToken), StandardCharsets.UTF_8);
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(wrapped));
            byte[] all = Base64.getMimeDecoder().decode(data);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
            String json = new String(aes.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
            return GSON.fromJson(json, new TypeToken<TreeMap<String, String>>() {}.getType());
        } catch (Exception e) {
            throw new Fail("err", "cannot decrypt: " + e);
        }
    }

    private static PrivateKey readKey(Path pem) throws Exception {
        String text = Files.readString(pem).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
    }

    /** The WebSocket the app keeps open while a user is logged in: answers ping and init. */
    private final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (sockets) {
                sockets.add(webSocket);
            }
            String clientId = state.randomHex();
            clientIds.put(webSocket, clientId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("client_id", clientId);
            Map<String, Object> connect = new LinkedHashMap<>();
            connect.put("type", "connect");
            connect.put("data", data);
            webSocket.send(GSON.toJson(connect));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (Map<String, Object> reply : Apis.onSocketMessage(Backend.this, webSocket, text)) {
                webSocket.send(GSON.toJson(reply));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            forget(webSocket);
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget(webSocket);
        }

        private void forget(WebSocket webSocket) {
            synchronized (sockets) {
                sockets.remove(webSocket);
            }
            clientIds.remove(webSocket);
            socketUids.remove(webSocket);
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening at " + b.url() + " (WebSocket at " + b.url().replace("http", "ws") + "ws)");
        Thread.currentThread().join();
    }

}

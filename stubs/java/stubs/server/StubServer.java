/*
 * Stand-in for the app's vendor HTTP servers (user, device, share, alarm, cloud, 4G cards, push
 * registration, logs, feedback, object storage). A small working server on the JDK's
 * com.sun.net.httpserver that
 * keeps its state in memory (ServerState), checks the nonce "verify" values and the "sign" values
 * the app makes, and computes every answer from what was sent before. Start it with
 * new StubServer(port).start() (port 0 picks a free one) and point the app at getBaseUrl() through
 * the system property VRCamOpenApi reads ("vrcam.api.host").
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Name of the system property the app reads for its hosts. */
    public static final String HOST_PROPERTY = "vrcam.api.host";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final int mRequestedPort;
    private final ServerState mState = new ServerState();
    private final RequestChecker mChecker = new RequestChecker();
    private final List<Area> mAreas = new ArrayList<>();
    private HttpServer mServer;
    private ExecutorService mExecutor;

    public StubServer(int port) {
        mRequestedPort = port;
        mAreas.add(new NonceArea(this));
        mAreas.add(new UserArea(this));
        mAreas.add(new DeviceArea(this));
        mAreas.add(new ShareArea(this));
        mAreas.add(new AlarmArea(this));
        mAreas.add(new CloudArea(this));
        mAreas.add(new IotCardArea(this));
        mAreas.add(new PushArea(this));
        mAreas.add(new LogArea(this));
        mAreas.add(new FeedbackArea(this));
        mAreas.add(new ObjectArea(this));
    }

    /** Starts listening on 127.0.0.1 and returns this server. */
    public synchronized StubServer start() throws IOException {
        if (mServer != null) {
            return this;
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), mRequestedPort), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
        return this;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    public int getPort() {
        return mServer == null ? -1 : mServer.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8766 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /**
     * Sets the system properties the app reads for its hosts (the API hosts and the host of the
     * addresses in the ODM documents), so all of them point here.
     */
    public StubServer publishHost() {
        System.setProperty(HOST_PROPERTY, getBaseUrl());
        System.setProperty("odm.host", "127.0.0.1:" + getPort());
        return this;
    }

    public ServerState getState() {
        return mState;
    }

    public RequestChecker getChecker() {
        return mChecker;
    }

    /** Makes the cloud services bound to the device end now (tests of an ended plan). */
    public void endCloudServices(String eseeid) {
        ((CloudArea) area(CloudArea.class)).endServices(eseeid);
    }

    Area area(Class<?> cls) {
        for (Area a : mAreas) {
            if (cls.isInstance(a)) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Call call;
        try {
            call = new Call(exchange);
        } catch (Exception e) {
            sendRaw(exchange, 400, "application/json", GSON.toJson(error(400, "bad request")).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        Answer answer = null;
        try {
            for (Area area : mAreas) {
                answer = area.handle(call);
                if (answer != null) {
                    break;
                }
            }
            if (answer == null) {
                answer = Answer.json(404, error(404, "unknown path " + call.path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.json(500, error(500, String.valueOf(e)));
        }
        mState.recordCall(call.method + " " + call.path + (call.param("method") != null ? " method=" + call.param("method") : "") + " -> " + answer.code);
        sendRaw(exchange, answer.code, answer.contentType, answer.body, answer.headers);
    }

    private static void sendRaw(HttpExchange exchange, int code, String contentType, byte[] body, Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }

    /** Legacy error answer: error code and description (errcode stays 0). */
    static Map<String, Object> error(int code, String description) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error", code);
        map.put("error_description", description);
        return map;
    }

    /** NewAppApi answer: ack (also as the number ackCode) and msg, with data when not null. */
    static Map<String, Object> ack(String ack, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ack", ack);
        try {
            map.put("ackCode", Integer.parseInt(ack));
        } catch (NumberFormatException ignore) {
            // not a numeric ack: no ackCode
        }
        map.put("msg", msg);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }

    static Map<String, Object> ok() {
        return ack("200", "success", null);
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }

    // ------------------------------------------------------------------ request / answer

    /** One request: method, path, query and body parameters merged (body wins), headers, raw body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;
        final HttpExchange exchange;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            parseQuery(rawQuery, query);
            this.body = readAll(exchange.getRequestBody());
            String ct = exchange.getRequestHeaders().getFirst("Content-Type");
            this.contentType = ct == null ? "" : ct;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body, form);
            } else if (contentType.startsWith("application/json") && body.length > 0) {
                try {
                    Map<?, ?> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                    if (json != null) {
                        for (Map.Entry<?, ?> e : json.entrySet()) {
                            form.put(String.valueOf(e.getKey()), e.getValue() instanceof String ? (String) e.getValue() : GSON.toJson(e.getValue()));
                        }
                    }
                } catch (Exception ignore) {
                    // not an object; the raw body stays available
                }
            }
        }

        /** Body parameter, else query parameter, else null. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                String v = param(name);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long longParam(String name, long def) {
            try {
                String v = param(name);
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** All parameters (query then body) as one map. */
        public Map<String, String> allParams() {
            Map<String, String> all = new LinkedHashMap<>(query);
            all.putAll(form);
            return all;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        static void parseQuery(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            // The app sometimes joins query parts with '?' instead of '&'.
            for (String part : raw.split("[&?]")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    into.put(k, v);
                }
            }
        }

        private static void parseMultipart(String contentType, byte[] body, Map<String, String> into) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                int n = headers.indexOf("name=\"");
                if (n < 0) {
                    continue;
                }
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                if (headers.contains("filename=\"")) {
                    into.put(name, "<file:" + value.length() + " bytes>");
                } else {
                    into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** What a handler sends back. */
    public static final class Answer {
        final int code;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(Object value) {
            return json(200, value);
        }

        static Answer json(int code, Object value) {
            return new Answer(code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Answer bytes(String contentType, byte[] body) {
            return new Answer(200, contentType, body);
        }

        Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One area of the servers: answers its paths, returns null for the others. */
    abstract static class Area {
        final StubServer server;
        final ServerState state;
        final RequestChecker checker;

        Area(StubServer server) {
            this.server = server;
            this.state = server.mState;
            this.checker = server.mChecker;
        }

        abstract Answer handle(Call call) throws Exception;

        /** The signed-in user of the access token in accessToken/access_token, or null. */
        ServerState.User user(Call call) {
            String token = call.param("access_token");
            if (token == null) {
                token = call.param("accessToken");
            }
            return state.userByToken(token);
        }

        /** Legacy answer for a missing or expired token: error 305 makes the app refresh it. */
        Answer tokenError(Call call) {
            String token = call.param("access_token", call.param("accessToken"));
            if (token != null && state.isExpiredToken(token)) {
                return Answer.json(error(305, "access token expired"));
            }
            return Answer.json(error(302, "access token invalid"));
        }

        /** NewAppApi answer for a bad sign. */
        Answer signError() {
            return Answer.json(ack("601", "sign error", null));
        }
    }
}

// Stand-in for the app's backend, the API host that its Retrofit services call (HttpClientManager's
// base and business URLs). One HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that
// answers the paths the app's API interfaces declare, computed from an in-memory store seeded from
// stubs/stubserver/seed.json; what the app posts is kept in that store. It also serves chapter texts
// (/content/ID.txt) and the store's images (/img/...) as plain one-colour pictures.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()}: it binds a free port on 127.0.0.1, sets the system property
 * {@value #BASE_URL_PROPERTY} to {@code http://127.0.0.1:PORT/} (the app's network client reads it)
 * and returns the port. {@link #stop()} shuts it down; {@code main} runs it on its own.
 */
public final class BackendServer {

    /** The setting that the app's network client reads its base URLs from. */
    public static final String BASE_URL_PROPERTY = "novels.api.base";

    /** The envelope that the app's BaseResponse reads: a header with the code, and the data. */
    static final String HEADER_KEY = "baseHeader";
    static final String DATA_KEY = "data";
    static final int CODE_OK = 200;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static final Map<String, Route> ROUTES = new HashMap<>();

    /** One endpoint: computes the data part of the reply from the request and the store. */
    interface Route {
        Object handle(Req req);
    }

    /** A refusal with a business code, sent in the envelope's header. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static int lastPort;

    private BackendServer() {
    }

    public static synchronized int start() {
        if (server == null) {
            try {
                store = Store.load();
                ROUTES.clear();
                NovelRoutes.register(ROUTES);
                UserRoutes.register(ROUTES);
                SocialRoutes.register(ROUTES);
                RecordRoutes.register(ROUTES);
                SharedRoutes.register(ROUTES);
                StartRoutes.register(ROUTES);
                ChatRoutes.register(ROUTES);
                ChatRoomRoutes.register(ROUTES);
                ForbidRoutes.register(ROUTES);
                RankRoutes.register(ROUTES);
                ShellMallRoutes.register(ROUTES);
                MemberRoutes.register(ROUTES);
                ShellRoutes.register(ROUTES);
                SearchRoutes.register(ROUTES);
                LoginRoutes.register(ROUTES);
                GroupRoutes.register(ROUTES);
                PublishSearchRoutes.register(ROUTES);
                InfoRoutes.register(ROUTES);
                server = bind();
                server.createContext("/", BackendServer::handle);
                executor = Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stub-backend");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return server.getAddress().getPort();
    }

    /**
     * Binds the port of the last start when it is free, so that the app's services that keep their
     * first base URL (CommentApi's) still reach the stand-in after a restart; else a free port.
     */
    private static HttpServer bind() throws IOException {
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (IOException e) {
            bound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = bound.getAddress().getPort();
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    static synchronized Store store() {
        return store;
    }

    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start();
        System.out.println("backend stand-in on " + baseUrl() + " (port " + port + ")");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            if (path.matches("content/\\d+\\.txt")) {
                String text;
                synchronized (store) {
                    text = NovelRoutes.chapterText(store, Long.parseLong(path.replaceAll("\\D", "")));
                }
                if (text == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith(BaseRoutes.DOWNLOAD_PREFIX)) {
                byte[] file;
                synchronized (store) {
                    file = BaseRoutes.download(store, path);
                }
                send(ex, file == null ? 404 : 200, "application/vnd.android.package-archive", file == null ? new byte[0] : file);
                return;
            }
            Route route = ROUTES.get(path);
            if (route == null) {
                System.err.println("[backend stand-in] no endpoint " + ex.getRequestMethod() + " /" + path);
                send(ex, 404, "application/json", envelope(404, "no such endpoint: " + path, null));
                return;
            }
            Req req = new Req(ex, path, store);
            String reply;
            synchronized (store) {
                try {
                    reply = envelopeJson(CODE_OK, "success", GSON.toJsonTree(route.handle(req)));
                } catch (ApiError e) {
                    reply = envelopeJson(e.code, e.getMessage(), null);
                }
            }
            req.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, JsonElement data) {
        return envelopeJson(code, msg, data).getBytes(StandardCharsets.UTF_8);
    }

    private static String envelopeJson(int code, String msg, JsonElement data) {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("msg", msg);
        // A refusal asks the app to show its message (BaseHeader.alert, read as isAlert).
        header.addProperty("alert", code != CODE_OK);
        JsonObject body = new JsonObject();
        body.add(HEADER_KEY, header);
        if (data != null && !data.isJsonNull()) {
            body.add(DATA_KEY, absoluteImages(data));
        }
        return GSON.toJson(body);
    }

    /** Store images ("/img/NAME"), chapter texts ("/content/ID.txt") and downloads go out as URLs on this server. */
    private static JsonElement absoluteImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absoluteImages(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absoluteImages(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/content/")
                || e.getAsString().startsWith("/" + BaseRoutes.DOWNLOAD_PREFIX))) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        }
        return e;
    }

    /** A small one-colour PNG whose colour follows the image's name. */
    private static byte[] image(String path) throws IOException {
        int h = path.hashCode();
        Color c = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The server restarts between test classes on the same port: a connection that a client
        // kept for reuse would then be dead, so none is kept.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: query and form parameters together, a JSON body, the caller's user. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonElement body;
        final Store store;
        /** Headers to send with the reply (a sign-in's x-auth-token). */
        final Map<String, String> replyHeaders = new HashMap<>();
        private final String token;
        /** The visitor_id header: the id that a visitor's visitor/login gave the app. */
        private final String visitorId;

        Req(HttpExchange ex, String path, Store store) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.store = store;
            this.token = ex.getRequestHeaders().getFirst("x-auth-token");
            this.visitorId = ex.getRequestHeaders().getFirst("visitor_id");
            parse(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text;
            try (InputStream in = ex.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonElement json = null;
            if (type.contains("json") && !text.isEmpty()) {
                json = JsonParser.parseString(text);
            } else if (!text.isEmpty()) {
                parse(text);
            }
            this.body = json;
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(k, v);
            }
        }

        String str(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        long lng(String key, long def) {
            String v = str(key);
            try {
                return v == null ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int num(String key, int def) {
            return (int) lng(key, def);
        }

        /** The first of the keys that the request carries, as a long. */
        long first(long def, String... keys) {
            for (String k : keys) {
                if (str(k) != null) {
                    return lng(k, def);
                }
            }
            return def;
        }

        /** The signed-in user (by the auth token), 0 for a visitor. */
        long me() {
            return store.uidForToken(token);
        }

        /** The visitor that visitor/login issued and the request names, 0 for none. */
        long visitor() {
            long id;
            try {
                id = visitorId == null ? 0 : Long.parseLong(visitorId.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
            return id > 0 && store.find("visitors", "uid", id) != null ? id : 0;
        }

        /** The user that a list is asked for: the request's uid, else the caller. */
        long uid(String key) {
            long uid = lng(key, 0);
            return uid > 0 ? uid : me();
        }

        void signOut() {
            store.signOut(token);
        }

        long requireMe() {
            long uid = me();
            if (uid <= 0) {
                throw new ApiError(14, "please sign in");
            }
            return uid;
        }
    }
}

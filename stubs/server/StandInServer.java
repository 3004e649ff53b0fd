package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (BuildConfig.WM_HOST_URL names one that can't be had here).
 * A small HTTP server on this machine that answers the paths the app posts (form fields, as
 * WMHttpHelper sends them) with the JSON the beans parse: {"Status", "Msg", "Data"}, PascalCase.
 * Every answer is computed from the state in {@link Store} (what was registered, sent or stored)
 * and from the data files under stubs/server/data; nothing is canned.
 *
 * The app is pointed at it with the Java system property wm.host.url (see WMHttpHelper).
 * Start alone: mvn -q compile exec:java -Dexec.mainClass=server.StandInServer [-Dexec.args=PORT]
 */
public class StandInServer {

    /** One server path: reads the request, changes or reads the store, returns Data (or throws Reply). */
    public interface Route {
        Object handle(Req req) throws Reply;
    }

    /** A non-zero Status (or a Status 0 with a message) ends a route early. */
    public static class Reply extends Exception {
        final int status;
        final Object data;

        public Reply(int status, String msg) {
            this(status, msg, null);
        }

        public Reply(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    /** A request: path, form fields, uploaded files, and the user its UserToken names. */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final Store store;

        Req(String path, Map<String, String> params, Map<String, byte[]> files, Store store) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.store = store;
        }

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int integer(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or null. */
        public Store.User user() {
            return store.userByToken(str("UserToken"));
        }

        /** The logged-in user; Status 304 (not logged in) without one. */
        public Store.User me() throws Reply {
            Store.User u = user();
            if (u == null) {
                throw new Reply(304, "请先登录");
            }
            return u;
        }

        public int pageNum() {
            return Math.max(1, integer("PageNum", 1));
        }

        public int pageSize() {
            return Math.max(1, integer("PageSize", 20));
        }
    }

    /** A route's answer sent as it is, not wrapped in {"Status", "Msg", "Data"}. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        AccountRoutes.register(this);
        MediaRoutes.register(this);
        // more route groups: one line each, below
        SocialRoutes.register(this);
        PostRoutes.register(this);
        PhotoRoutes.register(this);
        GiftRoutes.register(this);
        WalletRoutes.register(this);
        GameRoutes.register(this);
        TaskRoutes.register(this);
        InviteRoutes.register(this);
        NoticeRoutes.register(this);
        SettingsRoutes.register(this);
    }

    /** Starts a server on the port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's wm.host.url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                byte[] body = store.upload(path.substring("files/".length()));
                send(ex, body == null ? 404 : 200, "application/octet-stream", body == null ? new byte[0] : body);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, params);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Route route = routes.get(path);
            Map<String, Object> out = new LinkedHashMap<>();
            if (route == null) {
                out.put("Status", 404);
                out.put("Msg", "no such path: " + path);
                out.put("Data", null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = route.handle(new Req(path, params, files, store));
                    }
                    if (data instanceof Raw) {
                        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    out.put("Status", 0);
                    out.put("Msg", "成功");
                    out.put("Data", data);
                } catch (Reply r) {
                    out.put("Status", r.status);
                    out.put("Msg", r.getMessage());
                    out.put("Data", r.data);
                }
            }
            System.out.println("[server] " + path + " " + params.keySet() + " -> " + out.get("Status"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StandInServer s = start(port);
        System.out.println("Stand-in API server at " + s.baseUrl() + "  (run the app with -Dwm.host.url=" + s.baseUrl() + ")");
    }
}

// Stand-in for the vendor's cloud (a server that commands other machines; not rebuilt here): a
// plain HTTP server on this machine that answers the app's UserApi and DeviceApi routes in the
// JsonResult envelope ({statusCode, message, result, success}) from state kept in memory
// (CloudState). The route groups are in the *Routes classes beside this file. Under images/ it
// serves the pictures it keeps (the app's picture address, "smarthome.img").
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class CloudServer {

    /** A route's answer: the envelope's result. */
    public interface Route {
        Object handle(Call call) throws CloudError;
    }

    /** An error reply the app reads from the envelope: statusCode and message. */
    public static class CloudError extends Exception {
        public final String code;

        public CloudError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Map<Integer, CloudServer> running = new ConcurrentHashMap<>();

    public final CloudState state = new CloudState();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final int port;
    private HttpServer server;

    private CloudServer(int port) throws IOException {
        this.port = port;
        server = open(port);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        DeviceRoutes.register(this);
        SceneRoutes.register(this);
        SceneManageRoutes.register(this);
        MessageRoutes.register(this);
        IntercomRoutes.register(this);
        ProfileRoutes.register(this);
        CommunityRoutes.register(this);
        HomeManageRoutes.register(this);
        GatewayRoutes.register(this);
        DeviceManageRoutes.register(this);
    }

    /**
     * Starts the stand-in on the port of the address the app is given at start (system property
     * "smarthome.server"), or returns the one already running.
     */
    public static CloudServer start() throws IOException {
        return start("smarthome.server");
    }

    /** The same for the address of another setting, e.g. "smarthome.server.test" (the test server). */
    public static synchronized CloudServer start(String setting) throws IOException {
        URI uri = URI.create(System.getProperty(setting, "http://127.0.0.1:18080/"));
        CloudServer cloud = running.get(uri.getPort());
        if (cloud == null) {
            cloud = new CloudServer(uri.getPort());
            cloud.server.start();
            running.put(uri.getPort(), cloud);
            System.out.println("[cloud] stand-in listening on " + uri);
        }
        return cloud;
    }

    public static synchronized CloudServer get() {
        return running.get(URI.create(System.getProperty("smarthome.server", "http://127.0.0.1:18080/")).getPort());
    }

    private HttpServer open(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/images/", this::picture);
        http.setExecutor(Executors.newFixedThreadPool(4));
        return http;
    }

    /**
     * The cloud goes away (false: its address stops taking connections, as when the phone has lost
     * its way to it) or comes back (true), keeping all it holds.
     */
    public synchronized void setReachable(boolean reachable) throws IOException {
        if (!reachable && server != null) {
            server.stop(0);
            server = null;
        } else if (reachable && server == null) {
            server = open(port);
            server.start();
        }
    }

    /**
     * GET images/NAME (the picture address the app is given at start, "smarthome.img"): a picture
     * the cloud keeps, an uploaded avatar or home background, as it was uploaded; 404 for others.
     */
    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        JsonObject file = state.table("files").get(name);
        if (file == null) file = state.table(HomeManageRoutes.BACKGROUNDS).get(name);
        byte[] body = file == null ? new byte[0] : Base64.getDecoder().decode(file.get("data").getAsString());
        if (file != null && file.has("contentType")) {
            exchange.getResponseHeaders().add("Content-Type", file.get("contentType").getAsString());
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Registers a route, e.g. route("POST", "usercenter/api/uc/loginToGvs/account", ...). */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + normalize(path), route);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        Route route = routes.get(exchange.getRequestMethod() + " " + normalize(exchange.getRequestURI().getPath()));
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.put("statusCode", "404");
            envelope.put("message", "handler not found");
        } else {
            try {
                Object result = route.handle(call);
                envelope.put("statusCode", "200");
                envelope.put("message", "success");
                envelope.put("result", result);
                envelope.put("success", true);
            } catch (CloudError e) {
                envelope.put("statusCode", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("success", false);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                envelope.put("statusCode", "500");
                envelope.put("message", String.valueOf(e));
            }
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        for (String cookie : call.setCookies) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: query, form or JSON body, cookies and headers. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;
        final List<String> setCookies = new ArrayList<>();
        private final HttpExchange exchange;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = normalize(exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(type, body, form, files);
            }
        }

        /** A parameter from the form, else the query; a CloudError "-1" when it is missing. */
        public String param(String name) throws CloudError {
            String v = optParam(name);
            if (v == null) throw new CloudError("-1", name + " is required");
            return v;
        }

        public String optParam(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        public JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The value of a cookie the app sends back. */
        public String cookie(String name) {
            List<String> all = exchange.getRequestHeaders().get("Cookie");
            if (all == null) return null;
            for (String header : all) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
            return null;
        }

        public void setCookie(String cookie) {
            setCookies.add(cookie);
        }

        /** The logged-in user of this request (from its session cookie); "-4008" when there is none. */
        public CloudState.User user() throws CloudError {
            CloudState.User user = state.session(cookie(UserRoutes.SESSION_COOKIE));
            if (user == null) throw new CloudError("-4008", "not logged in");
            return user;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}

// Stand-in server for the app's backends (news web service, weather endpoint, Realtime Database
// REST reads), reached through the http.proxyHost/http.proxyPort System properties.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The URI of every request received, in order (absolute, as proxy requests carry it). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final JSONObject data;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(JSONObject data) {
        this.data = data;
    }

    public static StubServer fromFile(String path) throws IOException, JSONException {
        return new StubServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
    }

    /** Binds 127.0.0.1 on a free port and makes it the HTTP proxy of the JVM. */
    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.toString());
        Object body;
        try {
            body = route(uri.getPath() == null ? "" : uri.getPath(), query(uri.getRawQuery()));
        } catch (JSONException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "not found" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer body for a path (a JSON value, or a String served raw), or null for 404. */
    private Object route(String path, Map<String, String> query) throws JSONException {
        if (path.endsWith("/get_category_index")) {
            Object categories = data.opt("categories");
            return categories instanceof JSONArray
                    ? new JSONObject().put("status", "ok").put("categories", categories) : categories;
        }
        boolean byCategory = path.endsWith("/get_category_posts");
        boolean onePost = path.endsWith("/get_post") || path.endsWith("/get_post/");
        if (byCategory || onePost || path.endsWith("/get_recent_posts")) {
            Object posts = data.opt("posts");
            if (!(posts instanceof JSONArray)) {
                return posts;
            }
            long id = number(query.get("id"), -1);
            JSONArray matching = new JSONArray();
            for (int i = 0; i < ((JSONArray) posts).length(); i++) {
                JSONObject post = ((JSONArray) posts).getJSONObject(i);
                if (onePost && post.optLong("id", -2) == id) {
                    return new JSONObject().put("post", post);
                } else if (!onePost && (!byCategory || inCategory(post, id))) {
                    matching.put(post);
                }
            }
            if (onePost) {
                return null;
            }
            long count = number(query.get("count"), 10);
            long page = number(query.get("page"), 1);
            JSONArray slice = new JSONArray();
            for (long i = Math.max(0, (page - 1) * count); i < page * count && i < matching.length(); i++) {
                slice.put(matching.get((int) i));
            }
            return new JSONObject().put("posts", slice);
        }
        // The same weather node is served for every location key, and the query is ignored, where
        // a real weather endpoint answers for the location asked.
        if (path.startsWith("/currentconditions/v1/")) {
            return data.opt("weather");
        }
        // Query parameters of the Realtime Database REST interface, such as orderBy, limitToFirst
        // or auth, are ignored here; only the path picks the node.
        if (path.endsWith(".json")) {
            Object node = data.opt("database");
            if (node == null || node instanceof String) {
                return node;
            }
            for (String segment : path.substring(0, path.length() - ".json".length()).split("/")) {
                if (!segment.isEmpty()) {
                    // Only object nodes are walked, so a segment under a JSON array gives null,
                    // while Firebase keeps arrays under numeric keys and would return that
                    // element.
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
                }
            }
            return node == null ? "null" : node;
        }
        return null;
    }

    private static boolean inCategory(JSONObject post, long category) {
        JSONArray categories = post.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject c = categories.optJSONObject(i);
            if (c != null && c.optLong("id", -2) == category) {
                return true;
            }
        }
        return false;
    }

    private static long number(String text, long fallback) {
        try {
            return text == null ? fallback : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}

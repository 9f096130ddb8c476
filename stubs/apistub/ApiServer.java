// Stand-in for the app's web API (server): an in-memory HTTP server on 127.0.0.1 that answers the app's v3_1/ addresses.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app sets its base URL (setting "api_url") to {@link #getBaseUrl()} and posts its forms to
 * base + "v3_1/" + path. Each path has a {@link Route} in the table; the route reads the request
 * through {@link Req} and answers {ret, text, data} built from the {@link Store}. Unknown paths get
 * HTTP 404. Requests are served one at a time, so the store needs no locking.
 */
public class ApiServer {

    /** One address: answers a JSON reply, or bytes (an image). */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    static final String PREFIX = "/v3_1/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store = new Store();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        AccountRoutes.register(this);
        SiteRoutes.register(this);
        ProfileRoutes.register(this);
        PaiRoutes.register(this);
        ForumRoutes.register(this);
        ChatRoutes.register(this);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base URL: the app posts to this + "v3_1/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to a phone (null if none): what a user would read on the phone. */
    public String getSmsCode(String phone) throws Exception {
        // read on the serving thread, after the requests already taken
        return executor.submit(() -> store.smsCodes.get(phone)).get();
    }

    /** The uid the server gave the user of this name, 0 if it knows none. */
    public int getUid(String username) throws Exception {
        return executor.submit(() -> {
            Store.User u = store.byName(username);
            return u == null ? 0 : u.uid;
        }).get();
    }

    /** The site admin's changes (columns, discover modules), made on the serving thread between requests. */
    public void admin(java.util.function.Consumer<Store> change) throws Exception {
        executor.submit(() -> change.accept(store)).get();
    }

    /** Serves the route under each path (relative to v3_1/). */
    void route(Route route, String... paths) {
        for (String p : paths) {
            routes.put(p, route);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (route == null) {
                code = 404;
                body = ("no such address: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                Req req = new Req(store, ex);
                Object out = route.answer(req);
                if (req.newSession) {
                    ex.getResponseHeaders().add("Set-Cookie", "sid=" + req.session + "; Path=/");
                }
                if (out instanceof byte[]) {
                    body = (byte[]) out;
                    type = "image/png";
                } else {
                    body = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** Runs the server alone: java apistub.ApiServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening: set the app's api_url to " + s.getBaseUrl());
    }
}

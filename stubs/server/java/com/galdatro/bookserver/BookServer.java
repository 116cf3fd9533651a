/*
 * Stand-in for the app's book server (https://books-api.example), which can't be had here: a small
 * working replacement that answers the DeerRequestAPI endpoints the app's jobs call. Its books,
 * home layout, lists, products and gifts come from the data file bookserver/books.json beside it;
 * each user's state (shelf, comments, coins, orders, check-in, ...) is kept in memory, keyed by the
 * uid header that the app's HttpInterceptorImp sends.
 *
 * In-process (tests, launcher): BookServer.start() binds 127.0.0.1 on a free port and returns the
 * base URL; stop() ends it. By hand: main([port]) serves until the process ends.
 * The core is this class (server, routing, JSON replies), Request, Catalog (the data), Accounts
 * (per-user state) and Comments; each app area's endpoints live in one route class, registered in
 * the constructor.
 */
package com.galdatro.bookserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookServer {

    /** Result codes, as the app's common/UserConstants names them. */
    static final int CODE_SUCC = 0;
    static final int CODE_LOGIN = 100;
    static final int CODE_TOKEN = 101;
    static final int CODE_UNPAY = 201;
    static final int CODE_CHECKED = 500;

    static final Gson GSON = new Gson();

    /** Answers a request with the reply's data (null for none), or throws a Refusal. */
    interface Handler {
        Object handle(Request request);
    }

    /**
     * A request the server turns down: an NResult with a non-zero code, or, for a malformed request
     * or an unknown id, an HTTP error status.
     */
    static final class Refusal extends RuntimeException {
        final int code;
        final int status;

        private Refusal(int code, int status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }

        static Refusal code(int code, String message) {
            return new Refusal(code, 200, message);
        }

        static Refusal status(int status, String message) {
            return new Refusal(status, status, message);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** The path variables when the path fits this route's pattern, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    vars.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private static BookServer running;

    final Catalog catalog;
    final Accounts accounts;
    final Comments comments;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private BookServer(int port) throws IOException {
        catalog = Catalog.load();
        accounts = new Accounts(catalog);
        comments = new Comments(catalog);
        new HomeRoutes(this);
        new BookRoutes(this);
        new OrderRoutes(this);
        new PaymentRoutes(this);
        new UserRoutes(this);
        new WelfareRoutes(this);
        new ShelfRoutes(this);
        new FeedbackRoutes(this);
        new CommunityRoutes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on a free port of 127.0.0.1 (once; later calls return the same one). */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BookServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("book server did not start", e);
            }
        }
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Serves by hand: java ... com.galdatro.bookserver.BookServer [port] */
    public static void main(String[] args) throws IOException {
        running = new BookServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Book server stand-in at " + running.baseUrl() + " (Ctrl-C ends it)");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        String json;
        try {
            Object data = dispatch(exchange);
            reply.put("code", CODE_SUCC);
            reply.put("msg", "success");
            reply.put("data", data);
            json = GSON.toJson(reply);
        } catch (Refusal refusal) {
            status = refusal.status;
            reply.put("code", refusal.code);
            reply.put("msg", refusal.getMessage());
            json = GSON.toJson(reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            json = "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> vars = route.match(path);
            if (vars == null) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Request request = new Request(this, exchange, vars);
            // one user's requests may come in parallel: the state changes one request at a time
            synchronized (this) {
                return route.handler.handle(request);
            }
        }
        throw Refusal.status(pathKnown ? 405 : 404, "no such endpoint: "
                + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
    }
}

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's router: one handler per method and path. A handler returns the envelope's
 * data or throws {@link Fail} for an answer with an error code; both go out as HTTP 200 with the
 * JSON envelope, as the app reads the code from the body.
 */
final class Router implements HttpHandler {

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /**
     * A refusal with the code the app checks (e.g. 20003 no session, 4202 wrong password).
     */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Request {
        final String method;
        final String path;
        /** Query parameters and body parameters together. */
        final Map<String, String> params = new HashMap<>();
        private final String cookie;

        Request(String method, String path, String cookie) {
            this.method = method;
            this.path = path;
            this.cookie = cookie;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String required(String name) {
            String value = param(name);
            if (value.isEmpty()) {
                throw new Fail(4000, "missing parameter " + name);
            }
            return value;
        }

        /**
         * The session token candidates of the Cookie header: the whole header (the app may send
         * the bare token) and the value of each name=value pair.
         */
        List<String> cookieTokens() {
            List<String> tokens = new ArrayList<>();
            if (cookie == null || cookie.trim().isEmpty()) {
                return tokens;
            }
            tokens.add(cookie.trim());
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq >= 0) {
                    tokens.add(part.substring(eq + 1).trim());
                }
            }
            return tokens;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();

    void add(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        byte[] file = null;
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        try {
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("Cookie"));
            Handler handler = routes.get(request.method + " " + path);
            if (handler == null) {
                status = 404;
                body = Json.fail(404, "no such endpoint: " + request.method + " " + path);
            } else {
                Json.readForm(exchange.getRequestURI().getRawQuery(), request.params);
                readBody(exchange, request);
                Object data = handler.handle(request);
                // a file (the update's package) goes out as it is
                file = data instanceof byte[] ? (byte[]) data : null;
                body = Json.ok(file == null ? data : null);
            }
        } catch (Fail f) {
            body = Json.fail(f.code, f.getMessage());
        } catch (Exception e) {
            status = e instanceof IllegalArgumentException ? 400 : 500;
            body = Json.fail(status, String.valueOf(e));
        }
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = file != null ? file : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            Json.readForm(text, request.params);
        } else {
            Json.readObject(text, request.params);
        }
    }
}

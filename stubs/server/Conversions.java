package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The conversion side of the server stand-in, with the object storage the app uploads to:
 * <ul>
 * <li>POST /uoss/client/sts/token: temporary storage credentials.</li>
 * <li>PUT /&lt;bucket&gt;/&lt;object&gt;: the object upload as the OSS SDK sends it to an IP endpoint
 * (path style). The object is kept, then the callback the request names (x-oss-callback) is
 * posted its body, and its answer is the upload's answer, as OSS does.</li>
 * <li>POST /uoss/client/upload/callback: makes the task (key = etag) from the uploaded zip and
 * converts it in the background ({@link Converter}).</li>
 * <li>POST /uoss/client/task/resume, status, cancel: a task's state. Status 2 converting, 3 done
 * (url of the result), 4 failed (err); resume answers 4004 for an unknown, failed or cancelled task
 * and 4204 while it converts.</li>
 * <li>GET /uoss/client/download/&lt;key&gt;.zip: the result, one file in a zip.</li>
 * </ul>
 * Tasks and objects live in memory. Any signed-in session may convert: membership is the app's
 * check.
 */
final class Conversions {

    static final String DOWNLOAD = "/uoss/client/download/";

    static final class Task {
        final String key, act, ext, cf, password, userId;
        volatile int status = 2;
        volatile String err = "", url = "";
        volatile byte[] result;

        Task(String key, String act, String ext, String cf, String password, String userId) {
            this.key = key;
            this.act = act;
            this.ext = ext;
            this.cf = cf;
            this.password = password;
            this.userId = userId;
        }
    }

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Set<String> securityTokens = ConcurrentHashMap.newKeySet();
    private final ExecutorService converting = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task, "stub-convert");
        t.setDaemon(true);
        return t;
    });
    private final String origin;

    Conversions(Router router, HttpServer http) {
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        router.add("POST", "/uoss/client/sts/token", r -> stsToken());
        router.add("POST", "/uoss/client/upload/callback", this::uploaded);
        router.add("POST", "/uoss/client/task/resume", r -> {
            Task task = tasks.get(r.required("key"));
            if (task == null || task.status == 4) {
                throw new Router.Fail(4004, "no such task, upload the file");
            }
            if (task.status != 3) {
                throw new Router.Fail(4204, "converting");
            }
            return state(task);
        });
        router.add("POST", "/uoss/client/task/status", r -> state(task(r)));
        router.add("POST", "/uoss/client/task/cancel", r -> {
            tasks.remove(task(r).key);
            return null;
        });
        http.createContext("/xd-storage/", this::putObject);
        http.createContext(DOWNLOAD, this::download);
    }

    /** The task a request names, whatever its state; 4004 when there is none. */
    Task task(Router.Request r) {
        Task task = tasks.get(r.required("key"));
        if (task == null) {
            throw new Router.Fail(4004, "no such task");
        }
        return task;
    }

    private Object stsToken() {
        Map<String, Object> token = new LinkedHashMap<>();
        String securityToken = UUID.randomUUID().toString();
        securityTokens.add(securityToken);
        token.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", securityToken);
        token.put("expiration", System.currentTimeMillis() + 3_600_000L);
        return java.util.Collections.singletonMap("token", token);
    }

    private static Map<String, Object> state(Task task) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", task.status);
        data.put("err", task.err);
        data.put("url", task.url);
        return data;
    }

    /** The OSS upload callback: the task is made from the uploaded object and converted. */
    private Object uploaded(Router.Request r) {
        byte[] zip = objects.get(r.required("object"));
        if (zip == null) {
            throw new Router.Fail(4004, "no such object " + r.param("object"));
        }
        Task task = new Task(r.required("etag"), r.required("x.tk"), r.required("x.ft"), r.param("x.cf"),
                r.param("x.ky"), r.param("x.fk"));
        tasks.put(task.key, task);
        converting.execute(() -> {
            try {
                byte[] result = Converter.convert(task.act, task.ext, task.cf, task.password, zip);
                task.result = result;
                task.url = origin + DOWNLOAD + task.key + ".zip";
                task.status = 3;
            } catch (Exception e) {
                task.err = String.valueOf(e.getMessage());
                task.status = 4;
                System.out.println("[stub-server] conversion " + task.key + " failed: " + e);
            }
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("key", task.key);
        data.put("status", task.status);
        return data;
    }

    private void putObject(HttpExchange exchange) throws IOException {
        try {
            if (!"PUT".equals(exchange.getRequestMethod())) {
                ossError(exchange, 405, "MethodNotAllowed", "only PUT");
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            // Only membership of the token in the issued set is checked: the Authorization
            // signature is never verified and tokens never expire. OSS verifies the request
            // signature and refuses an expired STS token.
            if (token == null || !securityTokens.contains(token)) {
                ossError(exchange, 403, "InvalidAccessKeyId", "unknown security token");
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            String object = URLDecoder.decode(path.substring("/xd-storage/".length()), StandardCharsets.UTF_8);
            byte[] body = exchange.getRequestBody().readAllBytes();
            objects.put(object, body);
            String etag = hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
            byte[] answer = new byte[0];
            int status = 200;
            if (callback != null) {
                JsonObject c = JsonParser.parseString(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
                try {
                    // The callbackBody is posted exactly as sent, always as JSON, with no ${...}
                    // system variables filled in and the x-oss-callback-var header ignored. OSS
                    // substitutes those variables and sends the body with callbackBodyType, which
                    // is form-encoded by default.
                    answer = post(c.get("callbackUrl").getAsString(), c.get("callbackBody").getAsString());
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } catch (IOException e) {
                    status = 203;
                    answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>CallbackFailed</Code><Message>"
                            + e.getMessage() + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
                }
            }
            System.out.println("[stub-server] PUT " + path + " -> " + status);
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (Exception e) {
            ossError(exchange, 500, "InternalError", String.valueOf(e));
        }
    }

    /** Posts the callback body as JSON; an answer other than 200 or code 2000 is a failed callback. */
    private static byte[] post(String url, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) URI.create(url).toURL().openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        if (http.getResponseCode() != 200) {
            throw new IOException("callback answered " + http.getResponseCode());
        }
        byte[] answer = http.getInputStream().readAllBytes();
        JsonObject json = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
        // The stub also requires the callback's JSON to carry code equal to Json.OK. OSS itself
        // only needs a 200 answer with a JSON body and reads no code field.
        if (json.get("code").getAsInt() != Json.OK) {
            throw new IOException("callback refused: " + json);
        }
        return answer;
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(DOWNLOAD.length());
        Task task = tasks.get(name.replaceAll("\\.zip$", ""));
        byte[] result = task == null ? null : task.result;
        int status = result == null ? 404 : 200;
        System.out.println("[stub-server] GET " + exchange.getRequestURI().getPath() + " -> " + status);
        if (result == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, result.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(result);
        }
    }

    private static void ossError(HttpExchange exchange, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

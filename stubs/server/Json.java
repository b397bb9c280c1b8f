package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON helpers of the server stand-in: the envelope the app's MyBaseResponse reads
 * ({@code code}, {@code success}, {@code data}; 2000 is success) and the reading of request
 * parameters from a query string, a JSON body (Retrofit {@code @Body Map}) or a form body.
 */
final class Json {

    static final int OK = 2000;

    static final Gson GSON = new Gson();

    private Json() {
    }

    static String ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", OK);
        envelope.put("success", true);
        envelope.put("data", data == null ? new LinkedHashMap<>() : data);
        return GSON.toJson(envelope);
    }

    /**
     * An answer the app reads as failed. It carries no data, so HandleErrorInterceptor has
     * nothing to rename.
     */
    static String fail(int code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("success", false);
        envelope.put("msg", msg);
        return GSON.toJson(envelope);
    }

    /**
     * Adds the pairs of a query string or form body ({@code a=1&b=2}) to params.
     */
    static void readForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Adds the members of a JSON object body to params; numbers and strings as their text,
     * objects and arrays as JSON text. Anything but an object is refused.
     */
    static void readObject(String text, Map<String, String> params) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("body is not JSON", e);
        }
        if (!root.isJsonObject()) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }
}

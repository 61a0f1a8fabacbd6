// A stand-in for the app's backend servers (loyalty auth server, API gateway, content system,
// store locator and upload URL), for tests and local runs. Not the real service.
// This file: the parsed request, the JSON helpers and the status objects shared by all routes.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter UTC_T = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private Http() {
    }

    /** A reply that is not HTTP 200 (malformed request, bad upload). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int http;

        Fail(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    /** One request: method, path, decoded query, raw body and headers. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty body is an empty object, anything else is a 400. */
        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the 400 below
            }
            throw new Fail(400, "malformed JSON body");
        }
    }

    // ---- status objects --------------------------------------------------------------------

    static JsonObject status(boolean success, int code, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("success", success);
        s.addProperty("code", code);
        s.addProperty("message", message);
        return s;
    }

    static JsonObject withStatus(JsonObject status) {
        JsonObject b = new JsonObject();
        b.add("status", status);
        return b;
    }

    static JsonObject ok(String message) {
        return withStatus(status(true, 200, message));
    }

    static JsonObject fail(int code, String message) {
        return withStatus(status(false, code, message));
    }

    /** item_status as the CRM sends it: all three values are strings. */
    static JsonObject itemStatus(boolean success, int code, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("success", String.valueOf(success));
        s.addProperty("code", String.valueOf(code));
        s.addProperty("message", message);
        return s;
    }

    // ---- small JSON helpers ------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String key, String def) {
        if (o == null) return def;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key, null);
        if (s == null || s.isBlank()) return def;
        return Math.round(Double.parseDouble(s));
    }

    static JsonObject objAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String nowUtcT() {
        return LocalDateTime.now(ZoneOffset.UTC).format(UTC_T);
    }

    static LocalDate today() {
        return LocalDate.now();
    }
}

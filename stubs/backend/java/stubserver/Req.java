// Stand-in for the operator's backend: one request as the SDK sends it (query, form or JSON body, headers),
// with the replies in the backend's envelope ({"status":true,"response":...} or {"status":false,"error":...}).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Req {
    final String method;
    final String path;
    final Headers headers;
    final Map<String, String> params = new HashMap<>();
    JsonObject json = new JsonObject();
    final Store store;
    /** The server's own URL, which replaces {base} in what is sent. */
    String base;

    Req(String method, String path, String query, Headers headers, String body, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.store = store;
        parseForm(query);
        String type = headers.getFirst("Content-Type");
        if (body != null && !body.isEmpty()) {
            if (type != null && type.contains("json") || body.startsWith("{")) {
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            } else if (type == null || type.contains("form-urlencoded")) {
                parseForm(body);
            }
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A value from the query, the form or the JSON body (in that order); null when absent. */
    String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        JsonElement e = json.get(name);
        if (e == null || e instanceof JsonNull) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, "" + fallback).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long longParam(String name, long fallback) {
        try {
            return Long.parseLong(param(name, "" + fallback).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The session the request names, or null. */
    Store.Session session() {
        return store.session(Wire.sessionId(this));
    }

    /** The session; a missing or unknown one is the backend's 401 (the SDK then makes a new session). */
    Store.Session requireSession() {
        Store.Session s = session();
        if (s == null) throw new ApiError(401, "Session expired, please try again");
        return s;
    }

    /** The signed-in user of this session, or the error the app shows when nobody is signed in. */
    JsonObject requireUser() {
        Store.Session s = requireSession();
        JsonObject user = s.userId == null ? null : store.user(s.userId);
        if (user == null) throw new ApiError(-2, "Please sign in to continue");
        return user;
    }

    static JsonObject ok(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("response", response == null ? new JsonObject() : response);
        return o;
    }

    /** {"status":true,"response":{"message":...}}: the reply of calls whose result is a message. */
    static JsonObject message(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        return ok(r);
    }

    static JsonObject fail(int code, String message, JsonObject details) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        err.add("details", details == null ? new JsonObject() : details);
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.add("error", err);
        return o;
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }
}

// Stand-in for the operator's backend: the one router. It maps each path the SDK builds (the tenant init
// file, /service/..., /package/..., /payment/..., /search/...) to a handler of the area files (AppApi, CatalogApi,
// UserApi, PaymentApi, EngageApi), and opens the encrypted envelope that the *Enc calls post to .../send.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

class Router implements HttpHandler {
    interface Handler {
        JsonObject handle(Req r);
    }

    private final Store store;
    /** Exact paths. */
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths with a variable segment ({serverbucket}, {network}). */
    private final Map<Pattern, Handler> patterns = new LinkedHashMap<>();
    /** Operations of the encrypted envelope, by the "request" name of its metadata. */
    private final Map<String, Handler> ops = new HashMap<>();

    Router(Store store) {
        this.store = store;
        AppApi.register(this);
        CatalogApi.register(this);
        UserApi.register(this);
        PaymentApi.register(this);
        EngageApi.register(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    void onPattern(String regex, Handler h) {
        patterns.put(Pattern.compile(regex), h);
    }

    /** An operation reached through the envelope, e.g. op("signin", ...) for {"request":"signin"}. */
    void op(String request, Handler h) {
        ops.put(request, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String base = "http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        if (Media.serves(path)) {
            Media.send(ex, path, base);
            return;
        }
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, store);
        r.base = base;
        JsonElement reply;
        int status = 200;
        synchronized (store) {
            try {
                reply = dispatch(r);
                if (reply == null) {
                    status = 404;
                    reply = Req.fail(404, "No such endpoint: " + path, null);
                }
            } catch (ApiError e) {
                reply = Req.fail(e.code, e.getMessage(), e.details);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = Req.fail(500, String.valueOf(e), null);
            }
        }
        byte[] out = reply.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatch(Req r) {
        if (r.path.endsWith("/send")) return envelope(r, false);
        // The GCM variant of the stream call posts its envelope to the stream path itself.
        if (r.path.equals("/service/api/v2/page/stream") && r.json.has("metadata")) return envelope(r, true);
        Handler h = routes.get(r.path);
        if (h == null) {
            for (Map.Entry<Pattern, Handler> e : patterns.entrySet()) {
                if (e.getKey().matcher(r.path).matches()) {
                    h = e.getValue();
                    break;
                }
            }
        }
        // Any other GET of a .json file is the tenant init file (every tenant's init URL lands here).
        if (h == null && r.path.endsWith(".json")) h = AppApi::initFile;
        return h == null ? null : h.handle(r);
    }

    /**
     * The *Enc calls post {"data": enc(payload), "metadata": enc({"request": name})}. The payload becomes the
     * request's JSON body, the named operation answers, and a success goes back as
     * {"status":true,"response":{"data": enc(response)}}; an error goes back in the clear.
     */
    private JsonObject envelope(Req r, boolean gcm) {
        String metadata = r.json.has("metadata") ? r.json.get("metadata").getAsString() : "";
        JsonObject meta;
        try {
            meta = JsonParser.parseString(Wire.decrypt(r, metadata, gcm)).getAsJsonObject();
        } catch (RuntimeException e) {
            // .../send carries CBC envelopes, and GCM ones from the GCM variants: the one that opens is the one used.
            gcm = !gcm;
            meta = JsonParser.parseString(Wire.decrypt(r, metadata, gcm)).getAsJsonObject();
        }
        String name = meta.get("request").getAsString();
        Handler h = ops.get(name);
        if (h == null) return null;
        String data = r.json.has("data") ? r.json.get("data").getAsString() : "";
        r.json = data.isEmpty() ? new JsonObject() : JsonParser.parseString(Wire.decrypt(r, data, gcm)).getAsJsonObject();
        JsonObject reply = h.handle(r);
        if (!reply.get("status").getAsBoolean()) return reply;
        JsonObject sealed = new JsonObject();
        sealed.addProperty("data", Wire.encrypt(r, reply.get("response").toString().replace("{base}", r.base), gcm));
        return Req.ok(sealed);
    }
}

// Stand-in for the operator's backend, app area: the tenant init file, location, session (get/token),
// configuration, system features, menus, countries and languages, and server time.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AppApi {
    static void register(Router r) {
        r.on("/service/location/api/v1/locationinfo", AppApi::location);
        r.on("/service/api/v1/get/token", AppApi::token);
        r.on("/service/api/v1/get/lite/token", AppApi::token);
        r.on("/service/api/v1/system/config", q -> Req.ok(q.store.app.get("config")));
        r.on("/service/api/v1/system/feature", q -> Req.ok(q.store.app.get("systemFeatures")));
        r.on("/service/api/v1/get/menus", AppApi::menus);
        r.on("/service/api/v1/get/country", q -> Req.ok(q.store.app.get("countries")));
        r.on("/service/api/v1/multilingual/config", AppApi::multilingual);
        r.on("/service/api/ping", q -> Req.ok(now()));
        r.on("/service/api/current/epoch", q -> Req.ok(now()));
    }

    /** The tenant init file: plain JSON, keyed by platform. */
    static JsonObject initFile(Req r) {
        return r.store.app.getAsJsonObject("init");
    }

    static JsonObject location(Req r) {
        JsonObject location = r.store.app.getAsJsonObject("location").deepCopy();
        location.getAsJsonObject("analyticsInfo").addProperty("serverTime", System.currentTimeMillis());
        return Req.ok(location);
    }

    /** A new session for the device. Not an envelope: {"status":true,"session":{"sessionId":...}}. */
    static JsonObject token(Req r) {
        Store.Session s = r.store.newSession(r.param("box_id", r.header("box-id")), r.param("device_id", "11"));
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", s.id);
        session.addProperty("boxId", s.boxId);
        session.addProperty("deviceId", s.deviceId);
        session.addProperty("tenantCode", r.param("tenant_code", ""));
        session.addProperty("timezone", r.param("timezone", ""));
        session.addProperty("createdAt", s.created);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("session", session);
        return o;
    }

    /** The sub-menus of the menu whose code is parent_code. */
    static JsonObject menus(Req r) {
        String parent = r.param("parent_code", "");
        for (JsonElement m : r.store.app.getAsJsonObject("config").getAsJsonArray("menus")) {
            if (m.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(parent)) {
                return Req.ok(m.getAsJsonObject().getAsJsonArray("subMenus"));
            }
        }
        return Req.ok(new JsonArray());
    }

    /** The configs per display language; only English is set, the others fall back to it in the app. */
    static JsonObject multilingual(Req r) {
        JsonObject o = new JsonObject();
        o.add("english", r.store.app.getAsJsonObject("config").get("configs"));
        return Req.ok(o);
    }

    private static JsonObject now() {
        JsonObject o = new JsonObject();
        o.addProperty("epoch", System.currentTimeMillis());
        return o;
    }
}

// Stand-in for the operator's backend, engagement area: TV activation codes (a TV asks a code, the signed-in phone
// validates it), partner deep links and the partner notification consent, and the collectors (MyReco events,
// click data, poll answers) that keep what they receive.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EngageApi {
    static void register(Router r) {
        r.on("/service/api/auth/generate/passcode", EngageApi::generatePasscode);
        r.on("/service/api/auth/validate/passcode", EngageApi::validatePasscode);
        r.on("/service/api/v1/page/deeplink", EngageApi::deeplink);
        r.on("/service/api/auth/get/notification/details", EngageApi::notificationDetails);
        r.on("/service/api/auth/update/notification/details", EngageApi::updateNotificationDetails);
        r.on("/service/api/v1/send/myreco/events", EngageApi::collect);
        r.on("/service/click/analytics/v1/send/data", EngageApi::collect);
        r.on("/Submitanswer", EngageApi::collect);
    }

    /** What a TV asks for: a code to show on screen, bound to nobody until a signed-in phone validates it. */
    static JsonObject generatePasscode(Req r) {
        r.requireSession();
        String code = r.store.randomDigits(6);
        r.store.passcodes.put(code, "");
        JsonObject o = new JsonObject();
        o.addProperty("passcode", code);
        o.addProperty("expiryTime", System.currentTimeMillis() + 10 * 60 * 1000L);
        return Req.ok(o);
    }

    /** The phone's side: binds the TV's code to the signed-in user (a code is used once). */
    static JsonObject validatePasscode(Req r) {
        JsonObject user = r.requireUser();
        String code = r.param("key", "").trim();
        if (!"".equals(r.store.passcodes.get(code))) throw new ApiError(-1, "Invalid code, check the code shown on your TV");
        r.store.passcodes.put(code, UserApi.id(user));
        return Req.message("Your TV is now signed in");
    }

    /** Where a partner title plays: the partner's content code for the catalogue item of the path. */
    static JsonObject deeplink(Req r) {
        JsonObject item = r.store.content.get(r.param("path", ""));
        if (item == null || !item.has("partner")) throw new ApiError(404, "No partner link for this content");
        JsonObject o = new JsonObject();
        o.addProperty("contentCode", CatalogApi.str(item, "partnerContentCode"));
        o.addProperty("contentType", CatalogApi.contentType(item));
        o.addProperty("partnerCode", CatalogApi.str(item, "partner"));
        o.addProperty("url", "");
        return Req.ok(o);
    }

    /** The partner popup shows until the user ticks "don't show again" for that partner. */
    static JsonObject notificationDetails(Req r) {
        JsonObject user = r.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("showNotification", !r.store.partnerConsents.contains(UserApi.id(user) + "/" + r.param("networkCode", "")));
        return Req.ok(o);
    }

    static JsonObject updateNotificationDetails(Req r) {
        JsonObject user = r.requireUser();
        String key = UserApi.id(user) + "/" + r.param("networkCode", "");
        if ("false".equalsIgnoreCase(r.param("showNotification", "true"))) r.store.partnerConsents.add(key);
        else r.store.partnerConsents.remove(key);
        return Req.message("Updated");
    }

    /** A collector: keeps the body (JSON or form) of each event it receives. */
    static JsonObject collect(Req r) {
        JsonObject e = r.json.deepCopy();
        for (String k : r.params.keySet()) e.addProperty(k, r.params.get(k));
        e.addProperty("collector", r.path);
        r.store.events.add(e);
        return Req.message("Received");
    }
}

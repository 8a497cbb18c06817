// Stand-in for the operator's backend: its database. The data set that ships beside the server
// (stubs/backend/data/stubserver/*.json: app settings, catalogue, users, packages) is loaded at start; what the
// requests change (sessions, OTPs, sign-ins, favourites, continue watching, orders, ...) lives here in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    final JsonObject app = load("app.json");
    final JsonObject catalog = load("catalog.json");
    final JsonObject billing = load("packages.json");
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Every content item (channel, movie, series, episode) by its path. */
    final Map<String, JsonObject> content = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Pending OTP per identifier (mobile number or email). */
    final Map<String, Otp> otps = new HashMap<>();
    /** Sign-ups waiting for their OTP, by identifier. */
    final Map<String, JsonObject> pendingSignups = new HashMap<>();
    final Map<String, Set<String>> favourites = new HashMap<>();
    /** Paths of the finished downloads each user reported. */
    final Map<String, Set<String>> downloads = new HashMap<>();
    /** Paths of the programmes each user has set to record. */
    final Map<String, Set<String>> recordings = new HashMap<>();
    /** Watched position (seconds) per user and content path, most recent last. */
    final Map<String, LinkedHashMap<String, Integer>> watching = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Running streams by poll key. */
    final Map<String, JsonObject> streams = new LinkedHashMap<>();
    final JsonArray feedback = new JsonArray();
    final Set<String> consents = new LinkedHashSet<>();
    /** TV activation codes: the code, and the id of the user who validated it ("" until then). */
    final Map<String, String> passcodes = new HashMap<>();
    /** "userId/networkCode" of the partners whose notification popup the user turned off. */
    final Set<String> partnerConsents = new LinkedHashSet<>();
    /** What the analytics collectors received, oldest first. */
    final JsonArray events = new JsonArray();
    /** Tokens given with the too-many-devices error (and by password re-authentication), by token: the user id. */
    final Map<String, String> authTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;

    static class Session {
        String id;
        String boxId;
        String deviceId;
        String userId;
        Integer profileId;
        String deviceName;
        long created = System.currentTimeMillis();
    }

    static class Otp {
        String identifier;
        String code;
        int referenceId;
        int sent;
        String context;
    }

    Store() {
        for (JsonElement u : load("users.json").getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("userId").getAsString(), user);
        }
        String[][] kinds = {{"channels", "channel"}, {"movies", "movie"}, {"series", "tvshow"}, {"shorts", "short"}, {"networks", "network"}};
        for (String[] kind : kinds) {
            for (JsonElement e : catalog.getAsJsonArray(kind[0])) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("kind", kind[1]);
                content.put(item.get("path").getAsString(), item);
                if (item.has("episodes")) {
                    for (JsonElement ep : item.getAsJsonArray("episodes")) {
                        JsonObject episode = ep.getAsJsonObject();
                        episode.addProperty("kind", "episode");
                        episode.addProperty("series", item.get("path").getAsString());
                        content.put(episode.get("path").getAsString(), episode);
                    }
                }
            }
        }
    }

    private static JsonObject load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/backend/data/stubserver", name));
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name + " not found", e);
        }
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    Session newSession(String boxId, String deviceId) {
        Session s = new Session();
        s.id = newId("sess-") + "-" + randomDigits(8);
        // A device that sends no box id is told apart by its session.
        s.boxId = boxId == null || boxId.isEmpty() ? "box-" + s.id : boxId;
        s.deviceId = deviceId;
        sessions.put(s.id, s);
        return s;
    }

    /** The stored user itself (a test may set up its data), or null. */
    public JsonObject user(String userId) {
        return users.get(userId);
    }

    /** The user whose mobile number or email is the identifier (a mobile number matches with or without its country code). */
    JsonObject findUser(String identifier) {
        if (identifier == null) return null;
        String id = identifier.trim();
        String digits = id.replaceAll("[^0-9]", "");
        for (JsonObject u : users.values()) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(id)) return u;
            if (!digits.isEmpty() && u.has("mobile")) {
                String m = u.get("mobile").getAsString();
                if (digits.equals(m) || digits.endsWith(m) || m.endsWith(digits) && digits.length() >= 7) return u;
            }
        }
        return null;
    }

    /** A new OTP for the identifier: what the backend would send by SMS or e-mail (printed here, and readable by tests). */
    Otp generateOtp(String identifier, String context) {
        Otp otp = otps.get(key(identifier));
        if (otp == null) {
            otp = new Otp();
            otp.identifier = identifier;
            otp.referenceId = nextId++;
            otps.put(key(identifier), otp);
        }
        if (otp.sent > app.get("maxOtpResends").getAsInt()) throw new ApiError(-203, "You have reached the maximum number of OTP requests");
        // No leading zero: the app sends some OTPs as numbers.
        otp.code = (1 + random.nextInt(9)) + randomDigits(app.get("otpLength").getAsInt() - 1);
        otp.sent++;
        otp.context = context;
        System.out.println("[stub backend] OTP for " + identifier + ": " + otp.code);
        return otp;
    }

    Otp otpByReference(int referenceId) {
        for (Otp otp : otps.values()) if (otp.referenceId == referenceId) return otp;
        return null;
    }

    /** The OTP last generated for the identifier (the test's view of the SMS), or null. */
    public String otpFor(String identifier) {
        Otp otp = otps.get(key(identifier));
        return otp == null ? null : otp.code;
    }

    /** True when the code is the OTP generated for the identifier. */
    boolean checkOtp(String identifier, String code) {
        Otp otp = otps.get(key(identifier));
        return otp != null && code != null && otp.code.equals(code.trim());
    }

    /** Spends the identifier's OTP once it has done its work. */
    void spendOtp(String identifier) {
        otps.remove(key(identifier));
    }

    static String key(String identifier) {
        String id = identifier == null ? "" : identifier.trim().toLowerCase();
        return id.contains("@") ? id : id.replaceAll("[^0-9]", "");
    }

    public Set<String> favouritesOf(String userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public Set<String> downloadsOf(String userId) {
        return downloads.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public Set<String> recordingsOf(String userId) {
        return recordings.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public LinkedHashMap<String, Integer> watchingOf(String userId) {
        return watching.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Package ids the user holds: only those of orders that were marked paid. */
    List<String> paidPackages(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (userId.equals(o.get("userId").getAsString()) && "paid".equals(o.get("status").getAsString())) {
                ids.add(o.get("packageId").getAsString());
            }
        }
        return ids;
    }

    /** The id of the user who activated the TV code ("" while unused), or null for an unknown code. */
    public synchronized String passcodeUser(String code) {
        return passcodes.get(code);
    }

    /** A copy of the stored user (what the backend keeps of the account), or null. */
    public synchronized JsonObject userData(String userId) {
        JsonObject u = users.get(userId);
        return u == null ? null : u.deepCopy();
    }

    /** True when the user gave the GDPR consent. */
    public synchronized boolean consentGiven(String userId) {
        return consents.contains(userId);
    }

    /** Copies of the events the analytics collectors received. */
    public synchronized JsonArray events() {
        return events.deepCopy();
    }

    /** Copies of the user's orders, oldest first (status pending, paid or failed). */
    public synchronized List<JsonObject> ordersOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) if (userId.equals(o.get("userId").getAsString())) list.add(o.deepCopy());
        return list;
    }

    public synchronized boolean markOrderPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) return false;
        o.addProperty("status", "paid");
        o.addProperty("paidAt", System.currentTimeMillis());
        return true;
    }
}

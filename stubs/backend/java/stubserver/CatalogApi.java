// Stand-in for the operator's backend, catalogue area: pages, sections and section data built from the
// catalogue; search suggestions and results; the TV guide's channels, programmes and user data; stream URLs
// (with the package check), stream polling, active streams and continue watching; the bottom sheet templates; downloads of movies and episodes;
// recordings of the guide's programmes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

class CatalogApi {
    static final long DAY = 24L * 60 * 60 * 1000;

    /** The moment as a date in the pattern, in English and UTC (e.g. "dd MMM yyyy": 02 Dec 2024). */
    static String date(String pattern, long millis) {
        return java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.ENGLISH).withZone(java.time.ZoneOffset.UTC)
                .format(java.time.Instant.ofEpochMilli(millis));
    }
    static final int PAGE_CARDS = 10;
    static final int PAGE_SECTIONS = 3;

    static void register(Router r) {
        r.on("/service/api/v1/page/content", CatalogApi::page);
        r.on("/service/api/v1/static/player/metadata/refresh", CatalogApi::page);
        r.on("/service/api/v1/section/data", CatalogApi::sectionData);
        r.on("/service/api/v1/search/query", q -> Req.ok(cards(q, search(q, q.param("query", "")), null)));
        r.on("/service/api/v1/get/search/query", CatalogApi::searchByCategory);
        r.onPattern("/[a-z]+/api/v3/get/search/query", CatalogApi::searchSorted);
        r.on("/search/api/v3/search/suggestions", CatalogApi::suggestions);
        r.onPattern("/[a-z]+/api/v1/search/suggestions", CatalogApi::suggestions);
        r.on("/service/api/v1/tvguide/channels", CatalogApi::guideChannels);
        r.on("/service/api/v1/static/tvguide", CatalogApi::guidePrograms);
        r.on("/service/api/v1/tvguide/user/data", CatalogApi::guideUserData);
        r.on("/service/api/v1/page/stream", CatalogApi::stream);
        r.on("/service/api/v2/page/stream", CatalogApi::stream);
        r.op("page/stream", CatalogApi::stream);
        r.on("/service/api/v1/downloadable/stream/list", CatalogApi::stream);
        r.op("downloadable/stream/list", CatalogApi::stream);
        r.on("/service/api/v1/content/download/request", CatalogApi::downloadRequest);
        r.on("/service/api/v1/stream/poll", CatalogApi::poll);
        r.on("/service/api/v1/stream/active/sessions", CatalogApi::activeStreams);
        r.on("/service/api/v1/stream/session/end", CatalogApi::endStream);
        r.on("/service/api/v1/delete/view/archive", CatalogApi::removeContinueWatching);
        r.on("/service/api/v1/delete/continuewatch/content", CatalogApi::removeContinueWatching);
        r.on("/service/api/v1/next/videos", CatalogApi::nextVideos);
        r.on("/service/api/v1/templates", q -> Req.ok(templates()));
        r.on("/service/api/v1/template/data", CatalogApi::templateData);
        r.on("/service/api/auth/dvr/record", CatalogApi::record);
        r.on("/service/api/v1/form", CatalogApi::recordForm);
        r.on("/service/api/v1/form/submit", CatalogApi::submitRecordForm);
    }

    // ---- catalogue helpers ----

    static String kind(JsonObject item) {
        return item.get("kind").getAsString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String contentType(JsonObject item) {
        switch (kind(item)) {
            case "channel": return "live";
            case "tvshow": return "tvshow";
            case "episode": return "tvshowepisode";
            case "program": return "epg";
            case "network": return "network";
            default: return "movie";
        }
    }

    static boolean isPaid(JsonObject item) {
        return "paid".equals(str(item, "payType"));
    }

    /** The signed-in user of the request's session, or null. */
    static JsonObject userOrNull(Req r) {
        Store.Session s = r.session();
        return s == null || s.userId == null ? null : r.store.user(s.userId);
    }

    /** Whether the user may watch the item: free content, or a package the item needs that a paid order gives. */
    static boolean hasAccess(Req r, JsonObject user, JsonObject item) {
        if (!isPaid(item)) return true;
        if (user == null) return false;
        List<String> held = new ArrayList<>();
        for (String id : r.store.paidPackages(user.get("userId").getAsString())) {
            for (JsonElement p : r.store.billing.getAsJsonArray("packages")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) held.add(p.getAsJsonObject().get("code").getAsString());
            }
        }
        for (JsonElement need : item.getAsJsonArray("packages")) {
            if (held.contains(need.getAsString())) return true;
        }
        return false;
    }

    static JsonObject kv(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return o;
    }

    static JsonObject marker(String type, String value) {
        JsonObject m = new JsonObject();
        m.addProperty("markerType", type);
        m.addProperty("value", value);
        return m;
    }

    static String image(JsonObject item) {
        return "img," + str(item, "image");
    }

    static JsonObject pageAttributes(JsonObject item) {
        JsonObject a = new JsonObject();
        a.addProperty("id", str(item, "id"));
        a.addProperty("contentType", contentType(item));
        a.addProperty("isLive", "" + kind(item).equals("channel"));
        a.addProperty("payType", str(item, "payType"));
        a.addProperty("genre", str(item, "genre"));
        a.addProperty("language", str(item, "language"));
        if (kind(item).equals("channel")) a.addProperty("channelId", str(item, "id"));
        if (kind(item).equals("episode")) {
            a.addProperty("seasonSeqNo", str(item, "season"));
            a.addProperty("episodeSeqNo", str(item, "episode"));
        }
        // A partner title plays in the partner's app: the app asks the deep link of its path.
        if (item.has("partner")) {
            a.addProperty("isDeeplinking", "true");
            a.addProperty("networkCode", str(item, "partner"));
            a.addProperty("networkName", str(item, "partnerName"));
        }
        return a;
    }

    static JsonObject target(JsonObject item) {
        JsonObject t = new JsonObject();
        t.addProperty("path", str(item, "path"));
        t.addProperty("pageType", kind(item).equals("tvshow") || kind(item).equals("network") ? "details" : "player");
        t.add("pageAttributes", pageAttributes(item));
        return t;
    }

    /** One card of the catalogue item, as the SDK's Card model reads it. */
    static JsonObject card(Req r, JsonObject item, String cardType) {
        String kind = kind(item);
        JsonObject display = new JsonObject();
        display.addProperty("title", str(item, "title"));
        display.addProperty("imageUrl", image(item));
        display.addProperty("payType", str(item, "payType"));
        display.addProperty("language", str(item, "language"));
        display.addProperty("parentIcon", "");
        JsonArray markers = new JsonArray();
        if (isPaid(item)) markers.add(marker("badge", "Premium"));
        switch (kind) {
            case "channel":
                JsonObject now = programAt(item, System.currentTimeMillis());
                display.addProperty("subtitle1", now == null ? "" : str(now, "title"));
                display.addProperty("subtitle2", "Channel " + str(item, "number"));
                markers.add(marker("tag", "LIVE"));
                break;
            case "episode":
                JsonObject show = r.store.content.get(str(item, "series"));
                display.addProperty("parentName", str(show, "title"));
                display.addProperty("subtitle1", "S" + str(item, "season") + " E" + str(item, "episode"));
                display.addProperty("subtitle2", str(item, "durationMin") + " min");
                markers.add(marker("duration", str(item, "durationMin") + " min"));
                break;
            case "tvshow":
                display.addProperty("subtitle1", str(item, "genre"));
                display.addProperty("subtitle2", item.getAsJsonArray("episodes").size() + " episodes");
                break;
            case "network":
                display.addProperty("subtitle1", str(item, "genre"));
                break;
            default:
                display.addProperty("subtitle1", str(item, "genre") + " | " + str(item, "year"));
                display.addProperty("subtitle2", str(item, "durationMin") + " min");
                markers.add(marker("duration", str(item, "durationMin") + " min"));
        }
        display.add("markers", markers);
        JsonObject metadata = new JsonObject();
        metadata.add("id", kv(str(item, "id")));
        metadata.add("title", kv(str(item, "title")));
        metadata.add("contentType", kv(contentType(item)));
        metadata.add("payType", kv(str(item, "payType")));
        metadata.add("description", kv(str(item, "description")));
        metadata.add("genre", kv(str(item, "genre")));
        metadata.add("releaseDate", kv(str(item, "year")));
        if (kind.equals("channel")) metadata.add("channelId", kv(str(item, "id")));
        // A short clip plays in the reels screen from its preview stream.
        if (kind.equals("short")) metadata.add("previewUrl", kv("{base}/media/vod/" + str(item, "path").replace('/', '-') + "/index.m3u8"));
        JsonObject card = new JsonObject();
        card.addProperty("cardType", cardType != null ? cardType
                : kind.equals("channel") ? "live_poster" : kind.equals("movie") ? "roller_poster" : "sheet_poster");
        card.add("display", display);
        card.add("target", target(item));
        card.add("metadata", metadata);
        card.addProperty("template", kind);
        // A short's card carries its favourite state as hover elements, which the reels screen's favourite button reads.
        if (kind.equals("short")) {
            JsonObject user = userOrNull(r), hover = new JsonObject();
            boolean fav = user != null && r.store.favouritesOf(user.get("userId").getAsString()).contains(str(item, "path"));
            JsonArray elements = new JsonArray();
            for (String[] e : new String[][] {{"isFavourite", "" + fav}, {"favouriteTargetPath", str(item, "path")}}) {
                JsonObject element = new JsonObject();
                element.addProperty("key", e[0]);
                element.addProperty("value", e[1]);
                elements.add(element);
            }
            hover.add("elements", elements);
            card.add("hover", hover);
        }
        return card;
    }

    static JsonArray cards(Req r, List<JsonObject> items, String cardType) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(card(r, item, cardType));
        return a;
    }

    static List<JsonObject> all(Req r, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : r.store.content.values()) if (kind(item).equals(kind)) list.add(item);
        return list;
    }

    /** The items of a section, from its source in the page data, for the signed-in user when it needs one. */
    static List<JsonObject> sectionItems(Req r, JsonObject section) {
        String source = str(section, "source");
        JsonObject user = userOrNull(r);
        List<JsonObject> items = new ArrayList<>();
        switch (source) {
            case "channels": items = all(r, "channel"); break;
            case "movies": items = all(r, "movie"); break;
            case "series": items = all(r, "tvshow"); break;
            case "episodes": items = all(r, "episode"); break;
            case "shorts": items = all(r, "short"); break;
            case "favourites":
                if (user != null) {
                    for (String path : r.store.favouritesOf(user.get("userId").getAsString())) {
                        if (r.store.content.containsKey(path)) items.add(r.store.content.get(path));
                    }
                }
                break;
            case "continue_watching":
                if (user != null) {
                    List<String> paths = new ArrayList<>(r.store.watchingOf(user.get("userId").getAsString()).keySet());
                    for (int i = paths.size() - 1; i >= 0; i--) items.add(r.store.content.get(paths.get(i)));
                }
                break;
            default:
        }
        if (section.has("payType")) items.removeIf(i -> !str(i, "payType").equals(section.get("payType").getAsString()));
        // A partner's title shows when the user's networks preference (partner codes) names its partner, or is unset.
        String networks = user == null ? "" : str(user, "networks");
        if (!networks.isEmpty()) items.removeIf(i -> i.has("partner") && !List.of(networks.split(",")).contains(str(i, "partner")));
        return items;
    }

    /** The page's filters, one per field it names (genre, language): the values its titles have, as the app's Filter reads them. */
    static JsonArray filters(Req r, JsonObject def) {
        JsonArray list = new JsonArray();
        for (JsonElement key : def.getAsJsonArray("filters")) {
            TreeSet<String> values = new TreeSet<>();
            for (JsonElement s : def.getAsJsonArray("sections")) {
                for (JsonObject item : sectionItems(r, s.getAsJsonObject())) values.add(str(item, key.getAsString()));
            }
            JsonArray items = new JsonArray();
            for (String v : values) {
                JsonObject fi = new JsonObject();
                fi.addProperty("code", v);
                fi.addProperty("title", v);
                fi.addProperty("isSelected", false);
                items.add(fi);
            }
            JsonObject f = new JsonObject();
            f.addProperty("code", key.getAsString());
            f.addProperty("title", key.getAsString().substring(0, 1).toUpperCase(Locale.ROOT) + key.getAsString().substring(1));
            f.addProperty("multiSelectable", true);
            f.add("filterItems", items);
            list.add(f);
        }
        return list;
    }

    /** "genre:Drama,Action;language:English" keeps the items whose genre and language are among those listed. */
    static List<JsonObject> filter(List<JsonObject> items, String filter) {
        if (filter == null || filter.isEmpty()) return items;
        List<JsonObject> out = new ArrayList<>(items);
        for (String part : filter.split(";")) {
            int colon = part.indexOf(':');
            if (colon < 0 || colon == part.length() - 1) continue;
            String key = part.substring(0, colon).trim();
            List<String> values = List.of(part.substring(colon + 1).toLowerCase(Locale.ROOT).split(","));
            out.removeIf(i -> i.has(key) && !values.contains(str(i, key).toLowerCase(Locale.ROOT)));
        }
        return out;
    }

    /** A page of the catalogue, or "<page>/<section code>": the page of that one section (a rail's "view all"). */
    static JsonObject pageDef(Req r, String path) {
        for (JsonElement p : r.store.catalog.getAsJsonArray("pages")) {
            if (p.getAsJsonObject().get("path").getAsString().equals(path)) return p.getAsJsonObject();
        }
        int slash = path.lastIndexOf('/');
        JsonObject page = slash > 0 ? pageDef(r, path.substring(0, slash)) : null;
        if (page == null) return null;
        for (JsonElement e : page.getAsJsonArray("sections")) {
            if (!str(e.getAsJsonObject(), "code").equals(path.substring(slash + 1))) continue;
            JsonObject def = new JsonObject();
            def.addProperty("path", path);
            def.addProperty("title", str(e.getAsJsonObject(), "name"));
            def.add("banners", new JsonArray());
            JsonArray one = new JsonArray();
            one.add(e);
            def.add("sections", one);
            if (page.has("filters")) def.add("filters", page.get("filters"));
            return def;
        }
        return null;
    }

    /** SectionData: cards from start = offset + 1 (offset -1 is the first card), count of them (-1: all); lastIndex is the index of the last card sent. */
    static JsonObject sectionData(Req r, JsonObject section, int offset, int count, String filter) {
        List<JsonObject> items = filter(sectionItems(r, section), filter);
        int start = Math.max(0, offset + 1);
        int end = count < 0 ? items.size() : Math.min(items.size(), start + count);
        JsonArray cards = new JsonArray();
        JsonObject user = userOrNull(r);
        boolean cw = "continue_watching".equals(str(section, "source"));
        for (JsonObject item : items.subList(Math.min(start, end), end)) {
            JsonObject card = card(r, item, section.has("cardType") ? section.get("cardType").getAsString() : null);
            if (cw && user != null) {
                int pos = r.store.watchingOf(user.get("userId").getAsString()).getOrDefault(str(item, "path"), 0);
                int total = item.has("durationMin") ? item.get("durationMin").getAsInt() * 60 : 1;
                JsonArray markers = card.getAsJsonObject("display").getAsJsonArray("markers");
                markers.add(marker("seek", String.format(Locale.ROOT, "%.2f", Math.min(1.0, pos / (double) total))));
                // "cancel" puts the sheet poster's close button on the card: the app asks, then removes the title from continue watching.
                markers.add(marker("cancel", "true"));
            }
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("section", str(section, "code"));
        data.add("cards", cards);
        data.addProperty("hasMoreData", end < items.size());
        data.addProperty("lastIndex", end - 1);
        data.add("params", new JsonObject());
        return data;
    }

    static JsonObject sectionPane(Req r, JsonObject section, int count, String filter) {
        JsonObject info = new JsonObject();
        info.addProperty("code", str(section, "code"));
        info.addProperty("name", str(section, "name"));
        info.addProperty("dataType", "content");
        info.addProperty("dataSubType", "channels".equals(str(section, "source")) ? "live" : "vod");
        info.addProperty("sectionPresentation", "carousel");
        info.add("params", new JsonObject());
        JsonObject data = sectionData(r, section, -1, count, filter);
        JsonObject controls = new JsonObject();
        controls.addProperty("showViewAll", data.get("hasMoreData").getAsBoolean());
        controls.addProperty("viewAllTargetPath", "");
        JsonObject s = new JsonObject();
        s.add("sectionInfo", info);
        s.add("sectionData", data);
        s.add("sectionControls", controls);
        JsonObject pane = new JsonObject();
        pane.addProperty("paneType", "section");
        pane.add("section", s);
        return pane;
    }

    /** A page's rail offers "view all": the page of that one section, "<page path>/<section code>". */
    static void viewAll(JsonObject pane, String pagePath) {
        JsonObject section = pane.getAsJsonObject("section");
        String path = pagePath + "/" + section.getAsJsonObject("sectionInfo").get("code").getAsString();
        section.getAsJsonObject("sectionInfo").addProperty("viewAllTargetPath", path);
        section.getAsJsonObject("sectionControls").addProperty("viewAllTargetPath", path);
        section.getAsJsonObject("sectionControls").addProperty("showViewAll", true);
    }

    // ---- pages ----

    static JsonObject page(Req r) {
        String path = r.param("path", "home").replaceAll("^/+", "");
        JsonObject def = pageDef(r, path);
        if (def != null) return Req.ok(withAds(r, listPage(r, def)));
        JsonObject item = r.store.content.get(path);
        if (item == null && path.startsWith("program/")) item = program(r, path);
        if (item == null) throw new ApiError(404, "Page not found");
        JsonObject page = withAds(r, contentPage(r, item));
        if (item.has("videoAds")) {
            // A title's own video ad tags follow the catalogue's ad units.
            JsonObject ads = r.store.catalog.getAsJsonObject("adUrlResponse").deepCopy();
            ads.getAsJsonArray("adUrlTypes").addAll(item.getAsJsonArray("videoAds"));
            page.add("adUrlResponse", ads);
        }
        return Req.ok(page);
    }

    /** Every page carries the catalogue's ad map: the banner, interstitial and native ad units the app requests. */
    static JsonObject withAds(Req r, JsonObject page) {
        page.add("adUrlResponse", r.store.catalog.get("adUrlResponse"));
        return page;
    }

    static JsonObject listPage(Req r, JsonObject def) {
        JsonObject info = new JsonObject();
        info.addProperty("pageType", def.has("pageType") ? str(def, "pageType") : str(def, "path").equals("home") ? "content" : "list");
        info.addProperty("code", str(def, "path"));
        info.addProperty("path", str(def, "path"));
        JsonObject attrs = new JsonObject();
        attrs.addProperty("code", str(def, "path"));
        info.add("attributes", attrs);
        JsonArray panes = new JsonArray();
        JsonArray sections = def.getAsJsonArray("sections");
        // The first PAGE_SECTIONS sections (a first screen) come with their cards; the rest come empty with hasMoreData,
        // and the app asks /section/data for them as the user scrolls down.
        for (int i = 0; i < sections.size(); i++) {
            JsonObject pane = sectionPane(r, sections.get(i).getAsJsonObject(), i < PAGE_SECTIONS ? PAGE_CARDS : 0, r.param("filter"));
            viewAll(pane, str(def, "path"));
            JsonObject data = pane.getAsJsonObject("section").getAsJsonObject("sectionData");
            boolean empty = data.getAsJsonArray("cards").size() == 0 && !data.get("hasMoreData").getAsBoolean();
            if (!empty || sections.size() == 1) panes.add(pane);
        }
        JsonArray banners = new JsonArray();
        for (JsonElement p : def.getAsJsonArray("banners")) {
            JsonObject item = r.store.content.get(p.getAsString());
            JsonObject b = new JsonObject();
            b.addProperty("id", str(item, "id"));
            b.addProperty("title", str(item, "title"));
            b.addProperty("subtitle", str(item, "genre"));
            b.addProperty("imageUrl", image(item));
            b.addProperty("buttonText", kind(item).equals("tvshow") ? "Explore" : "Watch now");
            b.addProperty("isDeeplinking", false);
            b.addProperty("isInternal", true);
            b.add("target", target(item));
            banners.add(b);
        }
        JsonObject page = new JsonObject();
        page.add("pageInfo", info);
        page.add("pageData", panes);
        page.add("banners", banners);
        if (def.has("filters")) page.add("filters", filters(r, def));
        return page;
    }

    static JsonObject element(String type, String subtype, String data) {
        JsonObject e = new JsonObject();
        e.addProperty("elementType", type);
        e.addProperty("elementSubtype", subtype);
        e.addProperty("data", data);
        // The element's code names its keys in the sheet's data (target_<code>, isDeeplinking_<code>).
        e.addProperty("elementCode", subtype);
        return e;
    }

    static JsonObject row(String type, int number, JsonArray elements) {
        JsonObject row = new JsonObject();
        row.addProperty("rowDataType", type);
        row.addProperty("rowNumber", number);
        row.add("elements", elements);
        return row;
    }

    /** The details or player page of one item: its content pane, the user's access, and related sections. */
    static JsonObject contentPage(Req r, JsonObject item) {
        JsonObject user = userOrNull(r);
        boolean access = hasAccess(r, user, item);
        String kind = kind(item);
        JsonObject attrs = pageAttributes(item);
        attrs.addProperty("code", kind);
        attrs.addProperty("playerType", kind.equals("channel") || kind.equals("program") ? "live_player" : "vod_player");
        attrs.addProperty("isLive", kind.equals("channel"));
        attrs.addProperty("isSubscribed", access);
        attrs.addProperty("SubscribeErrorMessage", access ? "" : "Subscribe to a package to watch " + str(item, "title") + ".");
        attrs.addProperty("SignAndSignupErrorMessage", user == null && !access ? "Sign in and subscribe to watch " + str(item, "title") + "." : "");
        if (kind.equals("episode")) attrs.addProperty("tvShowName", str(r.store.content.get(str(item, "series")), "title"));
        JsonObject now = kind.equals("channel") ? programAt(item, System.currentTimeMillis()) : kind.equals("program") ? item : null;
        if (now != null) {
            attrs.addProperty("startTime", str(now, "startTime"));
            attrs.addProperty("endTime", str(now, "endTime"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("pageType", target(item).get("pageType").getAsString());
        info.addProperty("code", kind);
        info.addProperty("path", str(item, "path"));
        info.add("attributes", attrs);

        JsonArray contentRow = new JsonArray();
        contentRow.add(element("text", "title", now != null && kind.equals("channel") ? str(now, "title") : str(item, "title")));
        contentRow.add(element("text", "subtitle", kind.equals("channel") ? str(item, "title") : str(item, "genre") + " | " + str(item, "language")));
        if (item.has("durationMin")) contentRow.add(element("text", "duration", str(item, "durationMin") + " min"));
        if (item.has("rating")) contentRow.add(element("text", "pgrating", str(item, "rating")));
        contentRow.add(element("description", "description", now != null && kind.equals("channel") ? str(now, "description") : str(item, "description")));
        contentRow.add(element("image", "bgImage", image(item)));
        JsonArray buttons = new JsonArray();
        if (!access) buttons.add(element("button", user == null ? "signin" : "subscribe", user == null ? "Sign in" : "Subscribe"));
        // Under the player, a title the user may watch asks for the user's rating.
        else if (!kind.equals("tvshow")) buttons.add(element("button", "feedback", "Rate " + str(item, "title")));
        JsonArray rows = new JsonArray();
        rows.add(row("content", 1, contentRow));
        if (buttons.size() > 0) rows.add(row("button", 2, buttons));
        JsonObject content = new JsonObject();
        content.addProperty("title", str(item, "title"));
        content.addProperty("description", str(item, "description"));
        content.addProperty("posterImage", image(item));
        content.addProperty("backgroundImage", image(item));
        content.add("dataRows", rows);
        JsonObject contentPane = new JsonObject();
        contentPane.addProperty("paneType", "content");
        contentPane.add("content", content);
        JsonArray panes = new JsonArray();
        panes.add(contentPane);
        for (JsonObject section : relatedSections(r, item)) panes.add(sectionPane(r, section, PAGE_CARDS, null));

        JsonObject status = new JsonObject();
        status.addProperty("hasAccess", access);
        if (!access) status.addProperty("errorCode", 402);
        if (user != null) {
            Integer pos = r.store.watchingOf(user.get("userId").getAsString()).get(str(item, "path"));
            if (pos != null) status.addProperty("seekPositionInMillis", pos * 1000L);
        }
        if (item.has("durationMin")) status.addProperty("totalDurationInMillis", item.get("durationMin").getAsLong() * 60000);
        JsonObject buttonsInfo = new JsonObject();
        buttonsInfo.addProperty("showFavouriteButton", user != null);
        buttonsInfo.addProperty("isFavourite", user != null && r.store.favouritesOf(user.get("userId").getAsString()).contains(str(item, "path")));
        JsonObject downloadable = new JsonObject();
        downloadable.addProperty("showDownload", access && downloadable(item));
        downloadable.addProperty("message", access && downloadable(item) ? "" : "Downloads are not available");
        buttonsInfo.add("downloadable", downloadable);
        JsonObject tabsInfo = new JsonObject();
        tabsInfo.addProperty("showTabs", true);
        tabsInfo.addProperty("selectedTab", relatedSections(r, item).get(0).get("code").getAsString());
        JsonObject page = new JsonObject();
        page.add("pageInfo", info);
        page.add("pageData", panes);
        page.add("streamStatus", status);
        page.add("pageButtons", buttonsInfo);
        page.add("tabsInfo", tabsInfo);
        // Every title may be shared: the text, then the title's page on the web storefront.
        JsonObject share = new JsonObject();
        share.addProperty("isSharingAllowed", true);
        share.addProperty("description", "Watch " + str(item, "title") + ": " + str(item, "description"));
        share.addProperty("imageUrl", image(item));
        page.add("shareInfo", share);
        // An episode ends into the series' next one (the player's up-next panel, from /next/videos).
        if (kind.equals("episode")) {
            JsonObject next = new JsonObject();
            next.addProperty("eventCode", "stream_end");
            next.addProperty("targetType", "api");
            next.addProperty("targetPath", "next_video");
            JsonArray events = new JsonArray();
            events.add(next);
            page.add("pageEventInfo", events);
        }
        return page;
    }

    /** Episodes for a series or an episode; the rest of the same kind for a movie or a channel. */
    static List<JsonObject> relatedSections(Req r, JsonObject item) {
        List<JsonObject> list = new ArrayList<>();
        String kind = kind(item);
        JsonObject s = new JsonObject();
        if (kind.equals("tvshow") || kind.equals("episode")) {
            s.addProperty("code", "episodes");
            s.addProperty("name", "Episodes");
            s.addProperty("source", "episodes");
        } else {
            s.addProperty("code", "related");
            // A partner's (network's) page lists the movies.
            s.addProperty("name", kind.equals("movie") || kind.equals("network") ? "More Movies" : "More Channels");
            s.addProperty("source", kind.equals("movie") || kind.equals("network") ? "movies" : "channels");
        }
        list.add(s);
        return list;
    }

    /** /section/data: one SectionData per requested code (comma-separated); with hasDynamicExpression, as PageData panes. */
    static JsonObject sectionData(Req r) {
        String path = r.param("path", "home").replaceAll("^/+", "");
        JsonObject def = pageDef(r, path);
        List<JsonObject> sections = new ArrayList<>();
        if (def != null) {
            for (JsonElement e : def.getAsJsonArray("sections")) sections.add(e.getAsJsonObject());
        } else if (r.store.content.containsKey(path)) {
            sections.addAll(relatedSections(r, r.store.content.get(path)));
        } else {
            throw new ApiError(404, "Page not found");
        }
        List<String> codes = List.of(r.param("code", "").split(","));
        // A list page's grid asks its filtered cards by a filter's code (genre, language): its first section answers.
        if (def != null && def.has("filters") && def.getAsJsonArray("filters").contains(new JsonPrimitive(r.param("code", "")))) {
            codes = List.of(str(sections.get(0), "code"));
        }
        int offset = r.intParam("offset", -1);
        int count = r.intParam("count", PAGE_CARDS);
        boolean panes = r.param("hasDynamicExpression") != null;
        JsonArray out = new JsonArray();
        for (JsonObject section : sections) {
            if (!codes.contains(str(section, "code"))) continue;
            if (panes) {
                JsonObject pane = sectionPane(r, section, count, r.param("filter"));
                pane.getAsJsonObject("section").add("sectionData", sectionData(r, section, offset, count, r.param("filter")));
                out.add(pane);
            } else {
                out.add(sectionData(r, section, offset, count, r.param("filter")));
            }
        }
        return Req.ok(out);
    }

    // ---- bottom sheet templates ----

    static final String[] TEMPLATES = {"movie", "tvshow", "episode", "channel", "epg"};

    /** One template per card kind (the cards' "template", "epg" for the guide's programmes); row 0 is the sheet's header, row 1 its buttons. */
    static JsonArray templates() {
        JsonArray list = new JsonArray();
        for (String code : TEMPLATES) {
            JsonArray buttons = new JsonArray();
            buttons.add(element("button", "watchnow", code.equals("channel") ? "Watch live" : "Watch now"));
            buttons.add(element("button", "signin", "Sign in"));
            buttons.add(element("button", "subscribe", "Subscribe"));
            buttons.add(element("button", "browse_episodes", "Episodes"));
            // A guide programme's sheet records it, or stops its recording, through the form of that code.
            if (code.equals("epg")) {
                for (String[] form : new String[][]{{"record", "Record"}, {"stop_record", "Stop recording"}}) {
                    JsonObject field = element("button", "form-field", form[1]);
                    field.addProperty("elementCode", form[0]);
                    field.addProperty("target", form[0]);
                    buttons.add(field);
                }
            }
            JsonArray rows = new JsonArray();
            rows.add(row("content", 1, new JsonArray()));
            rows.add(row("button", 2, buttons));
            // A template's rows carry their elements as "templateElements".
            for (int i = 0; i < rows.size(); i++) rows.get(i).getAsJsonObject().add("templateElements", rows.get(i).getAsJsonObject().remove("elements"));
            JsonObject t = new JsonObject();
            t.addProperty("code", code);
            t.add("rows", rows);
            list.add(t);
        }
        return list;
    }

    /** The sheet's values for one item: texts, and show_/target_ flags of the buttons the user may use. */
    static JsonObject templateData(Req r) {
        String path = r.param("path", "").replaceAll("^/+", "");
        JsonObject item = r.store.content.get(path);
        if (item == null && path.startsWith("program/")) item = program(r, path);
        if (item == null) throw new ApiError(404, "Content not found");
        JsonObject user = userOrNull(r);
        boolean access = hasAccess(r, user, item);
        boolean show = kind(item).equals("tvshow");
        boolean fav = user != null && r.store.favouritesOf(user.get("userId").getAsString()).contains(path);
        JsonObject d = new JsonObject();
        d.addProperty("name", str(item, "title"));
        d.addProperty("subtitle", str(item, "genre") + " | " + str(item, "language"));
        d.addProperty("show_subtitle", "true");
        d.addProperty("description", str(item, "description"));
        d.addProperty("show_description", "true");
        d.addProperty("image", image(item));
        d.addProperty("show_image", "true");
        d.addProperty("show_watchnow", "" + (access && !show));
        d.addProperty("target_watchnow", path);
        // A partner title's "Watch now" opens the partner's app through the deep link of its path.
        if (item.has("partner")) d.addProperty("isDeeplinking_watchnow", "true");
        d.addProperty("show_signin", "" + (user == null && !access));
        d.addProperty("show_subscribe", "" + (user != null && !access));
        d.addProperty("show_browse_episodes", "" + show);
        d.addProperty("target_browse_episodes", path);
        d.addProperty("show_favourite", "" + (user != null));
        d.addProperty("isFavourite", "" + fav);
        d.addProperty("target_favourite", path);
        // The guide's sheet offers to record a programme (a channel's: the one on air) that the user may still record.
        JsonObject programme = user == null || !"epg".equals(r.param("template_code")) ? null : programmeOf(r, path);
        boolean recorded = programme != null && r.store.recordingsOf(user.get("userId").getAsString()).contains(str(programme, "path"));
        d.addProperty("show_record", "" + (programme != null && !recorded && recordable(r, user, path) != null));
        d.addProperty("show_stop_record", "" + recorded);
        d.addProperty("show_share", "false");
        d.addProperty("share", "");
        d.addProperty("contentType", contentType(item));
        d.addProperty("mediaContentType", contentType(item));
        JsonObject o = new JsonObject();
        o.addProperty("templateCode", r.param("template_code", kind(item)));
        o.add("data", d);
        return Req.ok(o);
    }

    // ---- search ----

    /** Items whose title, genre or language (or series title) contains the query; titles that start with it first. */
    static List<JsonObject> search(Req r, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        if (q.isEmpty()) return hits;
        for (JsonObject item : r.store.content.values()) {
            String text = (str(item, "title") + " " + str(item, "genre") + " " + str(item, "language") + " "
                    + (item.has("series") ? str(r.store.content.get(str(item, "series")), "title") : "")).toLowerCase(Locale.ROOT);
            if (text.contains(q)) hits.add(item);
        }
        hits.sort(Comparator.comparing((JsonObject i) -> !str(i, "title").toLowerCase(Locale.ROOT).startsWith(q)));
        return hits;
    }

    static List<JsonObject> sorted(List<JsonObject> items, String sort) {
        List<JsonObject> out = new ArrayList<>(items);
        if (sort == null) return out;
        if (sort.toLowerCase(Locale.ROOT).contains("title") || sort.equalsIgnoreCase("a-z")) {
            out.sort(Comparator.comparing(i -> str(i, "title")));
        } else if (sort.toLowerCase(Locale.ROOT).contains("new") || sort.toLowerCase(Locale.ROOT).contains("year") || sort.toLowerCase(Locale.ROOT).contains("latest")) {
            out.sort(Comparator.comparing((JsonObject i) -> str(i, "year")).reversed());
        }
        return out;
    }

    static final String[][] GROUPS = {{"channel", "Channels"}, {"movie", "Movies"}, {"tvshow", "Shows"}, {"episode", "Episodes"}};

    /** Results grouped by kind, one page (page from 0, pageSize cards) of each group. */
    static JsonObject searchByCategory(Req r) {
        List<JsonObject> hits = sorted(search(r, r.param("query", "")), r.param("sort_criteria"));
        int page = r.intParam("page", 0);
        int size = r.intParam("pageSize", 12);
        JsonArray groups = new JsonArray();
        for (String[] g : GROUPS) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject i : hits) if (kind(i).equals(g[0])) of.add(i);
            int from = Math.min(of.size(), page * size);
            List<JsonObject> slice = of.subList(from, Math.min(of.size(), from + size));
            if (slice.isEmpty()) continue;
            JsonObject group = new JsonObject();
            group.addProperty("displayName", g[1]);
            group.addProperty("sourceType", g[0]);
            group.add("data", cards(r, slice, null));
            groups.add(group);
        }
        return Req.ok(groups);
    }

    /** /{bucket}/api/v3/get/search/query: one bucket (a kind, or all) of results, page_size at a time after last_doc. */
    static JsonObject searchSorted(Req r) {
        List<JsonObject> hits = sorted(search(r, r.param("query", "")), r.param("sort_criteria"));
        String bucket = r.param("bucket", "");
        if (!bucket.isEmpty()) hits.removeIf(i -> !kind(i).equalsIgnoreCase(bucket) && !contentType(i).equalsIgnoreCase(bucket));
        int from = r.intParam("last_doc", 0);
        int size = r.intParam("page_size", 12);
        List<JsonObject> slice = hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + size));
        JsonObject results = new JsonObject();
        results.addProperty("displayName", bucket.isEmpty() ? "All" : bucket);
        results.addProperty("sourceType", bucket);
        results.add("data", cards(r, slice, null));
        JsonObject o = new JsonObject();
        o.addProperty("lastDoc", "" + (from + slice.size()));
        o.addProperty("lastSearchOrder", r.param("sort_criteria", "relevance"));
        o.add("searchResults", results);
        return Req.ok(o);
    }

    static JsonObject suggestions(Req r) {
        JsonArray titles = new JsonArray();
        for (JsonObject item : search(r, r.param("query", ""))) {
            if (titles.size() < 10 && !titles.contains(Req.str(str(item, "title")))) titles.add(str(item, "title"));
        }
        return Req.ok(titles);
    }

    // ---- TV guide ----

    /** The programme of the channel's daily schedule (laid from 00:00 UTC each day) that runs at the time. */
    static JsonObject programAt(JsonObject channel, long time) {
        long day = Math.floorDiv(time, DAY) * DAY;
        for (JsonObject p : programs(channel, day, day + DAY)) {
            if (p.get("startTime").getAsLong() <= time && time < p.get("endTime").getAsLong()) return p;
        }
        return null;
    }

    /** The channel's programmes that overlap [from, to): its schedule repeated back to back over each day. */
    static List<JsonObject> programs(JsonObject channel, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray schedule = channel.getAsJsonArray("schedule");
        for (long day = Math.floorDiv(from, DAY) * DAY; day < to; day += DAY) {
            long t = day;
            int slot = 0;
            while (t < day + DAY) {
                JsonObject s = schedule.get(slot % schedule.size()).getAsJsonObject();
                long end = Math.min(day + DAY, t + s.get("minutes").getAsLong() * 60000);
                if (end > from && t < to) {
                    JsonObject p = new JsonObject();
                    String date = LocalDate.ofEpochDay(day / DAY).toString().replace("-", "");
                    p.addProperty("kind", "program");
                    p.addProperty("id", channel.get("id").getAsLong() * 1000000 + (day / DAY % 10000) * 100 + slot);
                    p.addProperty("path", "program/" + str(channel, "path").substring("channel/".length()) + "/" + date + "/" + slot);
                    p.addProperty("channel", str(channel, "path"));
                    p.addProperty("channelId", channel.get("id").getAsInt());
                    p.addProperty("title", str(s, "title"));
                    p.addProperty("description", str(s, "description"));
                    p.addProperty("genre", str(channel, "genre"));
                    p.addProperty("language", str(channel, "language"));
                    p.addProperty("payType", str(channel, "payType"));
                    if (channel.has("packages")) p.add("packages", channel.get("packages"));
                    p.addProperty("image", str(channel, "image"));
                    p.addProperty("startTime", t);
                    p.addProperty("endTime", end);
                    list.add(p);
                }
                t = end;
                slot++;
            }
        }
        return list;
    }

    static JsonObject program(Req r, String path) {
        String[] parts = path.split("/");
        if (parts.length != 4) return null;
        JsonObject channel = r.store.content.get("channel/" + parts[1]);
        if (channel == null) return null;
        long day = LocalDate.parse(parts[2].substring(0, 4) + "-" + parts[2].substring(4, 6) + "-" + parts[2].substring(6))
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        for (JsonObject p : programs(channel, day, day + DAY)) if (str(p, "path").equals(path)) return p;
        return null;
    }

    static List<JsonObject> askedChannels(Req r) {
        String ids = r.param("channel_ids", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all(r, "channel")) {
            if (ids.isEmpty() || List.of(ids.split(",")).contains(str(c, "id"))) list.add(c);
        }
        return list;
    }

    /** Guide channels, those matching the tvguide page's filters the app sends, and the day tabs (yesterday, today and the next five days, UTC days). */
    static JsonObject guideChannels(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : filter(all(r, "channel"), r.param("filter"))) {
            JsonObject d = new JsonObject();
            d.addProperty("id", c.get("id").getAsInt());
            JsonObject display = new JsonObject();
            display.addProperty("title", str(c, "title"));
            display.addProperty("imageUrl", image(c));
            display.addProperty("subtitle1", "Channel " + str(c, "number"));
            d.add("display", display);
            d.add("target", target(c));
            data.add(d);
        }
        JsonArray tabs = new JsonArray();
        long today = Math.floorDiv(System.currentTimeMillis(), DAY) * DAY;
        if (!"1".equals(r.param("skip_tabs"))) {
            for (int i = -1; i <= 5; i++) {
                long start = today + i * DAY;
                JsonObject tab = new JsonObject();
                tab.addProperty("startTime", start);
                tab.addProperty("endTime", start + DAY);
                tab.addProperty("title", i == -1 ? "Yesterday" : i == 0 ? "Today" : i == 1 ? "Tomorrow"
                        : LocalDate.ofEpochDay(start / DAY).getDayOfWeek().toString().substring(0, 3));
                tab.addProperty("subtitle", LocalDate.ofEpochDay(start / DAY).toString());
                tabs.add(tab);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("tabs", tabs);
        return Req.ok(o);
    }

    /** The programmes of the asked channels (channel_ids) between start_time and end_time (epoch ms). */
    static JsonObject guidePrograms(Req r) {
        long now = System.currentTimeMillis();
        JsonObject user = userOrNull(r);
        long from = r.longParam("start_time", Math.floorDiv(now, DAY) * DAY);
        long to = r.longParam("end_time", from + DAY);
        JsonArray data = new JsonArray();
        for (JsonObject c : askedChannels(r)) {
            JsonArray programs = new JsonArray();
            for (JsonObject p : programs(c, from, to)) {
                JsonObject display = new JsonObject();
                display.addProperty("title", str(p, "title"));
                display.addProperty("subtitle1", str(p, "description"));
                display.addProperty("subtitle2", str(c, "title"));
                display.addProperty("imageUrl", image(c));
                JsonObject markers = new JsonObject();
                markers.add("startTime", kv(str(p, "startTime")));
                markers.add("endTime", kv(str(p, "endTime")));
                // A programme the signed-in user may still record carries the recording request (action 0 stops it).
                if (recordable(r, user, str(p, "path")) != null) {
                    boolean recorded = r.store.recordingsOf(user.get("userId").getAsString()).contains(str(p, "path"));
                    markers.add("record", kv("content_type=epg&content_id=" + str(p, "path") + "&action=" + (recorded ? 0 : 1)));
                }
                display.add("markers", markers);
                JsonObject metadata = new JsonObject();
                metadata.add("id", kv(str(p, "id")));
                metadata.add("title", kv(str(p, "title")));
                metadata.add("contentType", kv("epg"));
                JsonObject t = new JsonObject();
                boolean live = p.get("startTime").getAsLong() <= now && now < p.get("endTime").getAsLong();
                t.addProperty("path", live ? str(c, "path") : str(p, "path"));
                t.addProperty("pageType", "player");
                JsonObject attrs = pageAttributes(c);
                attrs.addProperty("contentType", live ? "live" : "epg");
                attrs.addProperty("startTime", str(p, "startTime"));
                attrs.addProperty("endTime", str(p, "endTime"));
                t.add("pageAttributes", attrs);
                JsonObject program = new JsonObject();
                program.addProperty("id", str(p, "id"));
                program.add("target", t);
                program.addProperty("template", "epg");
                program.add("metadata", metadata);
                program.add("display", display);
                programs.add(program);
            }
            JsonObject d = new JsonObject();
            d.addProperty("channelId", c.get("id").getAsInt());
            d.add("programs", programs);
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Req.ok(o);
    }

    /** The user's marks on the asked channels' programmes in the window: the favourite and the recorded ones (by programme path). */
    static JsonObject guideUserData(Req r) {
        JsonObject user = userOrNull(r);
        long from = r.longParam("start_time", 0);
        long to = r.longParam("end_time", from + DAY);
        JsonArray data = new JsonArray();
        for (JsonObject c : askedChannels(r)) {
            JsonArray marked = new JsonArray();
            if (user != null) {
                for (JsonObject p : programs(c, from, to)) {
                    boolean favourite = r.store.favouritesOf(user.get("userId").getAsString()).contains(str(p, "path"));
                    boolean recorded = r.store.recordingsOf(user.get("userId").getAsString()).contains(str(p, "path"));
                    if (favourite || recorded) {
                        JsonObject m = new JsonObject();
                        m.addProperty("id", str(p, "id"));
                        m.addProperty("isFavourite", favourite);
                        m.addProperty("isRecorded", recorded);
                        marked.add(m);
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("channelId", c.get("id").getAsInt());
            d.add("programs", marked);
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Req.ok(o);
    }

    // ---- recordings ----

    /** The programme at path, or a channel's programme on air; null for anything else. */
    static JsonObject programmeOf(Req r, String path) {
        JsonObject item = r.store.content.get(path);
        if (item != null) return kind(item).equals("channel") ? programAt(item, System.currentTimeMillis()) : null;
        return path.startsWith("program/") ? program(r, path) : null;
    }

    /** The programme of the path while the user may record it: not yet ended, on a channel the user may watch. */
    static JsonObject recordable(Req r, JsonObject user, String path) {
        JsonObject p = user == null ? null : programmeOf(r, path);
        if (p == null || p.get("endTime").getAsLong() <= System.currentTimeMillis()) return null;
        return hasAccess(r, user, r.store.content.get(str(p, "channel"))) ? p : null;
    }

    /** Records the programme (action 1) or removes its recording (action 0); returns the message the app shows. */
    static JsonObject setRecording(Req r, JsonObject user, String path, boolean record) {
        Set<String> recorded = r.store.recordingsOf(user.get("userId").getAsString());
        JsonObject p = record ? recordable(r, user, path) : programmeOf(r, path);
        if (p == null) throw new ApiError(-1, record ? "This programme can't be recorded" : "Programme not found");
        if (!record && !recorded.remove(str(p, "path"))) throw new ApiError(-1, str(p, "title") + " is not being recorded");
        if (record) recorded.add(str(p, "path"));
        return Req.message(record ? str(p, "title") + " will be recorded" : "The recording of " + str(p, "title") + " is removed");
    }

    /** /auth/dvr/record?content_type=epg&content_id=<programme path>&action=<1 record, 0 stop>, as the record marker's value. */
    static JsonObject record(Req r) {
        JsonObject user = r.requireUser();
        // The SDK sends the marker's value as it is: one query name holding the whole request.
        for (String key : new ArrayList<>(r.params.keySet())) {
            for (String pair : key.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && key.contains("=")) r.params.put(kv[0], kv[1]);
            }
        }
        return setRecording(r, user, r.param("content_id", ""), !"0".equals(r.param("action")));
    }

    /** The sheet's form (code record or stop_record) for the programme at path: its title, the one choice and the buttons. */
    static JsonObject recordForm(Req r) {
        JsonObject user = r.requireUser();
        String code = r.param("code", "");
        boolean record = code.equals("record");
        JsonObject p = record ? recordable(r, user, r.param("path", "")) : programmeOf(r, r.param("path", ""));
        if (!record && !code.equals("stop_record") || p == null) throw new ApiError(404, "Form not found");
        JsonArray elements = new JsonArray();
        String[][] fields = {{"title", (record ? "Record " : "Stop recording ") + str(p, "title")},
                {"radio-button", "This programme"}, {"submit", record ? "Record" : "Stop recording"}, {"cancel", ""}};
        for (String[] f : fields) {
            JsonObject e = new JsonObject();
            e.addProperty("fieldType", f[0]);
            e.addProperty("data", f[1]);
            e.addProperty("formCode", code);
            e.addProperty("elementCode", f[0].equals("radio-button") ? "record" : f[0]);
            // The guide reads the choice as p:<action>:<scope>; an action of 0 stops the recording.
            if (f[0].equals("radio-button")) e.addProperty("value", "p:" + (record ? 1 : 0) + ":episode");
            elements.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("elements", elements);
        return Req.ok(o);
    }

    /** The form's answer: {path, code, fields: {record: p:<action>:<scope>}}. */
    static JsonObject submitRecordForm(Req r) {
        JsonObject user = r.requireUser();
        String code = r.param("code", "");
        if (!code.equals("record") && !code.equals("stop_record")) throw new ApiError(404, "Form not found");
        return setRecording(r, user, r.param("path", ""), code.equals("record"));
    }

    // ---- streams ----

    /** The stream of the item at path, for a user that may watch it; starts a stream session polled by its key. */
    static JsonObject stream(Req r) {
        String path = r.param("path", "").replaceAll("^/+", "");
        JsonObject item = r.store.content.get(path);
        if (item == null && path.startsWith("program/")) item = program(r, path);
        if (item == null) throw new ApiError(404, "Content not found");
        if (kind(item).equals("tvshow")) throw new ApiError(404, "Pick an episode to play");
        JsonObject user = userOrNull(r);
        if (!hasAccess(r, user, item)) {
            throw new ApiError(402, user == null ? "Sign in and subscribe to watch " + str(item, "title")
                    : "You need subscription to watch " + str(item, "title"));
        }
        boolean live = kind(item).equals("channel");
        String slug = path.replace('/', '-');
        JsonObject stream = new JsonObject();
        stream.addProperty("streamType", "hls");
        stream.addProperty("url", "{base}/media/" + (live ? "live/" : "vod/") + slug + "/index.m3u8");
        stream.addProperty("isDefault", true);
        stream.addProperty("isTrailer", false);
        stream.addProperty("isDownloadable", downloadable(item));
        JsonObject attrs = new JsonObject();
        attrs.addProperty("mimeType", "application/x-mpegURL");
        stream.add("attributes", attrs);
        JsonArray streams = new JsonArray();
        streams.add(stream);

        String pollKey = r.store.newId("poll-") + "-" + r.store.randomDigits(6);
        JsonObject running = new JsonObject();
        running.addProperty("pollKey", pollKey);
        running.addProperty("path", path);
        running.addProperty("title", str(item, "title"));
        running.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
        Store.Session s = r.session();
        running.addProperty("sessionId", s == null ? "" : s.id);
        running.addProperty("boxId", s == null ? "" : s.boxId);
        running.addProperty("startedAt", System.currentTimeMillis());
        running.addProperty("lastPoll", System.currentTimeMillis());
        running.addProperty("isLive", live);
        r.store.streams.put(pollKey, running);

        JsonObject status = new JsonObject();
        status.addProperty("hasAccess", true);
        int resume = 0;
        if (user != null && !live) {
            LinkedHashMap<String, Integer> watching = r.store.watchingOf(user.get("userId").getAsString());
            resume = watching.getOrDefault(path, 0);
            watching.remove(path);
            watching.put(path, resume);
        }
        status.addProperty("seekPositionInMillis", resume * 1000L);
        if (item.has("durationMin")) status.addProperty("totalDurationInMillis", item.get("durationMin").getAsLong() * 60000);
        JsonObject sessionInfo = new JsonObject();
        sessionInfo.addProperty("pollIntervalInMillis", 60000);
        sessionInfo.addProperty("streamPollKey", pollKey);
        JsonObject pageAttrs = new JsonObject();
        pageAttrs.addProperty("id", str(item, "id"));
        pageAttrs.addProperty("contentType", contentType(item));
        pageAttrs.addProperty("contentTitle", str(item, "title"));
        pageAttrs.addProperty("isLive", "" + live);
        pageAttrs.addProperty("payType", str(item, "payType"));
        pageAttrs.addProperty("genre", str(item, "genre"));
        pageAttrs.addProperty("language", str(item, "language"));
        if (live) pageAttrs.addProperty("channelId", str(item, "id"));
        JsonObject analytics = new JsonObject();
        analytics.addProperty("id", str(item, "id"));
        analytics.addProperty("contentType", contentType(item));
        analytics.addProperty("dataType", kind(item));
        analytics.addProperty("dataKey", path);
        analytics.addProperty("packageType", str(item, "payType"));
        analytics.addProperty("customData", "");
        JsonObject o = new JsonObject();
        o.add("streams", streams);
        o.add("streamStatus", status);
        o.add("sessionInfo", sessionInfo);
        o.add("analyticsInfo", analytics);
        o.add("pageAttributes", pageAttrs);
        o.add("playerSettings", new JsonArray());
        return Req.ok(o);
    }

    /** Movies and episodes may be downloaded; channels and programmes may not. */
    static boolean downloadable(JsonObject item) {
        return kind(item).equals("movie") || kind(item).equals("episode");
    }

    /** A finished download of the signed-in user, by its path: kept in the user's downloads. */
    static JsonObject downloadRequest(Req r) {
        JsonObject user = r.requireUser();
        String path = r.param("path", "").replaceAll("^/+", "");
        JsonObject item = r.store.content.get(path);
        if (item == null || !downloadable(item)) throw new ApiError(404, "Content not found");
        r.store.downloadsOf(user.get("userId").getAsString()).add(path);
        return Req.message("Download recorded");
    }

    /** A poll of a running stream: moves the user's watched position on by the time since the last poll. */
    static JsonObject poll(Req r) {
        JsonObject running = r.store.streams.get(r.param("poll_key", ""));
        if (running == null) throw new ApiError(-1, "Stream session ended");
        long now = System.currentTimeMillis();
        // A stream is refused (-4001, the player's "active screens" dialog) when the user's streams on other devices,
        // begun before it and polled within the last two poll intervals, already fill the user's allowed screens.
        JsonObject owner = running.get("userId").getAsString().isEmpty() ? null : r.store.user(running.get("userId").getAsString());
        if (owner != null) {
            List<String> screens = new ArrayList<>();
            for (JsonObject s : r.store.streams.values()) {
                if (s.get("userId").getAsString().equals(running.get("userId").getAsString()) && !s.get("boxId").getAsString().equals(running.get("boxId").getAsString())
                        && s.get("startedAt").getAsLong() <= running.get("startedAt").getAsLong() && now - s.get("lastPoll").getAsLong() < 2 * 60000
                        && !screens.contains(s.get("boxId").getAsString())) screens.add(s.get("boxId").getAsString());
            }
            if (screens.size() >= owner.get("maxScreens").getAsInt()) {
                r.store.streams.remove(running.get("pollKey").getAsString());
                JsonObject details = new JsonObject();
                details.addProperty("description", "You are watching on " + screens.size() + " other screen(s), as many as your account allows. Stop one to watch here.");
                throw new ApiError(-4001, "Screen limit reached", details);
            }
        }
        long elapsed = (now - running.get("lastPoll").getAsLong()) / 1000;
        running.addProperty("lastPoll", now);
        String userId = running.get("userId").getAsString();
        if (!userId.isEmpty() && !running.get("isLive").getAsBoolean()) {
            JsonObject item = r.store.content.get(running.get("path").getAsString());
            LinkedHashMap<String, Integer> watching = r.store.watchingOf(userId);
            int pos = watching.getOrDefault(running.get("path").getAsString(), 0) + (int) elapsed;
            int total = item.get("durationMin").getAsInt() * 60;
            watching.remove(running.get("path").getAsString());
            if (pos < total) watching.put(running.get("path").getAsString(), pos);
        }
        return Req.message("Stream session is active");
    }

    /** The signed-in user's running streams (other than the asking one when current_poll_key is given). */
    static JsonObject activeStreams(Req r) {
        JsonObject user = r.requireUser();
        String current = r.param("current_poll_key", "");
        JsonArray list = new JsonArray();
        for (JsonObject s : r.store.streams.values()) {
            if (!s.get("userId").getAsString().equals(user.get("userId").getAsString())) continue;
            if (s.get("pollKey").getAsString().equals(current)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("deviceName", s.get("title").getAsString() + " on " + s.get("boxId").getAsString());
            o.addProperty("streamPollKey", s.get("pollKey").getAsString());
            list.add(o);
        }
        return Req.ok(list);
    }

    static JsonObject endStream(Req r) {
        JsonObject user = r.requireUser();
        JsonObject s = r.store.streams.get(r.param("poll_key", ""));
        if (s == null || !s.get("userId").getAsString().equals(user.get("userId").getAsString())) {
            throw new ApiError(-1, "No such stream session");
        }
        r.store.streams.remove(s.get("pollKey").getAsString());
        return Req.message("Stream session ended");
    }

    static JsonObject removeContinueWatching(Req r) {
        JsonObject user = r.requireUser();
        String path = r.param("pagePath", r.param("path", ""));
        if (r.store.watchingOf(user.get("userId").getAsString()).remove(path) == null) {
            throw new ApiError(-1, "Not in continue watching");
        }
        return Req.message("Removed from continue watching");
    }

    /** The next episode of a series episode, or the next item of the same kind. */
    static JsonObject nextVideos(Req r) {
        JsonObject item = r.store.content.get(r.param("path", ""));
        if (item == null) throw new ApiError(404, "Content not found");
        List<JsonObject> same = all(r, kind(item));
        int i = same.indexOf(item);
        List<JsonObject> next = i >= 0 && i + 1 < same.size() ? same.subList(i + 1, Math.min(same.size(), i + 1 + r.intParam("count", 1))) : List.of();
        JsonObject data = new JsonObject();
        data.addProperty("section", "next");
        data.add("cards", cards(r, next, null));
        data.addProperty("hasMoreData", false);
        data.addProperty("lastIndex", next.size() - 1);
        return Req.ok(data);
    }
}

/*
 * Stand-in for the newspaper's web services (the news API under WebService/, the version check,
 * the push registration, and the watch app's HomepageV2 and newsdetail), used by the tests and by
 * the README's start commands. Every answer is computed from one JSON data file, which is read
 * again on every request, so a run can overwrite it between jobs. Paging follows the apps' calls,
 * which step start by one with a fixed offset: start is the page number (0, 1, 2 ...) and offset
 * the page size, so a page is the entries from start * offset on, and an empty list past the end.
 * HomepageV2 (watch) answers as Homepagev3 does.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Locale TR = new Locale("tr", "TR");

    private final HttpServer server;
    private final Path dataFile;
    private final List<String> registrations = new CopyOnWriteArrayList<>();

    private NewsServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts serving dataFile on 127.0.0.1:port; port 0 takes any free port. */
    public static NewsServer start(Path dataFile, int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            NewsServer news = new NewsServer(http, dataFile);
            http.createContext("/", news::handle);
            http.start();
            return news;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON bodies posted to the push endpoint, in order. */
    public List<String> registrations() {
        return List.copyOf(registrations);
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: java newsserver.NewsServer <dataFile> [port]");
            System.exit(2);
        }
        NewsServer news = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        String base = "http://127.0.0.1:" + news.port();
        System.out.println("port " + news.port());
        System.out.println("BASE_URL        " + base + "/WebService/");
        System.out.println("VERSION_CONTROL " + base + "/mobil/yenimobil/v1/");
        System.out.println("NTF_URL         " + base + "/api/android/");
        System.out.println("watch host      " + base + "/");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/api/android/Vellelia")) {
                if (ex.getRequestMethod().equals("POST")) {
                    registrations.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    body = GSON.toJson("ok");
                } else {
                    status = 405;
                    body = GSON.toJson(envelope(null, 405, "POST bekleniyor"));
                }
            } else {
                JsonElement data = answer(path, query(ex.getRequestURI().getRawQuery()),
                        JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
                if (data == null) {
                    status = 404;
                    body = GSON.toJson(envelope(null, 404, "Bulunamadı"));
                } else {
                    body = GSON.toJson(envelope(data, 0, null));
                }
            }
        } catch (RuntimeException | IOException e) {
            status = 500;
            body = GSON.toJson(envelope(null, 500, String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(JsonElement data, int errorCode, String errorMessage) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMessage", errorMessage);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** The "data" of the answer for path, or null when the path or the asked-for entry is unknown. */
    private static JsonElement answer(String path, Map<String, String> q, JsonObject d) {
        if (path.equals("/mobil/yenimobil/v1/SitesVersionForAndroid.asp")) {
            JsonArray out = new JsonArray();
            for (JsonElement v : list(d, "version")) {
                if (!q.containsKey("id") || q.get("id").equals(str(v.getAsJsonObject(), "id"))) {
                    out.add(v);
                }
            }
            return out;
        }
        if (!path.startsWith("/WebService/")) {
            return null;
        }
        // The watch app asks for WebService//newsdetail, so leading slashes of the name are dropped;
        // names are matched without regard to case (Homepagev3 / HomepageV2, NewsDetail / newsdetail).
        String name = path.substring("/WebService/".length()).replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
        switch (name) {
            case "categorylist":
                return list(d, "categories");
            case "homepagev3":
            case "homepagev2":
                return sections(d, page(list(d, "home"), q));
            case "photogallery":
                return sections(d, page(list(d, "photoGallerySections"), q));
            case "videogallery":
                return sections(d, page(list(d, "videoGallerySections"), q));
            case "categorydetailv2":
                return categoryDetail(d, q);
            case "search":
                return search(d, q);
            case "columnistcategorylist":
                return list(d, "columnistCategories");
            case "columnistlist":
                return columnistList(d, q.get("categoryFilter"));
            case "columndetail":
                return columnDetail(d, q.get("columnId"));
            case "newsdetail":
                return newsDetail(d, q.get("newsId"));
            case "photogallerydetail":
                return photoGallery(d, find(d, "photoGalleries", "itemId", q.get("photoGalleryId")));
            case "notifications":
                return notifications(d);
            default:
                return null;
        }
    }

    // ---- answers ----

    /** One NEWS section holding the page of the news whose categoryId matches; [] past the end. */
    private static JsonArray categoryDetail(JsonObject d, Map<String, String> q) {
        String id = q.get("categoryId");
        JsonArray all = new JsonArray();
        for (JsonElement n : list(d, "news")) {
            if (id != null && id.equals(str(n.getAsJsonObject(), "categoryId"))) {
                all.add(item(d, n));
            }
        }
        JsonArray out = new JsonArray();
        JsonArray items = page(all, q);
        if (items.size() > 0) {
            JsonObject category = find(d, "categories", "categoryId", id);
            JsonObject section = new JsonObject();
            section.addProperty("sectionType", "NEWS");
            section.addProperty("title", str(category, "title"));
            section.addProperty("titleVisible", true);
            section.addProperty("totalRecords", all.size());
            section.addProperty("lazyLoadingEnabled", true);
            section.addProperty("itemCountInRow", 1);
            section.add("itemList", items);
            out.add(section);
        }
        return out;
    }

    /** News, photo galleries and videos whose title or texts hold the keyword, ignoring case. */
    private static JsonObject search(JsonObject d, Map<String, String> q) {
        String keyword = fold(q.getOrDefault("keyword", ""));
        JsonArray hits = new JsonArray();
        for (String kind : new String[]{"news", "photoGalleries", "videos"}) {
            for (JsonElement e : list(d, kind)) {
                JsonObject o = e.getAsJsonObject();
                String text = text(o, "title") + " " + text(o, "shortText") + " " + text(o, "bodyText");
                if (fold(text).contains(keyword)) {
                    hits.add(item(d, e));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("sectionType", "LIST");
        out.addProperty("title", q.get("keyword"));
        out.addProperty("titleVisible", false);
        out.addProperty("totalRecords", hits.size());
        out.addProperty("lazyLoadingEnabled", false);
        out.addProperty("itemCountInRow", 1);
        out.add("itemList", page(hits, q));
        return out;
    }

    /** The columnists of one columnist category, each with its latest column (the first listed). */
    private static JsonArray columnistList(JsonObject d, String slug) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(d, "columnists")) {
            JsonObject columnist = e.getAsJsonObject();
            List<JsonObject> columns = columnsOf(d, str(columnist, "itemId"));
            if (Objects.equals(str(columnist, "slug"), slug) && !columns.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("columnistName", str(columnist, "columnistName"));
                o.addProperty("imageUrl", str(columnist, "imageUrl"));
                o.addProperty("itemId", str(columns.get(0), "itemId"));
                o.addProperty("itemType", "COLUMNIST");
                o.addProperty("title", str(columns.get(0), "title"));
                out.add(o);
            }
        }
        return out;
    }

    /** The column with its columnist, and the columnist's other columns as the related list. */
    private static JsonObject columnDetail(JsonObject d, String columnId) {
        JsonObject column = find(d, "columns", "itemId", columnId);
        if (column == null) {
            return null;
        }
        JsonObject columnist = columnist(d, str(column, "columnistId"));
        JsonObject c = new JsonObject();
        c.addProperty("itemId", str(column, "itemId"));
        c.addProperty("itemType", "COLUMNIST");
        c.addProperty("title", str(column, "title"));
        c.addProperty("bodyText", str(column, "bodyText"));
        c.addProperty("publishDate", str(column, "publishDate"));
        c.addProperty("imageUrl", str(column, "imageUrl"));
        c.addProperty("fullPath", str(column, "fullPath"));
        c.add("columnist", columnist);
        JsonArray related = new JsonArray();
        for (JsonObject other : columnsOf(d, str(column, "columnistId"))) {
            if (other != column) {
                JsonObject r = new JsonObject();
                r.addProperty("itemId", str(other, "itemId"));
                r.addProperty("itemType", "COLUMNIST");
                r.addProperty("title", str(other, "title"));
                r.addProperty("publishDate", str(other, "publishDate"));
                r.addProperty("imageUrl", str(other, "imageUrl"));
                r.add("columnist", columnist);
                related.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.add("column", c);
        out.add("itemList", related);
        out.add("headerAd", new JsonObject());
        out.add("footerAd", new JsonObject());
        return out;
    }

    /**
     * The news with its photo gallery and video and, as related news, the next news of the same
     * category. Every part is sent, empty when the data has none (an empty related news still
     * carries an empty category), because the related-news screen reads them all without checks.
     */
    private static JsonObject newsDetail(JsonObject d, String newsId) {
        JsonObject news = find(d, "news", "itemId", newsId);
        if (news == null) {
            return null;
        }
        JsonObject video = find(d, "videos", "itemId", str(news, "videoId"));
        JsonObject gallery = find(d, "photoGalleries", "itemId", str(news, "photoGalleryId"));
        JsonObject detail = item(d, news);
        detail.addProperty("bodyText", str(news, "bodyText"));
        detail.addProperty("resource", str(news, "resource"));
        detail.addProperty("video", str(video, "videoUrl"));

        JsonObject related = new JsonObject();
        related.add("category", new JsonObject());
        JsonArray all = list(d, "news");
        int at = 0;
        while (all.get(at) != news) {
            at++;
        }
        for (int i = 1; i < all.size(); i++) {
            JsonObject next = all.get((at + i) % all.size()).getAsJsonObject();
            if (Objects.equals(str(next, "categoryId"), str(news, "categoryId"))) {
                related = item(d, next);
                break;
            }
        }
        JsonObject out = new JsonObject();
        out.add("newsDetail", detail);
        out.add("relatedNews", related);
        out.add("headerAd", new JsonObject());
        out.add("footerAd", new JsonObject());
        out.add("photoGallery", gallery == null ? new JsonObject() : photoGallery(d, gallery));
        out.add("video", video == null ? new JsonObject() : item(d, video));
        return out;
    }

    /** A photo gallery with its photos as itemList; null for an unknown gallery. */
    private static JsonObject photoGallery(JsonObject d, JsonObject gallery) {
        if (gallery == null) {
            return null;
        }
        JsonObject out = item(d, gallery);
        out.add("itemList", gallery.has("photos") ? gallery.get("photos") : new JsonArray());
        return out;
    }

    /** The notifications list names news ids; each gives its news' title and category title. */
    private static JsonArray notifications(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement id : list(d, "notifications")) {
            JsonObject news = find(d, "news", "itemId", id.getAsString());
            if (news != null) {
                JsonObject o = new JsonObject();
                o.addProperty("refId", str(news, "itemId"));
                o.addProperty("title", str(news, "title"));
                o.addProperty("category", str(find(d, "categories", "categoryId", str(news, "categoryId")), "title"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- sections and items ----

    /** Copies each section, turning its "items" (ids, or objects given as they are) into "itemList". */
    private static JsonArray sections(JsonObject d, JsonArray sections) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sections) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonElement items = section.remove("items");
            if (items != null) {
                JsonArray itemList = new JsonArray();
                for (JsonElement ref : items.getAsJsonArray()) {
                    JsonObject it = ref.isJsonObject() ? ref.getAsJsonObject() : item(d, ref(d, ref.getAsString()));
                    if (it != null) {
                        itemList.add(it);
                    }
                }
                section.add("itemList", itemList);
            }
            out.add(section);
        }
        return out;
    }

    /** The entry with that id among news, photo galleries, videos and columns. */
    private static JsonObject ref(JsonObject d, String id) {
        for (String kind : new String[]{"news", "photoGalleries", "videos", "columns"}) {
            JsonObject o = find(d, kind, "itemId", id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /**
     * A list item for a news, photo gallery, video or column entry. The string keys the watch app
     * requires are always sent (empty when the data has none), as are the flags and a category.
     */
    private static JsonObject item(JsonObject d, JsonElement entry) {
        if (entry == null) {
            return null;
        }
        JsonObject e = entry.getAsJsonObject();
        String type = kind(d, e);
        JsonObject video = find(d, "videos", "itemId", str(e, "videoId"));
        JsonObject columnist = type.equals("COLUMNIST") ? columnist(d, str(e, "columnistId")) : null;
        JsonObject category = new JsonObject();
        JsonObject c = find(d, "categories", "categoryId", str(e, "categoryId"));
        if (c != null) {
            for (String key : new String[]{"categoryId", "title", "slug", "color"}) {
                category.addProperty(key, str(c, key));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("itemId", str(e, "itemId"));
        o.addProperty("itemType", type);
        o.addProperty("title", str(e, "title"));
        o.addProperty("shortText", text(e, "shortText"));
        o.addProperty("publishDate", text(e, "publishDate"));
        o.addProperty("imageUrl", e.has("imageUrl") ? str(e, "imageUrl") : str(columnist, "imageUrl"));
        o.addProperty("fullPath", text(e, "fullPath"));
        o.addProperty("fLike", text(e, "fLike"));
        o.addProperty("videoUrl", type.equals("VIDEO") ? text(e, "videoUrl") : text(video, "videoUrl"));
        o.addProperty("externalUrl", "");
        o.addProperty("columnistName", text(columnist, "columnistName"));
        o.addProperty("titleVisible", !e.has("titleVisible") || e.get("titleVisible").getAsBoolean());
        o.addProperty("hasVideo", video != null || type.equals("VIDEO"));
        o.addProperty("hasPhotoGallery", e.has("photoGalleryId") || type.equals("PHOTO_GALLERY"));
        if (type.equals("VIDEO")) {
            o.addProperty("bodyText", text(e, "bodyText"));
        }
        o.add("category", category);
        return o;
    }

    private static String kind(JsonObject d, JsonObject e) {
        if (contains(d, "photoGalleries", e)) {
            return "PHOTO_GALLERY";
        } else if (contains(d, "videos", e)) {
            return "VIDEO";
        } else if (contains(d, "columns", e)) {
            return "COLUMNIST";
        }
        return "NEWS";
    }

    private static JsonObject columnist(JsonObject d, String id) {
        JsonObject c = find(d, "columnists", "itemId", id);
        JsonObject o = new JsonObject();
        o.addProperty("itemId", id);
        o.addProperty("itemType", "COLUMNIST");
        o.addProperty("columnistName", str(c, "columnistName"));
        o.addProperty("title", str(c, "title"));
        o.addProperty("imageUrl", str(c, "imageUrl"));
        return o;
    }

    private static List<JsonObject> columnsOf(JsonObject d, String columnistId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(d, "columns")) {
            if (Objects.equals(str(e.getAsJsonObject(), "columnistId"), columnistId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- data helpers ----

    private static JsonArray list(JsonObject d, String key) {
        return d.has(key) ? d.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean contains(JsonObject d, String key, JsonObject entry) {
        for (JsonElement e : list(d, key)) {
            if (e == entry) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(JsonObject d, String key, String idKey, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : list(d, key)) {
            if (id.equals(str(e.getAsJsonObject(), idKey))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page start (0, 1, ...) of offset entries; all entries when offset is not given. */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : all.size();
        int from = (q.containsKey("start") ? Integer.parseInt(q.get("start")) : 0) * offset;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + offset); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    /** Lower case with Turkish rules, dotless ı taken as i, so "istanbul" finds "İSTANBUL" and "Irak". */
    private static String fold(String s) {
        return s.toLowerCase(TR).replace('ı', 'i');
    }
}

/*
 * Stand-in for the app's mobile API server (the real server can't be had). A plain JDK HTTP server
 * that answers every cmd the app sends, computed from its own data (/mobileapi/data.json on the
 * class path, a fresh copy on each start) and the state the app's actions change. It also serves
 * the placeholder images, the article and issue pages and the payment stand-in page its answers
 * point at.
 */
package mobileapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Requests are served one at a time, since handle() is synchronized. Each request first sets host
 * from its Host header, so every image, page and video link in the answer points back at the
 * address the client used. Under /mobileapi, the query string is merged with a urlencoded form
 * body, and the query wins on repeated names. The cmd then picks either the HTML payment page
 * (SUBSCRIBE) or a JSON answer, always shaped as {header: {resp_status, description}, data}.
 * Commands that change things write straight into the shared db object, and the constructor's
 * prepare() fixes posted_at times before any request arrives.
 */
public class MobileApiServer implements HttpHandler {

    private static final String BOOKMARK_ADDED = "This news added in your bookmark list.";
    private static final String BOOKMARK_REMOVED = "This news removed in your bookmark list.";
    private static final String[] POLL_OPTIONS = {"a", "b", "c", "d"};

    private final HttpServer server;
    private final JSONObject db;
    private final long startedAt = System.currentTimeMillis();
    /** "http://host:port" of the request being answered; links in answers are built from it. */
    private String host;

    private MobileApiServer(HttpServer server, JSONObject db) throws JSONException {
        this.server = server;
        this.db = db;
        prepare();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh copy of the data. */
    public static MobileApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            MobileApiServer api = new MobileApiServer(http, loadData());
            http.createContext("/", api);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad /mobileapi/data.json", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobileapi?";
    }

    /** The live data the answers are computed from; a change shows in the answers that follow. */
    public JSONObject data() {
        return db;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    private static JSONObject loadData() throws IOException {
        InputStream in = MobileApiServer.class.getResourceAsStream("/mobileapi/data.json");
        if (in == null) {
            throw new IOException("/mobileapi/data.json is not on the class path");
        }
        try {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad /mobileapi/data.json", e);
        }
    }

    /** Makes the generated articles the data file describes and turns every age_min into posted_at. */
    private void prepare() throws JSONException {
        JSONArray articles = db.getJSONArray("articles");
        JSONArray generated = db.optJSONArray("generated_articles");
        for (int g = 0; generated != null && g < generated.length(); g++) {
            JSONObject t = generated.getJSONObject(g);
            JSONArray images = t.getJSONArray("images");
            for (int i = 0; i < t.getInt("count"); i++) {
                String n = String.valueOf(i + 1);
                String title = t.getString("title").replace("%d", n);
                String descr = t.getString("descr").replace("%d", n);
                JSONObject a = new JSONObject();
                a.put("art_id", String.valueOf(t.getInt("first_id") + i));
                a.put("cat_id", t.getString("cat_id"));
                a.put("art_content_type", "text");
                a.put("art_title", title);
                a.put("art_sort_title", title);
                a.put("art_sort_descr", descr);
                a.put("art_long_descr", "<p>" + descr + "</p>");
                a.put("art_image", images.getString(i % images.length()));
                a.put("age_min", t.getInt("age_min_start") + i * t.getInt("age_min_step"));
                articles.put(a);
            }
        }
        setPostedAt(articles);
        setPostedAt(db.getJSONArray("comments"));
    }

    private void setPostedAt(JSONArray rows) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            r.put("posted_at", startedAt - r.optLong("age_min") * 60000L);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            host = "http://" + (hostHeader != null && hostHeader.length() > 0
                    ? hostHeader : "127.0.0.1:" + server.getAddress().getPort());
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/mobileapi") || path.startsWith("/mobileapi/")) {
                Map<String, String> q = new HashMap<>();
                parseQuery(ex.getRequestURI().getRawQuery(), q);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (body.length > 0 && type != null && type.contains("x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), q);
                }
                if ("SUBSCRIBE".equals(q.get("cmd"))) {
                    send(ex, 200, "text/html; charset=utf-8", subscribe(q));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", api(q).toString());
                }
            } else if (path.startsWith("/images/")) {
                InputStream in = MobileApiServer.class.getResourceAsStream(
                        "/mobileapi/images/" + path.substring("/images/".length()).replace("/", ""));
                if (in == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found");
                } else {
                    sendBytes(ex, 200, "image/png", readAll(in));
                }
            } else if (path.startsWith("/news/")) {
                JSONObject a = article(path.substring("/news/".length()));
                send(ex, a == null ? 404 : 200, "text/html; charset=utf-8", a == null ? "Not found"
                        : page(a.getString("art_title"), "<img src=\"" + img(a.optString("art_image"))
                        + "\"><h3>" + html(a.getString("art_title")) + "</h3>" + longDescr(a)));
            } else if (path.startsWith("/issues/")) {
                JSONObject m = issue(path.substring("/issues/".length()));
                send(ex, m == null ? 404 : 200, "text/html; charset=utf-8", m == null ? "Not found"
                        : page(m.getString("title"), "<h3>" + html(m.getString("title")) + "</h3><p>"
                        + html(m.getString("maga_issue_date")) + "</p><img src=\"" + img(m.getString("cover")) + "\">"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
        }
    }

    private JSONObject api(Map<String, String> q) throws JSONException {
        String cmd = q.containsKey("cmd") ? q.get("cmd") : "";
        switch (cmd) {
            case "CATEGORY_LIST": return categoryList();
            case "NEWS_LIST": return newsList(q);
            case "ADD_BOOKMARK": return addBookmark(q.get("id"), q.get("art_id"));
            case "BOOKMARK_LIST": return bookmarkList(q.get("id"));
            case "ARTICLE_VIDEOS": return videos(null);
            case "ARTICLE_VIDEOS_CATEGORY": return videos(q.containsKey("cat_id") ? q.get("cat_id") : "");
            case "GALLERY": return galleries(null);
            case "GALLERY_CATEGORY": return galleries(q.containsKey("cat_id") ? q.get("cat_id") : "");
            case "GALLERY_IMAGES": return galleryImages(q.get("id"));
            case "MAGAZINE_TYPE": return magazineTypes();
            case "MAGAZINE_TYPE_LIST": return magazineTypeList();
            case "MAGAZINE_LIST": return magazineList(q);
            case "MAGAZINE_TYPE_SEARCH": return magazineSearch(q);
            case "POLL_LIST": return pollList(q.get("id"));
            case "POLLING_ACT": return pollingAct(q.get("poll_id"), q.get("user_id"), q.get("polling_option"));
            case "VIEW_PROFILE": return viewProfile(q.get("id"));
            case "UPDATE_PROFILE": return updateProfile(q);
            case "SUBSCRIBE_LIST": return subscribeList(q.get("id"));
            case "REG_VERIFY": return regVerify(q.get("id"), q.get("verify"));
            case "LOGIN": return login(q.get("email"), q.get("password"));
            case "REGISTER": return register(q);
            case "CHANGE_PASSWORD": return changePassword(q.get("id"), q.get("old_password"), q.get("new_password"));
            case "COMMENT_LIST": return commentList(q.get("art_id"));
            case "ADD_COMMENT": return addComment(q);
            case "CUSTOM_ADS": return customAds();
            default: return no("Unknown command");
        }
    }

    // ---- news ----

    private JSONObject categoryList() throws JSONException {
        JSONArray cats = db.getJSONArray("categories");
        JSONArray data = new JSONArray();
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            JSONObject r = new JSONObject();
            r.put("cat_id", c.getString("cat_id"));
            r.put("category", c.getString("name"));
            r.put("cat_name", c.getString("name"));
            r.put("cat_name_tam", c.getString("name_ta"));
            r.put("art_image", img(c.getString("image")));
            data.put(r);
        }
        return data.length() == 0 ? no("No categories found") : ok("Category list", data);
    }

    private JSONObject newsList(Map<String, String> q) throws JSONException {
        String userId = q.get("userid");
        if (q.containsKey("news_id")) {
            JSONObject a = article(q.get("news_id"));
            if (a == null) {
                return no("News not found");
            }
            return ok("News details", new JSONArray().put(articleRow(a, userId)));
        }
        String catId = q.containsKey("cat_id") ? q.get("cat_id") : "";
        List<JSONObject> rows = new ArrayList<>();
        JSONArray articles = db.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).getString("cat_id").equals(catId)) {
                rows.add(articles.getJSONObject(i));
            }
        }
        newestFirst(rows);
        JSONArray data = new JSONArray();
        for (JSONObject a : page(rows, q)) {
            data.put(articleRow(a, userId));
        }
        return data.length() == 0 ? no("No news found") : ok("News list", data);
    }

    private JSONObject addBookmark(String userId, String artId) throws JSONException {
        if (user(userId) == null || article(artId) == null) {
            return no("Invalid user or news");
        }
        JSONArray list = bookmarks(userId);
        int at = indexOf(list, artId);
        if (at >= 0) {
            list.remove(at);
        } else {
            list.put(artId);
        }
        JSONObject r = new JSONObject();
        r.put("art_id", artId);
        r.put("art_bookmark", at >= 0 ? "" : "s");
        return ok(at >= 0 ? BOOKMARK_REMOVED : BOOKMARK_ADDED, new JSONArray().put(r));
    }

    private JSONObject bookmarkList(String userId) throws JSONException {
        JSONArray data = new JSONArray();
        if (user(userId) != null) {
            JSONArray list = bookmarks(userId);
            for (int i = list.length() - 1; i >= 0; i--) {
                JSONObject a = article(list.getString(i));
                if (a != null) {
                    data.put(articleRow(a, userId));
                }
            }
        }
        if (data.length() == 0) {
            // MyBookmarkActivity shows the description only for status "F".
            return answer("F", "No bookmarks found", new JSONArray());
        }
        return ok("Bookmark list", data);
    }

    /** All video articles (catId null) or those of one video category, with the video categories as "index". */
    private JSONObject videos(String catId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray articles = db.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject a = articles.getJSONObject(i);
            if (a.has("vcat_id") && (catId == null || a.getString("vcat_id").equals(catId))) {
                rows.add(a);
            }
        }
        newestFirst(rows);
        JSONArray data = new JSONArray();
        for (JSONObject a : rows) {
            data.put(articleRow(a, null));
        }
        JSONObject answer = data.length() == 0 ? no("No videos found") : ok("Video list", data);
        if (catId == null) {
            answer.put("index", categoryIndex(db.getJSONArray("video_categories")));
        }
        return answer;
    }

    private JSONObject articleRow(JSONObject a, String userId) throws JSONException {
        String id = a.getString("art_id");
        String type = a.optString("art_content_type", "text");
        boolean youtube = type.equals("youtube");
        boolean mp4 = type.equals("mp4");
        JSONObject r = new JSONObject();
        r.put("art_id", id);
        r.put("cat_id", a.getString("cat_id"));
        r.put("art_content_type", type);
        r.put("art_title", a.getString("art_title"));
        r.put("art_sort_title", a.getString("art_sort_title"));
        r.put("art_sort_descr", a.getString("art_sort_descr"));
        r.put("art_long_descr", longDescr(a));
        r.put("art_image", img(a.optString("art_image")));
        r.put("time_hurs", ago(a.getLong("posted_at")));
        r.put("art_video_key", youtube ? a.getString("art_video_key") : "");
        r.put("art_video_url", youtube ? "https://www.youtube.com/watch?v=" + a.getString("art_video_key") : "");
        r.put("art_video_link", mp4 ? host + "/videos/" + a.getString("art_video_file") : "");
        r.put("art_video_duration", youtube || mp4 ? a.getString("art_video_duration") : "");
        r.put("view_cunt", a.optString("view_cunt", "0"));
        r.put("shorturl", host + "/news/" + id);
        JSONArray marked = userId == null ? null : db.getJSONObject("bookmarks").optJSONArray(userId.trim());
        r.put("art_bookmark", marked != null && indexOf(marked, id) >= 0 ? "s" : "");
        return r;
    }

    private String longDescr(JSONObject a) throws JSONException {
        return a.optString("art_long_descr").replace("{images}", host + "/images");
    }

    /** The house ads' image addresses, or "N" when the data holds none. */
    private JSONObject customAds() throws JSONException {
        JSONObject ads = db.optJSONObject("custom_ads");
        if (ads == null) {
            return no("No ads");
        }
        JSONObject r = new JSONObject();
        r.put("square_ad_url", img(ads.getString("square_ad")));
        r.put("banner_ad_url", img(ads.getString("banner_ad")));
        return ok("Custom ads", new JSONArray().put(r));
    }

    // ---- comments ----

    private JSONObject commentList(String artId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray comments = db.getJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            if (comments.getJSONObject(i).getString("art_id").equals(artId)) {
                rows.add(comments.getJSONObject(i));
            }
        }
        newestFirst(rows);
        JSONArray data = new JSONArray();
        for (JSONObject c : rows) {
            data.put(commentRow(c));
        }
        return data.length() == 0 ? no("No comments yet") : ok("Comment list", data);
    }

    private JSONObject addComment(Map<String, String> q) throws JSONException {
        String text = q.containsKey("comment") ? q.get("comment").trim() : "";
        if (text.length() == 0) {
            return no("Please enter a comment");
        }
        if (article(q.get("art_id")) == null) {
            return no("News not found");
        }
        JSONObject u = user(q.get("id"));
        String name = q.containsKey("name") ? q.get("name").trim() : "";
        if (name.length() == 0) {
            name = u != null ? u.getString("firstname") : "Guest";
        }
        JSONArray comments = db.getJSONArray("comments");
        int next = 1;
        for (int i = 0; i < comments.length(); i++) {
            next = Math.max(next, Integer.parseInt(comments.getJSONObject(i).getString("comment_id")) + 1);
        }
        JSONObject c = new JSONObject();
        c.put("comment_id", String.valueOf(next));
        c.put("art_id", q.get("art_id"));
        c.put("user_id", u != null ? u.getString("user_id") : "");
        c.put("user_name", name);
        c.put("comment", text);
        c.put("posted_at", System.currentTimeMillis());
        comments.put(c);
        return ok("Comment added", new JSONArray().put(commentRow(c)));
    }

    private JSONObject commentRow(JSONObject c) throws JSONException {
        JSONObject r = new JSONObject();
        r.put("comment_id", c.getString("comment_id"));
        r.put("user_name", c.getString("user_name"));
        r.put("comment", c.getString("comment"));
        r.put("time_hurs", ago(c.getLong("posted_at")));
        return r;
    }

    // ---- galleries ----

    /** All galleries (catId null, with the gallery categories as "index") or those of one category. */
    private JSONObject galleries(String catId) throws JSONException {
        JSONArray galleries = db.getJSONArray("galleries");
        JSONArray data = new JSONArray();
        for (int i = 0; i < galleries.length(); i++) {
            JSONObject g = galleries.getJSONObject(i);
            if (catId != null && !g.getString("cat_id").equals(catId)) {
                continue;
            }
            JSONObject r = new JSONObject();
            r.put("gallery_id", g.getString("gallery_id"));
            r.put("gallery_title", g.getString("gallery_title"));
            r.put("image", img(g.getJSONArray("images").getJSONObject(0).getString("image")));
            r.put("cat_id", g.getString("cat_id"));
            r.put("category_name", name(db.getJSONArray("gallery_categories"), g.getString("cat_id")));
            data.put(r);
        }
        JSONObject answer = data.length() == 0 ? no("No galleries") : ok("Gallery list", data);
        if (catId == null) {
            answer.put("index", categoryIndex(db.getJSONArray("gallery_categories")));
        }
        return answer;
    }

    private JSONObject galleryImages(String galleryId) throws JSONException {
        JSONArray galleries = db.getJSONArray("galleries");
        for (int i = 0; i < galleries.length(); i++) {
            JSONObject g = galleries.getJSONObject(i);
            if (g.getString("gallery_id").equals(galleryId)) {
                JSONArray images = g.getJSONArray("images");
                JSONArray data = new JSONArray();
                for (int j = 0; j < images.length(); j++) {
                    JSONObject r = new JSONObject();
                    r.put("image", img(images.getJSONObject(j).getString("image")));
                    r.put("gallery_title", images.getJSONObject(j).optString("caption", g.getString("gallery_title")));
                    data.put(r);
                }
                return data.length() == 0 ? no("No images found") : ok(g.getString("gallery_title"), data);
            }
        }
        return no("No images found");
    }

    private JSONArray categoryIndex(JSONArray cats) throws JSONException {
        JSONArray index = new JSONArray();
        for (int i = 0; i < cats.length(); i++) {
            JSONObject r = new JSONObject();
            r.put("cat_id", cats.getJSONObject(i).getString("cat_id"));
            r.put("cname", cats.getJSONObject(i).getString("cname"));
            index.put(r);
        }
        return index;
    }

    // ---- magazines ----

    private JSONObject magazineTypes() throws JSONException {
        JSONArray types = db.getJSONArray("magazine_types");
        JSONArray data = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            JSONObject r = new JSONObject();
            r.put("type_id", types.getJSONObject(i).getString("type_id"));
            r.put("maga_type", types.getJSONObject(i).getString("maga_type"));
            data.put(r);
        }
        return data.length() == 0 ? no("No magazines found") : ok("Magazine types", data);
    }

    /** One slot per magazine type, in type order: that type's six newest issues. */
    private JSONObject magazineTypeList() throws JSONException {
        JSONArray types = db.getJSONArray("magazine_types");
        JSONArray data = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            List<JSONObject> issues = issuesOf(types.getJSONObject(i));
            JSONArray slot = new JSONArray();
            for (int j = 0; j < issues.size() && j < 6; j++) {
                slot.put(issueRow(issues.get(j)));
            }
            data.put(slot);
        }
        return data.length() == 0 ? no("No magazines found") : ok("Magazine list", data);
    }

    private JSONObject magazineList(Map<String, String> q) throws JSONException {
        JSONObject type = magazineType(q.get("magazine_type"));
        JSONArray data = new JSONArray();
        if (type != null) {
            for (JSONObject m : page(issuesOf(type), q)) {
                data.put(issueRow(m));
            }
        }
        return data.length() == 0 ? no("No magazines found") : ok("Magazine list", data);
    }

    /**
     * searchkey: issues whose title or type contains it; type and date: that day's issues (both as
     * "index" rows with magazin_url); type and year: that year's issue dates; type alone: its years.
     */
    private JSONObject magazineSearch(Map<String, String> q) throws JSONException {
        String key = q.containsKey("searchkey") ? q.get("searchkey").trim().toLowerCase(Locale.ROOT) : "";
        List<JSONObject> found = new ArrayList<>();
        if (key.length() > 0) {
            JSONArray types = db.getJSONArray("magazine_types");
            for (int i = 0; i < types.length(); i++) {
                for (JSONObject m : issuesOf(types.getJSONObject(i))) {
                    String text = (m.getString("title") + " " + types.getJSONObject(i).getString("maga_type"))
                            .toLowerCase(Locale.ROOT);
                    if (text.contains(key)) {
                        found.add(m);
                    }
                }
            }
            newestIssueFirst(found);
            return issueIndex(found);
        }
        JSONObject type = magazineType(q.get("type"));
        if (type == null) {
            return no("No magazines found");
        }
        List<JSONObject> issues = issuesOf(type);
        JSONArray data = new JSONArray();
        if (q.containsKey("date")) {
            for (JSONObject m : issues) {
                if (m.getString("maga_issue_date").equals(q.get("date").trim())) {
                    found.add(m);
                }
            }
            return issueIndex(found);
        } else if (q.containsKey("year")) {
            Set<String> dates = new LinkedHashSet<>();
            for (JSONObject m : issues) {
                String date = m.getString("maga_issue_date");
                if (date.startsWith(q.get("year").trim()) && dates.add(date)) {
                    JSONObject r = new JSONObject();
                    r.put("maga_id", m.getString("maga_id"));
                    r.put("maga_issue_date", date);
                    data.put(r);
                }
            }
        } else {
            Set<String> years = new LinkedHashSet<>();
            for (JSONObject m : issues) {
                if (years.add(m.getString("maga_issue_date").substring(0, 4))) {
                    data.put(new JSONObject().put("year", m.getString("maga_issue_date").substring(0, 4)));
                }
            }
        }
        return data.length() == 0 ? no("No magazines found") : ok("Magazine dates", data);
    }

    private JSONObject issueIndex(List<JSONObject> issues) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject m : issues) {
            rows.put(issueRow(m));
        }
        if (rows.length() == 0) {
            return no("No magazines found");
        }
        // MagazineIssueActivity reads these rows from "index".
        return ok("Magazine issues", rows).put("index", rows);
    }

    private JSONObject issueRow(JSONObject m) throws JSONException {
        JSONObject r = new JSONObject();
        r.put("maga_id", m.getString("maga_id"));
        r.put("maga_type", magazineType(m.getString("type_id")).getString("maga_type"));
        r.put("maga_title", m.getString("title"));
        r.put("maga_cover_photo", img(m.getString("cover")));
        r.put("maga_issue_date", m.getString("maga_issue_date"));
        r.put("maga_publish_date", m.getString("maga_issue_date"));
        r.put("magazin_url", host + "/issues/" + m.getString("maga_id"));
        return r;
    }

    /** A magazine type by name (any case) or by id. */
    private JSONObject magazineType(String nameOrId) throws JSONException {
        String s = nameOrId == null ? "" : nameOrId.trim();
        JSONArray types = db.getJSONArray("magazine_types");
        for (int i = 0; i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            if (t.getString("maga_type").equalsIgnoreCase(s) || t.getString("type_id").equals(s)) {
                return t;
            }
        }
        return null;
    }

    private List<JSONObject> issuesOf(JSONObject type) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray issues = db.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            if (issues.getJSONObject(i).getString("type_id").equals(type.getString("type_id"))) {
                rows.add(issues.getJSONObject(i));
            }
        }
        newestIssueFirst(rows);
        return rows;
    }

    private JSONObject issue(String magaId) throws JSONException {
        return find(db.getJSONArray("issues"), "maga_id", magaId);
    }

    // ---- poll ----

    private JSONObject pollList(String userId) throws JSONException {
        JSONArray polls = db.getJSONArray("polls");
        if (polls.length() == 0) {
            JSONObject answer = no("No poll today");
            answer.getJSONObject("header").put("polling_status", "N");
            return answer;
        }
        JSONObject poll = polls.getJSONObject(polls.length() - 1);
        String voted = vote(poll.getString("pol_id"), userId) != null ? "S" : "N";
        JSONObject answer = ok("Poll of the day", new JSONArray().put(pollRow(poll)));
        answer.getJSONObject("header").put("polling_status", voted);
        return answer;
    }

    /** Records the user's first vote on the poll, then answers the poll ("index") and its percentages ("data"). */
    private JSONObject pollingAct(String pollId, String userId, String option) throws JSONException {
        JSONObject poll = find(db.getJSONArray("polls"), "pol_id", pollId);
        if (poll == null) {
            return no("Poll not found");
        }
        String description;
        if (vote(pollId, userId) != null) {
            description = "You have already voted";
        } else if (user(userId) == null || optionIndex(option) < 0) {
            description = "Poll results";
        } else {
            JSONObject v = new JSONObject();
            v.put("pol_id", pollId);
            v.put("user_id", userId);
            v.put("option", option.trim().toLowerCase(Locale.ROOT));
            db.getJSONArray("votes").put(v);
            description = "Thank you for your vote";
        }
        int[] counts = new int[POLL_OPTIONS.length];
        int total = 0;
        JSONArray votes = db.getJSONArray("votes");
        for (int i = 0; i < votes.length(); i++) {
            JSONObject v = votes.getJSONObject(i);
            int at = optionIndex(v.getString("option"));
            if (v.getString("pol_id").equals(pollId) && at >= 0) {
                counts[at]++;
                total++;
            }
        }
        JSONObject result = new JSONObject();
        result.put("total_votes", String.valueOf(total));
        for (int i = 0; i < POLL_OPTIONS.length; i++) {
            result.put("option" + (i + 1), (total == 0 ? 0 : Math.round(counts[i] * 100f / total)) + "%");
        }
        return ok(description, new JSONArray().put(result)).put("index", new JSONArray().put(pollRow(poll)));
    }

    private JSONObject pollRow(JSONObject poll) throws JSONException {
        JSONObject r = new JSONObject();
        r.put("pol_id", poll.getString("pol_id"));
        r.put("pol_date", poll.getString("pol_date"));
        r.put("pol_title", poll.getString("pol_title"));
        r.put("pol_image", img(poll.getString("pol_image")));
        for (int i = 1; i <= POLL_OPTIONS.length; i++) {
            r.put("pol_option" + i, poll.optString("pol_option" + i));
        }
        return r;
    }

    private JSONObject vote(String pollId, String userId) throws JSONException {
        JSONArray votes = db.getJSONArray("votes");
        for (int i = 0; i < votes.length(); i++) {
            JSONObject v = votes.getJSONObject(i);
            if (v.getString("pol_id").equals(pollId) && v.getString("user_id").equals(userId)) {
                return v;
            }
        }
        return null;
    }

    private static int optionIndex(String option) {
        for (int i = 0; option != null && i < POLL_OPTIONS.length; i++) {
            if (POLL_OPTIONS[i].equalsIgnoreCase(option.trim())) {
                return i;
            }
        }
        return -1;
    }

    // ---- users ----

    private JSONObject login(String email, String password) throws JSONException {
        JSONArray users = db.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (email != null && u.getString("email").equalsIgnoreCase(email.trim())
                    && u.getString("password").equals(password)) {
                JSONObject r = new JSONObject();
                r.put("user_id", u.getString("user_id"));
                r.put("user_name", u.getString("firstname"));
                r.put("user_email", u.getString("email"));
                r.put("user_mobile", u.getString("mobile"));
                return ok("Login successful", new JSONArray().put(r));
            }
        }
        return no("Invalid email or password");
    }

    private JSONObject register(Map<String, String> q) throws JSONException {
        String[][] fields = {{"name", "Name"}, {"email", "Email"}, {"mobile", "Mobile number"}, {"password", "Password"}};
        for (String[] f : fields) {
            if (!q.containsKey(f[0]) || q.get(f[0]).trim().length() == 0) {
                return no(f[1] + " is required");
            }
        }
        JSONArray users = db.getJSONArray("users");
        int next = 1;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("email").equalsIgnoreCase(q.get("email").trim())) {
                return no("Email already registered");
            }
            next = Math.max(next, Integer.parseInt(u.getString("user_id")) + 1);
        }
        JSONObject u = new JSONObject();
        u.put("user_id", String.valueOf(next));
        u.put("firstname", q.get("name").trim());
        u.put("email", q.get("email").trim());
        u.put("password", q.get("password"));
        u.put("mobile", q.get("mobile").trim());
        for (String f : new String[] {"lastname", "phone", "gender", "dob", "address", "city", "state", "country",
                "zipcode", "occupation"}) {
            u.put(f, "");
        }
        u.put("verified", false);
        users.put(u);
        return ok("Registration successful", new JSONArray().put(new JSONObject().put("user_id", u.getString("user_id"))));
    }

    private JSONObject changePassword(String userId, String oldPassword, String newPassword) throws JSONException {
        JSONObject u = user(userId);
        if (u == null) {
            return no("User not found");
        }
        if (!u.getString("password").equals(oldPassword)) {
            return no("Current password is wrong");
        }
        if (newPassword == null || newPassword.length() == 0) {
            return no("New password is required");
        }
        u.put("password", newPassword);
        return ok("Password changed", new JSONArray());
    }

    private JSONObject regVerify(String userId, String verify) throws JSONException {
        JSONObject u = user(userId);
        if (u == null) {
            return no("User not found");
        }
        if (!"mobile".equals(verify)) {
            return no("Unknown verification");
        }
        u.put("verified", true);
        return ok("Your mobile number is verified. Please login.", new JSONArray());
    }

    private JSONObject viewProfile(String userId) throws JSONException {
        JSONObject u = user(userId);
        if (u == null) {
            return no("User not found");
        }
        JSONObject r = new JSONObject();
        r.put("user_id", u.getString("user_id"));
        r.put("user_firstname", u.getString("firstname"));
        r.put("user_lastname", u.getString("lastname"));
        r.put("user_gender", u.getString("gender"));
        r.put("user_active", u.getBoolean("verified") ? "1" : "0");
        r.put("user_email", u.getString("email"));
        r.put("user_phone", u.getString("phone"));
        r.put("user_mobile", u.getString("mobile"));
        r.put("user_zipcode", u.getString("zipcode"));
        r.put("user_country", u.getString("country"));
        r.put("user_state", u.getString("state"));
        r.put("user_city", u.getString("city"));
        r.put("user_address", u.getString("address"));
        r.put("user_occupation", u.getString("occupation"));
        r.put("dob", u.getString("dob"));
        // MyProfileActivity reads "data" as one object, not an array.
        return answer("S", "Profile details", r);
    }

    private JSONObject updateProfile(Map<String, String> q) throws JSONException {
        JSONObject u = user(q.get("id"));
        if (u == null) {
            return no("User not found");
        }
        String[][] fields = {{"first_name", "firstname"}, {"last_name", "lastname"}, {"gender", "gender"},
                {"address", "address"}, {"city", "city"}, {"state", "state"}, {"zip", "zipcode"},
                {"country", "country"}, {"occupation", "occupation"}, {"dob", "dob"}, {"phone_no", "phone"},
                {"mobile_no", "mobile"}};
        for (String[] f : fields) {
            if (q.containsKey(f[0])) {
                u.put(f[1], q.get(f[0]).trim());
            }
        }
        return ok("Profile updated successfully", new JSONArray());
    }

    // ---- subscriptions ----

    private JSONObject subscribeList(String userId) throws JSONException {
        JSONArray transactions = db.getJSONArray("transactions");
        JSONArray data = new JSONArray();
        for (int i = 0; i < transactions.length(); i++) {
            JSONObject t = transactions.getJSONObject(i);
            if (t.getString("user_id").equals(userId)) {
                JSONObject r = new JSONObject();
                for (String f : new String[] {"transactionid", "amount", "ccode", "transactiondate", "enddate", "mode"}) {
                    r.put(f, t.getString(f));
                }
                data.put(r);
            }
        }
        return data.length() == 0 ? no("No subscriptions found") : ok("Subscription list", data);
    }

    /**
     * The payment page PaypalActivity shows: records the order (unpaid, as no payment can be made
     * here) and offers one button that reports back through AndroidFunction.sendObjcLoginAction
     * with response code 2, which PaymentActivity shows as a cancelled payment.
     */
    private String subscribe(Map<String, String> q) throws JSONException {
        JSONObject u = user(q.get("id"));
        String amount = q.containsKey("amount") ? q.get("amount").trim() : "";
        String code = q.containsKey("code") ? q.get("code").trim() : "";
        if (u == null || amount.length() == 0) {
            // Code 3 is PaymentActivity's "problem in server".
            return page("Payment", "<p>This order could not be made: "
                    + (u == null ? "unknown user." : "no amount.") + "</p>" + payButton("", "3", "", "Return to the app"));
        }
        JSONArray orders = db.getJSONArray("orders");
        String orderId = "ORD" + (1001 + orders.length());
        JSONObject o = new JSONObject();
        o.put("order_id", orderId);
        o.put("user_id", u.getString("user_id"));
        o.put("type", q.containsKey("type") ? q.get("type") : "");
        o.put("code", code);
        o.put("amount", amount);
        o.put("status", "unpaid");
        o.put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        orders.put(o);
        return page("Payment", "<h3>Order " + html(orderId) + "</h3><p>Amount: " + html(amount + " " + code)
                + "</p><p>Online payment is not available here; the order stays unpaid.</p>"
                + payButton(orderId, "2", u.getString("email"), "Cancel and return to the app"));
    }

    private static String payButton(String orderId, String responseCode, String email, String label) {
        return "<button id=\"back\" onclick=\"report()\">" + html(label) + "</button><script>function report(){"
                + "if(window.AndroidFunction){AndroidFunction.sendObjcLoginAction(" + js(orderId) + ",'',"
                + js(responseCode) + "," + js(email) + ");}}</script>";
    }

    // ---- helpers ----

    private JSONObject user(String userId) throws JSONException {
        return find(db.getJSONArray("users"), "user_id", userId);
    }

    private JSONObject article(String artId) throws JSONException {
        return find(db.getJSONArray("articles"), "art_id", artId);
    }

    private JSONArray bookmarks(String userId) throws JSONException {
        JSONObject all = db.getJSONObject("bookmarks");
        if (!all.has(userId.trim())) {
            all.put(userId.trim(), new JSONArray());
        }
        return all.getJSONArray(userId.trim());
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; value != null && i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value.trim())) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static String name(JSONArray cats, String catId) throws JSONException {
        JSONObject c = find(cats, "cat_id", catId);
        return c == null ? "" : c.getString("cname");
    }

    private static int indexOf(JSONArray list, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getString(i).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The rows from "offset" (default 0), at most "limit" of them (default all). */
    private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> q) {
        int offset = Math.max(0, number(q.get("offset"), 0));
        int limit = number(q.get("limit"), rows.size());
        if (offset >= rows.size() || limit <= 0) {
            return Collections.emptyList();
        }
        return rows.subList(offset, Math.min(rows.size(), offset + limit));
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("posted_at"), a.optLong("posted_at"));
            }
        });
    }

    private static void newestIssueFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("maga_issue_date").compareTo(a.optString("maga_issue_date"));
            }
        });
    }

    private static String ago(long postedAt) {
        long minutes = Math.max(0, (System.currentTimeMillis() - postedAt) / 60000L);
        if (minutes < 1) {
            return "Just now";
        } else if (minutes < 60) {
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        } else if (minutes < 24 * 60) {
            return minutes / 60 + (minutes / 60 == 1 ? " hr ago" : " hrs ago");
        }
        return minutes / (24 * 60) + (minutes / (24 * 60) == 1 ? " day ago" : " days ago");
    }

    private String img(String name) {
        return name == null || name.length() == 0 ? "" : host + "/images/" + name;
    }

    private static JSONObject header(String status, String description) throws JSONException {
        return new JSONObject().put("resp_status", status).put("description", description);
    }

    private static JSONObject answer(String status, String description, Object data) throws JSONException {
        return new JSONObject().put("header", header(status, description)).put("data", data);
    }

    private static JSONObject ok(String description, JSONArray data) throws JSONException {
        return answer("S", description, data);
    }

    private static JSONObject no(String description) throws JSONException {
        return answer("N", description, new JSONArray());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + html(title) + "</title></head><body>" + body
                + "</body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c") + "'";
    }

    /** Splits on '&' and the first '='; keeps the first value of a repeated name. */
    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!into.containsKey(key)) {
                into.put(key, decode(eq < 0 ? "" : pair.substring(eq + 1)));
            }
        }
    }

    /** Lenient URL decoding: '+' and %XX (UTF-8); anything else, a stray '%' too, is kept as it is. */
    private static String decode(String s) {
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                bytes.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
                i += 2;
                continue;
            }
            if (bytes.size() > 0) {
                out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                bytes.reset();
            }
            out.append(c == '+' ? ' ' : c);
        }
        out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        sendBytes(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

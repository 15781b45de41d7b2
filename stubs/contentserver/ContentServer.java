// Stand-in for the app's content backend, which can't be had here: the ringtone REST server (…/rest/ home feed,
// lists, categories, collections, search, keywords, suggestions, more apps, download feedback, request a
// ringtone), the config hosts (…gz_data.json, country code, origin storage) and the ringtone file storage
// (…/ringstorage/…), a plain FAQ page (…/faq/), plus the subscription backend (IapBackend). It listens on
// 127.0.0.1 only, serves the data file catalogue.json beside this file, filters and pages it for real and
// makes each ringtone's audio: a short tone (WAV), a different pitch per ringtone. Answers use the envelopes
// the app's Moshi/Gson models parse.
// A caller starts and stops it (tests, StartApp -Dstart.server); by hand: java contentserver.ContentServer [port].
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class ContentServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int HOME_PAGE_SIZE = 8;
    private static final int LIST_SIZE = 12;
    /** Keys of the data file that choose lists and collections; they are not sent. */
    private static final String[] SERVER_ONLY = {"hashtags", "trend", "requested"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject data;
    private final List<JsonObject> ringtones = new ArrayList<>();
    private final IapBackend iap = new IapBackend();
    /** The request-a-ringtone posts received, newest last. */
    public final List<String> requests = new ArrayList<>();
    /** Every request served, "METHOD path?query -> code", oldest first (printed with -Dstubs.server.log=true). */
    public final List<String> served = java.util.Collections.synchronizedList(new ArrayList<>());

    private ContentServer(int port, File dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
        data = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("ringtones")) ringtones.add(e.getAsJsonObject());
        // Config settings for this run (-Dstubs.server.config=key=value;...), as the server's admin sets them.
        for (String setting : System.getProperty("stubs.server.config", "").split(";")) {
            int eq = setting.indexOf('=');
            if (eq > 0) data.getAsJsonObject("config").getAsJsonObject("commonInfo")
                    .addProperty(setting.substring(0, eq), setting.substring(eq + 1)); // Gson reads "true" and "3" as their types
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/contentserver/catalogue.json. */
    public static ContentServer start(int port) throws IOException {
        return start(port, new File("stubs/contentserver/catalogue.json"));
    }

    public static ContentServer start(int port, File dataFile) throws IOException {
        return new ContentServer(port, dataFile);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() { return base; }
    /** The REST server (AppPreferencesHelper's setting_server); the IAP backend is its host + iap-subcription/rest/. */
    public String serverUrl() { return base + "ringtonegz/rest/"; }
    /** The ringtone storage (setting_storage). */
    public String storageUrl() { return base + "ringstorage/"; }

    /** The config JSON of the data file (JsonSetting: commonInfo pointing back at this server, ServerInfo). */
    public String configJson() {
        return GSON.toJson(data.get("config"));
    }

    // ---- HTTP ----

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            reply = Reply.json(500, Map.of("status", "500", "message", String.valueOf(e)));
        }
        String line = ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code;
        served.add(line);
        if (Boolean.getBoolean("stubs.server.log")) System.out.println("== served " + line);
        byte[] body = reply.body;
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (reply.type.startsWith("application/json") && accept != null && accept.contains("gzip")) {
            // The app asks with "gzip, deflate, sdch" and unpacks (and caches) gzip answers itself.
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                gzip.write(body);
            }
            body = packed.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String last = path.substring(path.lastIndexOf('/') + 1);
        // the config: hosting and S3 files, and the base URL that LoadHomePageUseCase asks
        if (path.endsWith("gz_data.json") || path.equals("/")) return Reply.json(200, configJson());
        if (path.contains("/ringstorage/")) return audio(last);
        if (path.endsWith("widget.zip")) return widgetZip();
        if (path.contains("/images/")) return png(last);
        if (path.contains("/faq/")) {
            return new Reply(200, "text/html", "<html><body><h1>FAQ</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        if (path.contains("/iap-subcription/rest/")) {
            return iap.handle(ex.getRequestMethod(), last, q, body(ex), ex.getRequestHeaders());
        }
        int rest = path.lastIndexOf("/rest/");
        String op = rest < 0 ? last : path.substring(rest + 6).split("/")[0];
        String arg = rest < 0 ? "" : path.substring(rest + 6 + op.length()).replaceFirst("^/", "");
        switch (op) {
            case "country":
                return new Reply(200, "text/plain", "US".getBytes(StandardCharsets.UTF_8));
            case "originstorage":
                return Reply.json(200, Map.of("folderSupport", "r4", "lang", "en_US",
                        "storageNCVN", storageUrl(), "storageOrigin", storageUrl()));
            case "defaultrings": {
                int page = num(q.get("page"), 0);
                List<Object> list = page(ringtones, page * HOME_PAGE_SIZE, HOME_PAGE_SIZE, null);
                Map<String, Object> home = envelope(list);
                home.put("pageId", String.valueOf(list.isEmpty() ? page : page + 1));
                return Reply.json(200, home);
            }
            case "ringtopnew":
            case "ringtopdown":
            case "ringtrends":
            case "requestupdate":
                return Reply.json(200, envelope(ranked(op)));
            case "collection":
                return Reply.json(200, envelope(collection(q)));
            case "collectionv2": {
                boolean home = "true".equals(q.get("containhome"));
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement c : data.getAsJsonArray("collections")) {
                    if (home || !"2".equals(str(c.getAsJsonObject(), "type"))) list.add(c);
                }
                return Reply.json(200, envelope(list));
            }
            case "categories":
                return Reply.json(200, envelope(data.getAsJsonArray("categories")));
            case "ringtones": {
                String cat = q.getOrDefault("cat", "");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject r : ringtones) if (List.of(str(r, "categories").split(",")).contains(cat)) found.add(r);
                found.sort(Comparator.comparingLong((JsonObject r) -> r.get("createdDate").getAsLong()).reversed());
                return Reply.json(200, envelope(page(found, num(q.get("offset"), 0), num(q.get("limit"), 40), null)));
            }
            case "search": {
                List<JsonObject> found = search(q.getOrDefault("q", ""));
                int offset = num(q.get("offset"), 0);
                int limit = num(q.get("limit"), 40);
                Map<String, Object> result = envelope(page(found, offset, limit, null));
                result.put("hasnext", offset + limit < found.size());
                return Reply.json(200, result);
            }
            case "suggestion":
                return Reply.json(200, envelope(suggestions(q.getOrDefault("q", ""), num(q.get("limit"), 5))));
            case "statistic": {
                List<String> words = new ArrayList<>();
                for (JsonElement k : data.getAsJsonArray("keywords")) words.add(k.getAsString());
                return Reply.json(200, envelope(List.of(Map.of("id", "0", "keyword", String.join(",", words)))));
            }
            case "apps":
                return Reply.json(200, envelope(data.getAsJsonArray("apps")));
            case "download": {
                JsonObject r = byKey("id", arg);
                if (r == null) return Reply.json(404, Map.of("status", "404", "message", "no ringtone " + arg));
                synchronized (r) {
                    r.addProperty("count", r.get("count").getAsInt() + 1);
                }
                return Reply.json(200, Map.of("status", "200", "message", "success"));
            }
            case "requirering":
                synchronized (requests) {
                    requests.add(new String(body(ex), StandardCharsets.UTF_8));
                }
                return Reply.json(200, Map.of("status", "ok"));
            case "feedback":
            case "like":
            case "clickadvertis":
                return Reply.json(200, Map.of("status", "200", "message", "success"));
            case "notifies":
                return Reply.json(200, envelope(List.of()));
            default:
                return Reply.json(404, Map.of("status", "404", "message", "unknown " + path));
        }
    }

    // ---- content ----

    private static Map<String, Object> envelope(Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        m.put("message", "success");
        m.put("status", "200");
        return m;
    }

    /** A ringtone as the app reads it: the server's own keys dropped, hometype set when a list gives one. */
    private static JsonObject out(JsonObject r, String hometype) {
        JsonObject o;
        synchronized (r) {
            o = r.deepCopy();
        }
        for (String k : SERVER_ONLY) o.remove(k);
        if (hometype != null) o.addProperty("hometype", hometype);
        return o;
    }

    private static List<Object> page(List<JsonObject> list, int offset, int limit, String hometype) {
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(offset, 0); i < list.size() && out.size() < limit; i++) out.add(out(list.get(i), hometype));
        return out;
    }

    /** Top new (createdDate), top downloads (count), trends (trend), request updates (requested, newest first). */
    private List<Object> ranked(String op) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : ringtones) if (!op.equals("requestupdate") || r.get("requested").getAsBoolean()) list.add(r);
        String key = op.equals("ringtopdown") ? "count" : op.equals("ringtrends") ? "trend" : "createdDate";
        list.sort(Comparator.comparingLong((JsonObject r) -> {
            synchronized (r) {
                return r.get(key).getAsLong();
            }
        }).reversed());
        String hometype = op.equals("ringtopnew") ? "new" : op.equals("ringtopdown") ? "topdown"
                : op.equals("ringtrends") ? "trends" : null;
        return page(list, 0, LIST_SIZE, hometype);
    }

    /** collection?tag=<hashtag> or collection?id=<collection id>; the three home collections are the ranked lists. */
    private List<Object> collection(Map<String, String> q) {
        String tag = q.getOrDefault("tag", "").replaceFirst("^#", ""); // a typed hashtag comes with its '#'
        if (q.containsKey("id")) {
            for (JsonElement c : data.getAsJsonArray("collections")) {
                if (q.get("id").equals(str(c.getAsJsonObject(), "id"))) tag = str(c.getAsJsonObject(), "hashtag");
            }
        }
        if (tag.equals("topdown")) return ranked("ringtopdown");
        if (tag.equals("ringtrend")) return ranked("ringtrends");
        if (tag.equals("newringtone")) return ranked("ringtopnew");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : ringtones) if (List.of(str(r, "hashtags").split(",")).contains(tag)) found.add(r);
        return page(found, 0, found.size(), null);
    }

    /** Ringtones whose name, hashtags or category names contain the words (case ignored). */
    private List<JsonObject> search(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : ringtones) {
            StringBuilder about = new StringBuilder(str(r, "name")).append(' ').append(str(r, "hashtags"));
            for (String id : str(r, "categories").split(",")) {
                JsonObject cat = category(id);
                if (cat != null) about.append(' ').append(str(cat, "name"));
            }
            if (!key.isEmpty() && about.toString().toLowerCase(Locale.ROOT).contains(key)) found.add(r);
        }
        return found;
    }

    /** Categories (searched by id) then ringtone names that contain the query, at most limit. */
    private List<Object> suggestions(String text, int limit) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "name").toLowerCase(Locale.ROOT).contains(key)) {
                out.add(Map.of("id", str(c, "id"), "name", str(c, "name"), "searchkey", str(c, "name"), "type", "category"));
            }
        }
        for (JsonObject r : ringtones) {
            if (str(r, "name").toLowerCase(Locale.ROOT).contains(key)) {
                out.add(Map.of("id", str(r, "id"), "name", str(r, "name"), "searchkey", str(r, "name"), "type", "keyword"));
            }
        }
        return out.subList(0, Math.min(limit, out.size()));
    }

    private JsonObject category(String id) {
        for (JsonElement e : data.getAsJsonArray("categories")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject byKey(String key, String value) {
        for (JsonObject r : ringtones) if (value.equals(str(r, key))) return r;
        return null;
    }

    // ---- files ----

    /** A ringtone's audio by its file name: a WAV tone of its duration, a semitone higher per ringtone. */
    private Reply audio(String file) {
        JsonObject r = byKey("url", file);
        if (r == null) return Reply.json(404, Map.of("status", "404", "message", "no file " + file));
        double hz = 330 * Math.pow(2, ringtones.indexOf(r) / 12.0);
        int rate = 16000;
        int n = rate * r.get("duration").getAsInt() / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1, Math.min(i, n - i) / (rate * 0.02));
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000 * fade));
        }
        return new Reply(200, "audio/wav", b.array());
    }

    /**
     * widget.zip: widget/widget.json, the data file's "widget" list (the home-screen widget's entries, one
     * per hour of the day, as the app's WidgetInfo), and under widget/ the pictures those entries name.
     */
    private Reply widgetZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonElement widget = data.has("widget") ? data.get("widget") : new JsonArray();
            zip.putNextEntry(new ZipEntry("widget/widget.json"));
            zip.write(GSON.toJson(widget).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (JsonElement w : widget.getAsJsonArray()) {
                for (String key : new String[] {"imageThumbnail", "backgroundLarge", "backgroundMedium", "backgroundSmall"}) {
                    String file = str(w.getAsJsonObject(), key);
                    if (file.isEmpty()) continue;
                    zip.putNextEntry(new ZipEntry("widget/" + file));
                    zip.write(png(file).body);
                    zip.closeEntry();
                }
            }
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    /** A collection's or app's picture: a plain square in a colour of its name. */
    private static Reply png(String file) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((file.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return new Reply(200, "image/png", bytes.toByteArray());
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The request body; a gzip body is unpacked, a plain one sent with Content-Encoding: gzip is read as is. */
    private static byte[] body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(raw))) {
                return in.readAllBytes();
            }
        }
        return raw;
    }

    /** By hand: serves until the process is stopped. */
    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("content server at " + server.baseUrl() + " (REST " + server.serverUrl() + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}

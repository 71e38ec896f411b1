/*
 * Stand-in for the app's backend: the API host that NetworkModule points at (system property
 * geokrishi.api.host). It serves RetrofitService's endpoints under /api/ and pictures under /media/, from
 * in-memory data seeded from seed.json plus what the app sends, and, as the weather icon host (system
 * property geokrishi.weather.icon.host), an icon under /img/w/ for each icon code it sends. Tests start it
 * in-process on a free port; main() starts it on its own.
 */
package com.fenriria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private final java.util.concurrent.atomic.AtomicLong lastServed = new java.util.concurrent.atomic.AtomicLong();
    private ExecutorService pool;

    public BackendServer() {
        Routes.register(this);
    }

    /** Starts serving on the loopback interface; port 0 takes a free port. */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastServed.set(System.nanoTime());
                busy.decrementAndGet();
            }
        });
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app takes as geokrishi.api.host. */
    public String host() {
        return "http://localhost:" + port();
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: no request is being answered, and none was for the last [millis] ms. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastServed.get() >= millis * 1_000_000;
    }

    /** Test hook: the data as seeded, nothing sent yet. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** A service token the host app may pass; the token exchange then gives it a session. */
    public void addServiceToken(String token) {
        synchronized (store) {
            store.serviceTokens.add(token);
        }
    }

    /** Test hook: the payment provider has received the payment of this transaction (a slot's "transaction"). */
    public void markPaid(long transaction) {
        synchronized (store) {
            MarketRoutes.markPaid(store, transaction);
        }
    }

    /** The last code texted to this mobile number (OTP or password reset), or null. */
    public String sentCode(String number) {
        synchronized (store) {
            return store.outbox.get(number);
        }
    }

    /** Test hook: copies of the rows of one table (what the app has sent there, on top of the seed). */
    public List<JsonObject> rows(String table) {
        synchronized (store) {
            return store.rows(table).stream().map(JsonObject::deepCopy).toList();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in: " + server.host() + "/api/ (set -Dgeokrishi.api.host=" + server.host()
                + ", and -Dgeokrishi.weather.icon.host=" + server.host() + " for its weather icons)");
    }

    // ---- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] parts, boolean auth, Handler handler) {
    }

    /** An endpoint that needs a valid Bearer token. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, segments(pattern), true, h));
    }

    /** An endpoint open without a session. */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, segments(pattern), false, h));
    }

    private static String[] segments(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private Object dispatch(Req r) throws Exception {
        String[] segs = segments(r.path);
        if (r.method.equals("GET") && segs.length > 0 && segs[0].equals("media")) return picture(r.path);
        if (r.method.equals("GET") && segs.length == 3 && segs[0].equals("img") && segs[1].equals("w")) return weatherIcon(segs[2]);
        Route best = null;
        Map<String, String> bestParams = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route rt : routes) {
            if (rt.parts.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            int literals = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = rt.parts[i];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), segs[i]);
                else if (p.equals(segs[i])) literals++;
                else ok = false;
            }
            if (!ok) continue;
            pathKnown = true;
            if (rt.method.equals(r.method) && literals > bestLiterals) {
                best = rt;
                bestParams = params;
                bestLiterals = literals;
            }
        }
        if (best == null) throw new Fail(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
        r.params = bestParams;
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.user = store.userForSession(auth.substring(7).trim());
        if (best.auth && r.user == null)
            throw new Fail(401, auth == null || auth.isBlank() ? "Authentication credentials were not provided." : "Invalid token.");
        return best.handler.handle(r);
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/"))
            return new JsonPrimitive(host() + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(absolute(entry.getValue()));
        }
        return e;
    }

    private Object picture(String path) throws IOException {
        byte[] stored = store.media.get(path);
        if (stored != null) return stored;
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0x4CAF50);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The icon of a weather code it sends ("10d.png"): a disc in the code's seeded colour, outlined to show on light ground. */
    private Object weatherIcon(String file) throws IOException {
        JsonObject icon = store.seed.getAsJsonObject("weather_icons").getAsJsonObject(file.replaceFirst("\\.png$", ""));
        if (icon == null || !file.endsWith(".png")) throw new Fail(404, "No weather icon " + file);
        BufferedImage img = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(icon.get("color").getAsString()));
        g.fillOval(6, 6, 38, 38);
        g.setColor(new Color(0x424242));
        g.setStroke(new BasicStroke(2));
        g.drawOval(6, 6, 38, 38);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object res;
            Req req;
            synchronized (store) {
                req = new Req(ex, store);
                res = dispatch(req);
            }
            if (res instanceof byte[] b) {
                out = b;
                type = "image/png";
            } else {
                JsonElement tree = GSON.toJsonTree(res == null ? JsonNull.INSTANCE : res);
                // Pictures go out as full addresses (the app hands them to the DownloadManager), but for
                // the crop list, whose photos the app joins to its picture host itself.
                if (!(req.method.equals("GET") && req.path.endsWith("/crops"))) absolute(tree);
                out = GSON.toJson(tree).getBytes(UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = message(f.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            status = 400;
            out = message("Bad request: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = message("Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return GSON.toJson(o).getBytes(UTF_8);
    }

    /** An error answer: {"message": ...} with this status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- requests

    /** One request: path and query parameters, the JSON or form/multipart body, and the session's user. */
    static final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, List<String>> query = new HashMap<>(), fields = new HashMap<>(), files = new HashMap<>();
        Map<String, String> params = Map.of();
        JsonElement json = JsonNull.INSTANCE;
        JsonObject user;

        Req(HttpExchange ex, Store store) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            decodeForm(ex.getRequestURI().getRawQuery(), query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = headers.getFirst("Content-Type");
            type = type == null ? "" : type;
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (!m.find()) throw new Fail(400, "Multipart body without boundary");
                multipart(body, m.group(1), store);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, UTF_8), fields);
            } else {
                String text = new String(body, UTF_8);
                try {
                    json = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    if (type.contains("json")) throw e;
                    json = new JsonPrimitive(text);
                }
            }
        }

        private static void decodeForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] body, String boundary, Store store) {
            byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) throw new Fail(400, "Malformed multipart body");
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attribute(head, "name"), file = attribute(head, "filename");
                if (name == null) throw new Fail(400, "Multipart part without a name");
                if (file != null) {
                    files.computeIfAbsent(name, x -> new ArrayList<>()).add(store.saveMedia(file, content));
                } else {
                    String v = new String(content, UTF_8);
                    if (head.toLowerCase().contains("application/json") && v.startsWith("\""))
                        v = JsonParser.parseString(v).getAsString();
                    fields.computeIfAbsent(name, x -> new ArrayList<>()).add(v);
                }
                pos = next;
            }
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        String param(String name) {
            return params.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, name + " must be a number");
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        Integer qInt(String name) {
            String v = q(name);
            try {
                return v == null ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, name + " must be a number");
            }
        }

        JsonObject body() {
            if (json.isJsonObject()) return json.getAsJsonObject();
            if (!fields.isEmpty() || !files.isEmpty()) {
                JsonObject o = new JsonObject();
                fields.forEach((k, v) -> o.addProperty(k, v.get(0)));
                return o;
            }
            throw new Fail(400, "A JSON object body is required");
        }

        JsonArray list() {
            if (json.isJsonArray()) return json.getAsJsonArray();
            throw new Fail(400, "A JSON list body is required");
        }

        /** A body member or form field as text, or null. */
        String text(String name) {
            if (json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** A required body member or form field: 400 when missing or blank. */
        String need(String name) {
            String v = text(name);
            if (v == null || v.isBlank()) throw new Fail(400, name + " is required");
            return v;
        }

        /** A multipart part holding a JSON object (a record sent beside files). */
        JsonObject part(String name) {
            List<String> v = fields.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, name + " is required");
            JsonElement e = JsonParser.parseString(v.get(0));
            if (!e.isJsonObject()) throw new Fail(400, name + " must be a JSON object");
            return e.getAsJsonObject();
        }

        long userId() {
            return user.get("id").getAsLong();
        }
    }
}

// Stand-in for the app's backend: a small news/users/withdraw HTTP server on this machine.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NewsServer {
    private static final Gson GSON = new Gson();

    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final List<JsonObject> withdraws = Collections.synchronizedList(new ArrayList<>());
    private final int rate;

    private final List<JsonObject> news = new ArrayList<>();
    private final Path photosDir;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private NewsServer(Path dataFile, Path photosDir, int port) throws IOException {
        this.photosDir = photosDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        rate = data.get("rate").getAsInt();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            String photo = n.has("photoUrl") ? n.get("photoUrl").getAsString() : "";
            if (!photo.isEmpty() && !photo.contains("://")) n.addProperty("photoUrl", url() + photo);
            news.add(n);
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static NewsServer start(Path dataFile, Path photosDir) throws IOException {
        return new NewsServer(dataFile, photosDir, 0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            boolean get = ex.getRequestMethod().equals("GET"), post = ex.getRequestMethod().equals("POST");
            if (get && p.length == 1 && p[0].equals("news")) {
                int page = Integer.parseInt(query(ex, "page", "1"));
                JsonArray out = new JsonArray();
                for (int i = (page - 1) * 10; page > 0 && i < Math.min(news.size(), page * 10); i++) out.add(news.get(i));
                json(ex, out);
            } else if (get && p.length == 2 && p[0].equals("news")) {
                JsonObject found = null;
                for (JsonObject n : news) if (n.get("id").getAsString().equals(p[1])) found = n;
                if (found == null) send(ex, 404, null, null); else json(ex, found);
            } else if (get && p.length == 1 && p[0].equals("rate")) {
                JsonObject r = new JsonObject();
                r.addProperty("rate", rate);
                json(ex, r);
            } else if (get && p.length == 2 && p[0].equals("photos")) {
                Path f = photosDir.resolve(p[1]).normalize();
                if (!f.startsWith(photosDir.normalize()) || !Files.isRegularFile(f)) send(ex, 404, null, null);
                else send(ex, 200, contentType(p[1]), Files.readAllBytes(f));
            } else if (post && p.length == 1 && p[0].equals("withdraws")) {
                JsonObject w = body(ex);
                synchronized (withdraws) {
                    w.addProperty("id", withdraws.size() + 1);
                    withdraws.add(w);
                }
                send(ex, 200, null, null);
            } else if (post && p.length == 3 && p[0].equals("users") && p[2].equals("points")) {
                int points = Integer.parseInt(query(ex, "points", "0"));
                JsonObject u = users.computeIfPresent(p[1], (k, old) -> {
                    JsonObject c = old.deepCopy();
                    c.addProperty("balance", (old.has("balance") ? old.get("balance").getAsInt() : 0) + points);
                    return c;
                });
                send(ex, u == null ? 404 : 200, null, null);
            } else if (post && p.length == 1 && p[0].equals("users")) {
                JsonObject u = body(ex);
                if (!u.has("balance")) u.addProperty("balance", 0);
                users.put(u.get("id").getAsString(), u);
                json(ex, u);
            } else if (get && p.length == 2 && p[0].equals("users")) {
                JsonObject u = users.get(p[1]);
                if (u == null) send(ex, 404, null, null); else json(ex, u);
            } else {
                send(ex, 404, null, null);
            }
        } catch (RuntimeException e) {
            send(ex, 400, null, null);
        } finally {
            ex.close();
        }
    }

    private static String query(HttpExchange ex, String name, String def) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            String[] a = kv.split("=", 2);
            if (a[0].equals(name) && a.length == 2) return URLDecoder.decode(a[1], StandardCharsets.UTF_8);
        }
        return def;
    }

    private static JsonObject body(HttpExchange ex) {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String contentType(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        return t != null ? t : "application/octet-stream";
    }

    private static void json(HttpExchange ex, JsonElement e) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    public static void main(String[] args) throws IOException {
        NewsServer s = new NewsServer(Path.of(args[0]), Path.of(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println(s.url());
    }
}

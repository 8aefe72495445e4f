package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the school's backend server, which cannot be had here. It serves every endpoint of
 * the app's Retrofit interface (com.sylania.server.ApiInterface) under /api/ on a loopback port,
 * answering from the seed data in seed.json (beside this folder) and keeping what requests change
 * in memory. Files it writes (receipts, reports, attachments) are served under /files/.
 * Run it alone with "main [port]", or in-process with start(0).
 */
public class StubServer {

    /** One endpoint: takes the query and form fields, returns what is sent back as JSON. */
    public interface Route {
        Object handle(Map<String, String> params) throws Exception;
    }

    private final HttpServer http;
    private final JsonObject data;
    private final File files;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        files = Files.createTempDirectory("stub-server-files").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        CoreRoutes.register(this);
        AttendanceRoutes.register(this);
        FeeRoutes.register(this);
        UnitTestRoutes.register(this);
        TimeTableRoutes.register(this);
        ReportRoutes.register(this);
        CommonRoutes.register(this);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    /** The API base URL, the value for the app's api_end_point setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Where a file written with file(name) is downloaded from. */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    /** A file served under /files/name. */
    public File file(String name) {
        return new File(files, name);
    }

    /** The seed data; requests that change it change it here. */
    public JsonObject data() {
        return data;
    }

    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = rows(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static Map<String, Object> ok(Object data) {
        return reply(1, "data", data);
    }

    public static Map<String, Object> fail(String message) {
        return reply(0, "message", message);
    }

    /** {"status":status, key:value}; routes add further keys to it. */
    static Map<String, Object> reply(int status, String key, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put(key, value);
        return body;
    }

    /** The rows of a table whose key equals value. */
    List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table))
            if (row.getAsJsonObject().has(key) && row.getAsJsonObject().get(key).getAsString().equals(value))
                rows.add(row.getAsJsonObject());
        return rows;
    }

    /** The row's value as a string; "" when the row or value is missing. */
    static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    /** Writes a text file, served under /files/name. */
    void write(String name, String text) {
        try {
            Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes a PNG of one colour, served under /files/name. */
    void png(String name, int width, int height, Color colour) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, colour.getRGB());
        try {
            ImageIO.write(image, "png", file(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Route route = routes.get(exchange.getRequestURI().getPath().substring("/api/".length()));
        if (route == null) {
            send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        try {
            send(exchange, 200, "application/json", new Gson().toJson(route.handle(params)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        File f = file(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (f.isFile())
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        else
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's HTTP backend (the real server can't be had): a small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's API from the data files in
// stubs/data, each answer computed by its handler from the request, in the envelope {code, msg, data}.
// An endpoint is one route line in the constructor, one data file and one handler.
package app.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Settings: the port (0, the default, picks a free one) and the data folder. */
    public static final String PORT_PROPERTY = "backend.port";
    public static final String DATA_PROPERTY = "backend.data";

    /** Computes an answer's data from the request; throws HttpError for an error answer. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** An error answer: its HTTP status, also the envelope's code, and msg. */
    public static final class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: method, path, query and form parameters, headers, body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final byte[] body;
        private final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
            parse(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(bodyText());
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A query or form parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        route("GET", "/ad/config", request -> data("ad_config"));
        route("POST", "/log/upload", this::logUpload);
        route("GET", "/city/select", this::selectCity);
        route("GET", "/city/locate", this::locateCity);
        route("GET", "/dream/detail", request -> item("dreams", "dreamId", request.param("id")));
        route("POST", "/dream/pay/order", request -> payOrder(request, "dreams", "dreamId"));
        route("GET", "/lingqian/answer", request -> item("ling_qian_answers", "id", request.param("id")));
        route("POST", "/lingqian/pay/order", request -> payOrder(request, "ling_qian_answers", "id"));
        route("GET", "/message/count", this::messageCount);
        route("GET", "/message/list", this::messageList);
        route("GET", "/calendar/tab", this::calendarTab);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a server on the port and with the data folder that the settings name. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(Integer.getInteger(PORT_PROPERTY, 0),
                new File(System.getProperty(DATA_PROPERTY, "stubs/data")));
        backend.server.start();
        return backend;
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's setting takes: http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The data set NAME: stubs/data/NAME.json unless setData replaced it; a missing one answers 404. */
    public JsonElement data(String name) throws IOException {
        JsonElement value = data.get(name);
        if (value == null) {
            File file = new File(dataDir, name + ".json");
            value = file.isFile()
                    ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : JsonNull.INSTANCE;
            data.putIfAbsent(name, value);
        }
        if (value.isJsonNull()) throw new HttpError(404, "no data: " + name);
        return value.deepCopy();
    }

    /** The entry of the data set NAME (an array) whose KEY is ID; a missing one answers 404. */
    private JsonObject item(String name, String key, String id) throws IOException {
        for (JsonElement entry : data(name).getAsJsonArray()) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(id)) return entry.getAsJsonObject();
        }
        throw new HttpError(404, "no " + name + " entry: " + id);
    }

    /**
     * An unlock order for an entry of the data set NAME, from the form field params (Base64 of the JSON
     * divination_code, divination_id, pay_tag, pay_type): pay_tag 2 is an order to pay with pay_type,
     * pay_tag 1 (a watched reward video) needs no payment.
     */
    private Object payOrder(Request request, String name, String key) throws IOException {
        JsonObject params = JsonParser.parseString(new String(
                Base64.getDecoder().decode(request.param("params")), StandardCharsets.UTF_8)).getAsJsonObject();
        String id = item(name, key, params.get("divination_id").getAsString()).get(key).getAsString();
        JsonObject order = new JsonObject();
        boolean needPay = params.get("pay_tag").getAsInt() == 2;
        order.addProperty("needPay", needPay);
        if (needPay) {
            String tradeNo = params.get("divination_code").getAsString() + "-" + id;
            order.addProperty("type", params.get("pay_type").getAsString());
            JsonObject payment = new JsonObject();
            payment.addProperty("param", tradeNo);
            payment.addProperty("prepayId", tradeNo);
            order.add("payment", payment);
        }
        return order;
    }

    /** Replaces the data set NAME with the JSON given; null removes it. */
    public void setData(String name, String json) {
        data.put(name, json == null ? JsonNull.INSTANCE : JsonParser.parseString(json));
    }

    /** The log files uploaded, by name (tag + suffix). */
    public final Map<String, byte[]> logUploads = new ConcurrentHashMap<>();

    private Object logUpload(Request request) {
        String name = request.param("tag") + request.param("suffix");
        logUploads.put(name, request.body);
        JsonObject answer = new JsonObject();
        answer.addProperty("name", name);
        answer.addProperty("size", request.body.length);
        return answer;
    }

    /** The city picker: the area tree (province -> city) and the hot cities, taken from it by the ids in "hot". */
    private Object selectCity(Request r) throws IOException {
        JsonObject city = data("city").getAsJsonObject();
        Map<String, JsonObject> cities = new HashMap<>();
        for (JsonObject c : cities(city.getAsJsonArray("areas"), new ArrayList<>())) cities.put(c.get("id").getAsString(), c);
        JsonArray hot = new JsonArray();
        for (JsonElement id : city.getAsJsonArray("hot")) if (cities.containsKey(id.getAsString())) hot.add(cities.get(id.getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("hotAreaInfo", hot);
        answer.add("areaInfo", city.get("areas"));
        return answer;
    }

    /** The city nearest to the position lat, lng. */
    private Object locateCity(Request r) throws IOException {
        if (r.param("lat") == null || r.param("lng") == null) throw new HttpError(400, "lat and lng required");
        double lat = Double.parseDouble(r.param("lat")), lng = Double.parseDouble(r.param("lng"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject c : cities(data("city").getAsJsonObject().getAsJsonArray("areas"), new ArrayList<>())) {
            double dLat = c.get("lat").getAsDouble() - lat, dLng = (c.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = c;
            }
        }
        if (nearest == null) throw new HttpError(404, "no city");
        return nearest;
    }

    /** The cities (the leaves) of an area tree. */
    private static List<JsonObject> cities(JsonArray areas, List<JsonObject> out) {
        for (JsonElement e : areas) {
            JsonObject area = e.getAsJsonObject();
            if (area.has("children")) cities(area.getAsJsonArray("children"), out);
            else out.add(area);
        }
        return out;
    }

    /** The count of unread messages (those without "read": true). */
    private Object messageCount(Request request) throws IOException {
        int count = 0;
        for (JsonElement message : data("messages").getAsJsonArray()) {
            JsonElement read = message.getAsJsonObject().get("read");
            if (read == null || !read.getAsBoolean()) count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    /** The messages of page (from 1) of size; past the last page, none. */
    private Object messageList(Request request) throws IOException {
        JsonArray all = data("messages").getAsJsonArray();
        int page = Integer.parseInt(request.param("page"));
        int size = Integer.parseInt(request.param("size"));
        JsonArray answer = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            answer.add(all.get(i));
        }
        return answer;
    }

    /**
     * The calendar tab of the day date (yyyy-MM-dd): the pray categories and modules as stored, and each
     * festival (month, day) at its next date on or after that day (epoch ms) with its distance in days,
     * nearest first.
     */
    private Object calendarTab(Request r) throws IOException {
        if (r.param("date") == null) throw new HttpError(400, "date required");
        LocalDate day = LocalDate.parse(r.param("date"));
        JsonObject tab = data("calendar_tab").getAsJsonObject();
        List<JsonObject> festivals = new ArrayList<>();
        for (JsonElement e : tab.getAsJsonArray("festivals")) {
            JsonObject festival = e.getAsJsonObject();
            MonthDay monthDay = MonthDay.of(festival.remove("month").getAsInt(), festival.remove("day").getAsInt());
            LocalDate next = monthDay.atYear(day.getYear());
            if (next.isBefore(day)) next = monthDay.atYear(day.getYear() + 1);
            festival.addProperty("date", next.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            festival.addProperty("distance", ChronoUnit.DAYS.between(day, next));
            festivals.add(festival);
        }
        festivals.sort(Comparator.comparingLong(f -> f.get("distance").getAsLong()));
        JsonArray sorted = new JsonArray();
        festivals.forEach(sorted::add);
        tab.add("festivals", sorted);
        return tab;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler == null) throw new HttpError(404, "no route: " + request.method + " " + request.path);
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", gson.toJsonTree(handler.handle(request)));
        } catch (HttpError e) {
            status = e.status;
            envelope.addProperty("code", e.status);
            envelope.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}

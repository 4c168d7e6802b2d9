/*
 * Stand-in of the app's backend (the server behind AuthApi, MobileApi, AddressApi and PaymentApi), which can't be
 * had: a small HTTP server on 127.0.0.1 that keeps its state in memory. It sends codes (printed, as an SMS gateway
 * would send them) and grants OAuth tokens, serves the taxi services, addresses (Geo), offers and orders (Orders),
 * payment methods, card bindings through a card page of its own, receipts, recent addresses, push subscriptions
 * and the remote config that the Firebase Remote Config stand-in fetches. Every API request must carry the
 * X-Timestamp/X-Signature pair that stubs/native/sign.c makes.
 *
 * By itself: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.Backend
 *            -Dexec.args="[port] [seconds between order steps]"
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    /** The key both sides sign with: the app's package name. */
    private static final String SIGNING_KEY = "org.taxi42.client";
    private static final long SIGNATURE_MAX_AGE_MILLIS = 5 * 60_000;
    private static final int MAX_WRONG_CODES = 3;
    private static final int MAX_RECENT = 10;

    /** A client known by phone number. */
    private static final class User {
        final String id;
        final String phone;
        final long accountId;
        /** The personal account's money, in kopecks; the app is shown whole rubles. */
        long balance;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> recent = new ArrayList<>();
        final List<String> pushTokens = new ArrayList<>();

        User(String phone, long accountId, long balance) {
            this.phone = phone;
            this.balance = balance;
            this.id = UUID.nameUUIDFromBytes(("user:" + phone).getBytes(StandardCharsets.UTF_8)).toString();
            this.accountId = accountId;
        }
    }

    /** A code sent to a phone and the wrong tries against it. */
    private static final class Code {
        final String value;
        final String delivery;
        int wrongTries;

        Code(String value, String delivery) {
            this.value = value;
            this.delivery = delivery;
        }
    }

    private final Geo geo = new Geo();
    private final Orders orders = new Orders();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Card page payment id -> [user id, card filled in on the page or null]. */
    private final Map<String, Object[]> cardPayments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    /** The remote config values that the app fetches; tests and runs may change them. */
    public final Map<String, String> remoteConfig = new LinkedHashMap<>();
    /** What the API calls brought, newest last: "METHOD path" and the JSON body (null without one). */
    private final List<Map.Entry<String, JsonElement>> received = new ArrayList<>();
    /** Routes whose next call meets a server fault (500), as in an outage. */
    private final List<String> faults = new ArrayList<>();
    /** Routes whose calls lose their connection before any answer, until the time given (ms). */
    private final Map<String, Long> drops = new HashMap<>();
    private HttpServer server;
    private ScheduledExecutorService dispatcher;

    public Backend() {
        remoteConfig.put("payment_enabled", "true");
        remoteConfig.put("suggestion_map_enabled", "true");
        remoteConfig.put("max_route_point_count", "10");
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8042);
        int step = args.length > 1 ? Integer.parseInt(args[1]) : 30;
        backend.stepEvery(step);
        System.out.println("backend: " + backend.url() + " (orders move on every " + step + " s)");
    }

    /** Listens on 127.0.0.1 at the port, 0 for any free one. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return this;
    }

    /** Moves every active order on by one state every so many seconds, as dispatchers and drivers would. */
    public void stepEvery(int seconds) {
        dispatcher = Executors.newSingleThreadScheduledExecutor();
        dispatcher.scheduleAtFixedRate(() -> {
            synchronized (this) {
                orders.advanceAll();
            }
        }, seconds, seconds, TimeUnit.SECONDS);
    }

    public void stop() {
        if (dispatcher != null) {
            dispatcher.shutdownNow();
        }
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code sent to the phone, as its owner would read it from the SMS. */
    public synchronized String lastCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.value;
    }

    /** The JSON bodies of the calls of this route ("POST /api/v1/offer") that the server received, in order. */
    public synchronized List<JsonObject> received(String route) {
        List<JsonObject> bodies = new ArrayList<>();
        for (Map.Entry<String, JsonElement> call : received) {
            if (call.getKey().equals(route)) {
                bodies.add(call.getValue().isJsonObject() ? call.getValue().getAsJsonObject() : new JsonObject());
            }
        }
        return bodies;
    }

    /** The next call of the route ("GET /api/v1/binding") fails with a server fault, as in a short outage. */
    public synchronized void failNext(String route) {
        faults.add(route);
    }

    /** For the next milliseconds every call of the route loses its connection before any answer. */
    public synchronized void dropFor(String route, long millis) {
        drops.put(route, System.currentTimeMillis() + millis);
    }

    /** The routes ("METHOD path") of the API calls received, in order. */
    public synchronized List<String> receivedRoutes() {
        List<String> routes = new ArrayList<>();
        received.forEach(call -> routes.add(call.getKey()));
        return routes;
    }

    /**
     * An order that the dispatcher takes by phone for the user with this phone: from the address nearest to the
     * point, paid in cash. Its id.
     */
    public synchronized String takeOrderByPhone(String phone, double lat, double lon) {
        User user = users.get(phone);
        JsonObject info = geo.info(lat, lon);
        JsonObject order = new JsonObject();
        order.addProperty("id", Orders.newId());
        order.add("service", info.get("service"));
        JsonArray points = new JsonArray();
        points.add(info.get("address"));
        order.add("points", points);
        order.add("paymentMethod", methodsOf(user).get(0));
        order.add("notes", new JsonArray());
        order.add("options", new JsonArray());
        Answer answer = createOrder(user, order);
        if (answer.status != 200) {
            throw new IllegalStateException(answer.body);
        }
        return order.get("id").getAsString();
    }

    /** The receipt of the finished order, as its push names it. */
    public synchronized String receiptOf(String orderId) {
        for (User user : users.values()) {
            Orders.Order order = orders.find(orderId, user.id);
            if (order != null) {
                return receiptId(order);
            }
        }
        return null;
    }

    /** How the last code went to the phone: "SMS" or "call". */
    public synchronized String lastDelivery(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.delivery;
    }

    /** The push tokens the user with this phone has subscribed. */
    public synchronized List<String> pushTokens(String phone) {
        User user = users.get(phone);
        return user == null ? List.of() : new ArrayList<>(user.pushTokens);
    }

    /** Ends every session: access and refresh tokens alike. */
    public synchronized void revokeSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Moves the order on by one state; false when it is finished or no car is free. */
    public synchronized boolean advance(String orderId) {
        for (User user : users.values()) {
            Orders.Order order = orders.find(orderId, user.id);
            if (order != null) {
                return orders.advance(order);
            }
        }
        return false;
    }

    /** Ends every access token's life; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Answer answer;
            synchronized (this) {
                try {
                    answer = route(exchange, method, path, new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    answer = error(400, 0, "bad request: " + e.getMessage());
                }
            }
            if (answer == null) {
                // The connection is lost: closed with no answer at all.
                return;
            }
            byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            if (answer.location != null) {
                exchange.getResponseHeaders().set("Location", answer.location);
            }
            exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    private static final class Answer {
        final int status;
        final String body;
        final String contentType;
        String location;

        Answer(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static Answer json(JsonElement element) {
        return new Answer(200, element.toString(), "application/json; charset=utf-8");
    }

    private static Answer empty() {
        return new Answer(204, "", "text/plain");
    }

    private static Answer error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return new Answer(status, error.toString(), "application/json; charset=utf-8");
    }

    private static Answer html(int status, String title, String content) {
        return new Answer(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>", "text/html; charset=utf-8");
    }

    private Answer route(HttpExchange exchange, String method, String path, String body) {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Matcher m;
        // The pages that the app's WebView and the remote config stand-in open carry no signature.
        if ((m = match("/card/([\\w-]+)", path)) != null) {
            return cardPage(m.group(1), method.equals("POST") ? form(body) : null);
        }
        if ((m = match("/card/([\\w-]+)/success.do", path)) != null) {
            return html(200, "Карта привязана", "<p>Вернитесь в приложение.</p>");
        }
        if ((m = match("/receipt/([\\w-]+)", path)) != null) {
            return receiptPage(m.group(1));
        }
        if (path.equals("/remote-config")) {
            return json(gson.toJsonTree(remoteConfig));
        }
        if (!signed(exchange, method, path)) {
            return error(403, 3, "wrong signature");
        }
        String route = method + " " + path;
        received.add(Map.entry(route, body.startsWith("{") ? JsonParser.parseString(body) : JsonNull.INSTANCE));
        if (faults.remove(route)) {
            return error(500, 0, "the server is down for a moment");
        }
        if (System.currentTimeMillis() < drops.getOrDefault(route, 0L)) {
            return null;
        }
        if (route.equals("POST /auth/code")) {
            return requestCode(JsonParser.parseString(body).getAsJsonObject());
        }
        if (route.equals("POST /auth/token")) {
            return token(form(body));
        }
        if (route.equals("GET /api/v1/service")) {
            JsonArray services = new JsonArray();
            geo.cities.forEach(city -> services.add(city.service));
            return json(services);
        }
        if ((m = match("GET /api/v1/service/(\\d+)/option", route)) != null) {
            Geo.City city = geo.city(Integer.parseInt(m.group(1)));
            return city == null ? error(404, 0, "no such service") : json(city.data.getAsJsonArray("options"));
        }
        if (route.equals("GET /api/v1/geo/info")) {
            return json(geo.info(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))));
        }
        if (route.equals("POST /api/v1/geo/search")) {
            JsonObject filter = JsonParser.parseString(body).getAsJsonObject();
            JsonObject location = filter.getAsJsonObject("location");
            return json(geo.search(filter.get("keyword").getAsString(), location.get("lat").getAsDouble(),
                    location.get("lon").getAsDouble()));
        }
        if ((m = match("GET /api/v1/address/([\\w-]+)/place", route)) != null) {
            return json(geo.places(m.group(1)));
        }
        if (route.equals("POST /api/v1/offer")) {
            return offer(JsonParser.parseString(body).getAsJsonObject());
        }
        User user = user(exchange);
        if (route.equals("GET /api/v1/payment/method")) {
            return paymentMethods(user, query.get("time"));
        }
        if (user == null) {
            return error(401, 0, "not authorized");
        }
        if (route.equals("POST /api/v1/order")) {
            return createOrder(user, JsonParser.parseString(body).getAsJsonObject());
        }
        if (route.equals("GET /api/v1/order/active")) {
            return json(orders.shownTo(user.id));
        }
        if (route.equals("POST /api/v1/order/event")) {
            return orderEvent(user, JsonParser.parseString(body).getAsJsonObject());
        }
        if (route.equals("POST /api/v1/order/rating")) {
            return rate(user, JsonParser.parseString(body).getAsJsonObject());
        }
        if (route.equals("POST /api/v1/subscription")) {
            JsonObject subscription = JsonParser.parseString(body).getAsJsonObject();
            String token = subscription.getAsJsonObject("token").get("value").getAsString();
            if (!user.pushTokens.contains(token)) {
                user.pushTokens.add(token);
            }
            return empty();
        }
        if ((m = match("GET /api/v1/receipt/([\\w-]+)/url", route)) != null) {
            Orders.Order order = receiptOrder(m.group(1), user.id);
            if (order == null) {
                return error(404, 0, "no receipt");
            }
            JsonObject url = new JsonObject();
            url.addProperty("url", url() + "/receipt/" + receiptId(order));
            return json(url);
        }
        if (route.equals("GET /api/v1/binding")) {
            return json(gson.toJsonTree(user.cards));
        }
        if (route.equals("POST /api/v1/binding/redirect")) {
            String paymentId = Orders.newId();
            cardPayments.put(paymentId, new Object[]{user.id, null});
            JsonObject redirect = new JsonObject();
            redirect.addProperty("url", url() + "/card/" + paymentId);
            redirect.addProperty("paymentId", paymentId);
            return json(redirect);
        }
        if ((m = match("POST /api/v1/binding/([\\w-]+)/complete", route)) != null) {
            Object[] payment = cardPayments.get(m.group(1));
            if (payment == null || !payment[0].equals(user.id) || payment[1] == null) {
                return error(400, 0, "card not entered");
            }
            cardPayments.remove(m.group(1));
            user.cards.add((JsonObject) payment[1]);
            return empty();
        }
        if ((m = match("DELETE /api/v1/binding/([\\w-]+)", route)) != null) {
            String id = m.group(1);
            return user.cards.removeIf(card -> card.get("id").getAsString().equals(id))
                    ? empty() : error(404, 0, "no such card");
        }
        if (route.equals("GET /api/v1/my/address/recent")) {
            return json(gson.toJsonTree(user.recent));
        }
        if ((m = match("DELETE /api/v1/my/address/([\\w-]+)", route)) != null) {
            String id = m.group(1);
            return user.recent.removeIf(address -> address.get("id").getAsString().equals(id))
                    ? json(new JsonObject()) : error(404, 0, "no such address");
        }
        return error(404, 0, "no such call: " + route);
    }

    private static Matcher match(String pattern, String text) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.matches() ? matcher : null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** X-Signature must be HMAC-SHA256 of "METHOD\nPATH\nX-Timestamp", and the timestamp recent. */
    private static boolean signed(HttpExchange exchange, String method, String path) {
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        String signature = exchange.getRequestHeaders().getFirst("X-Signature");
        if (timestamp == null || signature == null
                || Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) > SIGNATURE_MAX_AGE_MILLIS) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal((method + "\n" + path + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : expected) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(signature);
        } catch (Exception e) {
            return false;
        }
    }

    private User user(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String userId = accessTokens.get(authorization.substring("Bearer ".length()));
        for (User user : users.values()) {
            if (user.id.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private Answer requestCode(JsonObject request) {
        String phone = request.get("login").getAsString();
        if (!phone.matches("\\+7\\d{10}")) {
            return error(400, 3, "Неверный номер телефона");
        }
        String code = String.format("%04d", random.nextInt(10_000));
        String delivery = request.get("mode").getAsInt() == 2 ? "call" : "SMS";
        codes.put(phone, new Code(code, delivery));
        System.out.println("backend: " + delivery + " to " + phone + ": code " + code);
        return json(new JsonArray());
    }

    private Answer token(Map<String, String> grant) {
        String userId;
        if ("password".equals(grant.get("grant_type"))) {
            String phone = grant.get("username");
            Code code = codes.get(phone);
            if (code == null) {
                return error(401, 0, "no code was sent");
            }
            if (code.wrongTries >= MAX_WRONG_CODES) {
                return error(403, 1, "too many attempts");
            }
            if (!code.value.equals(grant.get("password"))) {
                code.wrongTries++;
                return error(401, 0, "wrong code");
            }
            codes.remove(phone);
            User user = users.computeIfAbsent(phone, p -> new User(p, users.size() + 1, geo.startingBalance));
            userId = user.id;
        } else if ("refresh_token".equals(grant.get("grant_type"))) {
            userId = refreshTokens.remove(grant.get("refresh_token"));
            if (userId == null) {
                return error(400, 0, "invalid_grant");
            }
        } else {
            return error(400, 0, "unsupported_grant_type");
        }
        String access = Orders.newId();
        String refresh = Orders.newId();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject response = new JsonObject();
        response.addProperty("access_token", access);
        response.addProperty("refresh_token", refresh);
        response.addProperty("user_id", userId);
        return json(response);
    }

    private static List<Integer> optionIds(JsonArray options) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement option : options) {
            ids.add(option.isJsonObject() ? option.getAsJsonObject().get("id").getAsInt() : option.getAsInt());
        }
        return ids;
    }

    private static int intOrZero(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private Answer offer(JsonObject request) {
        Geo.City city = geo.city(request.get("serviceId").getAsInt());
        JsonArray points = request.getAsJsonArray("points");
        if (city == null || points.size() == 0) {
            return error(400, 0, "no service or no route");
        }
        int price = Orders.price(city, Orders.routeMetres(points), optionIds(request.getAsJsonArray("options")),
                intOrZero(request, "overprice"));
        int discount = Orders.discountPercent(city, request.getAsJsonObject("paymentMethod"));
        JsonObject offer = new JsonObject();
        offer.addProperty("id", Orders.newId());
        offer.addProperty("price", price - price * discount / 100);
        offer.addProperty("taximeter", false);
        offer.addProperty("discount", discount);
        offer.add("service", city.service);
        offer.add("tariff", city.tariff());
        return json(offer);
    }

    private JsonArray methodsOf(User user) {
        JsonArray methods = new JsonArray();
        JsonObject cash = new JsonObject();
        cash.addProperty("name", "Оплата наличными");
        JsonObject cashAccount = new JsonObject();
        cashAccount.addProperty("kind", 0);
        cashAccount.addProperty("id", 0);
        cash.add("account", cashAccount);
        methods.add(cash);
        if (user != null) {
            JsonObject personal = new JsonObject();
            personal.addProperty("name", "Личный счёт");
            JsonObject account = new JsonObject();
            account.addProperty("kind", 1);
            account.addProperty("id", user.accountId);
            JsonObject balance = new JsonObject();
            balance.addProperty("value", user.balance / 100);
            balance.addProperty("uom", 1);
            account.add("balance", balance);
            personal.add("account", account);
            methods.add(personal);
        }
        return methods;
    }

    private Answer paymentMethods(User user, String time) {
        if (time != null) {
            Orders.parseDate(new com.google.gson.JsonPrimitive(time));
        }
        return json(methodsOf(user));
    }

    private Answer createOrder(User user, JsonObject order) {
        if (orders.activeOf(user.id) != null) {
            return error(400, 2, "an order is in progress");
        }
        Geo.City city = geo.city(order.getAsJsonObject("service").get("id").getAsInt());
        JsonArray points = order.getAsJsonArray("points");
        if (city == null || points.size() == 0) {
            return error(400, 0, "no service or no route");
        }
        int price = Orders.price(city, Orders.routeMetres(points), optionIds(order.getAsJsonArray("options")),
                intOrZero(order, "overprice"));
        JsonObject method = order.getAsJsonObject("paymentMethod");
        price -= price * Orders.discountPercent(city, method) / 100;
        JsonObject account = method.getAsJsonObject("account");
        int kind = account.get("kind").getAsInt();
        if (kind == 1) {
            if (account.get("id").getAsLong() != user.accountId) {
                return error(400, 7, "payment method not available");
            }
            if (user.balance < price) {
                return error(400, 4, "not enough money");
            }
            user.balance -= price;
        } else if (kind == 2) {
            JsonObject card = null;
            for (JsonObject c : user.cards) {
                if (c.get("id").getAsString().equals(account.get("bindingId").getAsString())) {
                    card = c;
                }
            }
            if (card == null) {
                return error(400, 7, "payment method not available");
            }
            long pickUp = Math.max(System.currentTimeMillis(), Orders.parseDate(order.get("pickUpTime")));
            if (expiresBefore(card.getAsJsonObject("exp"), pickUp)) {
                return error(400, 5, "card expired");
            }
        }
        Orders.Order created = orders.create(order, user.id, city, price);
        for (int i = 0; i < points.size(); i++) {
            remember(user, points.get(i).getAsJsonObject(), i == 0 && order.has("place") && !order.get("place").isJsonNull()
                    ? order.getAsJsonObject("place").get("name").getAsString() : null);
        }
        return json(created.json);
    }

    private static boolean expiresBefore(JsonObject exp, long time) {
        // A card is good to the end of its month: Calendar's months count from 0, so this is the next month's first day.
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(2000 + Integer.parseInt(exp.get("year").getAsString()), Integer.parseInt(exp.get("month").getAsString()), 1);
        return end.getTimeInMillis() <= time;
    }

    /** Puts the address first in the user's recent addresses. */
    private void remember(User user, JsonObject geoObject, String entrance) {
        String geoId = geoObject.get("id").getAsString();
        user.recent.removeIf(address -> address.getAsJsonObject("geoObject").get("id").getAsString().equals(geoId));
        JsonObject address = new JsonObject();
        address.addProperty("kind", 0);
        address.addProperty("id", Orders.newId());
        address.add("geoObject", geoObject);
        address.addProperty("entrance", entrance);
        user.recent.add(0, address);
        while (user.recent.size() > MAX_RECENT) {
            user.recent.remove(user.recent.size() - 1);
        }
    }

    private Answer orderEvent(User user, JsonObject event) {
        Orders.Order order = orders.find(event.get("orderId").getAsString(), user.id);
        if (order == null) {
            return error(404, 0, "no such order");
        }
        JsonElement kind = event.get("kind");
        boolean cancel = kind.getAsJsonPrimitive().isNumber() ? kind.getAsInt() == 0 : kind.getAsString().equals("CANCEL_ORDER");
        if (cancel) {
            if (!order.isActive() || order.state.equals("ON_WAY")) {
                return error(400, 0, "the order can't be cancelled now");
            }
            order.state = "CANCELED";
            order.stateSince = System.currentTimeMillis();
        } else {
            if (!order.state.equals("CLIENT_NOTIFY")) {
                return error(400, 0, "the car has not arrived");
            }
            // The client is coming out; the free waiting still counts from the car's arrival.
            order.state = "CLIENT_WAIT";
        }
        return empty();
    }

    private Answer rate(User user, JsonObject rating) {
        Orders.Order order = orders.find(rating.get("orderId").getAsString(), user.id);
        int stars = rating.get("stars").getAsInt();
        if (order == null) {
            return error(404, 0, "no such order");
        }
        if (stars < 1 || stars > 5 || order.json.has("stars")
                || !order.state.equals("ON_WAY") && !order.state.equals("ARRIVED")) {
            return error(400, 0, "the order can't be rated");
        }
        order.json.addProperty("stars", stars);
        return empty();
    }

    private static String receiptId(Orders.Order order) {
        return UUID.nameUUIDFromBytes(("receipt:" + order.id()).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The finished order whose receipt has this id; the order's own id names it too. */
    private Orders.Order receiptOrder(String id, String userId) {
        for (User user : users.values()) {
            if (userId != null && !user.id.equals(userId)) {
                continue;
            }
            for (JsonElement element : orders.shownTo(user.id)) {
                String orderId = element.getAsJsonObject().get("id").getAsString();
                Orders.Order order = orders.find(orderId, user.id);
                if (order.state.equals("ARRIVED") && (orderId.equals(id) || receiptId(order).equals(id))) {
                    return order;
                }
            }
        }
        return null;
    }

    private Answer receiptPage(String receiptId) {
        Orders.Order order = receiptOrder(receiptId, null);
        if (order == null) {
            return html(404, "Чек не найден", "");
        }
        JsonObject json = order.json;
        return html(200, "Кассовый чек", "<p>" + order.city.service.get("name").getAsString() + "</p>"
                + "<p>Поездка: " + json.get("distance").getAsInt() / 1000.0 + " км</p>"
                + "<p>Итого: " + json.get("cost").getAsInt() / 100 + " ₽</p>");
    }

    /** The card page: a form; a valid card is kept for the payment and the page goes on to success.do. */
    private Answer cardPage(String paymentId, Map<String, String> form) {
        Object[] payment = cardPayments.get(paymentId);
        if (payment == null) {
            return html(404, "Платёж не найден", "");
        }
        String message = "";
        if (form != null) {
            String pan = form.getOrDefault("pan", "").replaceAll("\\s", "");
            String month = form.getOrDefault("month", "");
            String year = form.getOrDefault("year", "");
            JsonObject exp = new JsonObject();
            exp.addProperty("month", month);
            exp.addProperty("year", year);
            if (!pan.matches("\\d{16,19}") || !luhn(pan)) {
                message = "Неверный номер карты";
            } else if (!month.matches("0[1-9]|1[012]") || !year.matches("\\d\\d")
                    || expiresBefore(exp, System.currentTimeMillis())) {
                message = "Неверный срок действия";
            } else if (!form.getOrDefault("cvc", "").matches("\\d{3}")) {
                message = "Неверный код CVC";
            } else {
                JsonObject card = new JsonObject();
                card.addProperty("id", Orders.newId());
                card.addProperty("pan", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
                card.add("exp", exp);
                payment[1] = card;
                Answer answer = new Answer(303, "", "text/plain");
                answer.location = url() + "/card/" + paymentId + "/success.do";
                return answer;
            }
        }
        return html(form == null ? 200 : 400, "Привязка карты", "<p>" + message + "</p>"
                + "<form method=\"post\"><input name=\"pan\" placeholder=\"Номер карты\">"
                + "<input name=\"month\" placeholder=\"ММ\"><input name=\"year\" placeholder=\"ГГ\">"
                + "<input name=\"cvc\" placeholder=\"CVC\"><button type=\"submit\">Привязать</button></form>");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}

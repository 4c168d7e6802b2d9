/*
 * Part of the stand-in of the app's backend (stubs/server): offers priced from the route, the service's tariff and
 * the chosen options, and the orders, whose state moves on as a dispatcher would move it:
 * NEW (RESERVED for a later pickup) -> DRIVER_SEARCH -> DRIVER_WAIT (a car comes) -> CLIENT_NOTIFY (it has arrived)
 * -> CLIENT_WAIT -> ON_WAY -> ARRIVED. A late car is DRIVER_LATE, a late client CLIENT_LATE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Orders {

    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /** Roads are longer than the straight line between the points. */
    private static final double ROAD_FACTOR = 1.3;
    private static final long CAR_ARRIVES_AFTER_MILLIS = 5 * 60_000;
    private static final long FREE_WAITING_MILLIS = 3 * 60_000;
    /** A pickup farther ahead than this is reserved rather than dispatched at once. */
    private static final long RESERVE_AHEAD_MILLIS = 30 * 60_000;
    /** A finished trip is still shown to its client for this long. */
    private static final long SHOWN_AFTER_ARRIVAL_MILLIS = 30 * 60_000;

    static final String[] STATES = {"NEW", "DRIVER_SEARCH", "RESERVED", "DRIVER_WAIT", "DRIVER_LATE", "CLIENT_WAIT",
            "CLIENT_LATE", "ON_WAY", "ARRIVED", "CANCELED", "CLIENT_NOTIFY"};

    /** One order and what the server knows of it beside its JSON. */
    static final class Order {
        final JsonObject json;
        final String userId;
        final Geo.City city;
        final int price;
        String state;
        long stateSince = System.currentTimeMillis();
        int carIndex = -1;

        Order(JsonObject json, String userId, Geo.City city, int price, String state) {
            this.json = json;
            this.userId = userId;
            this.city = city;
            this.price = price;
            this.state = state;
        }

        String id() {
            return json.get("id").getAsString();
        }

        boolean isActive() {
            return !state.equals("CANCELED") && !state.equals("ARRIVED");
        }
    }

    private final List<Order> orders = new ArrayList<>();

    static int state(String name) {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Route length in metres over the points' locations. */
    static int routeMetres(JsonArray points) {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject().getAsJsonObject("location");
            JsonObject b = points.get(i).getAsJsonObject().getAsJsonObject("location");
            metres += Geo.metres(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(),
                    b.get("lat").getAsDouble(), b.get("lon").getAsDouble());
        }
        return (int) Math.round(metres * ROAD_FACTOR);
    }

    /**
     * Price in kopecks: the tariff's minimum cost covers its first metres, each further started kilometre costs
     * the next special price, then the per-kilometre price; chosen priced options and the overprice are added.
     */
    static int price(Geo.City city, int metres, List<Integer> optionIds, int overprice) {
        JsonObject tariff = city.tariff();
        int price = tariff.get("minCost").getAsInt();
        int extra = Math.max(0, metres - tariff.get("minDistance").getAsInt());
        JsonArray special = tariff.getAsJsonArray("specialKmPrice");
        for (int km = 0; km * 1000 < extra; km++) {
            price += km < special.size() ? special.get(km).getAsInt() : tariff.get("perKmPrice").getAsInt();
        }
        for (JsonElement option : city.data.getAsJsonArray("options")) {
            JsonObject o = option.getAsJsonObject();
            if (o.get("type").getAsInt() == 0 && optionIds.contains(o.get("id").getAsInt())) {
                price += o.get("price").getAsInt();
            }
        }
        return price + overprice;
    }

    /** The discount in percent: the service's for payments that are not cash. */
    static int discountPercent(Geo.City city, JsonObject paymentMethod) {
        int kind = paymentMethod.getAsJsonObject("account").get("kind").getAsInt();
        return kind == 0 ? 0 : city.data.get("cardDiscountPercent").getAsInt();
    }

    static long parseDate(JsonElement date) {
        if (date == null || date.isJsonNull()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date.getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + date);
        }
    }

    Order create(JsonObject json, String userId, Geo.City city, int price) {
        long pickUp = parseDate(json.get("pickUpTime"));
        Order order = new Order(json, userId, city, price,
                pickUp > System.currentTimeMillis() + RESERVE_AHEAD_MILLIS ? "RESERVED" : "NEW");
        orders.add(order);
        write(order);
        return order;
    }

    Order find(String orderId, String userId) {
        for (Order order : orders) {
            if (order.id().equals(orderId) && order.userId.equals(userId)) {
                return order;
            }
        }
        return null;
    }

    Order activeOf(String userId) {
        for (Order order : orders) {
            if (order.userId.equals(userId) && order.isActive()) {
                return order;
            }
        }
        return null;
    }

    /** The user's orders the app follows: the active ones and the trips that ended a short while ago. */
    JsonArray shownTo(String userId) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Order order : orders) {
            if (order.userId.equals(userId) && (order.isActive()
                    || order.state.equals("ARRIVED") && now - order.stateSince < SHOWN_AFTER_ARRIVAL_MILLIS)) {
                write(order);
                list.add(order.json);
            }
        }
        return list;
    }

    /** Moves the order to its next state, as the dispatcher and the driver do. False when it has none. */
    boolean advance(Order order) {
        write(order);
        String next;
        switch (order.state) {
            case "NEW":
            case "RESERVED":
                next = "DRIVER_SEARCH";
                break;
            case "DRIVER_SEARCH":
                next = assignCar(order) ? "DRIVER_WAIT" : null;
                break;
            case "DRIVER_WAIT":
            case "DRIVER_LATE":
                next = "CLIENT_NOTIFY";
                break;
            case "CLIENT_NOTIFY":
                next = "CLIENT_WAIT";
                break;
            case "CLIENT_WAIT":
            case "CLIENT_LATE":
                next = "ON_WAY";
                break;
            case "ON_WAY":
                next = "ARRIVED";
                break;
            default:
                next = null;
        }
        if (next == null) {
            return false;
        }
        order.state = next;
        order.stateSince = System.currentTimeMillis();
        write(order);
        return true;
    }

    void advanceAll() {
        for (Order order : new ArrayList<>(orders)) {
            if (order.isActive()) {
                advance(order);
            }
        }
    }

    private boolean assignCar(Order order) {
        JsonArray cars = order.city.data.getAsJsonArray("cars");
        for (int i = 0; i < cars.size(); i++) {
            boolean busy = false;
            for (Order other : orders) {
                busy |= other != order && other.isActive() && other.city == order.city && other.carIndex == i;
            }
            if (!busy) {
                order.carIndex = i;
                return true;
            }
        }
        return false;
    }

    /** Brings the order's JSON up to its state: its car, the waiting times and the cost. */
    private void write(Order order) {
        long now = System.currentTimeMillis();
        JsonObject json = order.json;
        String state = order.state;
        long since = now - order.stateSince;
        if (state.equals("DRIVER_WAIT") && since > CAR_ARRIVES_AFTER_MILLIS) {
            state = "DRIVER_LATE";
        } else if ((state.equals("CLIENT_WAIT") || state.equals("CLIENT_NOTIFY")) && since > FREE_WAITING_MILLIS) {
            state = "CLIENT_LATE";
        }
        json.addProperty("state", state(state));
        json.addProperty("cost", order.price);
        if (order.carIndex >= 0) {
            JsonObject car = order.city.data.getAsJsonArray("cars").get(order.carIndex).getAsJsonObject();
            JsonObject orderCar = new JsonObject();
            orderCar.addProperty("model", car.get("model").getAsString());
            orderCar.addProperty("number", car.get("number").getAsString());
            orderCar.addProperty("color", car.get("color").getAsString());
            JsonObject driver = new JsonObject();
            driver.addProperty("name", car.get("driver").getAsString());
            orderCar.add("driver", driver);
            JsonObject pickUp = json.getAsJsonArray("points").get(0).getAsJsonObject().getAsJsonObject("location");
            orderCar.add("location", order.state.equals("DRIVER_WAIT")
                    ? Geo.point(pickUp.get("lat").getAsDouble() + 0.004, pickUp.get("lon").getAsDouble() + 0.004)
                    : pickUp);
            json.add("car", orderCar);
        }
        if (order.state.startsWith("DRIVER_")) {
            // Negative while the car is on time, then how late it is.
            json.addProperty("waitingTime", (since - CAR_ARRIVES_AFTER_MILLIS) / 1000);
        } else if (order.state.startsWith("CLIENT_")) {
            // Negative while the free waiting lasts, then the paid idle time; its cost in rubles.
            long waiting = (since - FREE_WAITING_MILLIS) / 1000;
            json.addProperty("waitingTime", waiting);
            json.addProperty("waitingCost", waitingCost(order, waiting) / 100);
        } else if (order.state.equals("ON_WAY") || order.state.equals("ARRIVED")) {
            // After pickup the order keeps the paid idle time (none: 0) that the waiting ended with.
            long idle = json.has("waitingTime") ? Math.max(0, json.get("waitingTime").getAsLong()) : 0;
            json.addProperty("waitingTime", idle);
            json.addProperty("waitingCost", waitingCost(order, idle) / 100);
            json.addProperty("distance", routeMetres(json.getAsJsonArray("points")));
            json.addProperty("cost", order.price + waitingCost(order, idle));
        }
    }

    /** The paid idle time's cost in kopecks: each started minute at the tariff's price. */
    private static int waitingCost(Order order, long waitingSeconds) {
        long startedMinutes = waitingSeconds <= 0 ? 0 : (waitingSeconds + 59) / 60;
        return (int) startedMinutes * order.city.tariff().get("perMinutePrice").getAsInt();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }
}

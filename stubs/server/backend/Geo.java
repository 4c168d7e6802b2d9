/*
 * Part of the stand-in of the app's backend (stubs/server): the address data set of geo.json beside it, as the
 * server's geo objects (level 1 country, 4 city, 7 street, 8 house, 65 place), with keyword search, the address
 * and taxi service at a point, and the meeting places (entrances) of an address. A house's own part is named with
 * its street ("пр-т Ленина, 1"): the app shows a house by that part alone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Geo {

    /** Addresses farther than this from a point are not "at" the point. */
    private static final int ADDRESS_RADIUS_METRES = 300;
    private static final int NEAREST_RADIUS_METRES = 600;
    private static final int NEAREST_COUNT = 3;
    private static final int SEARCH_LIMIT = 20;

    /** A taxi service with its city, its tariff, options and cars. */
    static final class City {
        final JsonObject data;
        final JsonObject geoObject;
        final JsonObject service;

        City(JsonObject data, JsonObject geoObject) {
            this.data = data;
            this.geoObject = geoObject;
            this.service = data.getAsJsonObject("service").deepCopy();
            this.service.add("city", geoObject);
        }

        int id() {
            return service.get("id").getAsInt();
        }

        JsonObject tariff() {
            return data.getAsJsonObject("tariff");
        }
    }

    /** An address of the data set: its geo object, its city and its number of entrances. */
    static final class Entry {
        final JsonObject geoObject;
        final City city;
        final int entrances;
        final String searchName;

        Entry(JsonObject geoObject, City city, int entrances, String searchName) {
            this.geoObject = geoObject;
            this.city = city;
            this.entrances = entrances;
            this.searchName = searchName.toLowerCase(Locale.ROOT);
        }

        int level() {
            return geoObject.get("level").getAsInt();
        }

        double lat() {
            return geoObject.getAsJsonObject("location").get("lat").getAsDouble();
        }

        double lon() {
            return geoObject.getAsJsonObject("location").get("lon").getAsDouble();
        }

        String id() {
            return geoObject.get("id").getAsString();
        }
    }

    final List<City> cities = new ArrayList<>();
    final List<Entry> entries = new ArrayList<>();
    /** What a new client's personal account holds, in kopecks. */
    final long startingBalance;

    Geo() {
        JsonObject root;
        try (InputStreamReader reader = new InputStreamReader(
                Geo.class.getResourceAsStream("geo.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("geo.json can't be read", e);
        }
        startingBalance = root.get("startingBalance").getAsLong();
        JsonObject country = part(1, root.get("country").getAsString(), null, null);
        for (JsonElement element : root.getAsJsonArray("cities")) {
            JsonObject data = element.getAsJsonObject();
            String cityName = data.get("name").getAsString();
            JsonObject cityPart = part(4, cityName, "город", "г.");
            City city = new City(data, geoObject(4, data.get("lat").getAsDouble(), data.get("lon").getAsDouble(),
                    country, cityPart));
            cities.add(city);
            for (JsonElement streetElement : data.getAsJsonArray("streets")) {
                JsonObject street = streetElement.getAsJsonObject();
                String streetName = street.get("name").getAsString();
                JsonObject streetPart = part(7, streetName, street.get("type").getAsString(),
                        street.get("short").getAsString());
                JsonArray houses = street.getAsJsonArray("houses");
                JsonObject first = houses.get(0).getAsJsonObject();
                entries.add(new Entry(geoObject(7, first.get("lat").getAsDouble(), first.get("lon").getAsDouble(),
                        country, cityPart, streetPart), city, 0, streetName));
                for (JsonElement houseElement : houses) {
                    JsonObject house = houseElement.getAsJsonObject();
                    String number = house.get("n").getAsString();
                    entries.add(new Entry(geoObject(8, house.get("lat").getAsDouble(), house.get("lon").getAsDouble(),
                            country, cityPart, streetPart, part(8, street.get("short").getAsString() + " " + streetName + ", " + number,
                            null, null)), city,
                            house.get("entrances").getAsInt(), streetName + ", " + number));
                }
            }
            for (JsonElement placeElement : data.getAsJsonArray("places")) {
                JsonObject place = placeElement.getAsJsonObject();
                String name = place.get("name").getAsString();
                entries.add(new Entry(geoObject(65, place.get("lat").getAsDouble(), place.get("lon").getAsDouble(),
                        country, cityPart, part(65, name, null, null)), city, place.get("entrances").getAsInt(), name));
            }
        }
    }

    private static JsonObject part(int level, String name, String typeName, String shortName) {
        JsonObject part = new JsonObject();
        part.addProperty("id", uuid("part", level, name).toString());
        part.addProperty("level", level);
        part.addProperty("name", name);
        if (typeName != null) {
            JsonObject type = new JsonObject();
            type.addProperty("name", typeName);
            type.addProperty("shortName", shortName);
            type.addProperty("placement", 1);
            part.add("type", type);
        }
        return part;
    }

    private static JsonObject geoObject(int level, double lat, double lon, JsonObject... parts) {
        JsonObject object = new JsonObject();
        StringBuilder key = new StringBuilder();
        JsonArray list = new JsonArray();
        for (JsonObject part : parts) {
            key.append(part.get("id").getAsString());
            list.add(part);
        }
        object.addProperty("id", uuid("geo", level, key.toString()).toString());
        object.addProperty("level", level);
        object.add("location", point(lat, lon));
        object.add("parts", list);
        return object;
    }

    static JsonObject point(double lat, double lon) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        return location;
    }

    private static UUID uuid(String kind, int level, String key) {
        return UUID.nameUUIDFromBytes((kind + ":" + level + ":" + key).getBytes(StandardCharsets.UTF_8));
    }

    /** Distance in metres along the earth's surface. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    City cityAt(double lat, double lon) {
        for (City city : cities) {
            JsonObject data = city.data;
            if (metres(lat, lon, data.get("lat").getAsDouble(), data.get("lon").getAsDouble())
                    <= data.get("radiusKm").getAsDouble() * 1000) {
                return city;
            }
        }
        return null;
    }

    City city(int serviceId) {
        for (City city : cities) {
            if (city.id() == serviceId) {
                return city;
            }
        }
        return null;
    }

    Entry entry(String id) {
        for (Entry entry : entries) {
            if (entry.id().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** GeoInfo: the service of the city at the point, the nearest address at it and the addresses around it. */
    JsonObject info(double lat, double lon) {
        JsonObject info = new JsonObject();
        City city = cityAt(lat, lon);
        info.add("service", city == null ? null : city.service);
        List<Entry> around = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.level() != 7 && metres(lat, lon, entry.lat(), entry.lon()) <= NEAREST_RADIUS_METRES) {
                around.add(entry);
            }
        }
        around.sort(Comparator.comparingDouble(e -> metres(lat, lon, e.lat(), e.lon())));
        Entry nearest = around.isEmpty() ? null : around.get(0);
        boolean atPoint = nearest != null && metres(lat, lon, nearest.lat(), nearest.lon()) <= ADDRESS_RADIUS_METRES;
        info.add("address", atPoint ? nearest.geoObject : null);
        JsonArray list = new JsonArray();
        for (Entry entry : around.subList(0, Math.min(NEAREST_COUNT, around.size()))) {
            JsonObject item = new JsonObject();
            item.add("geoObject", entry.geoObject);
            item.addProperty("distance", Math.round(metres(lat, lon, entry.lat(), entry.lon())));
            list.add(item);
        }
        info.add("nearest", list);
        return info;
    }

    /**
     * TotalItems of the addresses matching the keyword, nearest to the location first. "street, number" finds the
     * street's houses whose number starts with the number; a keyword without a comma finds streets and places.
     */
    JsonObject search(String keyword, double lat, double lon) {
        String text = keyword.trim().toLowerCase(Locale.ROOT);
        int comma = text.lastIndexOf(',');
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries) {
            boolean matches;
            if (comma >= 0) {
                String streetText = text.substring(0, comma).trim();
                String number = text.substring(comma + 1).trim();
                String streetName = entry.searchName.split(",")[0];
                matches = entry.level() == 8 && streetText.contains(streetName)
                        && entry.searchName.substring(streetName.length() + 1).trim().startsWith(number);
            } else {
                matches = entry.level() != 8 && entry.searchName.contains(text);
            }
            if (matches) {
                found.add(entry);
            }
        }
        found.sort(Comparator.comparingDouble(e -> metres(lat, lon, e.lat(), e.lon())));
        JsonArray items = new JsonArray();
        for (Entry entry : found.subList(0, Math.min(SEARCH_LIMIT, found.size()))) {
            items.add(entry.geoObject);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", found.size());
        return result;
    }

    /** The meeting places of an address: its entrances, "1 подъезд" and on. */
    JsonArray places(String addressId) {
        JsonArray places = new JsonArray();
        Entry entry = entry(addressId);
        for (int i = 1; entry != null && i <= entry.entrances; i++) {
            JsonObject place = new JsonObject();
            place.addProperty("id", uuid("place", i, addressId).toString());
            place.addProperty("name", i + " подъезд");
            places.add(place);
        }
        return places;
    }
}

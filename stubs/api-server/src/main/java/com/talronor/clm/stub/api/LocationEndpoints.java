// The endpoints of the app's location part: LocationRestRepository (locations, locations/{id}, partner-attributes)
// and, standing in for the Google Directions server, maps/api/directions/json, whose route is computed from the
// request: the straight way from origin to destination ("lat,lng" each), as an encoded polyline, in one leg of one step.
// Seed data: seed-places.json (locations, partner attributes).
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class LocationEndpoints {

    private LocationEndpoints() {
    }

    static void register(ApiServer server) {
        for (Map.Entry<String, JsonElement> section : seed().entrySet()) {
            server.store.data.add(section.getKey(), section.getValue());
        }
        server.route("GET", "locations", call -> call.store().list("locations"));
        server.route("GET", "locations/{id}", LocationEndpoints::location);
        server.route("GET", "partner-attributes", call -> call.store().list("partnerAttributes"));
        server.route("GET", "maps/api/directions/json", LocationEndpoints::directions);
    }

    private static Object location(ApiServer.Call call) {
        JsonObject location = call.store().find("locations", "id", call.params.get("id"));
        if (location == null) {
            throw new ApiServer.ApiException(404, "LOCATION_NOT_FOUND", "No location " + call.params.get("id"));
        }
        return location;
    }

    /** Google's answer shape: status and routes, the first route's overview_polyline and its legs' steps' polylines. */
    private static Object directions(ApiServer.Call call) {
        double[] origin = point(call.query.get("origin"));
        double[] destination = point(call.query.get("destination"));
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        if (origin == null || destination == null) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encode(origin, destination));
            JsonObject step = new JsonObject();
            step.add("polyline", polyline);
            JsonObject leg = new JsonObject();
            leg.add("steps", new JsonArray());
            leg.getAsJsonArray("steps").add(step);
            JsonObject route = new JsonObject();
            route.add("overview_polyline", polyline);
            route.add("legs", new JsonArray());
            route.getAsJsonArray("legs").add(leg);
            routes.add(route);
            answer.addProperty("status", "OK");
        }
        answer.add("routes", routes);
        return answer;
    }

    private static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The encoded polyline format: each coordinate in 1e-5 degrees, as the difference to the previous one. */
    private static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static JsonObject seed() {
        try (InputStream in = LocationEndpoints.class.getResourceAsStream("/seed-places.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

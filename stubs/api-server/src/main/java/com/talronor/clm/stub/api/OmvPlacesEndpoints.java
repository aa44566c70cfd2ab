// Endpoints of the OMV layer's places, family and messages area that no other part serves: the web components
// (OmvWebComponentRemoteRepository, "web-components?code="), the member-get-member invitation code
// (OmvMemberGetMemberRestRepository), the geofence pushes (GeofenceRestRepository, "me/geolocation-push") and,
// standing in for Google's Distance Matrix server, maps/api/distancematrix/json, computed from the request: the
// great-circle distance between each origin and destination ("lat,lng", several joined by "|") and the time it
// takes at 50 km/h. Seed data: seed-omv-places.json (web components).
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Locale;

final class OmvPlacesEndpoints {

    private static final double EARTH_RADIUS_M = 6_371_000;
    private static final double SPEED_M_PER_S = 50_000 / 3600.0;
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private OmvPlacesEndpoints() {
    }

    static void register(ApiServer server) {
        server.store.data.add("webComponents", seed().getAsJsonArray("webComponents"));
        server.route("GET", "web-components", OmvPlacesEndpoints::webComponents);
        server.route("POST", "me/generate-mgm-invitation-code", OmvPlacesEndpoints::invitationCode);
        server.route("POST", "me/geolocation-push", OmvPlacesEndpoints::geolocationPush);
        server.route("GET", "maps/api/distancematrix/json", OmvPlacesEndpoints::distanceMatrix);
    }

    /** The components of the asked code (an empty list when there are none). */
    private static Object webComponents(ApiServer.Call call) {
        String code = call.query.get("code");
        JsonArray answer = new JsonArray();
        for (JsonElement element : call.store().list("webComponents")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) answer.add(element);
        }
        return answer;
    }

    /** The customer's member-get-member code: made once, then the same one is handed back. */
    private static Object invitationCode(ApiServer.Call call) {
        JsonObject customer = call.customer();
        if (!customer.has("mgmInvitationCode")) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append(CODE_LETTERS.charAt(RANDOM.nextInt(CODE_LETTERS.length())));
            customer.addProperty("mgmInvitationCode", code.toString());
        }
        String code = customer.get("mgmInvitationCode").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("invitationCode", code);
        answer.addProperty("invitationMessage", "Join the loyalty program with my code " + code);
        return answer;
    }

    /** Keeps that the customer came near a known location. */
    private static Object geolocationPush(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonElement locationId = call.json().getAsJsonObject().get("locationId");
        if (locationId == null || call.store().find("locations", "id", locationId.getAsString()) == null) {
            throw new ApiServer.ApiException(404, "LOCATION_NOT_FOUND", "No location " + locationId);
        }
        JsonObject push = new JsonObject();
        push.add("customerId", customer.get("id"));
        push.addProperty("locationId", locationId.getAsString());
        push.addProperty("date", Instant.now().toString());
        call.store().list("geolocationPushes").add(push);
        return null;
    }

    /** Google's answer shape: one row per origin, one element per destination, in request order. */
    private static Object distanceMatrix(ApiServer.Call call) {
        // No key parameter is read or checked here, while Google's Distance Matrix service refuses
        // a request without a valid API key with the status REQUEST_DENIED.
        String[] origins = split(call.query.get("origins"));
        String[] destinations = split(call.query.get("destinations"));
        boolean imperial = "imperial".equals(call.query.get("units"));
        JsonObject answer = new JsonObject();
        JsonArray rows = new JsonArray();
        if (origins.length == 0 || destinations.length == 0) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            for (String origin : origins) {
                JsonArray elements = new JsonArray();
                for (String destination : destinations) elements.add(element(point(origin), point(destination), imperial));
                JsonObject row = new JsonObject();
                row.add("elements", elements);
                rows.add(row);
            }
            answer.addProperty("status", "OK");
        }
        // The addresses only echo the request's trimmed text, while Google's service returns the
        // addresses it resolved for each origin and destination.
        answer.add("origin_addresses", addresses(origins));
        answer.add("destination_addresses", addresses(destinations));
        answer.add("rows", rows);
        return answer;
    }

    private static JsonObject element(double[] from, double[] to, boolean imperial) {
        JsonObject element = new JsonObject();
        if (from == null || to == null) {
            element.addProperty("status", "NOT_FOUND");
            return element;
        }
        // The distance is a straight great-circle line, while Google's service measures along the
        // road route.
        long meters = Math.round(distance(from, to));
        long seconds = Math.round(meters / SPEED_M_PER_S);
        JsonObject distance = new JsonObject();
        distance.addProperty("text", imperial
                ? String.format(Locale.US, "%.1f mi", meters / 1609.344)
                : String.format(Locale.US, "%.1f km", meters / 1000.0));
        distance.addProperty("value", meters);
        JsonObject duration = new JsonObject();
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        duration.addProperty("value", seconds);
        element.add("distance", distance);
        element.add("duration", duration);
        element.addProperty("status", "OK");
        return element;
    }

    /** The haversine distance in meters. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    private static String[] split(String value) {
        return value == null || value.isBlank() ? new String[0] : value.split("\\|");
    }

    private static JsonArray addresses(String[] points) {
        JsonArray answer = new JsonArray();
        for (String point : points) answer.add(point.trim());
        return answer;
    }

    /**
     * Only a "lat,lng" pair is read. Any other text, such as a street address or place name that
     * Google's service would geocode, gives null and so a NOT_FOUND element.
     */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject seed() {
        try (InputStream in = OmvPlacesEndpoints.class.getResourceAsStream("/seed-omv-places.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

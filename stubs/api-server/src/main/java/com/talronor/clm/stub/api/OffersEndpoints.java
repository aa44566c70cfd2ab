// Stand-in for the loyalty REST API: the endpoints of the app's offers-and-account part
// (BalanceRestRepository, PartnerRestRepository, RestAssignmentRepository, RestOfferRepository,
// RestRedemptionRepository). Seeded from seed-offers.json.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class OffersEndpoints {

    private OffersEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = OffersEndpoints.class.getResourceAsStream("/seed-offers.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
                if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
            }
            // The coupon types' names, which the app reads from the COUPON_TYPES dictionary.
            server.store.data.getAsJsonObject("dictionaries").add("COUPON_TYPES", seed.get("couponTypes"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "partners", call -> call.store().list("partners"));
        server.route("GET", "partner-attributes", call -> call.store().list("partnerAttributes"));
        server.route("GET", "me/balances", OffersEndpoints::balances);
        server.route("GET", "me/assignments", call -> mine(call, "assignments"));
        server.route("PUT", "me/assignments/{code}", OffersEndpoints::putAssignment);
        server.route("GET", "me/my-offers", call -> call.store().list("offers"));
        server.route("GET", "me/accepted-offers", OffersEndpoints::acceptedOffers);
        server.route("POST", "me/accepted-offers", OffersEndpoints::acceptOffer);
        server.route("GET", "me/offers/{offerId}/personal-offers", call -> byField(call.store().list("personalOffers"), "offerId", offer(call, call.params.get("offerId")).get("code")));
        server.route("GET", "products-with-details", OffersEndpoints::products);
        server.route("GET", "me/account/coupons", call -> mine(call, "coupons"));
    }

    /** The items of a list section that belong to the logged-in customer. */
    static JsonArray mine(ApiServer.Call call, String section) {
        return mine(call, section, call.customer().get("id").getAsLong());
    }

    /** The items of a list section that belong to the customer with the given id. */
    static JsonArray mine(ApiServer.Call call, String section, long customerId) {
        JsonArray items = new JsonArray();
        for (JsonElement element : call.store().list(section)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("customerId").getAsLong() == customerId) items.add(item);
        }
        return items;
    }

    /** The customer's balance of the main point type (PT), summed from the point transactions: what GET me and the household show. */
    static long mainPoints(ApiServer.Call call, long customerId) {
        long points = 0;
        for (JsonElement element : mine(call, "pointTransactions", customerId)) {
            JsonObject transaction = element.getAsJsonObject();
            if (transaction.get("pointType").getAsString().equals("PT")) points += transaction.get("points").getAsLong();
        }
        return points;
    }

    /** The customer's balance of each point type, summed from the point transactions. */
    private static Object balances(ApiServer.Call call) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        long total = 0;
        for (JsonElement element : mine(call, "pointTransactions")) {
            JsonObject transaction = element.getAsJsonObject();
            String type = transaction.get("pointType").getAsString();
            JsonObject balance = byType.computeIfAbsent(type, t -> {
                JsonObject b = new JsonObject();
                b.addProperty("pointType", t);
                b.addProperty("pointTypeName", transaction.get("pointTypeName").getAsString());
                b.addProperty("points", 0L);
                return b;
            });
            long points = transaction.get("points").getAsLong();
            balance.addProperty("points", balance.get("points").getAsLong() + points);
            balance.addProperty("balanceDate", transaction.get("date").getAsString());
            total += points;
        }
        JsonArray pointBalances = new JsonArray();
        byType.values().forEach(pointBalances::add);
        JsonObject body = new JsonObject();
        body.addProperty("totalPointBalance", total);
        body.add("pointBalances", pointBalances);
        body.addProperty("totalHouseholdPointBalance", 0L);
        body.add("householdPointBalances", new JsonArray());
        return body;
    }

    /** Replaces the value, dates and attribute values of the customer's assignment with the given id. */
    private static Object putAssignment(ApiServer.Call call) {
        String id = call.params.get("code");
        JsonObject assignment = null;
        for (JsonElement element : mine(call, "assignments")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) assignment = element.getAsJsonObject();
        }
        if (assignment == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Assignment " + id + " not found");
        JsonObject request = call.json().getAsJsonObject();
        for (String field : new String[]{"value", "startDate", "endDate"}) {
            if (request.has(field)) assignment.add(field, request.get(field));
        }
        JsonArray attributes = assignment.getAsJsonArray("attributes");
        for (JsonElement sent : request.getAsJsonArray("attributes")) {
            JsonObject attribute = sent.getAsJsonObject();
            JsonObject kept = null;
            for (JsonElement element : attributes) {
                if (element.getAsJsonObject().get("code").equals(attribute.get("code"))) kept = element.getAsJsonObject();
            }
            if (kept == null) attributes.add(attribute); else kept.add("value", attribute.get("value"));
        }
        call.status = 204;
        return null;
    }

    /** The offer with the given code, or the API's 404. */
    private static JsonObject offer(ApiServer.Call call, String code) {
        for (JsonElement element : call.store().list("offers")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) return element.getAsJsonObject();
        }
        throw new ApiServer.ApiException(404, "NOT_FOUND", "Offer " + code + " not found");
    }

    private static JsonArray byField(JsonArray items, String field, JsonElement value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : items) {
            if (value.equals(element.getAsJsonObject().get(field))) found.add(element);
        }
        return found;
    }

    /** The offers the logged-in customer has accepted, marked accepted. */
    private static Object acceptedOffers(ApiServer.Call call) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : mine(call, "acceptedOffers")) {
            JsonObject accepted = offer(call, element.getAsJsonObject().get("code").getAsString()).deepCopy();
            accepted.addProperty("acceptedByUser", true);
            offers.add(accepted);
        }
        return offers;
    }

    /** Keeps the customer's acceptance of an existing offer (once). */
    private static Object acceptOffer(ApiServer.Call call) {
        String code = call.json().getAsJsonObject().get("code").getAsString();
        JsonObject offer = offer(call, code);
        if (byField(mine(call, "acceptedOffers"), "code", offer.get("code")).size() == 0) {
            JsonObject accepted = new JsonObject();
            accepted.add("customerId", call.customer().get("id"));
            accepted.add("code", offer.get("code"));
            call.store().list("acceptedOffers").add(accepted);
        }
        call.status = 204;
        return null;
    }

    /** The products whose codes are listed, comma-separated, in the codes query value. */
    private static Object products(ApiServer.Call call) {
        JsonArray found = new JsonArray();
        for (String code : call.query.getOrDefault("codes", "").split(",")) {
            found.addAll(byField(call.store().list("products"), "code", new com.google.gson.JsonPrimitive(code)));
        }
        return found;
    }
}

// Stand-in for the loyalty REST API: the endpoints of the omv layer's member screens (OmvRestCouponRepository,
// OmvRestOfferRepository, OmvStampRestRepository, OmvCardRemoteRepository but its GET me/identifiers, which the
// payments part serves, OmvBalanceRestRepository, and the OmvMemberRemoteRepository calls no other part serves).
// Seeded from seed-omv-member.json.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OmvMemberEndpoints {

    /** Coupons per page of me/coupons; the app asks for the further pages by firstResult. */
    private static final int PAGE_SIZE = 20;

    private OmvMemberEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = OmvMemberEndpoints.class.getResourceAsStream("/seed-omv-member.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
                // The offers join those of the offers part (one store answers both apps' offer calls), the parameters the core's
                if (section.getKey().equals("offers") || section.getKey().equals("parameters")) server.store.list(section.getKey()).addAll(section.getValue().getAsJsonArray());
                else if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "me/coupons", OmvMemberEndpoints::coupons);
        server.route("GET", "me/coupons/{couponId}", call -> coupon(call, call.params.get("couponId")));
        server.route("POST", "me/special-promotion", OmvMemberEndpoints::specialPromotion);
        server.route("GET", "offers", call -> call.store().list("offers"));
        server.route("GET", "me/offers", OmvMemberEndpoints::offers);
        server.route("GET", "me/offers/{code}", call -> offer(call, call.params.get("code")));
        server.route("GET", "me/counters", OmvMemberEndpoints::counters);
        server.route("GET", "me/progress-trackers", OmvMemberEndpoints::progressTrackers);
        server.route("POST", "me/link-identifier", OmvMemberEndpoints::linkIdentifier);
        server.route("POST", "me/order-identifier", OmvMemberEndpoints::orderIdentifier);
        server.route("GET", "me/account/balances", OmvMemberEndpoints::balances);
        server.route("PUT", "me/terminate", call -> noContent(call, call.customer(), "terminationRequested", true));
        server.route("POST", "me/accept-terms-and-conditions",
                call -> noContent(call, call.customer(), "termsAccepted", true));
    }

    private static Object noContent(ApiServer.Call call, JsonObject item, String field, boolean value) {
        item.addProperty(field, value);
        call.status = 204;
        return null;
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    /**
     * The customer's coupons of the asked status, in the asked order ("field:ASC|DESC"), one page from firstResult
     * on; X-Total-Count tells how many match in all.
     */
    private static Object coupons(ApiServer.Call call) {
        String status = call.query.get("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : OffersEndpoints.mine(call, "memberCoupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (status == null || status.equals(text(coupon, "status"))) found.add(coupon);
        }
        String order = call.query.get("orderField");
        if (order != null) {
            String[] parts = order.split(":");
            Comparator<JsonObject> byField = Comparator.comparing(coupon -> text(coupon, parts[0]));
            found.sort(parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? byField.reversed() : byField);
        }
        int first = Math.max(0, Integer.parseInt(call.query.getOrDefault("firstResult", "0")));
        JsonArray page = new JsonArray();
        found.stream().skip(first).limit(PAGE_SIZE).forEach(page::add);
        call.exchange.getResponseHeaders().set("X-Total-Count", String.valueOf(found.size()));
        call.exchange.getResponseHeaders().set("X-Total-Count-Limited", "false");
        return page;
    }

    /** The customer's coupon with the given id, or the API's 404. */
    private static JsonObject coupon(ApiServer.Call call, String id) {
        for (JsonElement element : OffersEndpoints.mine(call, "memberCoupons")) {
            if (text(element.getAsJsonObject(), "id").equals(id)) return element.getAsJsonObject();
        }
        throw new ApiServer.ApiException(404, "NOT_FOUND", "Coupon " + id + " not found");
    }

    /**
     * Redeems special-promotion codes: each code of a promotion issues its coupon to the customer once; an unknown
     * code gets 404 and a code the customer already used 409, before anything is issued.
     */
    private static Object specialPromotion(ApiServer.Call call) {
        JsonObject customer = call.customer();
        List<JsonObject> promotions = new ArrayList<>();
        for (JsonElement code : call.json().getAsJsonObject().getAsJsonArray("couponNumbers")) {
            JsonObject promotion = call.store().find("specialPromotions", "code", code.getAsString().trim().toUpperCase());
            if (promotion == null) throw new ApiServer.ApiException(404, "PROMOTION_CODE_NOT_FOUND", "Unknown code " + code.getAsString());
            for (JsonElement used : call.store().list("usedPromotionCodes")) {
                JsonObject use = used.getAsJsonObject();
                if (use.get("customerId").equals(customer.get("id")) && use.get("code").equals(promotion.get("code"))) {
                    throw new ApiServer.ApiException(409, "PROMOTION_CODE_USED", "Code " + code.getAsString() + " was used already");
                }
            }
            promotions.add(promotion);
        }
        JsonArray coupons = call.store().list("memberCoupons");
        for (JsonObject promotion : promotions) {
            long id = 1;
            for (JsonElement element : coupons) id = Math.max(id, element.getAsJsonObject().get("id").getAsLong() + 1);
            JsonObject coupon = promotion.getAsJsonObject("coupon").deepCopy();
            coupon.addProperty("id", id);
            coupon.add("customerId", customer.get("id"));
            coupon.addProperty("couponNumber", promotion.get("code").getAsString() + "-" + id);
            coupon.addProperty("status", "I");
            coupon.addProperty("expiryDate", LocalDate.now().plusDays(promotion.get("validDays").getAsLong()) + "T23:59:59Z");
            coupons.add(coupon);
            JsonObject use = new JsonObject();
            use.add("customerId", customer.get("id"));
            use.add("code", promotion.get("code"));
            call.store().list("usedPromotionCodes").add(use);
        }
        call.status = 204;
        return null;
    }

    /** An offer as the customer sees it: marked accepted when the customer has accepted it. */
    private static JsonObject forCustomer(ApiServer.Call call, JsonObject offer) {
        JsonObject seen = offer.deepCopy();
        boolean accepted = false;
        for (JsonElement element : OffersEndpoints.mine(call, "acceptedOffers")) {
            accepted |= element.getAsJsonObject().get("code").equals(offer.get("code"));
        }
        seen.addProperty("acceptedByUser", accepted);
        return seen;
    }

    private static Object offers(ApiServer.Call call) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : call.store().list("offers")) offers.add(forCustomer(call, element.getAsJsonObject()));
        return offers;
    }

    private static Object offer(ApiServer.Call call, String code) {
        JsonObject offer = call.store().find("offers", "code", code);
        if (offer == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Offer " + code + " not found");
        return forCustomer(call, offer);
    }

    /** The customer's earning point transactions of a point type, within [from, to] when they are given. */
    private static List<JsonObject> earnings(ApiServer.Call call, String pointType, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : OffersEndpoints.mine(call, "pointTransactions")) {
            JsonObject transaction = element.getAsJsonObject();
            String date = text(transaction, "date");
            if (transaction.get("points").getAsLong() > 0 && (pointType == null || pointType.equals(text(transaction, "pointType")))
                    && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                found.add(transaction);
            }
        }
        return found;
    }

    /** The counters, each counting the customer's earning transactions of its point type within its period. */
    private static Object counters(ApiServer.Call call) {
        JsonArray counters = new JsonArray();
        for (JsonElement element : call.store().list("counters")) {
            JsonObject counter = element.getAsJsonObject().deepCopy();
            JsonObject period = counter.getAsJsonObject("period");
            counter.addProperty("currentValue", earnings(call, text(counter, "pointType"),
                    period == null ? null : text(period, "startDate"), period == null ? null : text(period, "endDate")).size());
            counters.add(counter);
        }
        return counters;
    }

    /**
     * The progress trackers: a stamp card counts the customer's earning transactions of its point type; a tier
     * tracker sums the customer's points and names the level reached (startValueText) and the next one.
     */
    private static Object progressTrackers(ApiServer.Call call) {
        JsonArray trackers = new JsonArray();
        for (JsonElement element : call.store().list("progressTrackers")) {
            JsonObject tracker = element.getAsJsonObject().deepCopy();
            List<JsonObject> earned = earnings(call, tracker.has("pointType") ? text(tracker, "pointType") : null, null, null);
            if (tracker.has("levels")) {
                long points = earned.stream().mapToLong(t -> t.get("points").getAsLong()).sum();
                JsonArray levels = tracker.remove("levels").getAsJsonArray();
                JsonObject reached = levels.get(0).getAsJsonObject();
                JsonObject next = null;
                for (JsonElement level : levels) {
                    JsonObject l = level.getAsJsonObject();
                    if (l.get("from").getAsLong() <= points) reached = l;
                    else if (next == null) next = l;
                }
                tracker.addProperty("currentValue", points);
                tracker.addProperty("currentValue2", points);
                tracker.add("startValueText", reached.get("text"));
                tracker.addProperty("endValueText", next == null ? text(reached, "text") : text(next, "text"));
                tracker.addProperty("maxValue", next == null ? points : next.get("from").getAsLong());
            } else {
                tracker.addProperty("currentValue", Math.min(earned.size(), tracker.get("maxValue").getAsLong()));
            }
            trackers.add(tracker);
        }
        return trackers;
    }

    /** Links an issued, unlinked physical card to the customer; an unknown number gets 404, a linked one 409. */
    private static Object linkIdentifier(ApiServer.Call call) {
        JsonObject customer = call.customer();
        String number = text(call.json().getAsJsonObject(), "identifierNo");
        JsonObject card = call.store().find("physicalCards", "identifierNo", number);
        if (card == null) throw new ApiServer.ApiException(404, "IDENTIFIER_NOT_FOUND", "Card " + number + " not found");
        if (call.store().find("identifiers", "identifierNo", number) != null) {
            throw new ApiServer.ApiException(409, "IDENTIFIER_ALREADY_ASSIGNED", "Card " + number + " is linked already");
        }
        JsonObject identifier = card.deepCopy();
        identifier.addProperty("id", call.store().list("identifiers").size() + 1000L);
        identifier.add("customerId", customer.get("id"));
        identifier.addProperty("status", "A");
        identifier.addProperty("statusName", "Active");
        identifier.addProperty("redemptionEnabled", true);
        call.store().list("identifiers").add(identifier);
        call.status = 204;
        return null;
    }

    /** Keeps the customer's order of a physical card; an order without the address's street, city or postcode gets 400. */
    private static Object orderIdentifier(ApiServer.Call call) {
        JsonObject order = call.json().getAsJsonObject();
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : new JsonObject();
        for (String field : new String[]{"street", "city", "postalCode"}) {
            if (text(address, field).isBlank()) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "The address has no " + field);
        }
        order.add("customerId", call.customer().get("id"));
        call.store().list("identifierOrders").add(order);
        call.status = 204;
        return null;
    }

    /** The customer's balance of each point type, summed from the point transactions; the first type is the main one. */
    private static Object balances(ApiServer.Call call) {
        long customerId = call.customer().get("id").getAsLong();
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonElement element : OffersEndpoints.mine(call, "pointTransactions")) {
            JsonObject transaction = element.getAsJsonObject();
            JsonObject balance = byType.computeIfAbsent(text(transaction, "pointType"), type -> {
                JsonObject b = new JsonObject();
                b.addProperty("id", customerId * 100 + byType.size() + 1);
                b.addProperty("pointType", type);
                b.add("pointTypeName", transaction.get("pointTypeName"));
                b.addProperty("points", 0L);
                b.addProperty("mainBalance", byType.isEmpty());
                b.addProperty("customerId", customerId);
                return b;
            });
            balance.addProperty("points", balance.get("points").getAsLong() + transaction.get("points").getAsLong());
            balance.add("balanceDate", transaction.get("date"));
        }
        JsonArray pointBalances = new JsonArray();
        byType.values().forEach(pointBalances::add);
        JsonObject body = new JsonObject();
        body.add("pointBalances", pointBalances);
        return body;
    }
}

// Stand-in for the loyalty REST API: the endpoints of the rewards part (RestAuctionRepository, and the
// rewards, lotteries, orders, payments and cards the part calls). Its seed is seed-rewards.json.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class RewardsEndpoints {

    private RewardsEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject seed = seed();
        for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
            if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
        }
        server.route("GET", "me/available-auctions", RewardsEndpoints::availableAuctions);
        server.route("GET", "me/won-auctions", RewardsEndpoints::wonAuctions);
        server.route("GET", "me/auctions/{auctionCode}", call -> {
            call.customer();
            return auction(call, call.params.get("auctionCode"));
        });
        server.route("GET", "me/auctions/{auctionCode}/bids", RewardsEndpoints::bids);
        server.route("POST", "me/auctions/{id}/bid", RewardsEndpoints::bid);
    }

    private static JsonObject seed() {
        try (InputStream in = RewardsEndpoints.class.getResourceAsStream("/seed-rewards.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- auctions -------------------------------------------------------------------------------

    /** Auctions still open for bids: started and not ended. */
    private static Object availableAuctions(ApiServer.Call call) {
        call.customer();
        JsonArray open = new JsonArray();
        for (JsonElement element : call.store().list("auctions")) {
            if (isOpen(element.getAsJsonObject())) open.add(element);
        }
        return open;
    }

    /** Ended auctions whose highest bid is the customer's. */
    private static Object wonAuctions(ApiServer.Call call) {
        long customerId = call.customer().get("id").getAsLong();
        JsonArray won = new JsonArray();
        for (JsonElement element : call.store().list("auctions")) {
            JsonObject auction = element.getAsJsonObject();
            if (!isOpen(auction) && auction.has("winnerCustomerId") && auction.get("winnerCustomerId").getAsLong() == customerId) {
                won.add(auction);
            }
        }
        return won;
    }

    private static Object bids(ApiServer.Call call) {
        call.customer();
        String code = auction(call, call.params.get("auctionCode")).get("code").getAsString();
        JsonArray bids = new JsonArray();
        for (JsonElement element : call.store().list("auctionBids")) {
            JsonObject bid = element.getAsJsonObject();
            if (bid.get("auctionCode").getAsString().equals(code)) {
                JsonObject answer = new JsonObject();
                answer.add("transactionId", bid.get("transactionId"));
                bids.add(answer);
            }
        }
        return bids;
    }

    /**
     * A bid on an open auction: the first bid may equal the opening price, every later one must
     * exceed the highest bid by a whole number of bid steps. The highest bid and bidder count follow.
     */
    private static Object bid(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject auction = auction(call, call.params.get("id"));
        if (!isOpen(auction)) throw new ApiServer.ApiException(400, "AUCTION_NOT_ACTIVE", "The auction is not open for bids");
        double points;
        try {
            points = Double.parseDouble(call.json().getAsJsonObject().get("points").getAsString());
        } catch (RuntimeException e) {
            throw new ApiServer.ApiException(400, "BAD_REQUEST", "The bid has no valid points");
        }
        String code = auction.get("code").getAsString();
        boolean firstBid = !hasBids(call, code);
        double highest = auction.get("currentMaxBid").getAsDouble();
        double step = auction.get("bidStep").getAsDouble();
        boolean valid = firstBid ? points >= auction.get("openingPrice").getAsDouble()
                : points > highest && (step <= 0 || (points - highest) % step == 0);
        if (!valid) {
            throw new ApiServer.ApiException(400, "AUCTION_BID_TOO_LOW", "The bid must be higher than " + highest);
        }
        long transactionId = nextId(call.store().list("auctionBids"), 9000);
        JsonObject record = new JsonObject();
        record.addProperty("auctionCode", code);
        record.add("customerId", customer.get("id"));
        record.addProperty("points", points);
        record.addProperty("transactionId", transactionId);
        record.addProperty("time", Instant.now().toString());
        call.store().list("auctionBids").add(record);
        auction.addProperty("currentMaxBid", points);
        auction.addProperty("numberOfBidders", bidders(call, code));
        auction.add("winnerCustomerId", customer.get("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionId", transactionId);
        return answer;
    }

    private static JsonObject auction(ApiServer.Call call, String code) {
        JsonObject auction = call.store().find("auctions", "code", code);
        if (auction == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Auction " + code + " not found");
        return auction;
    }

    private static boolean isOpen(JsonObject auction) {
        Instant now = Instant.now();
        return !Instant.parse(auction.get("startDate").getAsString()).isAfter(now)
                && Instant.parse(auction.get("endDate").getAsString()).isAfter(now);
    }

    private static boolean hasBids(ApiServer.Call call, String code) {
        return bidders(call, code) > 0;
    }

    private static int bidders(ApiServer.Call call, String code) {
        Set<Long> customers = new HashSet<>();
        for (JsonElement element : call.store().list("auctionBids")) {
            JsonObject bid = element.getAsJsonObject();
            if (bid.get("auctionCode").getAsString().equals(code)) customers.add(bid.get("customerId").getAsLong());
        }
        return customers.size();
    }

    // ---- shared ---------------------------------------------------------------------------------

    /** One more than the highest transactionId/id in the list, at least start + 1. */
    static long nextId(JsonArray list, long start) {
        long max = start;
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            for (String field : new String[]{"transactionId", "id"}) {
                if (item.has(field)) max = Math.max(max, item.get(field).getAsLong());
            }
        }
        return max + 1;
    }
}

// Stand-in for the loyalty REST API: the endpoints of the redemption part (RetrofitRewardRepository,
// RestLotteryRepository, BasketRestRepository; RestRedemptionRepository's coupons are the offers
// part's). Seeded from seed-redemption.json; orders debit the customer's pointTransactions.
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
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads seed-redemption.json into the shared store when register runs, then serves the reward
 * catalogue, reviews, lottery code entries and orders from those JSON lists, with an order reading
 * the caller's point balance through OffersEndpoints.mine and, unless simulated, appending its
 * record to the orders list.
 */
final class RedemptionEndpoints {

    private RedemptionEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = RedemptionEndpoints.class.getResourceAsStream("/seed-redemption.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
                if (!section.getKey().startsWith("_")) server.store.list(section.getKey()).addAll(section.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "me/rewards", call -> {
            call.customer();
            return rewards(call);
        });
        server.route("GET", "rewards", RedemptionEndpoints::rewards);
        server.route("GET", "reward-categories", call -> call.store().list("rewardCategories"));
        server.route("GET", "reward-attributes", call -> call.store().list("rewardAttributes"));
        server.route("GET", "me/rewards/{id}", call -> {
            call.customer();
            return reward(call, call.params.get("id"));
        });
        server.route("GET", "rewards/{id}", call -> reward(call, call.params.get("id")));
        server.route("GET", "rewards/{id}/comments", call -> byField(call.store().list("rewardComments"), "rewardCode",
                reward(call, call.params.get("id")).get("code").getAsString()));
        server.route("POST", "me/rewards/{id}/reviews", RedemptionEndpoints::review);
        server.route("GET", "me/rewards/{id}/related-items", RedemptionEndpoints::related);
        server.route("GET", "lotteries", call -> call.store().list("lotteries"));
        server.route("GET", "me/lotteries", call -> {
            call.customer();
            return call.store().list("lotteries");
        });
        server.route("GET", "lotteries/{code}", call -> lottery(call, call.params.get("code")));
        server.route("GET", "me/lotteries/{code}", call -> {
            call.customer();
            return lottery(call, call.params.get("code"));
        });
        server.route("POST", "me/lotteries/{code}/register", RedemptionEndpoints::registerLotteryCode);
        server.route("POST", "me/orders", RedemptionEndpoints::order);
    }

    // ---- rewards --------------------------------------------------------------------------------

    /** The catalogue, narrowed by the status and category the query names. */
    private static Object rewards(ApiServer.Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : call.store().list("rewards")) {
            JsonObject reward = element.getAsJsonObject();
            if (matches(reward, "status", call.query.get("status")) && matches(reward, "category", call.query.get("category"))) {
                found.add(reward);
            }
        }
        return found;
    }

    private static boolean matches(JsonObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(item.get(field).getAsString());
    }

    private static JsonObject reward(ApiServer.Call call, String code) {
        JsonObject reward = call.store().find("rewards", "code", code);
        if (reward == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Reward " + code + " not found");
        return reward;
    }

    /** The other rewards of the reward's category. */
    private static Object related(ApiServer.Call call) {
        call.customer();
        JsonObject reward = reward(call, call.params.get("id"));
        JsonArray related = new JsonArray();
        for (JsonElement element : byField(call.store().list("rewards"), "category", reward.get("category").getAsString())) {
            if (!element.getAsJsonObject().get("code").equals(reward.get("code"))) related.add(element);
        }
        return related;
    }

    /** Keeps the review's comment and vote; the reward's ranking becomes the mean of its votes. */
    private static Object review(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject reward = reward(call, call.params.get("id"));
        String code = reward.get("code").getAsString();
        JsonObject review = call.json().getAsJsonObject();
        JsonObject comment = review.has("comment") ? review.getAsJsonObject("comment") : new JsonObject();
        String text = comment.has("text") ? comment.get("text").getAsString() : "";
        if (!text.isEmpty()) {
            String author = comment.has("author") && !comment.get("author").getAsString().isEmpty()
                    ? comment.get("author").getAsString() : customer.get("firstName").getAsString();
            JsonObject kept = new JsonObject();
            kept.addProperty("id", String.valueOf(RewardsEndpoints.nextId(call.store().list("rewardComments"), 0)));
            kept.addProperty("rewardCode", code);
            kept.addProperty("author", author);
            kept.addProperty("text", text);
            call.store().list("rewardComments").add(kept);
        }
        JsonElement vote = review.has("vote") && review.get("vote").isJsonObject() ? review.getAsJsonObject("vote").get("vote") : null;
        if (vote != null && !vote.isJsonNull()) {
            double value;
            try {
                value = Double.parseDouble(vote.getAsString());
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiException(400, "BAD_REQUEST", "The vote is not a number");
            }
            if (value < 1 || value > 5) throw new ApiServer.ApiException(400, "BAD_REQUEST", "The vote must be from 1 to 5");
            JsonObject kept = new JsonObject();
            kept.addProperty("rewardCode", code);
            kept.add("customerId", customer.get("id"));
            kept.addProperty("vote", value);
            call.store().list("rewardVotes").add(kept);
            double sum = 0;
            JsonArray votes = byField(call.store().list("rewardVotes"), "rewardCode", code);
            for (JsonElement element : votes) sum += element.getAsJsonObject().get("vote").getAsDouble();
            reward.addProperty("rankingValue", sum / votes.size());
            reward.addProperty("votesCount", votes.size());
        }
        call.status = 204;
        return null;
    }

    // ---- lotteries ------------------------------------------------------------------------------

    private static JsonObject lottery(ApiServer.Call call, String code) {
        JsonObject lottery = call.store().find("lotteries", "code", code);
        if (lottery == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Lottery " + code + " not found");
        return lottery;
    }

    /** Enters one of an active lottery's codes for the customer; each code counts once. */
    private static Object registerLotteryCode(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject lottery = lottery(call, call.params.get("code"));
        String lotteryCode = lottery.get("code").getAsString();
        if (!"A".equals(lottery.get("status").getAsString())) {
            throw new ApiServer.ApiException(400, "LOTTERY_NOT_ACTIVE", "Lottery " + lotteryCode + " is not active");
        }
        JsonObject request = call.json().getAsJsonObject();
        String couponCode = request.has("couponCode") ? request.get("couponCode").getAsString().trim() : "";
        boolean valid = false;
        for (JsonElement element : byField(call.store().list("lotteryCodes"), "lotteryCode", lotteryCode)) {
            valid |= element.getAsJsonObject().get("couponCode").getAsString().equalsIgnoreCase(couponCode);
        }
        if (!valid) throw new ApiServer.ApiException(400, "LOTTERY_CODE_INVALID", "Code " + couponCode + " is not valid for this lottery");
        for (JsonElement element : call.store().list("lotteryEntries")) {
            if (element.getAsJsonObject().get("couponCode").getAsString().equalsIgnoreCase(couponCode)) {
                throw new ApiServer.ApiException(400, "LOTTERY_CODE_USED", "Code " + couponCode + " is already registered");
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("lotteryCode", lotteryCode);
        entry.addProperty("couponCode", couponCode);
        entry.add("customerId", customer.get("id"));
        entry.addProperty("date", LocalDateTime.now().withNano(0).toString());
        call.store().list("lotteryEntries").add(entry);
        call.status = 204;
        return null;
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * Prices the order's rewards from their price plans (a dynamic plan takes the points sent, within
     * its bounds); unless simulated, checks the customer's balance of each point type, keeps the order
     * and debits the points.
     */
    private static Object order(ApiServer.Call call) {
        JsonObject customer = call.customer();
        long customerId = customer.get("id").getAsLong();
        boolean simulate = Boolean.parseBoolean(call.query.getOrDefault("simulate", "false"));
        JsonObject request = call.json().getAsJsonObject();
        JsonArray lines = request.has("rewards") ? request.getAsJsonArray("rewards") : new JsonArray();
        if (lines.size() == 0) throw new ApiServer.ApiException(400, "BAD_REQUEST", "The order has no rewards");
        Map<String, long[]> pointsByType = new LinkedHashMap<>();
        Map<String, String> typeNames = new LinkedHashMap<>();
        JsonArray orderedRewards = new JsonArray();
        double money = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            String planCode = line.get("pricePlanCode").getAsString();
            int quantity = line.get("quantity").getAsInt();
            if (quantity <= 0) throw new ApiServer.ApiException(400, "BAD_REQUEST", "Quantity must be positive");
            JsonObject plan = null;
            String name = null;
            for (JsonElement r : call.store().list("rewards")) {
                JsonObject reward = r.getAsJsonObject();
                for (JsonElement p : reward.getAsJsonArray("pricePlans")) {
                    if (p.getAsJsonObject().get("code").getAsString().equals(planCode)) {
                        if (!"A".equals(reward.get("status").getAsString())) {
                            throw new ApiServer.ApiException(400, "REWARD_NOT_ACTIVE", "Reward " + reward.get("code").getAsString() + " is not active");
                        }
                        plan = p.getAsJsonObject();
                        name = reward.get("name").getAsString();
                    }
                }
            }
            if (plan == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Price plan " + planCode + " not found");
            long unitPoints = plan.get("points").getAsLong();
            if ("D".equals(plan.get("paymentVariant").getAsString()) && line.has("points") && !line.get("points").isJsonNull()) {
                long max = plan.has("maxPoints") ? plan.get("maxPoints").getAsLong() : unitPoints;
                unitPoints = Math.max(unitPoints, Math.min(max, line.get("points").getAsLong() / quantity));
            }
            String type = plan.get("pointType").getAsString();
            pointsByType.computeIfAbsent(type, t -> new long[1])[0] += unitPoints * quantity;
            typeNames.put(type, plan.has("pointTypeName") ? plan.get("pointTypeName").getAsString() : type);
            double lineMoney = plan.has("money") && !plan.get("money").isJsonNull() ? plan.get("money").getAsDouble() * quantity : 0;
            money += lineMoney;
            JsonObject ordered = new JsonObject();
            ordered.addProperty("name", name);
            ordered.addProperty("pricePlanCode", planCode);
            ordered.addProperty("quantity", quantity);
            ordered.addProperty("totalPoints", unitPoints * quantity);
            ordered.addProperty("totalMoney", lineMoney);
            orderedRewards.add(ordered);
        }
        Map<String, Long> balances = new LinkedHashMap<>();
        for (JsonElement element : OffersEndpoints.mine(call, "pointTransactions")) {
            JsonObject transaction = element.getAsJsonObject();
            balances.merge(transaction.get("pointType").getAsString(), transaction.get("points").getAsLong(), Long::sum);
        }
        long total = 0;
        JsonArray pointTypes = new JsonArray();
        for (Map.Entry<String, long[]> entry : pointsByType.entrySet()) {
            long needed = entry.getValue()[0];
            total += needed;
            if (!simulate && balances.getOrDefault(entry.getKey(), 0L) < needed) {
                throw new ApiServer.ApiException(400, "INSUFFICIENT_POINTS", "Not enough " + typeNames.get(entry.getKey()) + " for the order");
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("points", -needed);
            balance.addProperty("pointType", entry.getKey());
            balance.addProperty("mainBalance", pointTypes.size() == 0);
            balance.addProperty("pointTypeName", typeNames.get(entry.getKey()));
            pointTypes.add(balance);
        }
        String mainType = pointsByType.keySet().iterator().next();
        long orderId = 0;
        long transactionId = 0;
        if (!simulate) {
            // Kept in the orders section that the transactions part lists (me/orders), in its shape.
            JsonArray transactions = call.store().list("pointTransactions");
            JsonArray orders = call.store().list("orders");
            transactionId = RewardsEndpoints.nextId(call.store().list("transactions"), 7000);
            orderId = 9000;
            for (JsonElement element : orders) orderId = Math.max(orderId, element.getAsJsonObject().get("orderId").getAsLong());
            orderId++;
            String now = LocalDateTime.now().withNano(0).toString();
            for (Map.Entry<String, long[]> entry : pointsByType.entrySet()) {
                JsonObject debit = new JsonObject();
                debit.addProperty("id", RewardsEndpoints.nextId(transactions, 5000));
                debit.addProperty("customerId", customerId);
                debit.addProperty("pointType", entry.getKey());
                debit.addProperty("pointTypeName", typeNames.get(entry.getKey()));
                debit.addProperty("points", -entry.getValue()[0]);
                debit.addProperty("date", now);
                debit.addProperty("orderId", orderId);
                transactions.add(debit);
                balances.merge(entry.getKey(), -entry.getValue()[0], Long::sum);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("transactionId", transactionId);
            order.addProperty("customerId", customerId);
            order.addProperty("date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            order.addProperty("status", "N");
            order.addProperty("statusName", "New");
            order.add("firstName", customer.get("firstName"));
            order.add("lastName", customer.get("lastName"));
            order.addProperty("paymentMethod", money > 0 ? "POINTS_AND_MONEY" : "POINTS");
            for (String field : new String[]{"deliveryAddress", "comment", "coupons"}) {
                if (request.has(field)) order.add(field, request.get(field));
            }
            order.add("rewards", orderedRewards);
            order.addProperty("totalPoints", total);
            order.addProperty("totalMoney", money);
            int quantities = 0;
            for (JsonElement line : lines) quantities += line.getAsJsonObject().get("quantity").getAsInt();
            order.addProperty("totalQuantity", quantities);
            orders.add(order);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("moneyAmount", money);
        answer.addProperty("moneyDiscount", 0.0);
        // The points the order costs, written as the API writes debits: negative
        answer.addProperty("points", -total);
        answer.add("pointTypes", pointTypes);
        answer.addProperty("bonusPoints", 0);
        answer.add("bonusPointTypes", new JsonArray());
        answer.add("issuedCoupons", new JsonArray());
        answer.addProperty("balance", balances.getOrDefault(mainType, 0L) - (simulate ? pointsByType.get(mainType)[0] : 0));
        answer.addProperty("transactionId", transactionId);
        answer.addProperty("orderId", orderId);
        return answer;
    }

    private static JsonArray byField(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) found.add(item);
        }
        return found;
    }
}

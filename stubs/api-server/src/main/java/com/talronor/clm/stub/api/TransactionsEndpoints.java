// Stand-in for the loyalty REST API: the endpoints of the app's transactions part (RestTransactionRepository:
// me/transactions, me/transactions/{id}, me/orders, me/orders/{id}). Seeded from seed-transactions.json.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Locale;
import java.util.Set;

final class TransactionsEndpoints {

    /** What only a transaction's details carry; the list leaves it out (it keeps the location's name, which the SI card's rows show). */
    private static final Set<String> DETAIL_FIELDS = Set.of("identifierNo", "location", "partner", "partnerName",
            "processDate", "comments", "triggeredRules", "pointsBalances", "issuedCoupons", "usedCoupons", "products", "attributes",
            "reasonCode", "trnNo");

    private TransactionsEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = TransactionsEndpoints.class.getResourceAsStream("/seed-transactions.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            server.store.data.add("transactions", seed.get("transactions"));
            server.store.data.add("orders", seed.get("orders"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "me/transactions", TransactionsEndpoints::transactions);
        server.route("GET", "me/transactions/{id}", call -> mine(call, "transactions", "transactionId", "Transaction"));
        server.route("GET", "me/orders", call -> OffersEndpoints.mine(call, "orders"));
        server.route("GET", "me/orders/{id}", call -> mine(call, "orders", "orderId", "Order"));
    }

    /** The customer's transactions without their details, newest first, from fromDate on when it is given. */
    private static Object transactions(ApiServer.Call call) {
        Instant from = call.query.containsKey("fromDate") ? parse(call.query.get("fromDate")) : Instant.MIN;
        JsonArray list = new JsonArray();
        for (JsonElement element : OffersEndpoints.mine(call, "transactions")) {
            JsonObject transaction = element.getAsJsonObject().deepCopy();
            if (Instant.parse(transaction.get("date").getAsString()).isBefore(from)) continue;
            DETAIL_FIELDS.forEach(transaction::remove);
            list.add(transaction);
        }
        return list;
    }

    /** The customer's item of a section with the given id, or the API's 404. */
    private static Object mine(ApiServer.Call call, String section, String idField, String name) {
        String id = call.params.get("id");
        for (JsonElement element : OffersEndpoints.mine(call, section)) {
            if (element.getAsJsonObject().get(idField).getAsString().equals(id)) return element;
        }
        throw new ApiServer.ApiException(404, "NOT_FOUND", name + " " + id + " not found");
    }

    /** A date as ISO-8601, or as Date.toString() writes it (the form Retrofit sends a Date query in). */
    private static Instant parse(String value) {
        try {
            return Instant.parse(value);
        } catch (RuntimeException iso) {
            try {
                return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value).toInstant();
            } catch (ParseException e) {
                throw new ApiServer.ApiException(400, "BAD_REQUEST", "Invalid fromDate " + value);
            }
        }
    }
}

// Stand-in for the loyalty REST API: the endpoints of the app's account part (login's RestLoginRepository,
// social's SocialRemoteRepository). Seed data: seed-account.json (the social channels each customer has connected).
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject seed = seed();
        for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
            if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
        }
        server.route("POST", "password-reset", AccountEndpoints::passwordReset);
        server.route("POST", "social-enrollment", AccountEndpoints::socialEnrollment);
        server.route("POST", "me/social-connect", call -> socialConnection(call, true));
        server.route("POST", "me/social-disconnect", call -> socialConnection(call, false));
    }

    /** Records a reset request for the customer with the given e-mail, login or phone number; else 404. */
    private static Object passwordReset(ApiServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject customer = null;
        for (String[] key : new String[][]{{"email", "email"}, {"login", "login"}, {"phoneNumber", "phoneNumber"}}) {
            if (customer == null && body.has(key[0]) && !body.get(key[0]).isJsonNull()) {
                customer = findIgnoringCase(call, key[1], body.get(key[0]).getAsString());
            }
        }
        if (customer == null) throw new ApiServer.ApiException(404, "CUSTOMER_NOT_FOUND", "No customer with these data");
        JsonObject request = new JsonObject();
        request.add("customerId", customer.get("id"));
        call.store().list("passwordResets").add(request);
        return null;
    }

    /** Creates a customer for a social account that has none yet; an account already enrolled gets 400. */
    private static Object socialEnrollment(ApiServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String token = string(body, "token"), channel = string(body, "socialChannel");
        if (token.isEmpty() || channel.isEmpty()) {
            throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "token and socialChannel are required");
        }
        if (call.store().find("customers", "socialToken", token) != null) {
            throw new ApiServer.ApiException(400, "CUSTOMER_ALREADY_EXISTS", "This social account is already enrolled");
        }
        JsonArray customers = call.store().list("customers");
        long id = 0;
        for (JsonElement element : customers) id = Math.max(id, element.getAsJsonObject().get("id").getAsLong());
        JsonObject customer = new JsonObject();
        customer.addProperty("id", id + 1);
        customer.addProperty("email", "");
        customer.addProperty("password", "");
        customer.addProperty("socialToken", token);
        customers.add(customer);
        connections(call, customer).add(channel);
        return null;
    }

    /** Adds or removes the body's channel among the logged-in customer's social connections. */
    private static Object socialConnection(ApiServer.Call call, boolean connect) {
        JsonObject customer = call.customer();
        String channel = string(call.json().getAsJsonObject(), "channel");
        JsonArray channels = connections(call, customer);
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).getAsString().equals(channel)) channels.remove(i);
        }
        if (connect) channels.add(channel);
        return null;
    }

    private static JsonArray connections(ApiServer.Call call, JsonObject customer) {
        JsonObject all = call.store().data.getAsJsonObject("socialConnections");
        String id = customer.get("id").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    private static JsonObject findIgnoringCase(ApiServer.Call call, String field, String value) {
        for (JsonElement element : call.store().list("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.has(field) && customer.get(field).getAsString().equalsIgnoreCase(value)) return customer;
        }
        return null;
    }

    private static String string(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }

    private static JsonObject seed() {
        try (InputStream in = AccountEndpoints.class.getResourceAsStream("/seed-account.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the loyalty REST API: the endpoints of the app's account part (login's RestLoginRepository,
// social's SocialRemoteRepository, member's RestMemberRepository and TierRestRepository). Seed data:
// seed-account.json (the social channels each customer has connected, the customers' profiles, the recognition
// schemas and their tiers); the customer's points come from the offers part's point transactions.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
            if (section.getKey().equals("profiles")) continue;
            if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
        }
        for (Map.Entry<String, JsonElement> profile : seed.getAsJsonObject("profiles").entrySet()) {
            JsonObject customer = server.store.find("customers", "id", profile.getKey());
            for (Map.Entry<String, JsonElement> field : profile.getValue().getAsJsonObject().entrySet()) {
                customer.add(field.getKey(), field.getValue());
            }
        }
        server.route("POST", "password-reset", AccountEndpoints::passwordReset);
        server.route("POST", "social-enrollment", AccountEndpoints::socialEnrollment);
        server.route("POST", "me/social-connect", call -> socialConnection(call, true));
        server.route("POST", "me/social-disconnect", call -> socialConnection(call, false));
        server.route("GET", "me", call -> withConnections(call, me(call)));
        server.route("PATCH", "me", AccountEndpoints::editMe);
        server.route("POST", "me/password-change", AccountEndpoints::passwordChange);
        server.route("POST", "password-change", AccountEndpoints::resetPasswordChange);
        server.route("POST", "me/identifier-requests", AccountEndpoints::identifierRequest);
        server.route("GET", "recognition-schemas", AccountEndpoints::schemas);
        server.route("GET", "recognition-schemas/{code}", call -> schema(call, call.params.get("code")));
        server.route("GET", "me/recognition-schemas/{code}/tiers", AccountEndpoints::customerTiers);
    }

    /** The customer's details as the app reads them: the stored profile, without credentials, with the points balance. */
    private static JsonObject me(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject me = customer.deepCopy();
        me.remove("password");
        me.remove("socialToken");
        if (!me.has("address")) me.add("address", new JsonObject());
        JsonObject address = me.getAsJsonObject("address");
        if (!address.has("email")) address.addProperty("email", customer.get("email").getAsString());
        if (!me.has("login")) me.addProperty("login", customer.get("email").getAsString());
        me.addProperty("mainPointsBalance", OffersEndpoints.mainPoints(call, customer.get("id").getAsLong()));
        return me;
    }

    /** Keeps every field sent (name, gender, birth date, address, permissions, attributes, device token). */
    private static Object editMe(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject body = call.json().getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getValue().isJsonNull()) continue;
            if (field.getKey().equals("address") && customer.has("address")) {
                for (Map.Entry<String, JsonElement> part : field.getValue().getAsJsonObject().entrySet()) {
                    customer.getAsJsonObject("address").add(part.getKey(), part.getValue());
                }
            } else if (field.getKey().equals("address") || field.getKey().equals("permissions")
                    || field.getKey().equals("attributes") || field.getValue().isJsonPrimitive()) {
                customer.add(field.getKey(), field.getValue());
            }
        }
        return null;
    }

    /** The customer's details with facebookConnected, whether Facebook is among their social connections. */
    private static JsonObject withConnections(ApiServer.Call call, JsonObject me) {
        me.addProperty("facebookConnected", connections(call, call.customer()).contains(new JsonPrimitive("F")));
        return me;
    }

    /** Replaces the password when the old one matches; else 400. */
    private static Object passwordChange(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject body = call.json().getAsJsonObject();
        if (!customer.get("password").getAsString().equals(string(body, "oldPassword"))) {
            throw new ApiServer.ApiException(400, "CUSTOMER_WRONG_OLD_PASSWORD", "The old password is wrong");
        }
        return setPassword(customer, string(body, "newPassword"));
    }

    /** Sets the password of the customer whose reset request carries the token, which is then used up. */
    private static Object resetPasswordChange(ApiServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject request = call.store().find("passwordResets", "token", string(body, "token"));
        if (request == null) throw new ApiServer.ApiException(400, "INVALID_TOKEN", "Unknown or used reset token");
        if (!string(body, "newPassword").equals(string(body, "confirmPassword"))) {
            throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "The passwords do not match");
        }
        call.store().list("passwordResets").remove(request);
        return setPassword(call.store().find("customers", "id", request.get("customerId").getAsString()), string(body, "newPassword"));
    }

    private static Object setPassword(JsonObject customer, String password) {
        if (password.length() < 8) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "The password is too short");
        customer.addProperty("password", password);
        return null;
    }

    /** Records a request for a card of the given type; a type is required. */
    private static Object identifierRequest(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject body = call.json().getAsJsonObject();
        if (string(body, "idType").isEmpty()) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "idType is required");
        JsonObject request = new JsonObject();
        request.add("customerId", customer.get("id"));
        request.addProperty("idType", string(body, "idType"));
        request.addProperty("identifierNo", string(body, "identifierNo"));
        request.addProperty("status", "REQUESTED");
        call.store().list("identifierRequests").add(request);
        return null;
    }

    private static Object schemas(ApiServer.Call call) {
        JsonArray codes = new JsonArray();
        for (JsonElement schema : call.store().list("recognitionSchemas")) {
            JsonObject code = new JsonObject();
            code.add("code", schema.getAsJsonObject().get("code"));
            codes.add(code);
        }
        return codes;
    }

    private static JsonObject schema(ApiServer.Call call, String code) {
        JsonObject schema = call.store().find("recognitionSchemas", "code", code);
        if (schema == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "Recognition schema " + code + " not found");
        return schema;
    }

    /** The customer's tier in the schema: the highest one whose minimum points the customer's balance reaches. */
    private static Object customerTiers(ApiServer.Call call) {
        long points = OffersEndpoints.mainPoints(call, call.customer().get("id").getAsLong());
        JsonObject reached = null;
        for (JsonElement element : schema(call, call.params.get("code")).getAsJsonArray("recognitionTiers")) {
            JsonObject tier = element.getAsJsonObject();
            if (tier.get("minPoints").getAsLong() <= points
                    && (reached == null || tier.get("priority").getAsInt() > reached.get("priority").getAsInt())) {
                reached = tier;
            }
        }
        JsonArray tiers = new JsonArray();
        if (reached != null) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("tier", reached);
            tiers.add(wrapper);
        }
        return tiers;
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
        request.addProperty("token", java.util.UUID.randomUUID().toString());
        call.store().list("passwordResets").add(request);
        return null;
    }

    /** Creates a customer for a social account that has none yet; an account already enrolled gets 400. */
    private static Object socialEnrollment(ApiServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String token = string(body, "token"), channel = string(body, body.has("domain") ? "domain" : "socialChannel");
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

// Stand-in for the loyalty REST API: the endpoints of the omv layer's way in that no other part serves
// (OmvEnrollRemoteRepository's validation and verifications, OmvRestLoginRepository's activation, termination
// and resend-activation). Enrollment itself, password reset/change and social enrollment are AccountEndpoints'
// and EnrollmentEndpoints'. Seed data: seed-omv-account.json (the enrollment field rules, the pending
// activation and termination tokens).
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
import java.util.UUID;

final class OmvAccountEndpoints {

    private OmvAccountEndpoints() {
    }

    static void register(ApiServer server) {
        for (Map.Entry<String, JsonElement> section : seed().entrySet()) {
            if (!section.getKey().startsWith("_")) server.store.data.add(section.getKey(), section.getValue());
        }
        server.route("GET", "enrollment-validation", call -> call.store().list("enrollmentValidation"));
        server.route("POST", "enrollment/email-verification", OmvAccountEndpoints::verifyEmail);
        server.route("POST", "enrollment/identifier-verification", OmvAccountEndpoints::verifyIdentifier);
        server.route("POST", "enrollment/mgm-identifier-verification", OmvAccountEndpoints::verifyPromoter);
        server.route("POST", "enrollment/resend-activation-email", OmvAccountEndpoints::resendActivation);
        server.route("POST", "enrollment/customer-activation", OmvAccountEndpoints::activate);
        server.route("POST", "customer-termination", OmvAccountEndpoints::terminate);
    }

    /** 400 CUSTOMER_ALREADY_EXIST when a customer has this e-mail; else the e-mail is free. */
    private static Object verifyEmail(ApiServer.Call call) {
        String email = string(call.json().getAsJsonObject(), "email");
        if (email.isEmpty()) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "email is required");
        if (customerByEmail(call, email) != null) {
            throw new ApiServer.ApiException(400, "CUSTOMER_ALREADY_EXIST", "A customer with this e-mail exists");
        }
        return null;
    }

    /** A card number may be enrolled with unless another customer already holds it. */
    private static Object verifyIdentifier(ApiServer.Call call) {
        String number = string(call.json().getAsJsonObject(), "identifierNo");
        if (number.isEmpty()) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "identifierNo is required");
        if (call.store().find("identifiers", "identifierNo", number) != null
                || call.store().find("customers", "identifierNo", number) != null) {
            throw new ApiServer.ApiException(400, "IDENTIFIER_ALREADY_ASSIGNED", "This card belongs to another customer");
        }
        return null;
    }

    /** The promoter's code must be the invitation code of an existing customer. */
    private static Object verifyPromoter(ApiServer.Call call) {
        String code = string(call.json().getAsJsonObject(), "identifierNo");
        if (code.isEmpty() || call.store().find("customers", "mgmInvitationCode", code) == null) {
            throw new ApiServer.ApiException(404, "REGISTRATION_PROMOTOR_NOT_FOUND", "No customer with this invitation code");
        }
        return null;
    }

    /** Issues a new activation token for an enrolled customer that is not active yet. */
    private static Object resendActivation(ApiServer.Call call) {
        JsonObject customer = customerByEmail(call, string(call.json().getAsJsonObject(), "email"));
        if (customer == null) throw new ApiServer.ApiException(404, "CUSTOMER_NOT_FOUND_BY_EMAIL", "No customer with this e-mail");
        if ("A".equals(string(customer, "status"))) {
            throw new ApiServer.ApiException(400, "CUSTOMER_IS_ACTIVE", "The account is already active");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        token.add("customerId", customer.get("id"));
        token.addProperty("kind", "activation");
        call.store().list("accountTokens").add(token);
        return null;
    }

    /** The activation link's token makes its customer active; a token works once. */
    private static Object activate(ApiServer.Call call) {
        JsonObject customer = useToken(call, "activation");
        customer.addProperty("status", "A");
        return null;
    }

    /** The termination link's token removes its customer, who can no longer log in. */
    private static Object terminate(ApiServer.Call call) {
        JsonObject customer = useToken(call, "termination");
        call.store().list("customers").remove(customer);
        return null;
    }

    private static JsonObject useToken(ApiServer.Call call, String kind) {
        String value = string(call.json().getAsJsonObject(), "token");
        JsonArray tokens = call.store().list("accountTokens");
        for (JsonElement element : tokens) {
            JsonObject token = element.getAsJsonObject();
            if (token.get("token").getAsString().equals(value) && kind.equals(string(token, "kind"))) {
                JsonObject customer = call.store().find("customers", "id", token.get("customerId").getAsString());
                tokens.remove(element);
                if (customer != null) return customer;
            }
        }
        throw new ApiServer.ApiException(400, "INVALID_TOKEN", "Unknown or used " + kind + " token");
    }

    private static JsonObject customerByEmail(ApiServer.Call call, String email) {
        for (JsonElement element : call.store().list("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (string(customer, "email").equalsIgnoreCase(email)) return customer;
        }
        return null;
    }

    private static String string(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }

    private static JsonObject seed() {
        try (InputStream in = OmvAccountEndpoints.class.getResourceAsStream("/seed-omv-account.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

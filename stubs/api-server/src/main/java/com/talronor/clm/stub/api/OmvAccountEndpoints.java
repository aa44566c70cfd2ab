// Stand-in for the loyalty REST API: the endpoints of the omv layer's way in that no other part serves
// (OmvEnrollRemoteRepository's validation and verifications, OmvRestLoginRepository's activation, termination
// and resend-activation, and the web portal's sign-in page whose redirect carries a one-time code for at-token,
// a plain stand-in for the portal). Enrollment itself, password reset/change and social enrollment are AccountEndpoints'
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
        server.route("GET", "login-page", OmvAccountEndpoints::loginPage);
        server.route("GET", "at-login", OmvAccountEndpoints::portalLogin);
        server.route("GET", "at-token", OmvAccountEndpoints::portalToken);
    }

    /** The portal's sign-in form; it is shown without a base URL, so its action is absolute. */
    private static Object loginPage(ApiServer.Call call) {
        call.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return ("<html><body><form method=\"get\" action=\"" + sibling(call, "at-login") + "\">"
                + "<input name=\"email\" type=\"email\"/><input name=\"password\" type=\"password\"/>"
                + "<input type=\"submit\" value=\"Log in\"/></form></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Checks the e-mail and password and redirects to at-token with a one-time code for the customer. */
    private static Object portalLogin(ApiServer.Call call) {
        JsonObject customer = customerByEmail(call, call.query.getOrDefault("email", ""));
        if (customer == null || !string(customer, "password").equals(call.query.getOrDefault("password", ""))) {
            throw new ApiServer.ApiException(400, "CUSTOMER_WRONG_LOGIN_OR_PASSWORD", "Wrong login or password");
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", UUID.randomUUID().toString());
        code.add("customerId", customer.get("id"));
        call.store().list("portalCodes").add(code);
        call.exchange.getResponseHeaders().set("Location", sibling(call, "at-token") + "?code=" + code.get("code").getAsString());
        call.status = 302;
        return null;
    }

    /** Exchanges a portal code, once, for the customer's token pair. */
    private static Object portalToken(ApiServer.Call call) {
        JsonObject code = call.store().find("portalCodes", "code", call.query.getOrDefault("code", ""));
        if (code == null) throw new ApiServer.ApiException(400, "INVALID_GRANT", "Unknown or used code");
        call.store().list("portalCodes").remove(code);
        ApiServer.Session session = call.store().issue(call.store().find("customers", "id", code.get("customerId").getAsString()));
        JsonObject body = new JsonObject();
        body.addProperty("access_token", session.accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("refresh_token", session.refreshToken);
        return body;
    }

    /** The address of another endpoint under the same base path as this request. */
    private static String sibling(ApiServer.Call call, String path) {
        String own = call.exchange.getRequestURI().getPath();
        return "http://" + call.header("Host") + own.substring(0, own.lastIndexOf('/') + 1) + path;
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

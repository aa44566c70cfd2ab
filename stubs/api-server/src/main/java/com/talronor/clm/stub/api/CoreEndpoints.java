// Stand-in for the loyalty REST API: the endpoints of the app's core part (TokenRestRepository,
// ParametersRestRepository, ThemingRestRepository). None of them needs a logged-in customer; a customer
// with a phone for one-time codes logs in with the code texted to it.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CoreEndpoints {

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private CoreEndpoints() {
    }

    static void register(ApiServer server) {
        server.route("POST", "login", CoreEndpoints::login);
        server.route("POST", "b2c/login-with-social", CoreEndpoints::loginWithSocial);
        server.route("POST", "refresh-token", CoreEndpoints::refreshToken);
        server.route("POST", "revoke_token", call -> {
            call.store().revoke(call.form().getOrDefault("refresh_token", ""));
            return null;
        });
        server.route("GET", "password-policies", CoreEndpoints::passwordPolicies);
        server.route("GET", "password-policies/{id}", call -> found(call, "passwordPolicies", "id", "Password policy"));
        server.route("GET", "parameters/{code}", call -> found(call, "parameters", "code", "Parameter"));
        server.route("GET", "programs", call -> call.store().list("programs"));
        server.route("GET", "dictionaries/{code}", call -> dictionary(call, "dictionaries"));
        server.route("GET", "user-dictionaries/{code}", call -> dictionary(call, "userDictionaries"));
        server.route("GET", "attributes", call -> call.store().list("attributes"));
        server.route("GET", "branding/mobile", call -> call.store().list("colorPalette"));
    }

    /** Checks the e-mail and password (or a social token) of a seeded customer and issues a token pair. */
    private static Object login(ApiServer.Call call) {
        Map<String, String> form = call.form();
        String socialToken = form.get("token");
        if (socialToken != null && !socialToken.isEmpty()) return tokens(social(call, socialToken));
        String username = form.getOrDefault("username", "");
        for (JsonElement element : call.store().list("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("email").getAsString().equalsIgnoreCase(username)
                    && customer.get("password").getAsString().equals(form.getOrDefault("password", ""))) {
                checkOneTimeCode(call, customer);
                return tokens(call.store().issue(customer));
            }
        }
        throw new ApiServer.ApiException(400, "CUSTOMER_WRONG_LOGIN_OR_PASSWORD", "Wrong login or password");
    }

    /**
     * A customer with a phone for one-time codes ("otpPhone") also sends the code last texted to it
     * (header X-CLM-OTP-Token); without one a new code is texted (kept in "smsMessages") and asked for.
     */
    private static void checkOneTimeCode(ApiServer.Call call, JsonObject customer) {
        if (!customer.has("otpPhone")) return;
        JsonObject sms = call.store().find("smsMessages", "customerId", customer.get("id").getAsString());
        String code = call.header("X-CLM-OTP-Token");
        if (code == null) {
            if (sms != null) call.store().list("smsMessages").remove(sms);
            String sent = String.format("%06d", RANDOM.nextInt(1_000_000));
            sms = new JsonObject();
            sms.add("customerId", customer.get("id"));
            sms.add("phone", customer.get("otpPhone"));
            sms.addProperty("code", sent);
            sms.addProperty("message", "Code: " + sent);
            call.store().list("smsMessages").add(sms);
            throw new ApiServer.ApiException(403, "OTP_REQUIRED", "A one-time code was sent to " + customer.get("otpPhone").getAsString());
        }
        if (sms == null || !sms.get("code").getAsString().equals(code)) {
            throw new ApiServer.ApiException(400, "INVALID_TOKEN", "Wrong one-time code");
        }
        call.store().list("smsMessages").remove(sms);
    }

    private static Object loginWithSocial(ApiServer.Call call) {
        return tokens(social(call, call.form().getOrDefault("token", "")));
    }

    /** The social sign-in is not rebuilt: a seeded customer's socialToken stands for a verified account. */
    private static ApiServer.Session social(ApiServer.Call call, String socialToken) {
        JsonObject customer = call.store().find("customers", "socialToken", socialToken);
        if (customer == null) {
            throw new ApiServer.ApiException(400, "CUSTOMER_WRONG_LOGIN_OR_PASSWORD", "No customer for this social account");
        }
        return call.store().issue(customer);
    }

    /** Issues a new pair for the given refresh token, which stops working; its access token lasts until it expires. */
    private static Object refreshToken(ApiServer.Call call) {
        ApiServer.Session old = call.store().use(call.form().getOrDefault("refresh_token", ""));
        if (old == null) throw new ApiServer.ApiException(401, "UNAUTHORIZED", "Invalid refresh token");
        return tokens(call.store().issue(call.store().find("customers", "id", String.valueOf(old.customerId))));
    }

    private static JsonObject tokens(ApiServer.Session session) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", session.accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("refresh_token", session.refreshToken);
        return body;
    }

    /** The policies of the asked channel and status code (the app asks for channel "W", status "A"). */
    private static Object passwordPolicies(ApiServer.Call call) {
        String channel = call.query.get("channel"), status = call.query.get("status");
        JsonArray policies = new JsonArray();
        for (JsonElement element : call.store().list("passwordPolicies")) {
            JsonObject policy = element.getAsJsonObject();
            if ((channel == null || channel.equals(policy.get("channel").getAsString()))
                    && (status == null || status.equals(policy.get("statusCode").getAsString()))) {
                policies.add(policy);
            }
        }
        return policies;
    }

    /** The item of the section whose field equals the path parameter of the same name; else 404. */
    private static Object found(ApiServer.Call call, String section, String field, String what) {
        JsonObject item = call.store().find(section, field, call.params.get(field));
        if (item == null) throw new ApiServer.ApiException(404, "NOT_FOUND", what + " " + call.params.get(field) + " not found");
        return item;
    }

    /** The entries of the dictionary with the path's code; an unknown dictionary has none. */
    private static Object dictionary(ApiServer.Call call, String section) {
        JsonObject dictionaries = call.store().data.getAsJsonObject(section);
        JsonArray entries = dictionaries == null ? null : dictionaries.getAsJsonArray(call.params.get("code"));
        return entries == null ? new JsonArray() : entries;
    }
}

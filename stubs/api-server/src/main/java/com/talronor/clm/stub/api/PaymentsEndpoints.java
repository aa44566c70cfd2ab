// Stand-in for the loyalty REST API: the endpoints of the payments part (RestPaymentRepository:
// merchants, the customer's payment methods, payments and their charges; FulfillmentRestRepository:
// the customer's virtual cards and their Google Pay link). Seeded from seed-payments.json.
// The card provider behind the charges is a billing service: it declines every charge
// ("requires_payment_method") unless a test calls providerAcceptsCharges.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;

/**
 * Loads seed-payments.json into the server's shared store when register runs, then answers each
 * route by reading and changing those JSON lists in place, finding the caller's own items by
 * matching their customerId with call.customer().
 */
public final class PaymentsEndpoints {

    static final String DECLINED = "requires_payment_method";
    static final String SUCCEEDED = "succeeded";
    private static final String ACCEPTS = "_providerAcceptsCharges";
    private static final byte[] WALLET_KEY = "stub-wallet-issuer-key".getBytes(StandardCharsets.UTF_8);

    private PaymentsEndpoints() {
    }

    /** For tests only: the card provider accepts the charges made on this server from now on. */
    public static void providerAcceptsCharges(ApiServer server) {
        server.store.data.addProperty(ACCEPTS, true);
    }

    static void register(ApiServer server) {
        try (InputStream in = PaymentsEndpoints.class.getResourceAsStream("/seed-payments.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> section : seed.entrySet()) {
                if (!section.getKey().startsWith("_")) server.store.list(section.getKey()).addAll(section.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "merchants", call -> {
            call.customer();
            return call.store().list("merchants");
        });
        server.route("GET", "me/payment-methods", call -> mine(call, "paymentMethods"));
        server.route("POST", "me/payment-methods", PaymentsEndpoints::addPaymentMethod);
        server.route("PATCH", "me/payment-methods/{id}", PaymentsEndpoints::editPaymentMethod);
        server.route("DELETE", "me/payment-methods/{id}", call -> remove(call, "paymentMethods", paymentMethod(call, call.params.get("id"))));
        server.route("GET", "me/payments", PaymentsEndpoints::payments);
        server.route("POST", "me/payments", PaymentsEndpoints::createPayment);
        server.route("GET", "me/payments/{id}", call -> open(payment(call, call.params.get("id"))));
        server.route("DELETE", "me/payments/{id}", call -> remove(call, "payments", payment(call, call.params.get("id"))));
        server.route("POST", "me/payments/{id}/charge", PaymentsEndpoints::charge);
        server.route("GET", "me/identifiers", call -> mine(call, "identifiers"));
        server.route("GET", "me/identifiers/{identifierNo}/google-wallet", PaymentsEndpoints::inWallet);
        server.route("POST", "me/google-wallet", PaymentsEndpoints::walletJwt);
    }

    // ---- payment methods ------------------------------------------------------------------------

    /** A card the provider knows by its payment-method id, kept under the merchant; the first card is the default. */
    private static Object addPaymentMethod(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject body = call.json().getAsJsonObject();
        String merchantId = string(body, "merchantId");
        if (call.store().find("merchants", "id", merchantId) == null) {
            throw new ApiServer.ApiException(404, "MERCHANT_NOT_FOUND", "No merchant " + merchantId);
        }
        JsonObject card = call.store().find("providerCards", "providerMethodId", string(body, "providerMethodId"));
        if (card == null) throw new ApiServer.ApiException(400, "PAYMENT_METHOD_DECLINED", "The provider knows no such card");
        boolean isDefault = (body.has("setAsDefault") && body.get("setAsDefault").getAsBoolean()) || mine(call, "paymentMethods").size() == 0;
        if (isDefault) clearDefault(call, customer);
        JsonObject method = new JsonObject();
        method.addProperty("id", "pm-" + RewardsEndpoints.nextId(numbered(call.store().list("paymentMethods"), "pm-"), 0));
        method.add("customerId", customer.get("id"));
        method.addProperty("merchantId", merchantId);
        for (String field : new String[]{"identifier", "last4", "expiresMonth", "expiresYear"}) method.add(field, card.get(field));
        method.addProperty("status", "ACTIVE");
        method.addProperty("isDefault", isDefault);
        call.store().list("paymentMethods").add(method);
        call.status = 201;
        return null;
    }

    private static Object editPaymentMethod(ApiServer.Call call) {
        JsonObject method = paymentMethod(call, call.params.get("id"));
        JsonObject body = call.json().getAsJsonObject();
        if (body.has("status") && !body.get("status").isJsonNull()) method.add("status", body.get("status"));
        if (body.has("isDefault") && body.get("isDefault").getAsBoolean()) {
            clearDefault(call, call.customer());
            method.addProperty("isDefault", true);
        }
        return null;
    }

    private static void clearDefault(ApiServer.Call call, JsonObject customer) {
        for (JsonElement element : call.store().list("paymentMethods")) {
            JsonObject method = element.getAsJsonObject();
            if (method.get("customerId").equals(customer.get("id"))) method.addProperty("isDefault", false);
        }
    }

    private static JsonObject paymentMethod(ApiServer.Call call, String id) {
        return owned(call, "paymentMethods", id, "PAYMENT_METHOD_NOT_FOUND", "payment method");
    }

    // ---- payments -------------------------------------------------------------------------------

    private static Object payments(ApiServer.Call call) {
        String externalId = call.query.get("externalId");
        JsonArray answer = new JsonArray();
        for (JsonElement element : mine(call, "payments")) {
            if (externalId == null || externalId.equals(element.getAsJsonObject().get("externalId").getAsString())) answer.add(element);
        }
        return answer;
    }

    /** A payment of an order, not yet charged; its address is the Location header. */
    private static Object createPayment(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject body = call.json().getAsJsonObject();
        if (!body.has("externalId")) throw new ApiServer.ApiException(400, "BAD_REQUEST", "The payment has no externalId");
        String id = "pay-" + RewardsEndpoints.nextId(numbered(call.store().list("payments"), "pay-"), 0);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.add("customerId", customer.get("id"));
        payment.addProperty("externalId", body.get("externalId").getAsString());
        payment.addProperty("externalName", string(body, "externalName"));
        payment.addProperty("type", "CHARGE");
        payment.addProperty("status", "created");
        payment.addProperty("amount", 0);
        call.store().list("payments").add(payment);
        call.exchange.getResponseHeaders().set("Location", "me/payments/" + id);
        call.status = 201;
        return null;
    }

    /**
     * Charges the payment to one of the customer's active cards: the charge is recorded, and the payment takes
     * the amount, the card and the provider's answer as its status.
     */
    private static Object charge(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject payment = payment(call, call.params.get("id"));
        if (SUCCEEDED.equals(payment.get("status").getAsString())) {
            throw new ApiServer.ApiException(409, "PAYMENT_ALREADY_PAID", "Payment " + payment.get("id").getAsString() + " is paid");
        }
        JsonObject body = call.json().getAsJsonObject();
        JsonObject method = paymentMethod(call, string(body, "paymentMethodId"));
        if (!"ACTIVE".equals(method.get("status").getAsString())) {
            throw new ApiServer.ApiException(400, "PAYMENT_METHOD_NOT_ACTIVE", "The payment method is not active");
        }
        long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
        if (amount <= 0) throw new ApiServer.ApiException(400, "INVALID_AMOUNT", "The amount must be positive");
        String status = call.store().data.has(ACCEPTS) ? SUCCEEDED : DECLINED;
        JsonObject charge = new JsonObject();
        charge.add("paymentId", payment.get("id"));
        charge.add("customerId", customer.get("id"));
        charge.add("paymentMethodId", method.get("id"));
        charge.addProperty("amount", amount);
        charge.addProperty("currency", string(body, "currency"));
        charge.addProperty("merchantId", string(body, "merchantId"));
        charge.addProperty("status", status);
        charge.addProperty("time", Instant.now().toString());
        call.store().list("paymentCharges").add(charge);
        payment.addProperty("amount", amount);
        payment.add("paymentMethodId", method.get("id"));
        payment.addProperty("status", status);
        JsonObject answer = new JsonObject();
        answer.add("externalId", payment.get("externalId"));
        answer.add("externalName", payment.get("externalName"));
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject payment(ApiServer.Call call, String id) {
        return owned(call, "payments", id, "PAYMENT_NOT_FOUND", "payment");
    }

    // ---- virtual cards --------------------------------------------------------------------------

    private static Object inWallet(ApiServer.Call call) {
        JsonObject identifier = identifier(call, call.params.get("identifierNo"));
        boolean saved = false;
        for (JsonElement element : call.store().list("walletCards")) {
            JsonObject card = element.getAsJsonObject();
            saved |= card.get("customerId").equals(identifier.get("customerId")) && card.get("identifierNo").equals(identifier.get("identifierNo"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", saved);
        return answer;
    }

    /** The signed JWT that Google Pay's save link takes: the card's number and holder, issued now. */
    private static Object walletJwt(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject identifier = identifier(call, string(call.json().getAsJsonObject(), "identifierNo"));
        JsonObject card = new JsonObject();
        card.add("accountId", identifier.get("identifierNo"));
        card.addProperty("accountName", string(customer, "firstName") + " " + string(customer, "lastName"));
        JsonArray cards = new JsonArray();
        cards.add(card);
        JsonObject objects = new JsonObject();
        objects.add("loyaltyObjects", cards);
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "stub-wallet-issuer");
        claims.addProperty("aud", "google");
        claims.addProperty("typ", "savetowallet");
        claims.addProperty("iat", Instant.now().getEpochSecond());
        claims.add("payload", objects);
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64(ApiServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        // This stub signs the JWT with HS256 under a fixed shared key, unlike Google Wallet, which
        // takes save links only when their JWT is RS256-signed with the issuer's service account
        // key, so the real save page would refuse this token.
        answer.addProperty("skinnyJwt", unsigned + "." + base64(hmac(unsigned)));
        return answer;
    }

    private static JsonObject identifier(ApiServer.Call call, String identifierNo) {
        JsonObject customer = call.customer();
        for (JsonElement element : call.store().list("identifiers")) {
            JsonObject identifier = element.getAsJsonObject();
            if (identifier.get("identifierNo").getAsString().equals(identifierNo) && identifier.get("customerId").equals(customer.get("id"))) {
                return identifier;
            }
        }
        throw new ApiServer.ApiException(404, "IDENTIFIER_NOT_FOUND", "No identifier " + identifierNo);
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(WALLET_KEY, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- shared ---------------------------------------------------------------------------------

    /** The customer's items of a list section, without the owner field. */
    private static JsonArray mine(ApiServer.Call call, String section) {
        JsonElement customerId = call.customer().get("id");
        JsonArray answer = new JsonArray();
        for (JsonElement element : call.store().list(section)) {
            if (element.getAsJsonObject().get("customerId").equals(customerId)) answer.add(open(element.getAsJsonObject()));
        }
        return answer;
    }

    private static JsonObject open(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("customerId");
        return copy;
    }

    private static JsonObject owned(ApiServer.Call call, String section, String id, String error, String what) {
        JsonElement customerId = call.customer().get("id");
        JsonObject item = call.store().find(section, "id", id);
        if (item == null || !item.get("customerId").equals(customerId)) {
            throw new ApiServer.ApiException(404, error, "No " + what + " " + id);
        }
        return item;
    }

    private static Object remove(ApiServer.Call call, String section, JsonObject item) {
        call.store().list(section).remove(item);
        return null;
    }

    /** The numeric part of ids such as "pay-3", as {"id": 3} objects for RewardsEndpoints.nextId. */
    private static JsonArray numbered(JsonArray list, String prefix) {
        JsonArray ids = new JsonArray();
        for (JsonElement element : list) {
            JsonObject id = new JsonObject();
            id.addProperty("id", Long.parseLong(element.getAsJsonObject().get("id").getAsString().substring(prefix.length())));
            ids.add(id);
        }
        return ids;
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}

// Stand-in for the loyalty REST API: the endpoints of the app's household part (HouseholdRemoteRepository, under
// b2c/: the account, its members, balances, their transactions, sent and received invitations). Seeded from seed-household.json.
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
import java.time.temporal.ChronoUnit;

/**
 * Serves the household routes under b2c/me. register copies the accounts, members and invitations
 * from seed-household.json into the server's store, and adds the relationship types to a
 * dictionaries object that must already be in the store, before any route is added. Each handler
 * starts from the caller's membership, found by the logged-in customer's id, and reaches another
 * member only through the same accountId, else 404; removing a member or handing over the headship
 * also needs the caller to be the account's ownerCustomerId, else 403. Point balances are not
 * stored: each request sums each member's OffersEndpoints.mainPoints. An invitation moves from
 * status S to A, R or C through answer, and accepting it moves the caller's accountId to the
 * inviter's account, while leaving or being removed opens a new account with the next free id.
 */
final class HouseholdEndpoints {

    private HouseholdEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = HouseholdEndpoints.class.getResourceAsStream("/seed-household.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String section : new String[]{"householdAccounts", "householdMembers", "householdInvitations"}) {
                server.store.data.add(section, seed.get(section));
            }
            server.store.data.getAsJsonObject("dictionaries").add("HOUSEHOLD_RELATIONSHIP_TYPES", seed.get("relationshipTypes"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "b2c/me/account", call -> account(call, member(call).get("accountId").getAsLong()));
        server.route("DELETE", "b2c/me/account", HouseholdEndpoints::leave);
        server.route("GET", "b2c/me/account/balances", HouseholdEndpoints::balances);
        server.route("GET", "b2c/me/account/customers", HouseholdEndpoints::customers);
        server.route("GET", "b2c/me/account/customers/{id}", call -> customer(call, householdMember(call, call.params.get("id"))));
        server.route("PUT", "b2c/me/account/customers/{id}", HouseholdEndpoints::updateCustomer);
        server.route("DELETE", "b2c/me/account/customers/{customerId}", HouseholdEndpoints::removeCustomer);
        server.route("POST", "b2c/me/account/customers/{customerId}/makeOwner", HouseholdEndpoints::makeOwner);
        server.route("GET", "b2c/me/account/customers/{customerId}/transactions", HouseholdEndpoints::memberTransactions);
        server.route("GET", "b2c/me/account/received-household-invitations", call -> invitations(call, "targetCustomerId"));
        server.route("GET", "b2c/me/account/sent-household-invitations", call -> invitations(call, "customerId"));
        server.route("POST", "b2c/me/sent-household-invitations", HouseholdEndpoints::invite);
        server.route("POST", "b2c/me/sent-household-invitations/{invitationId}/cancel", call -> answer(call, "customerId", "C", "Cancelled"));
        server.route("POST", "b2c/me/received-household-invitations/{invitationId}", call -> answer(call, "targetCustomerId", null, null));
        server.route("POST", "b2c/me/received-household-invitations/{invitationId}/accept", HouseholdEndpoints::accept);
        server.route("POST", "b2c/me/received-household-invitations/{invitationId}/reject", call -> answer(call, "targetCustomerId", "R", "Rejected"));
        server.route("POST", "b2c/me/received-household-invitations/{invitationId}/cancel", call -> answer(call, "targetCustomerId", "C", "Cancelled"));
    }

    /** The logged-in customer's membership. */
    private static JsonObject member(ApiServer.Call call) {
        return call.store().find("householdMembers", "customerId", call.customer().get("id").getAsString());
    }

    private static long accountId(JsonObject member) {
        return member.get("accountId").getAsLong();
    }

    private static JsonArray members(ApiServer.Call call, long accountId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : call.store().list("householdMembers")) {
            if (accountId(element.getAsJsonObject()) == accountId) found.add(element);
        }
        return found;
    }

    /** A member of the caller's household, or the API's 404. */
    private static JsonObject householdMember(ApiServer.Call call, String customerId) {
        JsonObject found = call.store().find("householdMembers", "customerId", customerId);
        if (found == null || accountId(found) != accountId(member(call))) {
            throw new ApiServer.ApiException(404, "NOT_FOUND", "Household customer " + customerId + " not found");
        }
        return found;
    }

    /** Only the account's owner may change other members; else the API's 403. */
    private static JsonObject ownedAccount(ApiServer.Call call) {
        JsonObject account = call.store().find("householdAccounts", "id", String.valueOf(accountId(member(call))));
        if (account.get("ownerCustomerId").getAsLong() != call.customer().get("id").getAsLong()) {
            throw new ApiServer.ApiException(403, "FORBIDDEN", "Only the head of the household may do this");
        }
        return account;
    }

    /** A member's contribution: their points, from the offers part's point transactions. */
    private static long points(ApiServer.Call call, JsonObject member) {
        return OffersEndpoints.mainPoints(call, member.get("customerId").getAsLong());
    }

    /** The account with its main points balance summed from its members' contributions. */
    private static JsonObject account(ApiServer.Call call, long accountId) {
        JsonObject account = call.store().find("householdAccounts", "id", String.valueOf(accountId)).deepCopy();
        long total = 0;
        for (JsonElement element : members(call, accountId)) total += points(call, element.getAsJsonObject());
        account.addProperty("mainPointsBalance", total);
        return account;
    }

    /** A membership as the API shows a household customer. */
    private static JsonObject customer(ApiServer.Call call, JsonObject member) {
        JsonObject customer = member.deepCopy();
        customer.add("id", member.get("customerId"));
        long points = points(call, member);
        customer.addProperty("mainPointContribution", points);
        customer.addProperty("mainPointsBalance", points);
        customer.addProperty("status", "A");
        customer.addProperty("statusName", "Active");
        customer.addProperty("language", "en");
        customer.remove("accountId");
        return customer;
    }

    private static Object customers(ApiServer.Call call) {
        JsonArray customers = new JsonArray();
        for (JsonElement element : members(call, accountId(member(call)))) customers.add(customer(call, element.getAsJsonObject()));
        return customers;
    }

    /** A member's transactions (the transactions part's store), for members of the caller's household only. */
    private static Object memberTransactions(ApiServer.Call call) {
        String customerId = householdMember(call, call.params.get("customerId")).get("customerId").getAsString();
        JsonArray found = new JsonArray();
        for (JsonElement element : call.store().list("transactions")) {
            if (element.getAsJsonObject().get("customerId").getAsString().equals(customerId)) found.add(element);
        }
        return found;
    }

    /** The points of the caller and of each member of the household. */
    private static Object balances(ApiServer.Call call) {
        JsonObject own = member(call);
        JsonArray household = new JsonArray();
        long total = 0;
        for (JsonElement element : members(call, accountId(own))) {
            JsonObject member = element.getAsJsonObject();
            long points = points(call, member);
            JsonObject balance = new JsonObject();
            balance.addProperty("pointType", "PT");
            balance.addProperty("pointTypeName", "Points");
            balance.addProperty("points", points);
            balance.add("customerId", member.get("customerId"));
            household.add(balance);
            total += points;
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalPointBalance", points(call, own));
        body.add("pointBalances", new JsonArray());
        body.addProperty("totalHouseholdPointBalance", total);
        body.add("householdPointBalances", household);
        return body;
    }

    /** Keeps the privileges and relationship sent for a member of the caller's household. */
    private static Object updateCustomer(ApiServer.Call call) {
        JsonObject member = householdMember(call, call.params.get("id"));
        JsonObject request = call.json().getAsJsonObject();
        for (String field : new String[]{"redemptionPrivilege", "takeLoanPrivilege", "childEnrolmentPrivilege", "householdRelationshipType"}) {
            if (request.has(field)) member.add(field, request.get(field));
        }
        call.status = 204;
        return null;
    }

    /** The head removes another member, who gets an account of their own. */
    private static Object removeCustomer(ApiServer.Call call) {
        ownedAccount(call);
        JsonObject member = householdMember(call, call.params.get("customerId"));
        if (member == member(call)) throw new ApiServer.ApiException(400, "BAD_REQUEST", "The head cannot remove themselves");
        moveToOwnAccount(call, member);
        call.status = 204;
        return null;
    }

    /** A member other than the head leaves the household for an account of their own. */
    private static Object leave(ApiServer.Call call) {
        JsonObject own = member(call);
        JsonObject account = call.store().find("householdAccounts", "id", String.valueOf(accountId(own)));
        if (account.get("ownerCustomerId").getAsLong() == own.get("customerId").getAsLong()) {
            throw new ApiServer.ApiException(400, "BAD_REQUEST", "The head cannot leave the household");
        }
        moveToOwnAccount(call, own);
        call.status = 204;
        return null;
    }

    private static void moveToOwnAccount(ApiServer.Call call, JsonObject member) {
        long id = 1;
        for (JsonElement element : call.store().list("householdAccounts")) id = Math.max(id, element.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.add("ownerCustomerId", member.get("customerId"));
        account.addProperty("maxHouseholdSize", 5);
        account.addProperty("status", "A");
        account.addProperty("statusName", "Active");
        call.store().list("householdAccounts").add(account);
        member.addProperty("accountId", id);
        member.remove("guardianId");
    }

    /** The head hands the headship to another member. */
    private static Object makeOwner(ApiServer.Call call) {
        JsonObject account = ownedAccount(call);
        account.add("ownerCustomerId", householdMember(call, call.params.get("customerId")).get("customerId"));
        call.status = 204;
        return null;
    }

    /** The invitations the caller sent (by customerId) or received (by targetCustomerId). */
    private static Object invitations(ApiServer.Call call, String side) {
        JsonArray found = new JsonArray();
        long customerId = call.customer().get("id").getAsLong();
        for (JsonElement element : call.store().list("householdInvitations")) {
            JsonElement value = element.getAsJsonObject().get(side);
            if (value != null && value.getAsLong() == customerId) found.add(element);
        }
        return found;
    }

    /** Keeps an invitation from the caller to the customer with the given e-mail, login or card, valid 14 days. */
    private static Object invite(ApiServer.Call call) {
        JsonObject request = call.json().getAsJsonObject();
        JsonObject target = null;
        for (String field : new String[]{"targetEmail", "login", "identifierNo"}) {
            if (target == null && request.has(field) && !request.get(field).isJsonNull()) {
                String value = request.get(field).getAsString();
                target = field.equals("identifierNo") ? call.store().find("householdMembers", "mainIdentifier", value)
                        : call.store().find("customers", "email", value);
                if (target != null && field.equals("identifierNo")) target = call.store().find("customers", "id", target.get("customerId").getAsString());
            }
        }
        if (target == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "No customer with the given e-mail, login or card");
        JsonObject inviter = call.customer();
        long id = 1;
        for (JsonElement element : call.store().list("householdInvitations")) id = Math.max(id, element.getAsJsonObject().get("id").getAsLong() + 1);
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", id);
        invitation.add("customerId", inviter.get("id"));
        invitation.add("inviterFirstName", inviter.get("firstName"));
        invitation.add("inviterLastName", inviter.get("lastName"));
        invitation.add("targetCustomerId", target.get("id"));
        invitation.add("targetEmail", target.get("email"));
        invitation.add("firstName", request.get("firstName"));
        invitation.add("lastName", request.get("lastName"));
        invitation.add("relationshipType", request.get("relationshipType"));
        invitation.add("relationshipTypeName", request.get("relationshipType"));
        invitation.addProperty("status", "S");
        invitation.addProperty("statusName", "Sent");
        invitation.addProperty("auditCD", now.toString());
        invitation.addProperty("expirationDate", now.plus(14, ChronoUnit.DAYS).toString());
        call.store().list("householdInvitations").add(invitation);
        call.status = 204;
        return null;
    }

    /** The caller's invitation (on the given side) with the path's id, or the API's 404. */
    private static JsonObject invitation(ApiServer.Call call, String side) {
        String id = call.params.get("invitationId");
        for (JsonElement element : (JsonArray) invitations(call, side)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new ApiServer.ApiException(404, "NOT_FOUND", "Invitation " + id + " not found");
    }

    /** Sets a pending invitation's status (none: only checks it is the caller's). */
    private static Object answer(ApiServer.Call call, String side, String status, String statusName) {
        JsonObject invitation = invitation(call, side);
        if (status != null) {
            if (!invitation.get("status").getAsString().equals("S")) throw new ApiServer.ApiException(400, "BAD_REQUEST", "Invitation is no longer pending");
            invitation.addProperty("status", status);
            invitation.addProperty("statusName", statusName);
        }
        call.status = 204;
        return null;
    }

    /** The invited customer joins the inviter's household. */
    private static Object accept(ApiServer.Call call) {
        JsonObject invitation = invitation(call, "targetCustomerId");
        JsonObject own = member(call);
        JsonObject ownAccount = call.store().find("householdAccounts", "id", String.valueOf(accountId(own)));
        if (ownAccount.get("ownerCustomerId").equals(own.get("customerId")) && members(call, accountId(own)).size() > 1) {
            throw new ApiServer.ApiException(400, "BAD_REQUEST", "The head of a household with members cannot join another");
        }
        answer(call, "targetCustomerId", "A", "Accepted");
        JsonObject inviter = call.store().find("householdMembers", "customerId", invitation.get("customerId").getAsString());
        own.add("accountId", inviter.get("accountId"));
        own.add("householdRelationshipType", invitation.get("relationshipType"));
        return null;
    }
}

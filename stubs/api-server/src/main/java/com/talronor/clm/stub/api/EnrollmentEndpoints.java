// Stand-in for the loyalty REST API: the endpoint of the app's enrollment part (EnrollmentRemoteRepository):
// a new customer is kept in the store with what was entered, and can log in with its e-mail and password.
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class EnrollmentEndpoints {

    private EnrollmentEndpoints() {
    }

    static void register(ApiServer server) {
        server.route("POST", "enrollment", EnrollmentEndpoints::enroll);
    }

    /** Adds the customer; 400 without an e-mail and password, or when the e-mail is taken. */
    private static Object enroll(ApiServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject address = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : new JsonObject();
        String email = string(address, "email"), password = string(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "E-mail and password are required");
        }
        if (call.store().find("customers", "email", email) != null) {
            throw new ApiServer.ApiException(400, "CUSTOMER_ALREADY_EXISTS", "A customer with this e-mail exists");
        }
        JsonArray customers = call.store().list("customers");
        long id = 0;
        for (JsonElement element : customers) id = Math.max(id, element.getAsJsonObject().get("id").getAsLong());
        JsonObject customer = body.deepCopy();
        customer.addProperty("id", id + 1);
        customer.addProperty("email", email);
        customer.addProperty("programId", call.query.getOrDefault("program_id", ""));
        customers.add(customer);
        call.status = 201;
        return null;
    }

    private static String string(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }
}

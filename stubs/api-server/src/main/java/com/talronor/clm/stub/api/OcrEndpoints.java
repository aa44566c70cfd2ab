// Stand-in for the loyalty REST API: the endpoints of the app's receipts (OCR) part (OcrRemoteRepository). An uploaded
// photo is kept as a new receipt of the customer, waiting for recognition ("SENT"); a recognized receipt can be
// accepted, and a recognized or unrecognized one cancelled or sent to a person for review. Seed data: seed-ocr.json
// (receipts the recognition has already read).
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
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class OcrEndpoints {

    private OcrEndpoints() {
    }

    static void register(ApiServer server) {
        for (Map.Entry<String, JsonElement> section : seed().entrySet()) {
            server.store.data.add(section.getKey(), section.getValue());
        }
        server.route("GET", "me/receipts", OcrEndpoints::receipts);
        server.route("POST", "me/receipts", OcrEndpoints::upload);
        server.route("GET", "me/receipts/{id}", call -> shown(receipt(call)));
        server.route("POST", "me/receipts/{id}/accept", call -> change(call, "COMPLETED", List.of("RECOGNIZED")));
        server.route("POST", "me/receipts/{id}/cancel", call -> change(call, "CANCELED", List.of("RECOGNIZED", "UNRECOGNIZED")));
        server.route("POST", "me/receipts/{id}/review", call -> change(call, "IN_REVIEW", List.of("RECOGNIZED", "UNRECOGNIZED")));
    }

    /** The logged-in customer's receipts. */
    private static Object receipts(ApiServer.Call call) {
        String customerId = call.customer().get("id").getAsString();
        JsonArray receipts = new JsonArray();
        for (JsonElement element : call.store().list("receipts")) {
            if (element.getAsJsonObject().get("customerId").getAsString().equals(customerId)) receipts.add(shown(element.getAsJsonObject()));
        }
        return receipts;
    }

    /** Keeps the uploaded photo as a new receipt, numbered after the highest one. */
    private static Object upload(ApiServer.Call call) {
        JsonObject customer = call.customer();
        MediaEndpoints.FilePart file = MediaEndpoints.filePart(call);
        int number = 0;
        for (JsonElement element : call.store().list("receipts")) {
            number = Math.max(number, Integer.parseInt(element.getAsJsonObject().get("id").getAsString().substring(2)));
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", "R-" + (number + 1));
        receipt.addProperty("customerId", customer.get("id").getAsString());
        receipt.addProperty("creationDate", Instant.now().toString());
        receipt.addProperty("status", "SENT");
        receipt.addProperty("imageType", file.contentType);
        receipt.addProperty("image", Base64.getEncoder().encodeToString(file.bytes));
        call.store().list("receipts").add(receipt);
        call.status = 201;
        return null;
    }

    /** Moves the receipt to the new status when its status allows it; else 400. */
    private static Object change(ApiServer.Call call, String status, List<String> from) {
        JsonObject receipt = receipt(call);
        if (!from.contains(receipt.get("status").getAsString())) {
            throw new ApiServer.ApiException(400, "RECEIPT_WRONG_STATUS", "The receipt is " + receipt.get("status").getAsString());
        }
        receipt.addProperty("status", status);
        return null;
    }

    /** The customer's receipt of the path's id; 404 for an unknown id or another customer's receipt. */
    private static JsonObject receipt(ApiServer.Call call) {
        JsonObject receipt = call.store().find("receipts", "id", call.params.get("id"));
        if (receipt == null || !receipt.get("customerId").getAsString().equals(call.customer().get("id").getAsString())) {
            throw new ApiServer.ApiException(404, "NOT_FOUND", "No receipt " + call.params.get("id"));
        }
        return receipt;
    }

    /** A receipt as the app reads it, without the photo's bytes. */
    private static JsonObject shown(JsonObject receipt) {
        JsonObject shown = receipt.deepCopy();
        shown.remove("image");
        shown.remove("imageType");
        return shown;
    }

    private static JsonObject seed() {
        try (InputStream in = OcrEndpoints.class.getResourceAsStream("/seed-ocr.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

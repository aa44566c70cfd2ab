// Stand-in for the loyalty REST API: the endpoints of the app's media part (MediaRemoteRepository; member's
// RestMemberRepository posts and reads the same picture): the customer's picture, kept in the store as
// uploaded and sent back as it was. Also the multipart reading that file uploads share.
package com.talronor.clm.stub.api;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class MediaEndpoints {

    private MediaEndpoints() {
    }

    static void register(ApiServer server) {
        server.route("POST", "me/avatar", MediaEndpoints::sendAvatar);
        server.route("GET", "me/avatar", MediaEndpoints::getAvatar);
        server.route("DELETE", "me/avatar", MediaEndpoints::removeAvatar);
    }

    /** One file of a multipart upload: its form name, file name, type and bytes. */
    static final class FilePart {
        String name, fileName, contentType;
        byte[] bytes;
    }

    /** The first part of a multipart body that carries a file; 400 when the body is no multipart upload. */
    static FilePart filePart(ApiServer.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/")) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "No file sent");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes survive the split
        String body = new String(call.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!file.find()) continue;
            FilePart result = new FilePart();
            result.fileName = file.group(1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
            result.name = name.find() ? name.group(1) : "";
            java.util.regex.Matcher contentType = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            result.contentType = contentType.find() ? contentType.group(1).trim() : "application/octet-stream";
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            result.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            return result;
        }
        throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "No file sent");
    }

    /** Keeps the uploaded picture as the customer's, replacing any earlier one, and counts the uploads. */
    private static Object sendAvatar(ApiServer.Call call) {
        JsonObject customer = call.customer();
        FilePart file = filePart(call);
        JsonObject avatar = call.store().find("avatars", "customerId", customer.get("id").getAsString());
        if (avatar == null) {
            avatar = new JsonObject();
            avatar.addProperty("customerId", customer.get("id").getAsString());
            call.store().list("avatars").add(avatar);
        }
        avatar.addProperty("contentType", file.contentType);
        avatar.addProperty("data", Base64.getEncoder().encodeToString(file.bytes));
        int uploads = customer.has("sendAvatarAmount") ? customer.get("sendAvatarAmount").getAsInt() : 0;
        customer.addProperty("sendAvatarAmount", uploads + 1);
        return null;
    }

    /** The customer's picture as it was uploaded; 404 when there is none. */
    private static Object getAvatar(ApiServer.Call call) {
        JsonObject avatar = avatar(call);
        call.exchange.getResponseHeaders().set("Content-Type", avatar.get("contentType").getAsString());
        return Base64.getDecoder().decode(avatar.get("data").getAsString());
    }

    private static Object removeAvatar(ApiServer.Call call) {
        call.store().list("avatars").remove(avatar(call));
        return null;
    }

    private static JsonObject avatar(ApiServer.Call call) {
        JsonObject avatar = call.store().find("avatars", "customerId", call.customer().get("id").getAsString());
        if (avatar == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "The customer has no picture");
        return avatar;
    }
}

// Stand-in for the chat server (a server that can't be had): the REST paths of the app's chat part
// (ChatRestRepository) and, beside the HTTP server on its next port, the chat socket (socket.io through the
// served netty-socketio, path /chat/ws, namespace /customer). Rooms are kept in the store with their messages:
// a message sent over the socket or a picture uploaded is kept in its room and read back with the room.
package com.talronor.clm.stub.api;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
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
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

final class ChatEndpoints {

    private static final String ROOMS = "chatRooms";
    /** The socket servers started, one per API server, from its first room request on. */
    private static final Map<ApiServer.Store, SocketIOServer> SOCKETS = new IdentityHashMap<>();

    private ChatEndpoints() {
    }

    static void register(ApiServer server) {
        try (InputStream in = ChatEndpoints.class.getResourceAsStream("/seed-chat.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String section : new String[]{"chatAssistant", "chatTopics", "chatLocales"}) {
                server.store.data.add(section, seed.get(section));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET", "chat/locales/customer/{lang}", call -> call.store().data.get("chatLocales"));
        server.route("GET", "chat/api/clm/customer/topics", call -> {
            call.customer();
            return call.store().data.get("chatTopics");
        });
        server.route("GET", "chat/api/clm/customer/users/me", call -> user(call.customer()));
        server.route("POST", "chat/api/clm/customer/rooms", call -> openRoom(server, call));
        server.route("PUT", "chat/api/clm/customer/rooms/{roomId}/group", ChatEndpoints::selectTopic);
        server.route("PUT", "chat/api/clm/customer/rooms/{roomId}/close", ChatEndpoints::closeRoom);
        server.route("POST", "chat/api/clm/customer/rooms/{roomId}/files", ChatEndpoints::uploadFile);
    }

    /** The chat user of a customer. */
    private static JsonObject user(JsonObject customer) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "customer-" + customer.get("id").getAsString());
        user.addProperty("userType", "customer");
        user.addProperty("firstName", customer.get("firstName").getAsString());
        user.addProperty("lastName", customer.get("lastName").getAsString());
        user.addProperty("email", customer.get("email").getAsString());
        user.addProperty("name", customer.get("firstName").getAsString() + " " + customer.get("lastName").getAsString());
        return user;
    }

    /**
     * The open room of the logged-in customer, or of the guest named in the body when no token is sent; a new
     * room with the assistant when there is none.
     */
    private static Object openRoom(ApiServer server, ApiServer.Call call) {
        JsonObject user;
        if (call.header("Authorization") != null) {
            user = user(call.customer());
        } else {
            JsonObject guest = call.json().isJsonObject() ? call.json().getAsJsonObject() : new JsonObject();
            if (!guest.has("guestName") || !guest.has("guestEmail"))
                throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "Guest name and e-mail are required");
            user = new JsonObject();
            user.addProperty("userId", "guest-" + guest.get("guestEmail").getAsString());
            user.addProperty("userType", "guest");
            user.addProperty("email", guest.get("guestEmail").getAsString());
            user.addProperty("name", guest.get("guestName").getAsString());
        }
        startSocket(server);
        for (JsonElement element : call.store().list(ROOMS)) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("ownerId").getAsString().equals(user.get("userId").getAsString())
                    && !room.get("status").getAsString().equals("CLOSED")) return room;
        }
        JsonObject room = new JsonObject();
        room.addProperty("_id", UUID.randomUUID().toString());
        room.addProperty("ownerId", user.get("userId").getAsString());
        room.addProperty("status", "CHATTING");
        room.addProperty("channel", "mobile");
        room.addProperty("tenant", "clm");
        room.addProperty("startDate", now());
        JsonArray participants = new JsonArray();
        participants.add(user);
        participants.add(call.store().data.get("chatAssistant"));
        room.add("participants", participants);
        room.add("messages", new JsonArray());
        call.store().list(ROOMS).add(room);
        return room;
    }

    private static JsonObject room(ApiServer.Store store, String roomId) {
        JsonObject room = store.find(ROOMS, "_id", roomId);
        if (room == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "No chat room " + roomId);
        return room;
    }

    private static Object selectTopic(ApiServer.Call call) {
        call.customer();
        JsonObject room = room(call.store(), call.params.get("roomId"));
        String groupId = call.json().getAsString();
        if (call.store().find("chatTopics", "groupId", groupId) == null)
            throw new ApiServer.ApiException(404, "NOT_FOUND", "No chat topic " + groupId);
        room.addProperty("groupId", groupId);
        return null;
    }

    /** Closes the room and tells its sockets. */
    private static Object closeRoom(ApiServer.Call call) {
        call.customer();
        JsonObject room = room(call.store(), call.params.get("roomId"));
        room.addProperty("status", "CLOSED");
        room.addProperty("endDate", now());
        JsonObject event = new JsonObject();
        event.addProperty("roomId", room.get("_id").getAsString());
        event.addProperty("roomStatus", "CLOSED");
        event.addProperty("endDate", room.get("endDate").getAsString());
        broadcast(call.store(), room, "close", event);
        return null;
    }

    /** Keeps the uploaded picture as a message of the room's owner. */
    private static Object uploadFile(ApiServer.Call call) {
        JsonObject room = room(call.store(), call.params.get("roomId"));
        MediaEndpoints.FilePart part = MediaEndpoints.filePart(call);
        JsonObject file = new JsonObject();
        file.addProperty("fileId", UUID.randomUUID().toString());
        file.addProperty("contentType", part.contentType);
        file.addProperty("size", String.valueOf(part.bytes.length));
        JsonObject message = message(room, room.get("ownerId").getAsString(), part.fileName, null);
        message.addProperty("type", "2");
        message.add("file", file);
        broadcast(call.store(), room, "messages", message);
        return null;
    }

    private static JsonObject message(JsonObject room, String userId, String content, String userMessageId) {
        JsonObject message = new JsonObject();
        message.addProperty("_id", UUID.randomUUID().toString());
        message.addProperty("content", content);
        message.addProperty("postDate", now());
        message.addProperty("status", "Sent");
        message.addProperty("type", "1");
        message.addProperty("userId", userId);
        for (JsonElement participant : room.getAsJsonArray("participants")) {
            JsonObject user = participant.getAsJsonObject();
            if (user.get("userId").getAsString().equals(userId)) {
                message.addProperty("userType", user.get("userType").getAsString());
                message.addProperty("senderName", user.get("name").getAsString());
                message.add("author", user);
            }
        }
        if (userMessageId != null) message.addProperty("userMessageId", userMessageId);
        room.getAsJsonArray("messages").add(message);
        return message;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    // ---- the socket ----

    /** Starts the chat socket on the HTTP port + 1 once; the app finds it there through the same host setting. */
    private static void startSocket(ApiServer server) {
        synchronized (SOCKETS) {
            if (SOCKETS.containsKey(server.store)) return;
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(server.port() + 1);
            config.setContext("/chat/ws");
            // as the HTTP server does: the port may still be held by a closed connection waiting out its close
            config.getSocketConfig().setReuseAddress(true);
            SocketIOServer socket = new SocketIOServer(config);
            SocketIONamespace customer = socket.addNamespace("/customer");
            ApiServer.Store store = server.store;
            customer.addEventListener("join", Map.class, (client, data, ack) -> {
                synchronized (store) {
                    JsonObject room = store.find(ROOMS, "_id", String.valueOf(data.get("roomId")));
                    if (room == null) return;
                    client.joinRoom(room.get("_id").getAsString());
                    client.set("roomId", room.get("_id").getAsString());
                }
            });
            customer.addEventListener("messages", Map.class, (client, data, ack) -> {
                synchronized (store) {
                    JsonObject room = joined(store, client);
                    if (room == null) return;
                    JsonObject message = message(room, room.get("ownerId").getAsString(), String.valueOf(data.get("content")),
                            data.get("userMessageId") == null ? null : String.valueOf(data.get("userMessageId")));
                    broadcast(store, room, "messages", message);
                    client.sendEvent("message_status", Map.of("messageId", message.get(message.has("userMessageId") ? "userMessageId" : "_id").getAsString(), "messageStatus", "SENT"));
                }
            });
            customer.addEventListener("messages_delivered", Map.class, (client, data, ack) -> status(store, client, data, "DELIVERED", "Delivered"));
            customer.addEventListener("messages_read", Map.class, (client, data, ack) -> status(store, client, data, "READ", "Read"));
            customer.addEventListener("exit", Object.class, (client, data, ack) -> client.getAllRooms().forEach(client::leaveRoom));
            try {
                socket.start();
                SOCKETS.put(server.store, socket);
            } catch (Exception e) { // netty rethrows a failed bind as it is (a checked BindException)
                System.err.println("Chat socket not started on port " + config.getPort() + ": " + e);
            }
        }
    }

    static void stopSocket(ApiServer server) {
        SocketIOServer socket;
        synchronized (SOCKETS) {
            socket = SOCKETS.remove(server.store);
        }
        if (socket != null) socket.stop();
    }

    private static JsonObject joined(ApiServer.Store store, SocketIOClient client) {
        String roomId = client.get("roomId");
        return roomId == null ? null : store.find(ROOMS, "_id", roomId);
    }

    /** Marks the message of the joined room and tells the room. */
    private static void status(ApiServer.Store store, SocketIOClient client, Map<?, ?> data, String status, String label) {
        synchronized (store) {
            JsonObject room = joined(store, client);
            if (room == null) return;
            for (JsonElement element : room.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("_id").getAsString().equals(String.valueOf(data.get("messageId")))) {
                    message.addProperty("status", label);
                    JsonObject event = new JsonObject();
                    event.addProperty("messageId", message.get("_id").getAsString());
                    event.addProperty("messageStatus", status);
                    broadcast(store, room, "message_status", event);
                }
            }
        }
    }

    /** Sends the event to every socket that joined the room. */
    private static void broadcast(ApiServer.Store store, JsonObject room, String event, JsonObject data) {
        SocketIOServer socket;
        synchronized (SOCKETS) {
            socket = SOCKETS.get(store);
        }
        if (socket == null) return;
        socket.getNamespace("/customer").getRoomOperations(room.get("_id").getAsString())
                .sendEvent(event, ApiServer.GSON.fromJson(data, Map.class));
    }
}

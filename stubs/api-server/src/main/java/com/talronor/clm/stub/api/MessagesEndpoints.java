// Endpoints of the app's messages part: the customer's message board (MessagesRetrofitRepository), contact
// cases and mobile contents (ContactRetrofitRepository), the news feed (NewsRestRepository, "v1/news") and the
// customer's surveys (RestSurveyRepository).
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class MessagesEndpoints {

    private MessagesEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject seed = seed();
        for (String section : new String[]{"messages", "mobileContents", "cases", "news", "surveys", "filledSurveys"}) {
            server.store.data.add(section, seed.getAsJsonArray(section));
        }
        server.store.list("parameters").addAll(seed.getAsJsonArray("parameters"));
        server.route("GET", "me/messages", MessagesEndpoints::messages);
        server.route("GET", "me/messages-count", MessagesEndpoints::count);
        server.route("GET", "me/messages/{code}", call -> publicView(message(call, call.params.get("code"))));
        server.route("POST", "me/messages/{id}/acknowledge", call -> {
            message(call, call.params.get("id")).addProperty("status", "A");
            return null;
        });
        server.route("POST", "me/messages/{id}/delete", call -> {
            call.store().list("messages").remove(message(call, call.params.get("id")));
            return null;
        });
        server.route("POST", "me/cases", MessagesEndpoints::sendCase);
        server.route("GET", "me/surveys", call -> {
            call.customer();
            JsonArray answer = new JsonArray();
            for (JsonElement element : call.store().list("surveys")) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                entry.remove("questions");
                answer.add(entry);
            }
            return answer;
        });
        server.route("GET", "me/surveys/{code}", call -> {
            call.customer();
            return survey(call, call.params.get("code"));
        });
        server.route("GET", "me/filled-surveys", call -> {
            JsonObject customer = call.customer();
            JsonArray answer = new JsonArray();
            for (JsonElement element : call.store().list("filledSurveys")) {
                JsonObject filled = element.getAsJsonObject();
                if (!owned(filled, customer)) continue;
                JsonObject entry = new JsonObject();
                JsonObject survey = new JsonObject();
                survey.addProperty("code", filled.get("code").getAsString());
                entry.add("survey", survey);
                entry.add("answers", filled.get("answers"));
                entry.addProperty("fillingDate", filled.get("fillingDate").getAsString());
                answer.add(entry);
            }
            return answer;
        });
        server.route("POST", "me/filled-surveys", MessagesEndpoints::fillSurvey);
        server.route("GET", "mobile-contents/{name}", call -> {
            JsonObject content = call.store().find("mobileContents", "name", call.params.get("name"));
            if (content == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "No mobile content " + call.params.get("name"));
            return content;
        });
        server.route("GET", "v1/news", call -> {
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            JsonArray all = call.store().list("news");
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "50"));
            for (int i = 0; i < all.size() && i < limit; i++) list.add(all.get(i));
            answer.add("msgList", list);
            return answer;
        });
        server.route("GET", "v1/news/{id}", call -> {
            JsonObject news = call.store().find("news", "id", call.params.get("id"));
            if (news == null) throw new ApiServer.ApiException(404, "NOT_FOUND", "No news " + call.params.get("id"));
            return news;
        });
    }

    /** The customer's messages whose status is one of "statuses" (comma-separated), of the asked channel. */
    private static Object messages(ApiServer.Call call) {
        JsonObject customer = call.customer();
        List<String> statuses = Arrays.asList(call.query.getOrDefault("statuses", "").split(","));
        String channel = call.query.get("channel");
        JsonArray answer = new JsonArray();
        for (JsonElement element : call.store().list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (!owned(message, customer)) continue;
            if (!statuses.contains(message.get("status").getAsString())) continue;
            if (channel != null && !channel.equals(message.get("channel").getAsString())) continue;
            answer.add(publicView(message));
        }
        return answer;
    }

    /** How many of the customer's messages have the given status. */
    private static Object count(ApiServer.Call call) {
        JsonObject customer = call.customer();
        String status = call.query.get("status");
        int count = 0;
        for (JsonElement element : call.store().list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (owned(message, customer) && message.get("status").getAsString().equals(status)) count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    private static Object sendCase(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject request = call.json().getAsJsonObject();
        if (!request.has("description") || request.get("description").isJsonNull()) {
            throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "A case needs a description");
        }
        JsonObject stored = request.deepCopy();
        stored.addProperty("customerId", customer.get("id").getAsLong());
        call.store().list("cases").add(stored);
        call.status = 201;
        return null;
    }

    /** Keeps the customer's answers to a survey; each must answer one of its questions, and every required one. */
    private static Object fillSurvey(ApiServer.Call call) {
        JsonObject customer = call.customer();
        JsonObject request = call.json().getAsJsonObject();
        JsonObject survey = survey(call, request.get("code").getAsString());
        JsonArray answers = request.has("answers") ? request.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement questionElement : survey.getAsJsonArray("questions")) {
            JsonObject question = questionElement.getAsJsonObject();
            boolean answered = false;
            for (JsonElement answer : answers) {
                if (answer.getAsJsonObject().get("questionId").getAsLong() == question.get("questionId").getAsLong()
                        && !answer.getAsJsonObject().get("answerValue").getAsString().isEmpty()) answered = true;
            }
            if (question.get("required").getAsBoolean() && !answered) {
                throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "Question " + question.get("questionId") + " needs an answer");
            }
        }
        for (JsonElement answer : answers) {
            long questionId = answer.getAsJsonObject().get("questionId").getAsLong();
            boolean known = false;
            for (JsonElement question : survey.getAsJsonArray("questions")) {
                if (question.getAsJsonObject().get("questionId").getAsLong() == questionId) known = true;
            }
            if (!known) throw new ApiServer.ApiException(400, "VALIDATION_ERROR", "No question " + questionId + " in the survey");
        }
        JsonObject filled = new JsonObject();
        filled.addProperty("customerId", customer.get("id").getAsLong());
        filled.addProperty("code", survey.get("code").getAsString());
        filled.add("answers", answers);
        filled.addProperty("fillingDate", java.time.LocalDate.now().toString());
        call.store().list("filledSurveys").add(filled);
        call.status = 201;
        return null;
    }

    private static JsonObject survey(ApiServer.Call call, String code) {
        JsonObject survey = call.store().find("surveys", "code", code);
        if (survey == null) throw new ApiServer.ApiException(404, "SURVEY_NOT_FOUND", "No survey " + code);
        return survey;
    }

    /** The customer's message with that id, else the API's 404. */
    private static JsonObject message(ApiServer.Call call, String id) {
        JsonObject customer = call.customer();
        JsonObject message = call.store().find("messages", "id", id);
        if (message == null || !owned(message, customer)) {
            throw new ApiServer.ApiException(404, "MESSAGE_NOT_FOUND", "No message " + id);
        }
        return message;
    }

    private static boolean owned(JsonObject message, JsonObject customer) {
        return message.get("customerId").getAsLong() == customer.get("id").getAsLong();
    }

    private static JsonObject publicView(JsonObject message) {
        JsonObject copy = message.deepCopy();
        copy.remove("customerId");
        return copy;
    }

    private static JsonObject seed() {
        try (InputStream in = MessagesEndpoints.class.getResourceAsStream("/seed-messages.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

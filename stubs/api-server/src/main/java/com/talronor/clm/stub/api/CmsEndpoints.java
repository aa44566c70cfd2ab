// Stand-in for the CMS API (a server that can't be had): the endpoints of the app's cms and cms_navigation
// parts (CmsRestRepository, CmsNavigationRestRepository) under the CMS base path "ccms-api/v1". The project
// comes from the X-Project-Ref header and must be called with its key in the Authorization header; navigation
// names are given in the language of the Accept-Language header (else the project's default language).
package com.talronor.clm.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class CmsEndpoints {

    private CmsEndpoints() {
    }

    static void register(ApiServer server) {
        server.store.data.add("cmsProjects", seed().getAsJsonArray("cmsProjects"));
        server.route("GET", "ccms-api/v1/languages", CmsEndpoints::languages);
        server.route("GET", "ccms-api/v1/navigations/alias/{alias}", CmsEndpoints::navigation);
    }

    /** The project's language configuration, without its key and navigations. */
    private static Object languages(ApiServer.Call call) {
        JsonObject project = project(call).deepCopy();
        project.remove("key");
        project.remove("navigations");
        return project;
    }

    /** The project's navigation of the alias, its names in the asked language. */
    private static Object navigation(ApiServer.Call call) {
        JsonObject project = project(call);
        String alias = call.params.get("alias");
        String language = language(project, call.header("Accept-Language"));
        for (JsonElement element : project.getAsJsonArray("navigations")) {
            JsonObject navigation = element.getAsJsonObject();
            if (!navigation.get("alias").getAsString().equals(alias)) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("alias", alias);
            answer.addProperty("name", name(navigation, language));
            JsonArray items = new JsonArray();
            for (JsonElement itemElement : navigation.getAsJsonArray("navigationItems")) {
                JsonObject item = itemElement.getAsJsonObject().deepCopy();
                item.addProperty("name", name(item, language));
                item.remove("names");
                items.add(item);
            }
            answer.add("navigationItems", items);
            return answer;
        }
        throw new ApiServer.ApiException(404, "NAVIGATION_NOT_FOUND", "No navigation with alias " + alias);
    }

    private static JsonObject project(ApiServer.Call call) {
        String ref = call.header("X-Project-Ref");
        JsonObject project = ref == null ? null : call.store().find("cmsProjects", "project", ref);
        if (project == null) throw new ApiServer.ApiException(404, "PROJECT_NOT_FOUND", "No project " + ref);
        if (!project.get("key").getAsString().equals(call.header("Authorization"))) {
            throw new ApiServer.ApiException(401, "UNAUTHORIZED", "Wrong key for project " + ref);
        }
        return project;
    }

    /** The asked language when the project has it, else the project's default. */
    private static String language(JsonObject project, String asked) {
        for (JsonElement element : project.getAsJsonArray("languages")) {
            if (element.getAsJsonObject().get("isoCode").getAsString().equals(asked)) return asked;
        }
        return project.get("defaultLangIsoCode").getAsString();
    }

    private static String name(JsonObject named, String language) {
        return named.getAsJsonObject("names").get(language).getAsString();
    }

    private static JsonObject seed() {
        try (InputStream in = CmsEndpoints.class.getResourceAsStream("/seed-cms.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for com.microsoft.windowsazure.messaging.NotificationHub (Azure notification hubs SDK, not on Maven Central).
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers device handles with the backend: POST {base}/api/notificationhubs/{hub}/registrations
 * with {pnsHandle, tags, templateName?, template?} answers {registrationId}; DELETE on the same
 * path with ?pnsHandle= drops every registration of that handle. {base} is the system property
 * renvirix.backend.url, else the connection string's Endpoint as https.
 */
public class NotificationHub {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private final HttpUrl registrationsUrl;

    /**
     * The context is ignored, and only Endpoint is read from the connection string.
     * SharedAccessKeyName and SharedAccessKey go unused, so no request carries a signature, unlike
     * the SDK, which signs its calls to the hub with that key.
     */
    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        String endpoint = null;
        for (String part : connectionString.split(";")) {
            if (part.startsWith("Endpoint=")) {
                endpoint = part.substring("Endpoint=".length()).replaceFirst("^sb://", "https://");
            }
        }
        String base = System.getProperty("renvirix.backend.url", endpoint);
        registrationsUrl = HttpUrl.get(base).newBuilder()
                .addPathSegments("api/notificationhubs")
                .addPathSegment(notificationHubPath)
                .addPathSegment("registrations")
                .build();
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        return post(pnsHandle, null, null, tags);
    }

    public Registration registerTemplate(String pnsHandle, String templateName, String template, String... tags) throws Exception {
        return post(pnsHandle, templateName, template, tags);
    }

    public void unregisterAll(String pnsHandle) throws Exception {
        HttpUrl url = registrationsUrl.newBuilder().addQueryParameter("pnsHandle", pnsHandle).build();
        execute(new Request.Builder().url(url).delete().build());
    }

    private Registration post(String pnsHandle, String templateName, String template, String... tags) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("pnsHandle", pnsHandle);
        JsonArray tagArray = new JsonArray();
        for (String tag : tags) {
            tagArray.add(tag);
        }
        body.add("tags", tagArray);
        body.addProperty("templateName", templateName);
        body.addProperty("template", template);
        RequestBody requestBody = RequestBody.create(body.toString(), MediaType.get("application/json"));
        String answer = execute(new Request.Builder().url(registrationsUrl).post(requestBody).build());
        String registrationId = JsonParser.parseString(answer).getAsJsonObject().get("registrationId").getAsString();
        return new Registration(registrationId, pnsHandle);
    }

    private String execute(Request request) throws Exception {
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new Exception("Notification hub answered " + response.code() + ": " + text);
            }
            return text;
        }
    }
}

// Stand-in for com.microsoft.windowsazure.mobileservices.MobileServiceClient (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;
import com.microsoft.windowsazure.mobileservices.authentication.MobileServiceUser;
import com.microsoft.windowsazure.mobileservices.http.OkHttpClientFactory;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.StatusLine;

/**
 * Talks to the backend at the given URL: tables under /tables/<name> (lower-cased), custom APIs
 * under /api/<name>, X-ZUMO-AUTH carrying the current user's token. Calls answer through
 * ListenableFutures: from a background pool, or at once when made on the main thread.
 */
public class MobileServiceClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final ListeningExecutorService EXECUTOR = MoreExecutors.listeningDecorator(
            Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "MobileServiceClient");
                thread.setDaemon(true);
                return thread;
            }));

    private final HttpUrl appUrl;
    private final Gson gson;
    private final MobileServiceSyncContext syncContext;
    private OkHttpClientFactory httpClientFactory = OkHttpClient::new;
    private OkHttpClient httpClient;
    private MobileServiceUser currentUser;

    /**
     * The context argument is never stored or used by this stub, unlike the real client, which
     * keeps the context it is given.
     */
    public MobileServiceClient(String appUrl, Context context) throws MalformedURLException {
        HttpUrl url = HttpUrl.parse(appUrl);
        if (url == null) {
            throw new MalformedURLException(appUrl);
        }
        this.appUrl = url;
        this.gson = new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) ->
                        new JsonPrimitive(QueryODataWriter.formatDate(date)))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) ->
                        QueryODataWriter.parseDate(json.getAsString()))
                .create();
        this.syncContext = new MobileServiceSyncContext(this);
    }

    public synchronized void setAndroidHttpClientFactory(OkHttpClientFactory factory) {
        httpClientFactory = factory;
        httpClient = null;
    }

    public MobileServiceUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(MobileServiceUser user) {
        currentUser = user;
    }

    public MobileServiceSyncContext getSyncContext() {
        return syncContext;
    }

    public <E> MobileServiceTable<E> getTable(Class<E> clazz) {
        return getTable(clazz.getSimpleName(), clazz);
    }

    public <E> MobileServiceTable<E> getTable(String name, Class<E> clazz) {
        return new MobileServiceTable<>(name, this, clazz);
    }

    public <E> MobileServiceSyncTable<E> getSyncTable(Class<E> clazz) {
        return getSyncTable(clazz.getSimpleName(), clazz);
    }

    public <E> MobileServiceSyncTable<E> getSyncTable(String name, Class<E> clazz) {
        return new MobileServiceSyncTable<>(name, this, clazz);
    }

    public ListenableFuture<JsonElement> invokeApi(String apiName, JsonElement body, String httpMethod,
                                                   List<Pair<String, String>> parameters) {
        return invokeApi(apiName, (Object) body, httpMethod, parameters, JsonElement.class);
    }

    public <E> ListenableFuture<E> invokeApi(String apiName, String httpMethod,
                                             List<Pair<String, String>> parameters, Class<E> clazz) {
        return invokeApi(apiName, null, httpMethod, parameters, clazz);
    }

    public <E> ListenableFuture<E> invokeApi(String apiName, Object body, String httpMethod,
                                             List<Pair<String, String>> parameters, Class<E> clazz) {
        return submit(() -> {
            HttpUrl.Builder url = appUrl.newBuilder().addPathSegment("api").addPathSegments(apiName);
            if (parameters != null) {
                for (Pair<String, String> parameter : parameters) {
                    url.addQueryParameter(parameter.first, parameter.second);
                }
            }
            JsonElement answer = request(httpMethod, url.build(), body == null ? null : gson.toJsonTree(body));
            return answer == null ? null : gson.fromJson(answer, clazz);
        });
    }

    // Plumbing shared by the table classes.

    public Gson getGson() {
        return gson;
    }

    public <T> ListenableFuture<T> submit(Callable<T> task) {
        // A screen's call (main thread) is answered on that thread, where its callbacks touch views.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The task runs on the calling thread, so the HTTP call blocks the main thread until
            // the answer or failure arrives. The real client instead does its network work off the
            // caller's thread.
            try {
                return Futures.immediateFuture(task.call());
            } catch (Exception e) {
                return Futures.immediateFailedFuture(e);
            }
        }
        return EXECUTOR.submit(task);
    }

    /** The URL of a table (lower-cased name) or of one row of it when id is not null. */
    public HttpUrl tableUrl(String tableName, String id, Map<String, String> parameters) {
        HttpUrl.Builder url = appUrl.newBuilder().addPathSegment("tables")
                .addPathSegment(tableName.toLowerCase(java.util.Locale.ROOT));
        if (id != null) {
            url.addPathSegment(id);
        }
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                url.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        return url.build();
    }

    /** Sends one request; an answer other than 2xx or no answer at all throws MobileServiceException. */
    public JsonElement request(String method, HttpUrl url, JsonElement body) throws MobileServiceException {
        Request.Builder builder = new Request.Builder().url(url)
                .header("ZUMO-API-VERSION", "2.0.0")
                .header("Accept", "application/json");
        MobileServiceUser user = currentUser;
        if (user != null && user.getAuthenticationToken() != null) {
            builder.header("X-ZUMO-AUTH", user.getAuthenticationToken());
        }
        String upperMethod = method.toUpperCase(java.util.Locale.ROOT);
        RequestBody requestBody = body != null ? RequestBody.create(body.toString(), JSON)
                : upperMethod.equals("GET") || upperMethod.equals("DELETE") ? null : RequestBody.create("", JSON);
        builder.method(upperMethod, requestBody);
        try (Response response = httpClient().newCall(builder.build()).execute()) {
            String content = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new MobileServiceException(errorMessage(content, response.code()),
                        new ServiceFilterResponse(StatusLine.Companion.get(response), content));
            }
            return content.isEmpty() ? null : JsonParser.parseString(content);
        } catch (IOException e) {
            throw new MobileServiceException("Error while processing request.", e);
        }
    }

    private synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = httpClientFactory.createOkHttpClient();
        }
        return httpClient;
    }

    private static String errorMessage(String content, int code) {
        try {
            JsonElement json = JsonParser.parseString(content);
            if (json.isJsonObject()) {
                for (String key : new String[]{"message", "error"}) {
                    if (json.getAsJsonObject().has(key) && json.getAsJsonObject().get(key).isJsonPrimitive()) {
                        return json.getAsJsonObject().get(key).getAsString();
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: the text itself is the message
        }
        return content.isEmpty() ? "The request failed with status " + code : content;
    }
}

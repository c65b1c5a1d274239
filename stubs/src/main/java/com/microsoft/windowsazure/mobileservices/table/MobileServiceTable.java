// Stand-in for com.microsoft.windowsazure.mobileservices.table.MobileServiceTable (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceList;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter;

import java.util.ArrayList;
import java.util.List;

/** A backend table read and written directly: GET/POST /tables/<name>, GET/PATCH/DELETE /tables/<name>/<id>. */
public class MobileServiceTable<E> {

    private final String name;
    private final MobileServiceClient client;
    private final Class<E> clazz;

    public MobileServiceTable(String name, MobileServiceClient client, Class<E> clazz) {
        this.name = name;
        this.client = client;
        this.clazz = clazz;
    }

    public ExecutableQuery<E> where() {
        return new ExecutableQuery<>(this);
    }

    public ListenableFuture<MobileServiceList<E>> execute() {
        return execute(null);
    }

    public ListenableFuture<MobileServiceList<E>> execute(Query query) {
        return client.submit(() -> {
            JsonElement answer = client.request("GET", client.tableUrl(name, null, QueryODataWriter.parameters(query)), null);
            List<E> items = new ArrayList<>();
            if (answer != null) {
                for (JsonElement row : answer.getAsJsonArray()) {
                    items.add(client.getGson().fromJson(row, clazz));
                }
            }
            return new MobileServiceList<>(items);
        });
    }

    public ListenableFuture<E> lookUp(Object id) {
        return client.submit(() -> client.getGson().fromJson(
                client.request("GET", client.tableUrl(name, id.toString(), null), null), clazz));
    }

    public ListenableFuture<E> insert(E item) {
        return client.submit(() -> client.getGson().fromJson(
                client.request("POST", client.tableUrl(name, null, null), client.getGson().toJsonTree(item)), clazz));
    }

    public ListenableFuture<E> update(E item) {
        return client.submit(() -> {
            JsonObject json = client.getGson().toJsonTree(item).getAsJsonObject();
            return client.getGson().fromJson(
                    client.request("PATCH", client.tableUrl(name, json.get("id").getAsString(), null), json), clazz);
        });
    }

    public ListenableFuture<Void> delete(E item) {
        return client.submit(() -> {
            JsonObject json = client.getGson().toJsonTree(item).getAsJsonObject();
            client.request("DELETE", client.tableUrl(name, json.get("id").getAsString(), null), null);
            return null;
        });
    }
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceList;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A table kept in the local store: reads and writes go to the store (writes are queued for push);
 * pull pushes the table's pending changes, then fetches the query's rows page by page. With a
 * query id the pull is incremental: it asks only for rows updated since the last pull under that
 * id, deleted ones included, and removes those locally.
 */
public class MobileServiceSyncTable<E> {

    private static final String CONFIG = "__config";
    private static final int PAGE_SIZE = 50;

    private final String name;
    private final MobileServiceClient client;
    private final Class<E> clazz;

    public MobileServiceSyncTable(String name, MobileServiceClient client, Class<E> clazz) {
        this.name = name;
        this.client = client;
        this.clazz = clazz;
    }

    public ListenableFuture<Void> pull(Query query) {
        return pull(query, null);
    }

    public ListenableFuture<Void> pull(Query query, String queryId) {
        MobileServiceSyncContext context = client.getSyncContext();
        return client.submit(() -> {
            synchronized (context) {
                if (context.hasPendingOperations(name)) {
                    context.pushNow();
                }
                String tokenId = "deltaToken|" + name.toLowerCase(java.util.Locale.ROOT) + "|" + queryId;
                Date since = null;
                if (queryId != null) {
                    JsonObject token = context.getStore().lookup(CONFIG, tokenId);
                    since = token == null ? new Date(0) : QueryODataWriter.parseDate(token.get("value").getAsString());
                }
                Date newest = since;
                for (int skip = 0; ; skip += PAGE_SIZE) {
                    Query page = QueryODataWriter.pullQuery(query, since, PAGE_SIZE, skip);
                    JsonElement answer = client.request("GET",
                            client.tableUrl(name, null, QueryODataWriter.parameters(page)), null);
                    JsonArray rows = answer == null ? new JsonArray() : answer.getAsJsonArray();
                    for (JsonElement element : rows) {
                        JsonObject row = element.getAsJsonObject();
                        String id = row.get("id").getAsString();
                        JsonElement updatedAt = row.get("updatedAt");
                        if (updatedAt != null && !updatedAt.isJsonNull()) {
                            Date date = QueryODataWriter.parseDate(updatedAt.getAsString());
                            newest = newest == null || date.after(newest) ? date : newest;
                        }
                        if (context.hasPendingOperation(name, id)) {
                            continue;
                        }
                        JsonElement deleted = row.get("deleted");
                        if (deleted != null && !deleted.isJsonNull() && deleted.getAsBoolean()) {
                            context.getStore().delete(name, id);
                        } else {
                            context.getStore().upsert(name, row);
                        }
                    }
                    if (rows.size() < PAGE_SIZE) {
                        break;
                    }
                }
                if (queryId != null && newest != null) {
                    JsonObject token = new JsonObject();
                    token.addProperty("id", tokenId);
                    token.addProperty("value", QueryODataWriter.formatDate(newest));
                    context.getStore().upsert(CONFIG, token);
                }
            }
            return null;
        });
    }

    public ListenableFuture<MobileServiceList<E>> read(Query query) {
        return client.submit(() -> {
            List<E> items = new ArrayList<>();
            // The library passes the query to the local store, which evaluates it itself. Here the
            // store returns every row of the table, and QueryODataWriter.apply does the filtering,
            // ordering and paging in memory.
            for (JsonObject row : QueryODataWriter.apply(query, client.getSyncContext().getStore().read(name))) {
                items.add(client.getGson().fromJson(row, clazz));
            }
            return new MobileServiceList<>(items);
        });
    }

    public ListenableFuture<E> lookUp(String id) {
        return client.submit(() -> {
            JsonObject row = client.getSyncContext().getStore().lookup(name, id);
            return row == null ? null : client.getGson().fromJson(row, clazz);
        });
    }

    /** Stores the row (with a new id when it has none) and queues its insert. */
    public ListenableFuture<E> insert(E item) {
        return client.submit(() -> {
            JsonObject row = client.getGson().toJsonTree(item).getAsJsonObject();
            if (!row.has("id") || row.get("id").isJsonNull()) {
                row.addProperty("id", UUID.randomUUID().toString());
            }
            write(row, "insert");
            return client.getGson().fromJson(row, clazz);
        });
    }

    public ListenableFuture<Void> update(E item) {
        return client.submit(() -> {
            write(client.getGson().toJsonTree(item).getAsJsonObject(), "update");
            return null;
        });
    }

    public ListenableFuture<Void> delete(E item) {
        return client.submit(() -> {
            write(client.getGson().toJsonTree(item).getAsJsonObject(), "delete");
            return null;
        });
    }

    /**
     * Removes the query's rows from the local store only, and the table's incremental sync points,
     * so that the next pull fetches the rows again.
     */
    public ListenableFuture<Void> purge(Query query) {
        MobileServiceSyncContext context = client.getSyncContext();
        return client.submit(() -> {
            synchronized (context) {
                for (JsonObject row : QueryODataWriter.apply(query, context.getStore().read(name))) {
                    context.getStore().delete(name, row.get("id").getAsString());
                }
                String tokenPrefix = "deltaToken|" + name.toLowerCase(java.util.Locale.ROOT) + "|";
                for (JsonObject token : context.getStore().read(CONFIG)) {
                    if (token.get("id").getAsString().startsWith(tokenPrefix)) {
                        context.getStore().delete(CONFIG, token.get("id").getAsString());
                    }
                }
            }
            return null;
        });
    }

    private void write(JsonObject row, String kind) {
        MobileServiceSyncContext context = client.getSyncContext();
        synchronized (context) {
            String id = row.get("id").getAsString();
            if (kind.equals("delete")) {
                context.getStore().delete(name, id);
            } else {
                context.getStore().upsert(name, row);
            }
            context.enqueue(name, id, kind, row);
        }
    }
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.MobileServiceLocalStore;
import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushCompletionResult;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException;
import com.microsoft.windowsazure.mobileservices.table.sync.synchandler.MobileServiceSyncHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Owns the local store and the queue of local inserts, updates and deletes (one entry per row,
 * later changes folded in), kept in the store table "__operations". push() sends them in order;
 * refused ones stay queued and come back as errors of MobileServicePushFailedException.
 */
public class MobileServiceSyncContext {

    private static final String OPERATIONS = "__operations";

    private final MobileServiceClient client;
    private MobileServiceLocalStore store;

    public MobileServiceSyncContext(MobileServiceClient client) {
        this.client = client;
    }

    /**
     * The handler argument is not stored or used, so it has no part in push here. In the Azure
     * Mobile Apps client, push passes each queued operation and the final push result through this
     * sync handler.
     */
    public ListenableFuture<Void> initialize(MobileServiceLocalStore store, MobileServiceSyncHandler handler) {
        synchronized (this) {
            this.store = store;
        }
        return Futures.immediateFuture(null);
    }

    public synchronized boolean isInitialized() {
        return store != null;
    }

    /**
     * No sync handler is called here. A refused or failed push only reaches the caller as a
     * MobileServicePushFailedException in the returned future. In the Azure Mobile Apps client,
     * the handler sees each operation and the completion result first.
     */
    public ListenableFuture<Void> push() {
        return client.submit(() -> {
            pushNow();
            return null;
        });
    }

    /** Drops the refused operation and the local row it was about. */
    public synchronized void cancelAndDiscardItem(TableOperationError error) {
        getStore().delete(OPERATIONS, operationId(error.getTableName(), error.getItemId()));
        getStore().delete(error.getTableName(), error.getItemId());
    }

    // Plumbing used by MobileServiceSyncTable.

    public synchronized MobileServiceLocalStore getStore() {
        if (store == null) {
            throw new IllegalStateException("The sync context is not initialized");
        }
        return store;
    }

    synchronized boolean hasPendingOperation(String tableName, String itemId) {
        return getStore().lookup(OPERATIONS, operationId(tableName, itemId)) != null;
    }

    synchronized boolean hasPendingOperations(String tableName) {
        for (JsonObject operation : getStore().read(OPERATIONS)) {
            if (operation.get("tableName").getAsString().equalsIgnoreCase(tableName)) {
                return true;
            }
        }
        return false;
    }

    /** Queues kind ("insert", "update", "delete") for a row, folding it into a queued change of the same row. */
    synchronized void enqueue(String tableName, String itemId, String kind, JsonObject item) {
        String id = operationId(tableName, itemId);
        JsonObject queued = getStore().lookup(OPERATIONS, id);
        long sequence;
        if (queued != null) {
            String queuedKind = queued.get("kind").getAsString();
            sequence = queued.get("sequence").getAsLong();
            if (queuedKind.equals("insert") && kind.equals("delete")) {
                getStore().delete(OPERATIONS, id);
                return;
            }
            if (queuedKind.equals("insert")) {
                kind = "insert";
            }
        } else {
            sequence = 0;
            for (JsonObject operation : getStore().read(OPERATIONS)) {
                sequence = Math.max(sequence, operation.get("sequence").getAsLong() + 1);
            }
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("id", id);
        operation.addProperty("sequence", sequence);
        operation.addProperty("tableName", tableName);
        operation.addProperty("itemId", itemId);
        operation.addProperty("kind", kind);
        operation.add("item", item);
        getStore().upsert(OPERATIONS, operation);
    }

    synchronized void pushNow() throws MobileServicePushFailedException {
        List<JsonObject> operations = getStore().read(OPERATIONS);
        operations.sort(Comparator.comparingLong(operation -> operation.get("sequence").getAsLong()));
        List<TableOperationError> errors = new ArrayList<>();
        for (JsonObject operation : operations) {
            String tableName = operation.get("tableName").getAsString();
            String itemId = operation.get("itemId").getAsString();
            String kind = operation.get("kind").getAsString();
            JsonElement item = operation.get("item");
            try {
                JsonElement answer;
                if (kind.equals("insert")) {
                    answer = client.request("POST", client.tableUrl(tableName, null, null), item);
                } else if (kind.equals("update")) {
                    answer = client.request("PATCH", client.tableUrl(tableName, itemId, null), item);
                } else {
                    answer = client.request("DELETE", client.tableUrl(tableName, itemId, null), null);
                }
                getStore().delete(OPERATIONS, operation.get("id").getAsString());
                if (!kind.equals("delete") && answer != null && answer.isJsonObject()) {
                    getStore().upsert(tableName, answer.getAsJsonObject());
                }
            } catch (MobileServiceException e) {
                if (e.getResponse() == null) {
                    throw new MobileServicePushFailedException(new MobileServicePushCompletionResult(errors), e);
                }
                errors.add(new TableOperationError(tableName, itemId, e.getMessage()));
            }
        }
        if (!errors.isEmpty()) {
            throw new MobileServicePushFailedException(new MobileServicePushCompletionResult(errors), null);
        }
    }

    private static String operationId(String tableName, String itemId) {
        return tableName.toLowerCase(java.util.Locale.ROOT) + "|" + itemId;
    }
}

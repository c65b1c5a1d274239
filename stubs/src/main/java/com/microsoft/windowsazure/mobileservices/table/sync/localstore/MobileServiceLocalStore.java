// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.localstore.MobileServiceLocalStore (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Rows kept on the device, as JSON objects keyed by their "id". */
public interface MobileServiceLocalStore {

    void defineTable(String tableName, Map<String, ColumnDataType> columns);

    List<JsonObject> read(String tableName);

    JsonObject lookup(String tableName, String id);

    void upsert(String tableName, JsonObject item);

    void delete(String tableName, String id);
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.operations;

/** One queued operation that the backend refused during a push. */
public class TableOperationError {

    private final String tableName;
    private final String itemId;
    private final String errorMessage;

    public TableOperationError(String tableName, String itemId, String errorMessage) {
        this.tableName = tableName;
        this.itemId = itemId;
        this.errorMessage = errorMessage;
    }

    public String getTableName() {
        return tableName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

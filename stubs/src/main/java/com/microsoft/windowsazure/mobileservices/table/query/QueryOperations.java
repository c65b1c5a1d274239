// Stand-in for com.microsoft.windowsazure.mobileservices.table.query.QueryOperations (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.query;

public final class QueryOperations {

    private QueryOperations() {
    }

    public static Query field(String name) {
        return new Query().field(name);
    }
}

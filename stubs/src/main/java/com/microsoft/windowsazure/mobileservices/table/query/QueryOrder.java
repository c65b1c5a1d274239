// Stand-in for com.microsoft.windowsazure.mobileservices.table.query.QueryOrder (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.query;

public enum QueryOrder {
    Ascending, Descending
}

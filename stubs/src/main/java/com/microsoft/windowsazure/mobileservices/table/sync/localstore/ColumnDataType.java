// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.localstore.ColumnDataType (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

public enum ColumnDataType {
    Boolean, Real, Integer, String, Date, DateTimeOffset, Other
}

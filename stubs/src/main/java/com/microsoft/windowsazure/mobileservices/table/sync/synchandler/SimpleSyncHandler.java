// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.synchandler.SimpleSyncHandler (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.synchandler;

public class SimpleSyncHandler implements MobileServiceSyncHandler {
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.synchandler.MobileServiceSyncHandler (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.synchandler;

/** Handed to MobileServiceSyncContext.initialize; pushes run every operation as queued. */
public interface MobileServiceSyncHandler {
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushCompletionResult (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.push;

import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;

import java.util.List;

public class MobileServicePushCompletionResult {

    private final List<TableOperationError> operationErrors;

    public MobileServicePushCompletionResult(List<TableOperationError> operationErrors) {
        this.operationErrors = operationErrors;
    }

    public List<TableOperationError> getOperationErrors() {
        return operationErrors;
    }
}

// Stand-in for com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.sync.push;

/** A push that the backend refused in part (see the errors) or that could not reach it (see the cause). */
public class MobileServicePushFailedException extends Exception {

    private final MobileServicePushCompletionResult pushCompletionResult;

    public MobileServicePushFailedException(MobileServicePushCompletionResult pushCompletionResult, Throwable cause) {
        super("Push failed: " + pushCompletionResult.getOperationErrors().size() + " operation(s) refused", cause);
        this.pushCompletionResult = pushCompletionResult;
    }

    public MobileServicePushCompletionResult getPushCompletionResult() {
        return pushCompletionResult;
    }
}

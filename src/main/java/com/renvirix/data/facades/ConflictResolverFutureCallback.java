package com.renvirix.data.facades;

import com.google.common.util.concurrent.FutureCallback;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushCompletionResult;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException;

import java.util.concurrent.ExecutionException;

/**
 * Wraps a listener so a push failure gets its conflicting operations discarded and a push retried
 * before the listener is told.
 */
public class ConflictResolverFutureCallback<T> implements FutureCallback<T> {

    private final RemoteFacade.Listener<T> listener;
    private final MobileServiceSyncContext syncContext;
    private int attempts = 0;


    public ConflictResolverFutureCallback(RemoteFacade.Listener<T> listener, MobileServiceSyncContext syncContext) {
        this.listener = listener;
        this.syncContext = syncContext;
    }

    @Override
    public void onSuccess(T t) {
        listener.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Counts every failure, including the recursive retries below, and is never reset, so one
        // instance allows at most ten attempts.
        attempts++;
        if (throwable instanceof MobileServicePushFailedException) {
            MobileServicePushCompletionResult result =
                    ((MobileServicePushFailedException) throwable).getPushCompletionResult();

            // We can resolve the error by using a client policy handler or we can just cancel and discard it
            String message = null;
            for (TableOperationError error : result.getOperationErrors()) {
                // Only the last error's message survives the loop and gets reported.
                message = error.getErrorMessage();

                try {
                    syncContext.cancelAndDiscardItem(error);
                } catch (Throwable discardError) {
                    // Fail fast. The resolution is not working here
                    listener.onFailed(discardError);
                    return;
                }
            }
            // Pending push errors are resolved, let's try push again
            try {
                syncContext.push().get();
            } catch (Throwable pushError) {
                // A retry re-runs the discard with the new push failure; on the tenth failure
                // the push exception goes to the listener.
                if (attempts < 10) {
                    onFailure(pushError instanceof ExecutionException && pushError.getCause() != null ? pushError.getCause() : pushError);
                    return;
                }
                listener.onFailed(pushError);
                return;
            }
            // call the original callback
            if (message != null) {
                listener.onFailed(new Exception(message));
            } else {
                listener.onFailed(throwable);
            }
        } else {
            // Call the original callback with the original failure
            listener.onFailed(throwable);
        }
    }
}

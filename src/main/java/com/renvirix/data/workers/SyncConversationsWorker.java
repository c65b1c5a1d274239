/*
 * A WorkManager worker: newWorker packs an organization id into the input data of a one-time
 * request tagged TAG, and doWork reads that id back and runs RemoteFacade.syncConversations with
 * it.
 */
package com.renvirix.data.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;

/**
 * Syncs the conversations of one organization.
 */
public class SyncConversationsWorker extends Worker {

    public static final String TAG = SyncConversationsWorker.class.getSimpleName();
    private static final String BUNDLE_ORGANIZATION_ID = "BUNDLE_ORGANIZATION_ID";
    private final RemoteFacade remoteFacade;

    public SyncConversationsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    public static OneTimeWorkRequest newWorker(String organizationId) {
        // An empty Constraints builder adds no conditions, so the work runs whenever WorkManager
        // schedules it.
        Constraints constraints = new Constraints.Builder().build();
        Data data = new Data.Builder()
                .putString(BUNDLE_ORGANIZATION_ID, organizationId)
                .build();
        return new OneTimeWorkRequest.Builder(SyncConversationsWorker.class).setInputData(data)
                .setConstraints(constraints)
                .addTag(TAG).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        // getString gives null when the key is absent, and that null goes straight to the sync.
        String organizationId = getInputData().getString(BUNDLE_ORGANIZATION_ID);
        try {
            remoteFacade.syncConversations(organizationId);
            return Result.success();
        } catch (Exception e) {
            // Any Exception ends as failure rather than retry, so WorkManager does not run this
            // request again.
            return Result.failure();
        }
    }
}

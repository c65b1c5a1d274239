/*
 * Background job that runs the remote user sync once a network connection exists and reports the
 * outcome to WorkManager.
 */
package com.renvirix.data.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;

public class SyncUsersWorker extends Worker {

    //region Fields and Properties
    public static final String TAG = "SyncUsersWorker";

    private final RemoteFacade remoteFacade;

    //endregion

    //region Constructors

    public SyncUsersWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    //endregion

    //region Methods

    //region Public methods

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Blocks the worker until syncUsers returns; any exception becomes Result.failure
            // rather than a retry.
            remoteFacade.syncUsers();
            return Result.success();
        } catch (Exception exception) {
            return Result.failure();
        }
    }

    /**
     * Needs no input data; the TAG lets pending user syncs be looked up by tag.
     */
    public static OneTimeWorkRequest newWorker() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        return new OneTimeWorkRequest.Builder(SyncUsersWorker.class)
                        .setConstraints(constraints)
                        .addTag(TAG)
                        .build();
    }

    //endregion

    //endregion
}

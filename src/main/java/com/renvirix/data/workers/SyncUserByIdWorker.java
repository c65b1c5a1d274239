/*
 * Pulls one user's row from the remote Users table into the local sync table as a WorkManager job.
 * newWorker builds a one-time request that carries the user id under BUNDLE_USER_ID and waits for
 * a connected network. WorkManager then constructs the worker, which gets its client and
 * persistence objects from the context. doWork reads the same key back, runs the filtered pull and
 * blocks until it ends.
 */
package com.renvirix.data.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncUserByIdWorker extends Worker {
    public static final String TAG = "SyncUserByIdWorker";
    /**
     * Input key shared by newWorker, which writes it, and doWork, which reads it; both must use
     * this same string.
     */
    private static final String BUNDLE_USER_ID = "BUNDLE_USER_ID";

    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncUserByIdWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        String userId = getInputData().getString(BUNDLE_USER_ID);
        // Runs before the sync table is fetched and pulled, so whatever database setup it does is
        // in place first.
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<Users> table = msClient.getServiceClient().getSyncTable(Users.class);
        try {
            // The query limits the pull to rows whose id equals userId. get() blocks this
            // background thread until the pull's future completes. Any exception, including
            // interruption, returns failure, which WorkManager does not retry.
            table.pull(msClient.getServiceClient()
                    .getTable(Users.class)
                    .where().field("id")
                    .eq(userId))
                    .get();
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    public static OneTimeWorkRequest newWorker(String userId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data inputData = new Data.Builder()
                .putString(BUNDLE_USER_ID, userId)
                .build();
        return new OneTimeWorkRequest.Builder(SyncUserByIdWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
    }
}

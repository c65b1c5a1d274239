/*
 * Refreshes a given set of users from the server in the background once a network is connected,
 * then posts a sticky FinishEvent.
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

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;

public class SyncParentsWorker extends Worker {

    public static final String TAG = SyncParentsWorker.class.getSimpleName();
    private static final String BUNDLE_USER_IDS = "BUNDLE_USER_IDS";
    private final RemoteFacade remoteFacade;

    public SyncParentsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    /**
     * The ids travel in the work input as a string array and are read back by doWork under the
     * same key.
     */
    public static OneTimeWorkRequest newWorker(String[] userIds) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder()
                .putStringArray(BUNDLE_USER_IDS, userIds)
                .build();
        return new OneTimeWorkRequest.Builder(SyncParentsWorker.class).setConstraints(constraints).setInputData(data).addTag(TAG).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] userIds = getInputData().getStringArray(BUNDLE_USER_IDS);
        try {
            // A missing array skips the sync but still reports success and posts the event, so
            // listeners cannot tell it apart from a real sync.
            if (userIds != null) {
                remoteFacade.syncUsers(userIds);
            }
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            // An exception from the sync ends the work as failed, with no event.
            return Result.failure();
        }
    }

    /**
     * Carries no data; subscribers match it by type only.
     */
    public class FinishEvent {

    }
}

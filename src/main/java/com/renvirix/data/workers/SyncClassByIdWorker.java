/*
 * Pulls one school class record from the server into the local sync store in the background, then
 * announces completion with a sticky event. newWorker packs the class id and role into the request
 * input, and doWork reads them back, picks the role's service client, makes sure the local
 * database exists and runs the pull.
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
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncClassByIdWorker extends Worker {

    public static final String TAG = SyncClassByIdWorker.class.getSimpleName();
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncClassByIdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    /**
     * The request waits for any connected network; the role is stored with getValue(false) and
     * read back with RoleType.get, so those two forms must stay matched.
     */
    public static OneTimeWorkRequest newWorker(String classId, RoleType roleType) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, roleType.getValue(false))
                .build();
        return new OneTimeWorkRequest.Builder(SyncClassByIdWorker.class).addTag(TAG).setInputData(data).setConstraints(constraints).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        RoleType roleType = RoleType.get(getInputData().getString(BUNDLE_ROLE));
        MobileServiceClient mobileServiceClient = msClient.getServiceClient(roleType);
        // The local database has to exist before a sync table is opened.
        persistenceFacade.initDatabaseIfNeed(mobileServiceClient, roleType);
        try {
            MobileServiceSyncTable<SchoolClasses> syncTable = mobileServiceClient.getSyncTable("SchoolClasses", SchoolClasses.class);
            // get() blocks this worker thread until the pull finishes and rethrows its error,
            // which lands in the catch.
            syncTable.pull(QueryOperations.field("id").eq(classId)).get();
            // Sticky, so a subscriber that registers after the pull still receives it.
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            // Failure is final for this request; WorkManager does not retry it.
            return Result.failure();
        }
    }

    public class FinishEvent {

    }
}

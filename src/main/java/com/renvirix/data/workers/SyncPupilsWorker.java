/*
 * Pulls pupils, optionally limited to one class, and then every parent-to-child link from the
 * server into the local sync store, and posts a sticky FinishEvent once both are done. newWorker
 * stores the class id and role; doWork reads them, gets the role's service client, makes sure the
 * local database exists and runs the two pulls in order.
 */
package com.renvirix.data.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.ParentsToChildren;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncPupilsWorker extends Worker {

    public static final String TAG = SyncPupilsWorker.class.getSimpleName();
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncPupilsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    /**
     * Runs only on a connected network; the role is written with getValue(false) and must decode
     * through RoleType.get.
     */
    public static OneTimeWorkRequest newWorker(String classId, RoleType roleType) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, roleType.getValue(false))
                .build();
        return new OneTimeWorkRequest.Builder(SyncPupilsWorker.class).setConstraints(constraints).setInputData(data).addTag(TAG).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        RoleType roleType = RoleType.get(getInputData().getString(BUNDLE_ROLE));
        MobileServiceClient mobileServiceClient = msClient.getServiceClient(roleType);
        persistenceFacade.initDatabaseIfNeed(mobileServiceClient, roleType);
        try {
            MobileServiceSyncTable<Pupils> pupilsTable = mobileServiceClient.getSyncTable("Pupils", Pupils.class);
            MobileServiceSyncTable<ParentsToChildren> childrenTable = mobileServiceClient.getSyncTable("ParentsToChildren", ParentsToChildren.class);

            // The query stays null when no class id is given, so the pull takes every pupil the
            // service returns for this client. Example: class c1 pulls with a query id of the role
            // name plus _c1, while an empty class id uses the role name alone.
            ExecutableQuery<Pupils> pupilsQuery = null;
            if (!TextUtils.isEmpty(classId)) {
                pupilsQuery = mobileServiceClient.getTable(Pupils.class).where().field("classId").eq(classId);
            }
            // The role name, with the class for a class-filtered pull, is passed as the pull's
            // query id, so incremental sync state is kept per role and class.
            pupilsTable.pull(pupilsQuery, pupilsQuery == null ? roleType.name() : roleType.name() + "_" + classId).get();
            // Parent-to-child links are pulled unfiltered after the pupils; both calls block
            // through get(), so the event below fires only after both finish.
            childrenTable.pull(null).get();

            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            // An error in either pull fails the work, and no event is posted.
            return Result.failure();
        }
    }

    public class FinishEvent {

    }
}

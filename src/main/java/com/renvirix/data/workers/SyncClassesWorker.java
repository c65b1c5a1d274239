/*
 * Background job that syncs school classes for one role from the mobile service into the local
 * store, then pulls only the schools those classes reference. newWorker packs the role into input
 * data and requires a network; doWork reads it back, pulls classes, collects their school ids,
 * pulls the matching schools and posts a sticky FinishEvent. An exception inside the sync yields a
 * failed result and no event.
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
import com.renvirix.data.entities.Schools;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncClassesWorker extends Worker {

    //region Fields and Properties

    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    public static final String TAG = "SyncClassesWorker";


    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    //endregion

    //region Constructors

    public SyncClassesWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    //endregion

    //region Methods

    //region Public methods

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        // newWorker writes the role with getValue(false), so RoleType.get must accept that form.
        RoleType roleType = RoleType.get(data.getString(BUNDLE_ROLE));
        MobileServiceClient serviceClient = msClient.getServiceClient(roleType);
        // This call sits before the try, so an exception here is not turned into Result.failure.
        persistenceFacade.initDatabaseIfNeed(serviceClient, roleType);
        try {
            MobileServiceSyncTable<SchoolClasses> syncTable = serviceClient.getSyncTable("SchoolClasses", SchoolClasses.class);
            // The role name is passed as the pull's query id; get() blocks the worker thread until
            // the pull ends.
            syncTable.pull(null, roleType.name()).get();
            // Reads every local class row, including rows pulled in earlier runs.
            List<SchoolClasses> result = syncTable.read(null).get();
            if (result.size() > 0) {
                // The set drops duplicates: classes in schools A, A and B give ids {A, B}.
                Set<String> schoolIds = new HashSet<>();

                for (SchoolClasses cls : result) {
                    schoolIds.add(cls.getSchoolId());
                }

                MobileServiceSyncTable<Schools> syncTableSchools = serviceClient.getSyncTable("Schools", Schools.class);

                // Pull only the schools referenced by the synced classes
                Query query = serviceClient.getTable(Schools.class).where();
                boolean isFirst = true;
                // Chains one id test per school joined by or; for {A, B} the query is id == A or
                // id == B, and isFirst keeps or out of the front.
                for (String id : schoolIds) {
                    if (!isFirst) {
                        query.or();
                    } else {
                        isFirst = false;
                    }
                    query.field("id").eq(id);
                }

                syncTableSchools.pull(query, roleType.name()).get();
            }
            // Sticky, so subscribers that register after the job ends still get it; it is posted
            // even when no classes came back.
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception exception) {
            return Result.failure();
        }
    }

    /**
     * One-time request tagged TAG that waits for any network connection.
     */
    public static OneTimeWorkRequest newWorker(RoleType userRole) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder()
                .putString(BUNDLE_ROLE, userRole.getValue(false))
                .build();
        return new OneTimeWorkRequest.Builder(SyncClassesWorker.class)
                        .addTag(TAG)
                        .setInputData(data)
                        .setConstraints(constraints)
                        .build();
    }
    //endregion

    //endregion

    public class FinishEvent {
    }
}

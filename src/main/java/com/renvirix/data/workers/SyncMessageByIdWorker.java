/*
 * Pulls one message by id into the local sync store in the background, then posts a FinishEvent
 * naming it. newWorker records the message, class and pupil ids plus the role; doWork reads them
 * back, prepares the role's service client and the local database, and builds a query that scopes
 * the message either to a pupil or to a class.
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
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncMessageByIdWorker extends Worker {
    public static final String TAG = SyncMessageByIdWorker.class.getSimpleName();
    private static final String BUNDLE_MESSAGE_ID = "BUNDLE_MESSAGE_ID";
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_PUPIL_ID = "BUNDLE_PUPIL_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final PersistenceFacade persistenceFacade;
    private final MSClient msClient;

    public SyncMessageByIdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    /**
     * Work starts only on a connected network. The role is stored as getValue(false) and decoded
     * with RoleType.get, so the two forms must agree, and an empty pupil id selects the class
     * query.
     */
    public static OneTimeWorkRequest newWorker(String messageId, String classId, String pupilId, RoleType roleType) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder()
                .putString(BUNDLE_MESSAGE_ID, messageId)
                .putString(BUNDLE_PUPIL_ID, pupilId)
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, roleType.getValue(false))
                .build();
        return new OneTimeWorkRequest.Builder(SyncMessageByIdWorker.class).setInputData(data)
                .setConstraints(constraints)
                .addTag(TAG).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        RoleType roleType = RoleType.get(getInputData().getString(BUNDLE_ROLE));
        String messageId = getInputData().getString(BUNDLE_MESSAGE_ID);
        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        String pupilId = getInputData().getString(BUNDLE_PUPIL_ID);
        MobileServiceClient mobileServiceClient = msClient.getServiceClient(roleType);
        // The database is prepared before any sync table is opened.
        persistenceFacade.initDatabaseIfNeed(mobileServiceClient, roleType);
        try {
            MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);

            ExecutableQuery<Messages> messagesQuery;
            // TextUtils.isEmpty treats null and empty alike. Example: message m1 with pupil p1
            // pulls rows where id is m1 and pupilId is p1; with no pupil it pulls rows where id is
            // m1 and schoolClassId is the class id.
            if (!TextUtils.isEmpty(pupilId)) {
                messagesQuery = msClient.getServiceClient().getTable(Messages.class)
                        .where().field("id").eq(messageId).and().field("pupilId").eq(pupilId);
            } else {
                messagesQuery = msClient.getServiceClient().getTable(Messages.class)
                        .where().field("id").eq(messageId).and().field("schoolClassId").eq(classId);
            }
            // Blocks until the pull completes; any error is rethrown by get() and turns into
            // Result.failure.
            messagesTable.pull(messagesQuery).get();
            // Posted, not sticky: only subscribers registered now receive it. It goes out only
            // after the message is stored. It carries the ids so receivers can tell which message
            // it refers to.
            SchoolFoxApplication.getEventBus().post(new FinishEvent(classId, messageId, pupilId));
            return Result.success();

        } catch (Exception e) {
            // No retry follows: the request ends as failed and no event is posted.
            return Result.failure();
        }
    }

    /**
     * Static, so it is created without a worker instance; the package-private constructor means
     * only code in this package creates it, and its fields are final.
     */
    public static class FinishEvent {

        private final String classId;
        private final String messageId;
        private final String pupilId;

        FinishEvent(String classId, String messageId, String pupilId) {
            this.classId = classId;
            this.messageId = messageId;
            this.pupilId = pupilId;
        }

        public String getClassId() {
            return classId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getPupilId() {
            return pupilId;
        }
    }
}

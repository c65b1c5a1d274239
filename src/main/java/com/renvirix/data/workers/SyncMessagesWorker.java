/*
 * Syncs messages in the background for a pupil, for a class, or for the current class and pupil
 * from settings, then posts a sticky FinishEvent. newWorker sets no network requirement, unlike
 * the other sync workers here, so the work may start while offline.
 */
package com.renvirix.data.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

public class SyncMessagesWorker extends Worker {

    public static final String TAG = SyncMessagesWorker.class.getSimpleName();
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_PUPIL_ID = "BUNDLE_PUPIL_ID";
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;

    public SyncMessagesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    public static OneTimeWorkRequest newWorker(String classId, String pupilId) {
        Constraints constraints = new Constraints.Builder().build();
        Data data = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_PUPIL_ID, pupilId)
                .build();
        return new OneTimeWorkRequest.Builder(SyncMessagesWorker.class).setInputData(data)
                .setConstraints(constraints)
                .addTag(TAG).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        String pupilId = getInputData().getString(BUNDLE_PUPIL_ID);
        try {
            // Branch choice by input: class c1 with pupil p1 syncs p1's messages in c1; c1 alone
            // syncs all of c1; no class id falls back to settings and runs both syncs. A pupil id
            // given without a class id lands in that last branch and is ignored.
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(pupilId)) {
                remoteFacade.syncMessagesByPupilId(classId, pupilId);
            } else if (!TextUtils.isEmpty(classId)) {
                remoteFacade.syncMessages(classId);
            } else {
                // The class-wide sync runs first, then the pupil sync, both for the ids currently
                // in settings.
                remoteFacade.syncMessages(settingsFacade.getCurrentClassId());
                remoteFacade.syncMessagesByPupilId(settingsFacade.getCurrentClassId(), settingsFacade.getCurrentPupilId());
            }
            // Posted only after every chosen sync returns; any exception skips it and fails the
            // work.
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    public class FinishEvent {

    }
}

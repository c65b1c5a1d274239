/*
 * Base activity that turns a sticky sync request into a one-shot loader run and opens a screen for
 * each valid system message. onSyncSystemMessages consumes the event and restarts the loader with
 * the event's reload flag. onLoadFinished destroys the loader and hands the list to
 * tryToProcessingSystemMessages. That method drops the batch if the app is in the background.
 * Otherwise it filters messages through four validators, collects one intent per displayable
 * message, posts the parent-teacher interview ids as a sticky event and starts the collected
 * screens as one stack.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.events.ParentTeacherInterviewEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.events.SyncedSystemMessagesEvent;
import com.renvirix.data.loaders.SystemMessagesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SystemMessagesHandlerActivity extends BaseActivity {

    /**
     * One id is shared by every subclass, derived from the event class hash, so a new request
     * replaces a running load.
     */
    private static final int SYSTEM_MESSAGES_LOADER_ID = SyncSystemMessagesEvent.class.hashCode();
    private static final String BUNDLE_RELOAD = "BUNDLE_RELOAD";

    @Override
    public void onStop() {
        super.onStop();
        // Stopping drops any pending load so its result is never delivered to a hidden screen. The
        // next sync event starts a fresh one.
        LoaderManager.getInstance(this).destroyLoader(SYSTEM_MESSAGES_LOADER_ID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSyncSystemMessages(SyncSystemMessagesEvent event) {
        // Removing the sticky event consumes it, so the next activity that registers does not load
        // again.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event);
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_RELOAD, event.isReload());
        // restartLoader discards a running load with the same id, so the most recent event's
        // reload flag wins.
        LoaderManager.getInstance(this).restartLoader(SYSTEM_MESSAGES_LOADER_ID, bundle, callback);
    }

    private LoaderManager.LoaderCallbacks<List<SystemMessages>> callback = new LoaderManager.LoaderCallbacks<List<SystemMessages>>() {
        @Override
        public Loader<List<SystemMessages>> onCreateLoader(int id, Bundle args) {
            return new SystemMessagesLoader(SystemMessagesHandlerActivity.this, args.getBoolean(BUNDLE_RELOAD, false));
        }

        @Override
        public void onLoadFinished(Loader<List<SystemMessages>> loader, List<SystemMessages> data) {
            // Destroyed right after delivery so the same result is not handed back and processed
            // again when the activity restarts.
            LoaderManager.getInstance(SystemMessagesHandlerActivity.this).destroyLoader(loader.getId());
            tryToProcessingSystemMessages(data);
        }

        @Override
        public void onLoaderReset(Loader<List<SystemMessages>> loader) {
            // Nothing to do.
        }
    };

    private void tryToProcessingSystemMessages(List<SystemMessages> messages) {
        // In the background the whole batch is dropped, and no synced event is posted either.
        if (!SchoolFoxApplication.isForeground()) {
            return;
        }

        // Posted before the empty check, so listeners learn that the sync ended even when it
        // returned nothing.
        SchoolFoxApplication.getEventBus().post(new SyncedSystemMessagesEvent());

        if (messages.isEmpty()) {
            return;
        }

        SettingsFacade settings = SettingsFacade_.getInstance_(this);

        // A message is kept only if every validator accepts it. The loop stops at the first
        // rejection.
        List<SystemMessages.Validator> validators = new ArrayList<>(Arrays.asList(
                new SystemMessages.VersionValidator(),
                new SystemMessages.NonReadValidator(),
                new SystemMessages.PupilValidator(settings.getCurrentPupilId()),
                new SystemMessages.SchoolClassValidator(settings.getCurrentClassId())
        ));

        List<Intent> intents = new ArrayList<>();
        List<String> interviewIds = new ArrayList<>();

        for (SystemMessages message : messages) {
            boolean isValid = true;
            for (SystemMessages.Validator validator : validators) {
                if (!validator.process(message)) {
                    isValid = false;
                    break;
                }
            }

            if (!isValid) {
                continue;
            }

            // Types not listed here produce neither a screen nor an interview id.
            switch (SystemMessageType.get(message.getSystemMessageType())) {
                case CRITICAL_UPDATE:
                    intents.add(getCriticalUpdateIntent(message));
                    break;
                case NOTIFICATION:
                    intents.add(SystemMessageActivity_.intent(this).message(message).get());
                    break;
                case PARENT_TEACHER_INTERVIEW:
                    interviewIds.add(message.getId());
                    break;
                case PURCHASED_FEATURE_CHANGED:
                    intents.add(ChangedPurchasedFeatureActivity_.intent(this).message(message).get());
                    break;
            }
        }

        // Posted even with an empty list, which replaces any earlier sticky event of this type.
        SchoolFoxApplication.getEventBus().postSticky(new ParentTeacherInterviewEvent(interviewIds));
        if (!intents.isEmpty()) {
            // Only the first activity is animated; the ones stacked on top open without animation.
            for (int i = 1; i < intents.size(); i++) {
                intents.get(i).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            // startActivities stacks the screens in list order, so the last message is on top and
            // each finish reveals the one before it. With three intents, only index 0 animates,
            // and indices 1 and 2 carry the no-animation flag.
            startActivities(intents.toArray(new Intent[0]));
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }

    /**
     * Critical updates use the same screen as notifications. That screen checks the type itself.
     */
    private Intent getCriticalUpdateIntent(SystemMessages message) {
        return SystemMessageActivity_.intent(this).message(message).get();
    }
}

/*
 * Holds the user on a waiting screen until system messages are synced. It listens on the
 * application event bus while started, finishes when the sync event arrives, and ignores back.
 */
package com.renvirix.ui.activities;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.events.SyncedSystemMessagesEvent;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.toolbar_fragment_container)
public class SyncSystemMessagesProgressActivity extends LocalizationActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so this screen does not receive a sync event
        // posted while it is stopped.
        SchoolFoxApplication.getEventBus().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SchoolFoxApplication.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncedSystemMessagesEvent(SyncedSystemMessagesEvent event) {
        // The MAIN thread mode delivers the event on the main thread, so finish runs there.
        finish();
    }

    @Override
    public void onBackPressed() {
        //Prevent going back
    }
}

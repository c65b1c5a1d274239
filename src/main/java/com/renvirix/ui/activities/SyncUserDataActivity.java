/*
 * Shows a waiting screen while the user's local data is wiped, then restarts the task at the
 * inventory screen. Once the layout is in place, init hands off to clean, which AndroidAnnotations
 * runs on a background thread. That thread clears persisted data, resets four current-selection
 * ids, pauses three seconds and posts the navigation back to the UI thread. Back presses are
 * ignored throughout.
 */
package com.renvirix.ui.activities;

import android.content.Intent;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@SuppressWarnings("NullableProblems")
@EActivity(R.layout.activity_sync)
public class SyncUserDataActivity extends LocalizationActivity {

    @Bean
    protected SettingsFacade settingsFacade;
    @Bean
    protected PersistenceFacade persistenceFacade;

    @Override @AfterViews
    protected void init() {
        clean();
    }

    @Background
    protected void clean() {
        persistenceFacade.clear(this);

        settingsFacade.setCurrentClassId(null);
        settingsFacade.setCurrentPupilId(null);
        settingsFacade.setCurrentSchoolId(null);
        settingsFacade.setCurrentInventoryId(null);
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            // no op
        }
        // CLEAR_TASK with NEW_TASK drops every activity in the task, this one included, so the
        // inventory screen becomes the root.
        runOnUiThread(() -> InventoryActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).start());
    }


    @Override
    public void onBackPressed() {
        //no op  - disable backpress. Make user wait till the synchronization will be finished
    }
}

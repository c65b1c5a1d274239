/*
 * Hosts the attendance fragment for the message id passed as an extra, below a toolbar titled for
 * attendance, and records a screen view event each time the activity is created.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.AttendanceFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_attendance)
public class AttendanceActivity extends ToolbarActivity {

    @Extra
    protected String messageId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change.
        getTrackingClient().trackEvent(TrackingEvent.Screen.Attendance.INSTANCE);
    }

    @AfterViews
    void init() {
        // After recreation the fragment manager restores the fragment itself, so looking it up by
        // tag keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentByTag(AttendanceFragment.TAG) == null) {
            final Fragment fragment = AttendanceFragment.getInstance(messageId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, AttendanceFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar supportActionBar) {
        final Toolbar toolbar = findViewById(R.id.nc_toolbar);
        // The toolbar's navigation button behaves like the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        supportActionBar.setTitle(R.string.attendance_activity_title);
    }
}

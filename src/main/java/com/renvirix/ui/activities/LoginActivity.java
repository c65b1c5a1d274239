/*
 * Hosts LoginFragment, passing it the email extra, and records a login screen event each time the
 * activity is created.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.LoginFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.toolbar_fragment_container)
public class LoginActivity extends LocalizationActivity {

    @Extra
    String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTrackingClient().trackEvent(TrackingEvent.Screen.Login.INSTANCE);
    }

    @AfterViews
    void init() {
        // The tag check keeps a recreated activity from adding a second login fragment.
        if (getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, LoginFragment.getInstance(email), LoginFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back keeps the parent class's default behaviour.
        super.onBackPressed();
    }
}

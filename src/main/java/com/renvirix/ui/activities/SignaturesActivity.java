/*
 * Shows the signatures for one message by hosting a SignaturesFragment built from the messageId
 * extra. It records a signature screen event on each creation and wires the toolbar navigation to
 * back.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.SignaturesFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.toolbar_fragment_container)
public class SignaturesActivity extends ToolbarActivity {

    @Extra
    protected String messageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTrackingClient().trackEvent(TrackingEvent.Screen.Signature.INSTANCE);
    }

    @AfterViews
    void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The fragment is looked up by tag, so a recreated activity keeps the restored instance
        // instead of adding another one for the same messageId.
        if (fragmentManager.findFragmentByTag(SignaturesFragment.TAG) == null) {
            Fragment fragment = SignaturesFragment.getInstance(messageId);

            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, SignaturesFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        ((Toolbar) findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        actionBar.setTitle(R.string.signatures_activity_title);
    }
}

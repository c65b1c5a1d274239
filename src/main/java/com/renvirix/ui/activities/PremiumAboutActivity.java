/*
 * Shows the premium information fragment under a toolbar with a close icon and a fixed title.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.ui.fragments.PremiumAboutFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.toolbar_fragment_container)
public class PremiumAboutActivity extends ToolbarActivity {

    @ViewById(R.id.nc_toolbar)
    Toolbar toolbar;

    @AfterViews
    void init() {
        // The close icon replaces the default navigation icon, and a tap on it goes through the
        // normal back handling.
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        // The tag check keeps recreation from adding a second info fragment.
        if (getSupportFragmentManager().findFragmentByTag(PremiumAboutFragment.TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, PremiumAboutFragment.getInstance(), PremiumAboutFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);

        actionBar.setTitle(R.string.premium_discovered_feature_dialog_title);
    }

}

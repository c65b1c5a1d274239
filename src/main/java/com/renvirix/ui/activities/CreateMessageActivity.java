/*
 * Hosts the message composer. It picks one of three composer fragments from the messageTemplate
 * extra, records a matching screen-tracking event, and sets a matching toolbar title. The fragment
 * is added under BaseCreateMessageFragment.TAG. Both the toolbar navigation button and the system
 * back key route through onBackPressed to that fragment, which then decides what back does.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.renvirix.R;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.BaseCreateMessageFragment;
import com.renvirix.ui.fragments.CreateMessageAbsenceFragment_;
import com.renvirix.ui.fragments.CreateMessageEmergencyFragment_;
import com.renvirix.ui.fragments.CreateMessageNormalFragment_;
import com.renvirix.ui.listeners.OnBackPressedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.toolbar_fragment_container)
public class CreateMessageActivity extends ToolbarActivity {

    @Extra
    MessageTemplate messageTemplate;

    @Extra
    String schoolId;

    @ViewById(R.id.nc_toolbar)
    Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager restores the tagged fragment after recreation, so the fragment and
        // the tracking event are only created on the first pass.
        if (fragmentManager.findFragmentByTag(BaseCreateMessageFragment.TAG) == null) {
            BaseCreateMessageFragment fragment;
            // EMERGENCY and ABSENCE get their own composer. Any other template lands in default,
            // whatever its position in the switch. Only the emergency composer receives schoolId.
            switch (messageTemplate) {
                default:
                    fragment = CreateMessageNormalFragment_.getInstance();
                    getTrackingClient().trackEvent(TrackingEvent.Screen.NewMessage.INSTANCE);
                    break;

                case EMERGENCY:
                    fragment = CreateMessageEmergencyFragment_.getInstance(schoolId);
                    getTrackingClient().trackEvent(TrackingEvent.Screen.NewEmergency.INSTANCE);
                    break;

                case ABSENCE:
                    fragment = CreateMessageAbsenceFragment_.getInstance();
                    getTrackingClient().trackEvent(TrackingEvent.Screen.NewAbsence.INSTANCE);
                    break;
            }

            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, BaseCreateMessageFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        // The title stays msg_error_title for a null template and for any template whose name
        // resource is neither the emergency nor the absence one.
        int titleResId = R.string.msg_error_title;

        if (messageTemplate != null) {
            switch (messageTemplate.getEnumNameRes()) {
                case R.string.enum_template_emergency:
                    titleResId = R.string.emergency;
                    break;
                case R.string.enum_template_absence:
                    titleResId = R.string.absence;
                    break;
            }
        }

        actionBar.setTitle(titleResId);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_new);

        super.onToolbarCreated(actionBar);
    }

    @Override
    public void onBackPressed() {
        // The tagged fragment must implement OnBackPressedListener, or the cast throws. super is
        // not called, so back never finishes the activity here. If no tagged fragment exists, the
        // press does nothing.
        OnBackPressedListener backPressed = (OnBackPressedListener) getSupportFragmentManager()
                .findFragmentByTag(BaseCreateMessageFragment.TAG);
        if (backPressed != null) {
            backPressed.onBackPressed();
        }
    }
}

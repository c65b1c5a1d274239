package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.presentation.screen.message.absence.AbsenceMessageChooseRecipientsFragment;
import com.renvirix.presentation.screen.message.emergency.EmergencyMessageChooseRecipientsFragment;
import com.renvirix.ui.fragments.ChooseMessageRecipientsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Last step of writing a message: hosts the recipient chooser for the message in messageInfo.
 */
@EActivity(R.layout.toolbar_fragment_container)
public class ChooseRecipientsActivity extends ToolbarActivity {

    @Extra
    String schoolId;

    @Extra
    SendMessageInfo messageInfo;

    @AfterViews
    void init() {
        // After recreation the fragment manager restores the chooser.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
            return;
        }
        // An emergency message goes out through its own recipients step, which offers the SMS
        // units and co-senders.
        if (messageInfo != null && messageInfo.message != null
                && MessageTemplate.EMERGENCY.getEnumName(this).equals(messageInfo.message.getMessageType())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, EmergencyMessageChooseRecipientsFragment.Companion.newInstance(null, messageInfo, schoolId),
                            EmergencyMessageChooseRecipientsFragment.TAG)
                    .commit();
        } else if (messageInfo != null && messageInfo.message != null
                && MessageTemplate.ABSENCE.getEnumName(this).equals(messageInfo.message.getMessageType())) {
            // An absence goes to the class's teachers, whom the parent doesn't choose.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, AbsenceMessageChooseRecipientsFragment.Companion.newInstance(null, messageInfo),
                            AbsenceMessageChooseRecipientsFragment.TAG)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, ChooseMessageRecipientsFragment.getInstance(messageInfo), ChooseMessageRecipientsFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        actionBar.setTitle(R.string.btn_choose_recipients);
        ((Toolbar) findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        super.onToolbarCreated(actionBar);
    }
}

package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
        String messageType = messageInfo != null && messageInfo.message != null ? messageInfo.message.getMessageType() : null;
        Fragment chooser;
        String tag;
        if (MessageTemplate.EMERGENCY.getEnumName(this).equals(messageType)) {
            // An emergency message goes out through its own recipients step, which offers the SMS
            // units and co-senders.
            chooser = EmergencyMessageChooseRecipientsFragment.Companion.newInstance(null, messageInfo, schoolId);
            tag = EmergencyMessageChooseRecipientsFragment.TAG;
        } else if (MessageTemplate.ABSENCE.getEnumName(this).equals(messageType)) {
            // An absence goes to the class's teachers, whom the parent doesn't choose.
            chooser = AbsenceMessageChooseRecipientsFragment.Companion.newInstance(null, messageInfo);
            tag = AbsenceMessageChooseRecipientsFragment.TAG;
        } else {
            chooser = ChooseMessageRecipientsFragment.getInstance(messageInfo);
            tag = ChooseMessageRecipientsFragment.TAG;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, chooser, tag).commit();
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        actionBar.setTitle(R.string.btn_choose_recipients);
        ((Toolbar) findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        super.onToolbarCreated(actionBar);
    }
}

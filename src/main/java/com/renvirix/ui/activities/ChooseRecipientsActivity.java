package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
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
        // After recreation the fragment manager restores the chooser under this tag.
        if (getSupportFragmentManager().findFragmentByTag(ChooseMessageRecipientsFragment.TAG) == null) {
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

/*
 * Shows the instant-message chat for one message group after confirming the user's session. init
 * places CheckSessionFragment in the container. On success, the listener either reuses the
 * AnswersInfo already built, or it shows a loading fragment, fills AnswersInfo from the extras,
 * loads the group's messages and then swaps in MessageAnswersFragment. On failure, LoginActivity
 * is started for a result: a successful login sets needShowMessage so that onResume shows the
 * answers, while a cancelled login closes the chat. A draft reported through onLastNonSendMessage
 * is handed back in the result set by finish.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.InstantMessagesLoader;
import com.renvirix.presentation.model.messages.InstantMessage;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.instantMessages.OnUpdateLastNonSendMessage;
import com.renvirix.ui.fragments.CheckSessionFragment;
import com.renvirix.ui.fragments.LoadingFragment;
import com.renvirix.ui.fragments.MessageAnswersFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.toolbar_fragment_container)
public class InstantMessageChatActivity extends ToolbarActivity implements OnUpdateLastNonSendMessage {
    /**
     * Request code for the login screen. onActivityResult only reacts to results carrying this
     * value.
     */
    public static final int REQUEST_CODE_LOGIN = 10;
    private static final String TAG = "InstantMessageChatActivity";


    @ViewById(R.id.nc_toolbar)
    Toolbar toolbar;

    @Extra
    protected String instantMessageGroupId;

    @Extra
    protected InstantMessageGroups instantMessageGroup;

    @Extra
    protected boolean instantMessagesAllowed;

    @Extra
    protected String lastNonSendMessage;

    @Extra
    protected String messageId;

    @Extra
    protected boolean isOwnedMessage;

    @Extra
    protected String pupilId;

    @Extra
    protected String schoolClassId;

    @Extra
    protected String pupilFullName;

    @Extra
    protected boolean hasUnreadInstantMessages;

    @Bean
    protected PersistenceFacade persistenceFacade;

    @Bean
    protected SettingsFacade settingsFacade;

    /**
     * Set by a successful login result and consumed once in onResume, because onActivityResult
     * runs just before the activity resumes.
     */
    protected boolean needShowMessage;

    /**
     * Built from the extras in startInstantMessagesLoader and then filled with the loaded
     * messages. While it is non-null, a later session success shows it again instead of reloading.
     */
    protected AnswersInfo answersInfo;

    @AfterViews
    void init() {
        // Checked by tag so that a recreated activity does not add a second session fragment on
        // top of the one the fragment manager restores.
        if (getSupportFragmentManager().findFragmentByTag(CheckSessionFragment.TAG) == null) {
            boolean showDialogFlag = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, CheckSessionFragment.getInstance(showDialogFlag, checkSessionListener), CheckSessionFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Only OK and CANCELED are handled. Any other result code for the login request leaves
            // the chat as it is.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    needShowMessage = true;
                    break;
                case Activity.RESULT_CANCELED:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means the answers are shown once per successful login, not on
        // every later resume.
        if (needShowMessage) {
            needShowMessage = false;
            showAnswers();
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK with the latest draft text and group id. This includes the
        // exit caused by a cancelled login.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_LAST_NON_SEND_MESSAGE", lastNonSendMessage);
        intent.putExtra("EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID", instantMessageGroupId);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private CheckSessionFragment.CheckSessionListener checkSessionListener = new CheckSessionFragment.CheckSessionListener() {
        @Override
        public void onSuccess() {
            // On a repeated success the messages are already in answersInfo, so the fragment is
            // shown without another load.
            if (answersInfo != null) {
                showAnswersInUI();
            } else {
                startInstantMessagesLoader();
            }
        }

        @Override
        public void onFailure() {
            // With SINGLE_TOP, a login screen already on top is not started a second time. Its
            // result comes back through onActivityResult with REQUEST_CODE_LOGIN.
            LoginActivity_.intent(InstantMessageChatActivity.this)
                    .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .startForResult(REQUEST_CODE_LOGIN);
        }
    };

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // The pupil name for the title comes from the group extra, not from the pupilFullName
        // extra. It is combined with the organisation's employee and participant types.
        String pupilFullName = instantMessageGroup.getPupilFullName();
        setTitle(StringsHelper.getString(this, R.string.recipient_parents, settingsFacade.getOrganizationEmployeesType(), settingsFacade.getOrganizationParticipantsType(), pupilFullName));

    }


    protected void startInstantMessagesLoader() {
        // The loading fragment replaces the session fragment in the shared container until the
        // messages arrive.
        showLoading();
        answersInfo = new AnswersInfo();
        answersInfo.setLastLoadedGroupId(instantMessageGroupId);
        answersInfo.setLastLoadedGroup(instantMessageGroup);
        answersInfo.setInstantMessagesAllowed(instantMessagesAllowed);
        answersInfo.setMessageId(messageId);
        answersInfo.setOwnedMessage(isOwnedMessage);
        answersInfo.setPupilId(pupilId);
        answersInfo.setSchoolClassId(schoolClassId);
        answersInfo.setPupilFullName(pupilFullName);
        answersInfo.setHasUnreadInstantMessages(hasUnreadInstantMessages);
        final Context context = this;
        // restartLoader discards any earlier loader with id 0, so each call queries the group
        // again rather than redelivering an old result.
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessages>>() {
            @NonNull
            @Override
            public Loader<List<InstantMessages>> onCreateLoader(int id, @Nullable Bundle args) {
                return new InstantMessagesLoader(context, answersInfo.getLastLoadedGroupId());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<List<InstantMessages>> loader, List<InstantMessages> instantMessages) {
                // A null result keeps the loading fragment visible. An empty list still stores an
                // empty answer list and shows the answers fragment.
                if (instantMessages != null) {
                    ArrayList<InstantMessage> list = new ArrayList<>();
                    for (InstantMessages instantMessage : instantMessages) {
                        InstantMessage model = new InstantMessage();
                        model.setId(instantMessage.getId());
                        model.setVersion(instantMessage.getVersion());
                        model.setCreatedBy(instantMessage.getCreatedBy());
                        model.setUpdatedBy(instantMessage.getUpdatedBy());
                        model.setActive(instantMessage.isActive());
                        model.setCreatedAt(instantMessage.getCreatedAt());
                        model.setUpdatedAt(instantMessage.getUpdatedAt());
                        model.setMessageId(instantMessage.getMessageId());
                        model.setInstantMessageGroupId(instantMessage.getInstantMessageGroupId());
                        model.setSchoolClassId(instantMessage.getSchoolClassId());
                        model.setPupilId(instantMessage.getPupilId());
                        model.setPupilFullName(instantMessage.getPupilFullName());
                        model.setCreatorFullName(instantMessage.getCreatorFullName());
                        model.setContent(instantMessage.getHtml());
                        model.setIncoming(instantMessage.isIncoming());
                        // Each mapped message starts untranslated, and its HTML body becomes the
                        // model's content.
                        model.setTranslated(false);
                        model.setTranslation(null);
                        list.add(model);
                    }
                    answersInfo.setInstantMessages(list);
                    showAnswersInUI();
                }

            }

            @Override
            public void onLoaderReset(@NonNull Loader<List<InstantMessages>> loader) {
            }
        });
    }

    protected void showAnswersInUI() {
        showAnswers();
    }

    private void showAnswers() {
        try {
            // This literal tag must match the one used in the replace below, because the tag alone
            // tells whether the answers fragment is already present.
            Fragment answersFragment = getSupportFragmentManager().findFragmentByTag("MessageAnswersNewFragment");
            if (answersFragment == null) {
                answersFragment = MessageAnswersFragment.getInstance(answersInfo, lastNonSendMessage);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer, answersFragment, "MessageAnswersNewFragment")
                        .commit();
                // Executing at once puts the fragment in place before this method returns. A
                // commit after the state is saved throws IllegalStateException, which is logged
                // below.
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (IllegalStateException exception) {
            Log.e(TAG, "Can't add fragment", exception);
        }
    }


    private void showLoading() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG);
            // The tag check stops repeated loads from replacing an existing loading fragment with
            // a new one.
            if (fragment == null) {
                fragment = LoadingFragment.getInstance();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer, fragment, LoadingFragment.TAG)
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (IllegalStateException exception) {
            Log.e(TAG, "Can't add fragment", exception);
        }
    }


    @Override
    public void onLastNonSendMessage(@Nullable String lastNonSendMessage) {
        // Keeps the draft that the answers fragment reports, so that finish can return it to the
        // caller.
        this.lastNonSendMessage = lastNonSendMessage;
    }


}

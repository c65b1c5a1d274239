/*
 * Hosts one message screen and swaps a single fragment in the fragment container between loading,
 * message details, answers, chat groups, event, survey and payment views. Requests go through
 * showLayoutByType. When that method lacks the data it needs (messagesInfo, answersInfo,
 * attendanceInfo or survey options), it shows the loading fragment and starts a loader. The
 * loader's callback stores the result and calls showLayoutByType again, so a layout appears only
 * after one or more re-entries. Fragments ask for another layout through the shared
 * messageLayoutListener. Unsent answer drafts, survey choices and attendance edits are kept here
 * so that rebuilt fragments can restore them.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.events.ReloadInventoryEvent;
import com.renvirix.data.events.ReloadMessageDetailsEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.AttendanceLoader;
import com.renvirix.data.loaders.InstantMessageGroupsLoader;
import com.renvirix.data.loaders.InstantMessagesLoader;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.data.loaders.MessageSurveyOptionsLoader;
import com.renvirix.presentation.model.messages.InstantMessage;
import com.renvirix.presentation.screen.message.payment.parent_details.PaymentParentDetailsFragment;
import com.renvirix.presentation.screen.message.payment.details.PaymentDetailsFragment;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.instantMessages.OnUpdateLastNonSendMessage;
import com.renvirix.ui.fragments.BaseMessageFragment;
import com.renvirix.ui.fragments.CheckSessionFragment;
import com.renvirix.ui.fragments.EventDetailsFragment;
import com.renvirix.ui.fragments.LoadingFragment;
import com.renvirix.ui.fragments.MessageAnswersChatsFragment;
import com.renvirix.ui.fragments.MessageAnswersFragment;
import com.renvirix.ui.fragments.MessageDetailsFragment;
import com.renvirix.ui.fragments.MessageEventFragment;
import com.renvirix.ui.fragments.MessageSurveyViewFragment;
import com.renvirix.ui.fragments.MessageSurveyVoteFragment;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailsActivity extends ToolbarActivity implements OnUpdateLastNonSendMessage, MessageSurveyVoteFragment.OnUpdateLastSurveyOptions, MessageEventFragment.OnUpdateLastAttendanceInfo {

    /**
     * Public tab indices for callers that pick a tab; this class never reads them itself.
     */
    public static final int ANSWERS_TAB = 1;
    public static final int MESSAGE_TAB_POSITION = 0;

    /**
     * Request code for the login activity started when the session check fails. onActivityResult
     * routes on it.
     */
    public static final int REQUEST_CODE_LOGIN = 10;

    /**
     * Bundle key carrying a MessageDetailsLayoutType name. A loader callback reads it back in
     * onCreateLoader so it knows which layout to re-enter once data arrives.
     */
    private static final String BUNDLE_LAYOUT_TYPE = "BUNDLE_LAYOUT_TYPE";
    /**
     * Bundle key telling messageDetailsCallback whether it may jump from message details to
     * answers on its own. If the key is missing, the callback treats it as true.
     */
    private static final String BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY = "BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY";
    /**
     * Each loaded layout type has its own loader id, so restarting one type's loader leaves
     * another type's pending loader alone. The chat-group and instant-message loaders both use id
     * 0, which is outside this set.
     */
    private static final int LOADER_ID_EVENT = 3;
    private static final int LOADER_ID_SURVEY_VIEW = 4;
    private static final int LOADER_ID_SURVEY_VOTE = 5;
    private static final int LOADER_ID_EVENT_DETAILS = 6;

    protected RemoteFacade remoteFacade;
    protected SettingsFacade settingsFacade;

    /**
     * Id of the message shown. Every loader in this class is built from it. onNewIntent can
     * replace it.
     */
    protected String messageId;
    protected String schoolId;
    protected String pupilId;
    /**
     * When true, the next message details loader is asked to sync. Some paths clear it after
     * starting a load so that later loads skip the sync. A reload event sets it again.
     */
    protected boolean withSync;
    /**
     * Selected chat group. AUTO routes to ANSWERS only when this is non-empty. With two or more
     * groups, it picks which group's messages to load. Leaving a chat-group screen sets it back to
     * null.
     */
    protected String instantMessageGroupId;
    protected boolean needOpenAttendanceList;

    /**
     * Unsent attendance state reported by the event fragment. When set, showEvent uses it in place
     * of freshly loaded attendance.
     */
    private AttendanceInfo lastNonSendAttendanceInfo;

    /**
     * Set when login returns RESULT_OK and consumed in onResume, so the message screen is rebuilt
     * only once the activity is resumed.
     */
    protected boolean needShowMessage;
    /**
     * Loaded message. Null means the MESSAGE_DETAILS and ANSWERS paths must reload it. The reload
     * event resets it to null to force a refresh.
     */
    protected MessagesInfo messagesInfo;
    /**
     * Chat groups, loaded instant messages and per-group drafts for the answers screens. Each
     * chat-group load replaces it with a new instance, and the drafts it held are dropped with it.
     */
    protected AnswersInfo answersInfo;
    protected AttendanceInfo attendanceInfo;
    protected Messages translatedMessage;
    /**
     * Survey options last loaded, or the restored unsent vote, passed to the survey fragments.
     */
    private List<MessageSurveyOptions> messageSurveyOptions;
    private List<MessageSurveyOptions> lastNonSendSurveyOptions;

    /**
     * Passed through unchanged to the event and event details fragments.
     */
    protected Boolean deactivateVideoButton = true;
    protected Toolbar toolbar;

    private static final String TAG = MessageDetailsActivity.class.getSimpleName();
    private static final int LOADER_ID_MESSAGE_DETAILS = 1;
    private static final int LOADER_ID_ANSWERS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records a MessageDetails screen view every time the activity is created, including
        // re-creation after a configuration change.
        super.onCreate(savedInstanceState);
        getTrackingClient().trackEvent(TrackingEvent.Screen.MessageDetails.INSTANCE);
    }

    /**
     * Entry point for showing content. With withSync set, it first runs a session check fragment.
     * Otherwise it goes straight to the AUTO layout. The tag lookup keeps a second check fragment
     * from being added if init runs again while one is already attached.
     */
    void init() {
        if (withSync) {
            if (getSupportFragmentManager().findFragmentByTag(CheckSessionFragment.TAG) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, CheckSessionFragment.getInstance(
                        false,
                        checkSessionListener
                ), CheckSessionFragment.TAG).commit();
            }
        } else {

            showLayoutByType(MessageDetailsLayoutType.AUTO);
        }
    }

    /**
     * Result of the session check. On success it shows the AUTO layout. On failure it opens login
     * as single-top for a result; onActivityResult either finishes the activity or flags the
     * message to be shown on resume.
     */
    private CheckSessionFragment.CheckSessionListener checkSessionListener = new CheckSessionFragment.CheckSessionListener() {
        @Override
        public void onSuccess() {
            showLayoutByType(MessageDetailsLayoutType.AUTO);
        }

        @Override
        public void onFailure() {
            LoginActivity_.intent(MessageDetailsActivity.this).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .startForResult(REQUEST_CODE_LOGIN);
        }
    };

    /**
     * Contract the child fragments use to ask the activity for a layout change or to hand up a
     * translated message.
     */
    public interface MessageDetailsLayoutListener {
        void onLayoutChangeRequest(Fragment requester);

        void onChangeTranslation(Messages translatedMessage);
    }

    /**
     * Shared by every fragment shown here. A request from an attached MessageDetailsFragment moves
     * forward to the message's type-specific layout. A request from any other fragment returns to
     * message details.
     */
    private MessageDetailsLayoutListener messageLayoutListener = new MessageDetailsLayoutListener() {
        @Override
        public void onLayoutChangeRequest(Fragment requester) {
            // Forward navigation requires loaded messagesInfo. A detached details fragment, or one
            // requesting before load, falls through to the return-to-details branch.
            if (requester instanceof MessageDetailsFragment && requester.isAdded() && messagesInfo != null) {
                MessageTemplate messageTemplate = MessageTemplate
                        .getMessageTemplateByName(MessageDetailsActivity.this, messagesInfo.getMessage().getMessageType());

                // An unknown message type maps to UNDEFINED, which falls to the last branch below
                // and opens ANSWERS.
                if (messageTemplate == null) {
                    messageTemplate = MessageTemplate.UNDEFINED;
                }

                MessageDetailsLayoutType type;
                if (messageTemplate == MessageTemplate.EVENT) {
                    // The role decides the view. Parents get the interactive event or survey vote
                    // screen; other roles get the read-only event details or survey results.
                    if (settingsFacade.isParent()) {
                        type = MessageDetailsLayoutType.EVENT;
                    } else {
                        type = MessageDetailsLayoutType.EVENT_DETAILS;
                    }
                } else if (messageTemplate == MessageTemplate.SURVEY) {
                    if (settingsFacade.isParent()) {
                        type = MessageDetailsLayoutType.SURVEY_VOTE;
                    } else {
                        type = MessageDetailsLayoutType.SURVEY_VIEW;
                    }
                } else if (messageTemplate == MessageTemplate.PAYMENT) {
                    type = MessageDetailsLayoutType.PAYMENT;
                } else {
                    type = MessageDetailsLayoutType.ANSWERS;
                }

                // The switch flag is true here but only matters when the loaded type is
                // MESSAGE_DETAILS, so it has no effect for these types. PAYMENT starts no loader:
                // startLoader shows it directly.
                showLoadingInUI();
                Bundle args = new Bundle();
                args.putString(BUNDLE_LAYOUT_TYPE, type.name());
                args.putBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, true);
                startLoader(type, args);
            } else {
                // Leaving a chat-group screen clears the selected group. The next ANSWERS visit
                // with several groups then shows the group list, not one group.
                if (requester instanceof MessageAnswersChatsFragment) {
                    instantMessageGroupId = null;
                }
                // Coming back from answers refreshes the chat groups. That loader replaces
                // answersInfo and ends in showLayoutByType(MESSAGE_DETAILS), as does the details
                // load started just below.
                if (requester instanceof MessageAnswersFragment) {
                    startAnswerChatsLoader(MessageDetailsLayoutType.MESSAGE_DETAILS);
                }
                showLoadingInUI();
                Bundle args = new Bundle();
                args.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.MESSAGE_DETAILS.name());
                // The switch flag is false so the reloaded details screen is not sent straight
                // back to answers by its unread-messages check.
                args.putBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, false);
                startLoader(MessageDetailsLayoutType.MESSAGE_DETAILS, args);
                // Cleared only after startLoader, so loads started from here on are built with
                // withSync false.
                withSync = false;
            }
        }

        @Override
        public void onChangeTranslation(Messages translatedMessage) {
            // Only stored. Nothing in this class reads translatedMessage back.
            MessageDetailsActivity.this.translatedMessage = translatedMessage;
        }
    };

    protected void showMessageInUI() {
        showMessage();
    }

    /**
     * If the details fragment already exists, it gets the new messagesInfo and the listener again
     * without being replaced. Otherwise a new fragment replaces the container content. Either way
     * the action bar title is then set from the message type.
     */
    private void showMessage() {
        try {
            if (getSupportFragmentManager().findFragmentByTag("MessageDetailsNewFragment") == null) {
                MessageDetailsFragment fragment = MessageDetailsFragment.getInstance(messagesInfo, schoolId, pupilId,
                        withSync, needOpenAttendanceList);
                // commit throws IllegalStateException once the activity state is saved. The catch
                // below logs it and the screen stays as it was.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, "MessageDetailsNewFragment")
                        .commit();
                fragment.setListener(messageLayoutListener);
                // Runs the pending replace at once, so a later lookup by tag in the same pass
                // finds the new fragment.
                getSupportFragmentManager().executePendingTransactions();
            } else {
                MessageDetailsFragment fragment = (MessageDetailsFragment) getSupportFragmentManager()
                        .findFragmentByTag("MessageDetailsNewFragment");
                if (fragment != null && fragment.isAdded()) {
                    fragment.setListener(messageLayoutListener);
                    fragment.setNewMessagesInfo(messagesInfo);
                }
            }

            // The title step needs an action bar. Without one, the method returns after the
            // fragment is placed.
            if (getSupportActionBar() == null) {
                return;
            }

            // This overrides the topic title set by showLayoutByType: emergency and absence
            // messages get a localized label, other known types keep the topic. An unknown type
            // (null template) leaves the title empty.
            MessageTemplate messageTemplate = MessageTemplate
                    .getMessageTemplateByName(MessageDetailsActivity.this, messagesInfo.getMessage().getMessageType());
            String title = "";

            if (messageTemplate != null) {
                switch (messageTemplate) {
                    case EMERGENCY:
                        title = getString(R.string.emergency);
                        break;
                    case ABSENCE:
                        title = getString(R.string.absence);
                        break;
                    default:
                        title = messagesInfo.getMessage().getTopic();
                        break;
                }
            }

            getSupportActionBar().setTitle(title);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showAnswersInUI() {
        showAnswers();
    }

    /**
     * Copies ownership, read state, pupil and instant-message flags from the loaded message into
     * answersInfo before building the answers fragment, because that fragment takes answersInfo
     * rather than the message. If the message is not loaded, answersInfo keeps whatever it already
     * held.
     */
    private void showAnswers() {
        if (messagesInfo != null && messagesInfo.getMessage() != null) {
            Messages message = messagesInfo.getMessage();
            answersInfo.setMessageId(message.getId());
            answersInfo.setOwnedMessage(message.isOwned());
            answersInfo.setReadMessage(message.isRead());
            answersInfo.setPupilId(message.getPupilId());
            answersInfo.setSchoolClassId(message.getSchoolClassId());
            answersInfo.setPupilFullName(message.getPupilName());
            answersInfo.setPupilFullNameForParent(message.getPupilNameForParent());
            answersInfo.setInstantMessagesAllowed(message.isInstantMessagesAllowed());
            answersInfo.setHasUnreadInstantMessages(message.isHasUnreadInstantMessages());
        }

        try {
            // The draft stored under the null key is the single-conversation draft that
            // onLastNonSendMessage saves. It is handed back so unsent text survives a rebuild.
            MessageAnswersFragment fragment = MessageAnswersFragment.getInstance(answersInfo,
                    answersInfo.getLastNonSendMessages().get(null));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, "MessageAnswersNewFragment").commit();
            fragment.setListener(messageLayoutListener);
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    /**
     * Requires messagesInfo with a message, since the class id is read from it. An unsent
     * attendance edit wins over the freshly loaded attendance, so the user's pending changes
     * survive a reload.
     */
    private void showEvent() {
        try {
            if (lastNonSendAttendanceInfo != null) {
                attendanceInfo = lastNonSendAttendanceInfo;
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MessageEventFragment.getInstance(
                    messageId,
                    messagesInfo.getMessage().getSchoolClassId(),
                    attendanceInfo,
                    this.messageLayoutListener,
                    deactivateVideoButton
            ), MessageEventFragment.TAG).commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    private void showSurveyView() {
        try {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragmentContainer,
                    MessageSurveyViewFragment.getInstance(messagesInfo, messageLayoutListener, messageSurveyOptions),
                    MessageSurveyViewFragment.TAG
            ).commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    /**
     * A non-empty unsent selection replaces the loaded options, so the user's choices survive a
     * reload. An empty list keeps the loaded options.
     */
    private void showSurveyVote() {
        try {
            if (lastNonSendSurveyOptions != null && !lastNonSendSurveyOptions.isEmpty()) {
                messageSurveyOptions = lastNonSendSurveyOptions;
            }

            getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragmentContainer,
                    MessageSurveyVoteFragment
                            .getInstance(messageId, messagesInfo.getMessage().getSchoolClassId(), messageLayoutListener, messageSurveyOptions,
                                    messagesInfo.getMessage().isAllowMultipleSurveyOptions(), messagesInfo.getMessage().isInstantMessagesAllowed()),
                    MessageSurveyVoteFragment.TAG
            ).commit();

            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    /**
     * Parents get the parent payment view and other roles the general one. Both use the same tag,
     * so whichever is shown takes the same slot.
     */
    private void showPaymentDetails() {
        try {
            if (settingsFacade.isParent()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,
                        PaymentParentDetailsFragment.Companion.getInstance(
                                messagesInfo,
                                this.messageLayoutListener),
                        "PaymentDetailsFragment").commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,
                        PaymentDetailsFragment.Companion.getInstance(
                                messagesInfo,
                                this.messageLayoutListener),
                        "PaymentDetailsFragment").commit();
            }
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    private void showEventDetails() {
        try {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragmentContainer,
                    EventDetailsFragment.getInstance(attendanceInfo, this.messageLayoutListener, deactivateVideoButton),
                    EventDetailsFragment.TAG
            ).commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }


    protected void showAnswerChatsInUI(String instantMessageGroupId) {
        showAnswersChats(instantMessageGroupId);
    }

    protected void showEventInUI() {
        showEvent();
    }

    protected void showSurveyViewInUI() {
        showSurveyView();
    }

    protected void showSurveyVoteInUI() {
        showSurveyVote();
    }

    protected void showPaymentDetailsInUI() {
        showPaymentDetails();
    }

    protected void showEventDetailsInUI() {
        showEventDetails();
    }

    /**
     * Fills the instant-message permission, count and message id before showing the chat-group
     * list. If that fragment already exists, it only gets the refreshed answersInfo; the group id
     * argument is used only when a new fragment is created.
     */
    private void showAnswersChats(String instantMessageGroupId) {
        if (messagesInfo != null && messagesInfo.getMessage() != null) {
            answersInfo.setInstantMessagesAllowed(messagesInfo.getMessage().isInstantMessagesAllowed());
            answersInfo.setInstantMessagesCount(messagesInfo.getMessage().getInstantMessagesCount());
            answersInfo.setMessageId(messageId);
        }

        try {
            if (getSupportFragmentManager().findFragmentByTag(MessageAnswersChatsFragment.TAG) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,
                        MessageAnswersChatsFragment.getInstance(answersInfo, instantMessageGroupId, messageLayoutListener),
                        MessageAnswersChatsFragment.TAG).commit();
                getSupportFragmentManager().executePendingTransactions();
            } else {
                MessageAnswersChatsFragment fragment = (MessageAnswersChatsFragment) getSupportFragmentManager()
                        .findFragmentByTag(MessageAnswersChatsFragment.TAG);
                fragment.setNewInstantMessageGroupsInfo(answersInfo);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showLoadingInUI() {
        showLoading();
    }

    /**
     * Adds the loading fragment only when none is present, so repeated loading requests during
     * chained loads do not replace it again.
     */
    private void showLoading() {
        try {
            if (getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG) == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, LoadingFragment.getInstance(), LoadingFragment.TAG)
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    @Override
    public void onResume() {
        // The deferred login result is handled here, not in onActivityResult, because
        // onActivityResult runs before the activity is resumed, when fragment commits can still
        // fail. It goes to MESSAGE_DETAILS, not AUTO.
        super.onResume();

        if (this.needShowMessage) {
            showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
            this.needShowMessage = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From login, RESULT_OK defers showing the message to onResume, and RESULT_CANCELED closes
        // the screen because the message cannot be shown without a session.
        if (requestCode == REQUEST_CODE_LOGIN) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    this.needShowMessage = true;
                    break;
                case Activity.RESULT_CANCELED:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

        // A draft returned from a chat screen is stored under its group id. Both the text and the
        // group id must be non-empty, so an empty draft leaves any earlier draft for that group in
        // place.
        if (requestCode == BaseMessageFragment.NON_SEND_MESSAGE_ID && resultCode == RESULT_OK) {
            String newMessage = data.getStringExtra("EXTRA_LAST_NON_SEND_MESSAGE");
            String targetGroupId = data.getStringExtra("EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID");

            if (!TextUtils.isEmpty(newMessage) && !TextUtils.isEmpty(targetGroupId)) {
                answersInfo.getLastNonSendMessages().put(targetGroupId, newMessage);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only extras present on the new intent overwrite the current values; absent ones keep
        // their earlier values. Nothing is reloaded here.
        setIntent(intent);

        if (intent.hasExtra("messageId")) {
            messageId = intent.getStringExtra("messageId");
        }
        if (intent.hasExtra("withSync")) {
            withSync = intent.getBooleanExtra("withSync", false);
        }
        if (intent.hasExtra("instantMessageGroupId")) {
            instantMessageGroupId = intent.getStringExtra("instantMessageGroupId");
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // Blank until content loads; showLayoutByType and showMessage set the real title.
        setTitle("");
    }

    /**
     * Loads the message for both MESSAGE_DETAILS and ANSWERS. The target layout and switch flag
     * are kept in fields on this one callback object and are overwritten each time onCreateLoader
     * runs.
     */
    private final LoaderManager.LoaderCallbacks<MessagesInfo> messageDetailsCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {

        private MessageDetailsLayoutType type;
        private boolean isCanSwitch;

        @NonNull
        @Override
        public Loader<MessagesInfo> onCreateLoader(int id, Bundle args) {
            type = MessageDetailsLayoutType.valueOf(args.getString(BUNDLE_LAYOUT_TYPE));
            // A bundle without the key counts as allowed. The plain MESSAGE_DETAILS load from
            // showLayoutByType omits the key and so may switch to answers.
            isCanSwitch = args.getBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, true);
            return new MessageDetailsLoader(MessageDetailsActivity.this, messageId, withSync);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<MessagesInfo> loader, MessagesInfo data) {
            // Destroying the loader once it delivers means the next restartLoader always builds a
            // fresh loader and the result is not redelivered later.
            LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());

            // On a null result nothing is stored or shown, so whatever screen is present, such as
            // the loading fragment, stays.
            if (data == null) {
                return;
            }

            Messages message = data.getMessage();
            // A received message that is still unread is marked read on the server. Only on
            // success is an inventory reload posted; a failure is ignored.
            if (!message.isOwned() && !message.isRead()) {
                remoteFacade.markMessageAsRead(messageId, new FutureCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        SchoolFoxApplication.getEventBus().postSticky(new ReloadInventoryEvent());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
            }

            messagesInfo = data;
            // Posted as sticky so subscribers registered later still receive the reload for this
            // message id.
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(message.getId()));
            if (type != null) {
                // Example: a signed message with unread instant messages, loaded for
                // MESSAGE_DETAILS with the switch flag missing or true, opens ANSWERS. With the
                // flag false, as on return from answers, message details is shown.
                if (type == MessageDetailsLayoutType.MESSAGE_DETAILS && isCanSwitch && message.isHasUnreadInstantMessages() && (
                        message.isSigned() || message.isOwned())) {
                    showLayoutByType(MessageDetailsLayoutType.ANSWERS);
                } else {
                    showLayoutByType(type);
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<MessagesInfo> loader) {

        }
    };

    /**
     * Serves both EVENT and EVENT_DETAILS. The stored type decides which of the two is re-entered
     * once attendance arrives.
     */
    private final LoaderManager.LoaderCallbacks<AttendanceInfo> attendanceCallback = new LoaderManager.LoaderCallbacks<AttendanceInfo>() {

        private MessageDetailsLayoutType type;

        @NonNull
        @Override
        public Loader<AttendanceInfo> onCreateLoader(int id, Bundle args) {
            type = MessageDetailsLayoutType.valueOf(args.getString(BUNDLE_LAYOUT_TYPE));
            return new AttendanceLoader(MessageDetailsActivity.this, messageId, true);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<AttendanceInfo> loader, AttendanceInfo event) {
            LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
            // Stored even when null, then the layout is shown with it. A pending unsent attendance
            // edit still takes precedence in showEvent.
            attendanceInfo = event;

            showLayoutByType(type);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<AttendanceInfo> loader) {

        }
    };

    /**
     * Serves both SURVEY_VIEW and SURVEY_VOTE and re-enters whichever type started the load.
     */
    private final LoaderManager.LoaderCallbacks<List<MessageSurveyOptions>> surveyOptionsCallback = new LoaderManager.LoaderCallbacks<List<MessageSurveyOptions>>() {

        private MessageDetailsLayoutType type;

        @NonNull
        @Override
        public Loader<List<MessageSurveyOptions>> onCreateLoader(int id, Bundle args) {
            type = MessageDetailsLayoutType.valueOf(args.getString(BUNDLE_LAYOUT_TYPE));
            return new MessageSurveyOptionsLoader(MessageDetailsActivity.this, messageId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<List<MessageSurveyOptions>> loader, List<MessageSurveyOptions> event) {
            LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
            messageSurveyOptions = event;

            showLayoutByType(type);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<List<MessageSurveyOptions>> loader) {

        }
    };

    /**
     * Sticky delivery on the main thread lets an event posted before this subscriber registered
     * still trigger a reload. Removing it at once makes each event handled only once.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReloadMessageDetailsEvent(ReloadMessageDetailsEvent event) {
        SchoolFoxApplication.getEventBus().removeStickyEvent(event);

        // Forces the next message load to sync and drops the cached message, so MESSAGE_DETAILS
        // reloads instead of showing stale data. Without the rebuild flag the reload waits for the
        // next MESSAGE_DETAILS request.
        withSync = true;
        messagesInfo = null;

        if (event.isWithLayoutRebuild()) {
            showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
        }
    }

    /**
     * Maps a layout type to its loader id and callback and restarts that loader with args.
     * restartLoader discards any loader still pending under the same id.
     */
    private void startLoader(MessageDetailsLayoutType type, Bundle args) {
        int loaderId = -1;
        LoaderManager.LoaderCallbacks callback = null;

        switch (type) {
            case MESSAGE_DETAILS:
                loaderId = LOADER_ID_MESSAGE_DETAILS;
                callback = messageDetailsCallback;
                break;
            case ANSWERS:
                loaderId = LOADER_ID_ANSWERS;
                callback = messageDetailsCallback;
                break;
            case SURVEY_VIEW:
                loaderId = LOADER_ID_SURVEY_VIEW;
                callback = surveyOptionsCallback;
                break;
            case SURVEY_VOTE:
                loaderId = LOADER_ID_SURVEY_VOTE;
                callback = surveyOptionsCallback;
                break;
            case EVENT:
                loaderId = LOADER_ID_EVENT;
                callback = attendanceCallback;
                break;
            // Payment needs only messagesInfo, which is already loaded, so it is shown directly
            // with no loader.
            case PAYMENT:
                showLayoutByType(type);
                break;
            case EVENT_DETAILS:
                loaderId = LOADER_ID_EVENT_DETAILS;
                callback = attendanceCallback;
                break;
        }

        // PAYMENT and AUTO leave callback null and return here without starting a loader.
        if (callback == null) {
            return;
        }

        LoaderManager.getInstance(this).restartLoader(loaderId, args, callback);
    }

    /**
     * Loads the chat groups for the current message. A non-null result replaces answersInfo with a
     * new instance holding only those groups, then re-enters layoutType. A null result leaves the
     * current screen, often the loading fragment, in place.
     */
    private void startAnswerChatsLoader(MessageDetailsLayoutType layoutType) {
        MessageDetailsActivity context = MessageDetailsActivity.this;

        // Shares loader id 0 with startAnswersLoader, so starting either one discards a pending
        // load of the other.
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessageGroups>>() {
            @NonNull
            @Override
            public Loader<List<InstantMessageGroups>> onCreateLoader(int id, Bundle args) {
                return new InstantMessageGroupsLoader(context, messageId);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<List<InstantMessageGroups>> loader, List<InstantMessageGroups> info) {
                LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());

                if (info != null) {
                    answersInfo = new AnswersInfo();
                    answersInfo.setInstantMessageGroups(info);

                    showLayoutByType(layoutType);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<List<InstantMessageGroups>> loader) {

            }
        });
    }

    /**
     * Loads the instant messages of answersInfo's last-loaded group. Callers must set that group
     * id before calling, since onCreateLoader reads it. On success the result replaces
     * answersInfo's message list and layoutType is re-entered. A null result leaves the current
     * screen unchanged.
     */
    private void startAnswersLoader(MessageDetailsLayoutType layoutType) {
        MessageDetailsActivity context = MessageDetailsActivity.this;

        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessages>>() {
            @NonNull
            @Override
            public Loader<List<InstantMessages>> onCreateLoader(int id, Bundle args) {
                return new InstantMessagesLoader(context, answersInfo.getLastLoadedGroupId());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<List<InstantMessages>> loader, List<InstantMessages> info) {
                LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());

                if (info != null) {
                    // Converts each loaded record into the presentation model. The html body
                    // becomes the content, and every message starts untranslated with no
                    // translation.
                    ArrayList<InstantMessage> instantMessages = new ArrayList<>();
                    for (InstantMessages itemMessage : info) {
                        InstantMessage message = new InstantMessage();
                        message.setId(itemMessage.getId());
                        message.setVersion(itemMessage.getVersion());
                        message.setCreatedBy(itemMessage.getCreatedBy());
                        message.setUpdatedBy(itemMessage.getUpdatedBy());
                        message.setActive(itemMessage.isActive());
                        message.setCreatedAt(itemMessage.getCreatedAt());
                        message.setUpdatedAt(itemMessage.getUpdatedAt());
                        message.setMessageId(itemMessage.getMessageId());
                        message.setInstantMessageGroupId(itemMessage.getInstantMessageGroupId());
                        message.setSchoolClassId(itemMessage.getSchoolClassId());
                        message.setPupilId(itemMessage.getPupilId());
                        message.setPupilFullName(itemMessage.getPupilFullName());
                        message.setCreatorFullName(itemMessage.getCreatorFullName());
                        message.setContent(itemMessage.getHtml());
                        message.setIncoming(itemMessage.isIncoming());
                        message.setTranslated(false);
                        message.setTranslation(null);
                        instantMessages.add(message);
                    }

                    answersInfo.setInstantMessages(instantMessages);
                    showLayoutByType(layoutType);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<List<InstantMessages>> loader) {

            }
        });
    }

    /**
     * Central router. Each case either shows its view from data already held or starts the load
     * that will call back here. The EVENT, EVENT_DETAILS, SURVEY_VIEW and SURVEY_VOTE cases
     * require messagesInfo to be loaded.
     */
    protected void showLayoutByType(MessageDetailsLayoutType type){
        switch (type){
            case MESSAGE_DETAILS:{
                if (messagesInfo != null) {
                    // Sets the topic as the title first; showMessage then replaces it for
                    // emergency, absence and unknown types.
                    setTitle(messagesInfo.getMessage().getTopic());

                    showMessageInUI();
                } else {
                    showLoadingInUI();
                    Bundle args = new Bundle();
                    args.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.MESSAGE_DETAILS.name());
                    // No switch flag is put here, so the loaded result may jump to answers when
                    // the message has unread instant messages.
                    startLoader(MessageDetailsLayoutType.MESSAGE_DETAILS, args);
                }
                break;
            }
            case ANSWERS:{
                // ANSWERS needs the chat groups first and then the message. Each missing piece
                // triggers its own load, which re-enters ANSWERS once it arrives.
                if (answersInfo != null && answersInfo.getInstantMessageGroups() != null) {
                    if (messagesInfo != null && messagesInfo.getMessage() != null) {
                        Messages message = messagesInfo.getMessage();
                        String topic = message.getTopic();

                        MessageTemplate messageTemplate = MessageTemplate
                                .getMessageTemplateByName(MessageDetailsActivity.this, message.getMessageType());

                        boolean isAbsence = messageTemplate == MessageTemplate.ABSENCE;
                        String title = isAbsence ? getString(R.string.absence) : topic;
                        setTitle(title);

                        // The number of groups picks the view. No groups gives an empty answers
                        // screen. One group shows that group's messages directly. Two or more show
                        // either the selected group or the group list.
                        int size = answersInfo.getInstantMessageGroups().size();
                        switch (size) {
                            case 0:
                                answersInfo.setInstantMessages(new LinkedList<>());
                                showAnswersInUI();
                                break;
                            case 1: {
                                InstantMessageGroups groups = answersInfo.getInstantMessageGroups().get(0);
                                // Example: a single group with id "g1" and no last-loaded id shows
                                // loading, records "g1" and loads its messages. On re-entry the
                                // ids match and messages are present, so the answers fragment is
                                // shown.
                                if (answersInfo.getLastLoadedGroupId() != null && answersInfo.getLastLoadedGroupId()
                                        .equals(groups.getId()) && answersInfo.getInstantMessages() != null) {
                                    showAnswersInUI();
                                } else {
                                    showLoadingInUI();
                                    answersInfo.setLastLoadedGroupId(groups.getId());
                                    answersInfo.setLastLoadedGroup(groups);
                                    startAnswersLoader(type);
                                }
                                break;
                            }
                            default:
                                // With a selected group and no messages loaded, that group's
                                // messages are loaded. If no group id matches, nothing is started.
                                // On re-entry the loaded id matches and the chat-group fragment
                                // opens on that group.
                                if (instantMessageGroupId != null) {
                                    if (answersInfo.getInstantMessages() == null) {
                                        for (InstantMessageGroups groups : answersInfo.getInstantMessageGroups()) {
                                            if (groups.getId().equals(instantMessageGroupId)) {
                                                answersInfo.setLastLoadedGroupId(groups.getId());
                                                answersInfo.setLastLoadedGroup(groups);
                                                startAnswersLoader(type);
                                                break;
                                            }
                                        }
                                    } else {
                                        if (answersInfo.getLastLoadedGroupId() != null && answersInfo.getLastLoadedGroupId()
                                                .equals(instantMessageGroupId)) {
                                            showAnswerChatsInUI(instantMessageGroupId);
                                        }
                                    }
                                } else {
                                    // No group selected: show the group list.
                                    showAnswerChatsInUI(null);
                                }
                                break;
                        }
                    } else {
                        // Groups are present but the message is not. It is loaded under the
                        // ANSWERS loader id, and further loads are built with withSync off.
                        Bundle args = new Bundle();
                        args.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.ANSWERS.name());
                        startLoader(MessageDetailsLayoutType.ANSWERS, args);
                        withSync = false;
                    }
                } else {
                    // No groups yet: load them, then re-enter ANSWERS.
                    showLoadingInUI();
                    startAnswerChatsLoader(type);
                }
                break;
            }
            case EVENT:{
                setTitle(messagesInfo.getMessage().getTopic());

                showEventInUI();
                break;
            }
            case EVENT_DETAILS: {
                setTitle(messagesInfo.getMessage().getTopic());

                showEventDetailsInUI();
                break;
            }
            case SURVEY_VIEW:{
                setTitle(messagesInfo.getMessage().getTopic());

                showSurveyViewInUI();
                break;
            }
            case SURVEY_VOTE:{
                setTitle(messagesInfo.getMessage().getTopic());

                showSurveyVoteInUI();
                break;
            }
            // Uses messagesInfo without setting a title here; the payment fragment receives
            // messagesInfo directly.
            case PAYMENT:{
                showPaymentDetailsInUI();
                break;
            }
            // Resolves to a concrete layout: answers when a chat group was selected, otherwise
            // message details.
            case AUTO:{
                if (TextUtils.isEmpty(instantMessageGroupId)) {
                    showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
                } else {
                    showLayoutByType(MessageDetailsLayoutType.ANSWERS);
                }
                break;
            }
        }
    }

    @Override
    public void onLastNonSendMessage(String lastNonSendMessage) {
        // The single-conversation draft is stored under the null key. Per-group drafts from the
        // NON_SEND_MESSAGE_ID result use the group id. The map must therefore accept a null key.
        answersInfo.getLastNonSendMessages().put(null, lastNonSendMessage);
    }

    @Override
    public void onLastSurveyOptionsChanged(List<MessageSurveyOptions> lastNonSendSurveyOptions) {
        this.lastNonSendSurveyOptions = lastNonSendSurveyOptions;
    }

    @Override
    public void onLastAttendanceInfoChanged(AttendanceInfo lastNonSendAttendanceInfo) {
        this.lastNonSendAttendanceInfo = lastNonSendAttendanceInfo;
    }

    /**
     * Layouts the activity can show. AUTO is never shown itself: showLayoutByType turns it into
     * MESSAGE_DETAILS or ANSWERS, and startLoader does nothing for it.
     */
    protected enum MessageDetailsLayoutType {

        MESSAGE_DETAILS,
        ANSWERS,
        EVENT,
        EVENT_DETAILS,
        SURVEY_VOTE,
        SURVEY_VIEW,
        PAYMENT,
        AUTO
    }
}

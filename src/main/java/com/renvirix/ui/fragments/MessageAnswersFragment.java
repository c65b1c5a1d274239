/*
 * Shows the replies ("answers") to one message as a chat list, and lets the user send a reply and,
 * for a message they own, switch replies on or off. All state lives in answersInfo, which
 * getInstance or setNewInstantMessagesInfo supplies and which updateUI reads to choose which of
 * the list, empty, disabled and input layouts to show. A reply is sent through remoteFacade,
 * creating the message group first when none is loaded. The reply is then saved, and its callback
 * appends it to the list. Server changes, loaders and EventBus events feed back into answersInfo
 * and updateUI, which redraws the screen each time.
 */
package com.renvirix.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ReloadInstanceMessageGroupEvent;
import com.renvirix.data.events.ReloadInventoryEvent;
import com.renvirix.data.events.ReloadMessageAnswersEvent;
import com.renvirix.data.events.ReloadMessageDetailsEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.InstantMessagesLoader;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.presentation.model.messages.InstantMessage;
import com.renvirix.presentation.model.messages.InstantMessageKt;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.adapters.InstantMessageListAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_messages_answers)
public class MessageAnswersFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = "MessageAnswersFragment";
    /**
     * The message-details loader in refreshAnswers uses id 0, so this separate id lets both
     * loaders run on the fragment's LoaderManager without replacing each other.
     */
    private static final int LOADER_ID_INSTANCE_MESSAGES = 1;

    @ViewById(R.id.tl_tabs)
    protected TabLayout tlTabs;

    @ViewById(R.id.conversation_list)
    protected RecyclerView conversationRecyclerView;

    @ViewById(R.id.btnSend)
    protected MaterialButton sendButton;

    @ViewById(R.id.answer)
    protected EditText answerText;

    @ViewById(R.id.cl_root)
    protected ConstraintLayout clRoot;

    @ViewById(R.id.empty_answers_layout)
    protected LinearLayout emptyAnswersLayout;

    @ViewById(R.id.disabled_answers_layout)
    protected LinearLayout disabledAnswersLayout;

    @ViewById(R.id.lockSendMessage)
    protected AppCompatTextView lockSendMessage;

    @ViewById(R.id.answers_text)
    protected AppCompatTextView answersMessageText;

    @ViewById(R.id.cl_answer)
    protected ConstraintLayout clAnswer;

    @ViewById(R.id.disabled_answers_message)
    protected AppCompatTextView disabledAnswersMessage;

    @Bean
    protected SettingsFacade settingsFacade;

    @Bean
    protected RemoteFacade remoteFacade;

    /**
     * Holds the instant messages, the last loaded group and its id, and the replies-allowed flag.
     * Callbacks change it and updateUI reads it. It must be set before init runs, because init
     * reads it without a null check.
     */
    protected AnswersInfo answersInfo;

    private ProgressDialog progressDialog;

    /**
     * Draft text from the host, copied into the answer field by init only when that field is
     * empty.
     */
    protected String lastNonSendMessage;

    /**
     * The value last sent to enableInstantMessages. The success callback stores it in answersInfo,
     * because the JsonElement it receives is not read.
     */
    private boolean requestedRepliesEnabled;

    /**
     * When null, init hides the tabs. When set, selecting the other tab asks the host to switch
     * layouts.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    /**
     * Variant without a layout listener, so the fragment shows without tabs.
     */
    public static MessageAnswersFragment getInstance(AnswersInfo answersInfo, String lastNonSendMessage) {
        return getInstance(answersInfo, lastNonSendMessage, null);
    }

    public static MessageAnswersFragment getInstance(AnswersInfo answersInfo,
                                                     String lastNonSendMessage,
                                                     MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        // The fields are assigned directly on the built instance before its views are injected, so
        // init already sees them.
        MessageAnswersFragment messageAnswersFragment = MessageAnswersFragment_.builder().build();
        messageAnswersFragment.answersInfo = answersInfo;
        messageAnswersFragment.listener = listener;
        messageAnswersFragment.lastNonSendMessage = lastNonSendMessage;
        return messageAnswersFragment;
    }

    @AfterViews
    protected void init() {
        // init can run after the fragment has left its activity, and every step below needs the
        // activity.
        if (getActivity() == null) return;

        // The toolbar belongs to the hosting activity's layout, so its back arrow forwards to the
        // activity's back handling.
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Tab index 1 is the answers tab, which updateUI later relabels with the answer count.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.answers));
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // The answers tab is selected before the listener is added, so this first selection
            // does not send a layout change request.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Only two tabs exist and answers is already selected, so a selection here
                    // means the message tab was chosen. Reselecting a tab is ignored.
                    if (listener != null) {
                        listener.onLayoutChangeRequest(MessageAnswersFragment.this);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        conversationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The dialog cannot be cancelled, so it stays up until a send, toggle or reload callback
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.send_msg_dialog_title));
        progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
        progressDialog.setCancelable(false);

        if (answersInfo.isHasUnreadInstantMessages()) {
            // Runs only when the info reports unread answers, and marks the last loaded group as
            // read.
            remoteFacade.markInstantMessagesAsRead(answersInfo.getLastLoadedGroupId(), markInstantMessagesAsReadCallback);
        }

        // Tapping the lock text or the disabled layout tries to turn replies on. setRepliesEnabled
        // shows nothing unless the user owns the message and is not acting as a parent.
        View.OnClickListener setRepliesListener = v -> setRepliesEnabled(true);

        lockSendMessage.setOnClickListener(setRepliesListener);
        disabledAnswersLayout.setOnClickListener(setRepliesListener);

        // Skips the draft when the field already has text, so restored or typed input is not
        // overwritten.
        if (TextUtils.isEmpty(answerText.getText()) && !TextUtils.isEmpty(lastNonSendMessage)) {
            answerText.setText(lastNonSendMessage);
        }

        updateUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Ownership needs both the creator id to match the current user and the created-as actor type,
     * lowercased and mapped through RoleType.get, to equal the active role. For example, the same
     * user id with a message created as teacher while the active role is parent is not owned. Only
     * owners in a non-parent role get the confirmation dialog. Everyone else gets no response.
     */
    private void setRepliesEnabled(boolean enable) {
        Users currentUser = settingsFacade.getUser();
        Messages message = persistenceFacade.getMessagesById(answersInfo.getMessageId());
        final boolean ownMessage = (message.getCreatedBy().equals(currentUser.getId()) &&
                RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole());
        if (ownMessage && settingsFacade.getActiveRole() != RoleType.PARENT) {
            DialogUtils.createAndShowDialog(getActivity(), "", getString(enable
                            ? R.string.enabling_answers
                            : R.string.disabling_answers), enable ? R.string.enable : R.string.disable,
                    R.string.cancel, new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            // On confirm, clears the draft, records the requested value and calls
                            // the server. enableInstantMessageAnswersCallback then handles the
                            // result and the dialog.
                            showProgressDialog();
                            answerText.setText("");
                            requestedRepliesEnabled = enable;
                            remoteFacade.enableInstantMessages(answersInfo.getMessageId(), enable, enableInstantMessageAnswersCallback);
                            return true;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return true;
                        }
                    });
        }
    }

    /**
     * Replaces the data from the host and redraws. The new draft is only stored here, because
     * updateUI does not copy it into the answer field.
     */
    public void setNewInstantMessagesInfo(AnswersInfo answersInfo, String lastNonSendMessage) {
        this.answersInfo = answersInfo;
        this.lastNonSendMessage = lastNonSendMessage;
        updateUI();
    }

    public void setListener(MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadMessageAnswersEvent(ReloadMessageAnswersEvent event) {
        // An empty group id in the event means reload regardless of group. Otherwise the event
        // must name the loaded group. The sticky event is removed only when handled, so events for
        // other groups stay stored for later subscribers.
        if (TextUtils.isEmpty(event.getMessageGroupId())
                || event.getMessageGroupId().equals(answersInfo.getLastLoadedGroupId())) {
            LoaderManager.getInstance(this).restartLoader(LOADER_ID_INSTANCE_MESSAGES, null, updateMessageAnswersCallback);
            SchoolFoxApplication.getEventBus().removeStickyEvent(event);
        }
    }

    @Click(R.id.btnSend)
    public void answerSendButtonClicked() {

        // Checks the network before showing progress. Both send paths then end in
        // saveInstantMessageCallback or handleSaveFailure, and each of these dismisses the dialog.
        if (!NetworkUtil.isInternetAvailable(requireContext())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.internet_connection_dialog), getString(R.string.internet_connection_dialog_title));
            return;
        }
        progressDialog.show();
        // The first answer creates the message group before the message itself is saved
        if (answersInfo.getLastLoadedGroupId() == null)
            saveInstantMessageGroup();
        else
            saveInstantMessage(answersInfo.getLastLoadedGroup());
    }

    private void updateUI() {
        if (getActivity() != null) {
            // Rebuilds the menu so onPrepareOptionsMenu recomputes the activate and deactivate
            // items from the current allowed flag.
            getActivity().invalidateOptionsMenu();
        }

        boolean messagesExists = answersInfo.getInstantMessages().size() > 0;

        // setNewInstantMessagesInfo can call this before views are injected. In that case only the
        // data is updated, and init redraws later.
        if (conversationRecyclerView == null) return;

        // This screen offers no translation of answers, so a translate click changes nothing.
        InstantMessageListAdapter adapter = new InstantMessageListAdapter((item, position) -> { });
        // A new adapter gets the whole list on every redraw, and the view jumps to the last answer
        // without animation.
        adapter.submitList(answersInfo.getInstantMessages());
        conversationRecyclerView.setAdapter(adapter);
        scrollToBottom(false);

        // There are four states. Allowed with answers shows the list and input. Allowed but empty
        // shows the empty layout, where an owner sees the "nobody has sent" text with the input
        // hidden and others are told to use the text box. Not allowed with answers shows the list
        // and the lock text. Not allowed and empty shows only the disabled layout.
        if (answersInfo.isInstantMessagesAllowed()) {

            clAnswer.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            // The button starts disabled here. The check further down then enables it if the field
            // already holds text.
            sendButton.setEnabled(false);

            lockSendMessage.setVisibility(View.GONE);
            disabledAnswersLayout.setVisibility(View.GONE);

            if (messagesExists) {
                conversationRecyclerView.setVisibility(View.VISIBLE);
                emptyAnswersLayout.setVisibility(View.GONE);
            } else {
                conversationRecyclerView.setVisibility(View.GONE);
                emptyAnswersLayout.setVisibility(View.VISIBLE);

                if (answersInfo.isOwnedMessage()) {
                    clAnswer.setVisibility(View.GONE);
                    answersMessageText.setText(getString(R.string.answers_nobody_has_sent));
                } else {
                    answersMessageText.setText(getString(R.string.answers_use_text_box_below));
                }
            }

        } else {

            answerText.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            lockSendMessage.setVisibility(View.VISIBLE);

            if (messagesExists) {
                conversationRecyclerView.setVisibility(View.VISIBLE);

                // Ownership is recomputed from the stored message so the lock text can name the
                // sender variant for an owner who is not a parent.
                Messages message = persistenceFacade.getMessagesById(answersInfo.getMessageId());
                Users user = settingsFacade.getUser();
                boolean isOwnedMessage = (message.getCreatedBy().equals(user.getId()) &&
                        RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole());

                lockSendMessage.setText((isOwnedMessage && !settingsFacade.isParent())
                        ? getString(R.string.answers_disabled_sender) : getString(R.string.answers_disabled));
            } else {

                conversationRecyclerView.setVisibility(View.GONE);
                clAnswer.setVisibility(View.GONE);

                emptyAnswersLayout.setVisibility(View.GONE);

                disabledAnswersLayout.setVisibility(View.VISIBLE);
                // Here the text depends only on whether the user is a parent.
                disabledAnswersMessage.setText(settingsFacade.isParent()
                        ? getString(R.string.answers_disabled)
                        : getString(R.string.answers_disabled_sender));
            }
        }

        // Relabels only when answers exist. For example, 3 answers formats answers_with_count with
        // 3. With none, the plain label from init stays.
        if (answersInfo.getInstantMessages().size() > 0) {
            tlTabs.getTabAt(1).setText(getString(R.string.answers_with_count, answersInfo.getInstantMessages().size()));
        }

        // Matches the button to the text already in the field, such as a restored draft.
        sendButton.setEnabled(!TextUtils.isEmpty(answerText.getText()));

        answerText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isAdded()) return;

                // The trimmed text drives both the draft sent to the host and the button, so input
                // of only spaces disables sending.
                String text = s.toString().trim();

                // Lets the hosting activity keep the unsent draft
                if (getActivity() instanceof com.renvirix.ui.activities.instantMessages.OnUpdateLastNonSendMessage) {
                    ((com.renvirix.ui.activities.instantMessages.OnUpdateLastNonSendMessage) getActivity()).onLastNonSendMessage(text);
                }
                boolean enableSendButton = !TextUtils.isEmpty(text);
                // Changes the button only when its state actually differs.
                if (sendButton.isEnabled() != enableSendButton) {
                    sendButton.setEnabled(enableSendButton);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Showing the keyboard changes the field's layout, so the view scrolls back to the newest
        // answer.
        answerText.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> scrollToBottom(false));
    }


    /**
     * Appends the HTTP status code straight onto the message text with no separator. For example,
     * "Error" with status 403 becomes "Error403". Then it looks for the forbidden error code
     * string. When found, a dialog explains that replies were disabled and its confirm action
     * reloads the data, and true marks the error as handled. Any other error goes to the base
     * class.
     */
    @Override
    public boolean onHandleError(Throwable exception) {
        String message = exception.getMessage();
        if (message == null) {
            message = getString(R.string.error);
        }
        if (exception instanceof MobileServiceException && ((MobileServiceException) exception).getResponse() != null) {
            ServiceFilterResponse response = (((MobileServiceException) exception).getResponse());

            if (response != null && response.getStatus() != null) {
                message += response.getStatus().code;
            }
        }
        if (message.contains(getString(R.string.error_code_forbidden))) {
            DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.answers_disabled_error_message), getString(R.string.error), this::refreshAnswers, false);
            return true;
        } else {
            return super.onHandleError(exception);
        }
    }

    /**
     * The details loader (id 0) hides the progress dialog and refreshes the allowed flag, and the
     * second loader reloads the answers. The event lets other screens reload the message.
     */
    private void refreshAnswers() {
        showProgressDialog();
        SchoolFoxApplication.getEventBus().post(new ReloadMessageDetailsEvent(answersInfo.getMessageId()));
        LoaderManager.getInstance(this).restartLoader(0, null, updateMessageCallback);
        LoaderManager.getInstance(this).restartLoader(LOADER_ID_INSTANCE_MESSAGES, null, updateMessageAnswersCallback);
    }

    /**
     * Builds a new active group for this message and pupil, taking the pupil name from the teacher
     * or parent field by role. Without a signed-in user it returns before any server call. On
     * success, saveInstantMessageGroupCallback chains the reply save.
     */
    protected void saveInstantMessageGroup() {
        Users currentUser = settingsFacade.getUser();
        if (currentUser == null) return;

        InstantMessageGroups instantMessageGroup = new InstantMessageGroups();

        instantMessageGroup.setMessageId(answersInfo.getMessageId());
        instantMessageGroup.setPupilId(answersInfo.getPupilId());
        instantMessageGroup.setSchoolClassId(answersInfo.getSchoolClassId());
        instantMessageGroup.setActive(true);
        instantMessageGroup.setPupilFullName(settingsFacade.isTeacher() ? answersInfo.getPupilFullName()
                : answersInfo.getPupilFullNameForParent());
        instantMessageGroup.setCreatorFullName(currentUser.getFullName());
        instantMessageGroup.setCreatedAt(new Date());
        instantMessageGroup.setCreatedBy(currentUser.getId());
        instantMessageGroup.setUpdatedBy(currentUser.getId());

        remoteFacade.saveInstantMessageGroup(instantMessageGroup, saveInstantMessageGroupCallback);
    }

    /**
     * Takes ids and names from answersInfo and its last loaded group id, and expects a signed-in
     * user because currentUser is dereferenced directly.
     */
    protected void saveInstantMessage() {
        Users currentUser = settingsFacade.getUser();

        InstantMessages instantMessage = new InstantMessages();
        instantMessage.setMessageId(answersInfo.getMessageId());
        instantMessage.setPupilId(answersInfo.getPupilId());
        instantMessage.setSchoolClassId(answersInfo.getSchoolClassId());
        instantMessage.setActive(true);
        instantMessage.setContent(answerText.getText().toString());
        instantMessage.setInstantMessageGroupId(answersInfo.getLastLoadedGroupId());
        instantMessage.setPupilFullName(answersInfo.getPupilFullName());
        instantMessage.setCreatorFullName(currentUser.getFullName());
        instantMessage.setCreatedAt(new Date());
        instantMessage.setCreatedBy(currentUser.getId());
        instantMessage.setUpdatedBy(currentUser.getId());

        remoteFacade.saveInstantMessage(instantMessage, saveInstantMessageCallback);
    }

    /**
     * Takes the pupil, class, name and id from the given group so the reply matches that group.
     * The content is the field text as typed, untrimmed.
     */
    protected void saveInstantMessage(InstantMessageGroups instantMessageGroup) {
        Users currentUser = settingsFacade.getUser();

        InstantMessages instantMessage = new InstantMessages();
        instantMessage.setMessageId(answersInfo.getMessageId());
        instantMessage.setPupilId(instantMessageGroup.getPupilId());
        instantMessage.setSchoolClassId(instantMessageGroup.getSchoolClassId());
        instantMessage.setActive(true);
        instantMessage.setContent(answerText.getText().toString());
        instantMessage.setInstantMessageGroupId(instantMessageGroup.getId());
        instantMessage.setPupilFullName(instantMessageGroup.getPupilFullName());
        instantMessage.setCreatorFullName(currentUser.getFullName());
        instantMessage.setCreatedAt(new Date());
        instantMessage.setCreatedBy(currentUser.getId());
        instantMessage.setUpdatedBy(currentUser.getId());

        remoteFacade.saveInstantMessage(instantMessage, saveInstantMessageCallback);
    }

    private FutureCallback<InstantMessages> saveInstantMessageCallback = new FutureCallback<InstantMessages>() {
        @Override
        public void onSuccess(final InstantMessages instantMessage) {
            // Clearing the field fires the text watcher, which disables the button and reports an
            // empty draft to the host.
            clearInputField();
            addInstantMessageToChat(instantMessage);
            progressDialog.dismiss();
        }

        @Override
        public void onFailure(Throwable exception) {
            handleSaveFailure(exception);
        }
    };

    private FutureCallback<InstantMessageGroups> saveInstantMessageGroupCallback = new FutureCallback<InstantMessageGroups>() {
        @Override
        public void onSuccess(InstantMessageGroups instantMessageGroup) {
            // Storing the group makes the next send skip group creation. The progress dialog stays
            // up through the chained reply save.
            answersInfo.getInstantMessageGroups().add(instantMessageGroup);
            answersInfo.setLastLoadedGroupId(instantMessageGroup.getId());
            answersInfo.setLastLoadedGroup(instantMessageGroup);
            saveInstantMessage(instantMessageGroup);
        }

        @Override
        public void onFailure(Throwable exception) {
            handleSaveFailure(exception);
        }
    };

    private FutureCallback<JsonElement> markInstantMessagesAsReadCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement o) {

            // The sticky events stay stored, so screens that subscribe later still get the reload
            // requests. They are posted before the activity check, so they are sent even after
            // detach.
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(answersInfo.getMessageId()));
            SchoolFoxApplication.getEventBus().postSticky(new ReloadInstanceMessageGroupEvent(answersInfo.getLastLoadedGroupId()));
            SchoolFoxApplication.getEventBus().postSticky(new ReloadInventoryEvent());


            if (getActivity() == null) return;
            // Restarts loader 0 on the activity's LoaderManager. Its results are ignored here, so
            // only the loader's own work matters.
            LoaderManager.getInstance(getActivity()).restartLoader(0, null, new LoaderManager.LoaderCallbacks<MessagesInfo>() {
                @Override
                public Loader<MessagesInfo> onCreateLoader(int id, Bundle args) {
                    return new MessageDetailsLoader(requireContext(), answersInfo.getMessageId(), true);
                }

                @Override
                public void onLoadFinished(Loader<MessagesInfo> loader, MessagesInfo data) {

                }

                @Override
                public void onLoaderReset(Loader<MessagesInfo> loader) {

                }
            });
        }

        @Override
        public void onFailure(Throwable t) {
            // Routes the error through onHandleError, where a forbidden response opens the
            // replies-disabled dialog.
            onHandleError(t);
        }
    };


    protected void handleSaveFailure(Throwable exception) {
        // The typed answer is cleared and the dialog dismissed before the error is classified, so
        // the field is empty even when sending failed.
        hideKeyboard();

        clearInputField();

        progressDialog.dismiss();

        if (onHandleError(exception)) {
            return;
        }
        showDialog(exception.getMessage());
    }

    protected void showDialog(String message) {
        // Falls back to the generic send error when the message is null or empty.
        DialogUtils.createAndShowDialog(getActivity(), TextUtils.isEmpty(message) ?
                        getString(R.string.send_msg_dialog_error) : message,
                getString(R.string.send_msg_dialog_title));
    }

    protected void clearInputField() {
        // Setting null empties the field and fires the text watcher.
        answerText.setText(null);
    }

    protected void addInstantMessageToChat(InstantMessages instantMessage) {
        // Checked before adding. The first answer must switch the screen from the empty layout to
        // the list, which needs a full updateUI, while later answers only need the adapter
        // notified.
        boolean isFirstMessage = answersInfo.getInstantMessages().size() == 0;
        answersInfo.getInstantMessages().add(InstantMessageKt.toInstantMessage(instantMessage));
        conversationRecyclerView.getAdapter().notifyDataSetChanged();
        scrollToBottom(true);
        if (isFirstMessage) {
            updateUI();
        }
    }

    private void scrollToBottom(boolean animated) {
        // With 5 answers this scrolls to position 4. An empty list leaves the view where it is.
        if (answersInfo.getInstantMessages().size() > 0) {
            if (animated) {
                conversationRecyclerView.smoothScrollToPosition(answersInfo.getInstantMessages().size() - 1);
            } else {
                conversationRecyclerView.scrollToPosition(answersInfo.getInstantMessages().size() - 1);
            }
        }
    }


    private void showProgressDialog() {
        // The dialog is created in init, so calls made before views exist do nothing.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loader results copy the server's replies-allowed flag into answersInfo and redraw. It also
     * hides the progress dialog from refreshAnswers or a replies toggle. Null data leaves the
     * previous state.
     */
    LoaderManager.LoaderCallbacks<MessagesInfo> updateMessageCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {
        @Override
        public Loader<MessagesInfo> onCreateLoader(int id, Bundle args) {
            return new MessageDetailsLoader(getActivity(), answersInfo.getMessageId(), true);
        }

        @Override
        public void onLoadFinished(Loader<MessagesInfo> loader, MessagesInfo data) {
            hideProgressDialog();

            if (data != null) {
                answersInfo.setInstantMessagesAllowed(data.getMessage().isInstantMessagesAllowed());
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(Loader<MessagesInfo> loader) {
        }
    };

    /**
     * Loads the answers of the last loaded group, converts each to the presentation model and
     * replaces the whole list. Null data keeps the current list.
     */
    LoaderManager.LoaderCallbacks<List<InstantMessages>> updateMessageAnswersCallback = new LoaderManager.LoaderCallbacks<List<InstantMessages>>() {
        @Override
        public Loader<List<InstantMessages>> onCreateLoader(int id, Bundle args) {
            return new InstantMessagesLoader(getContext(), answersInfo.getLastLoadedGroupId());
        }

        @Override
        public void onLoadFinished(Loader<List<InstantMessages>> loader, List<InstantMessages> data) {
            if (data != null) {
                List<InstantMessage> instantMessages = new ArrayList<>();
                for (InstantMessages instantMessage : data) {
                    instantMessages.add(InstantMessageKt.toInstantMessage(instantMessage));
                }
                answersInfo.setInstantMessages(instantMessages);
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(Loader<List<InstantMessages>> loader) {
        }
    };


    FutureCallback<JsonElement> enableInstantMessageAnswersCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement jsonObject) {
            // Takes the requested value as the new state before the details loader confirms it
            // from the server.
            answersInfo.setInstantMessagesAllowed(requestedRepliesEnabled);
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(answersInfo.getMessageId()));
            if (getActivity() == null) return;
            // Uses the activity's LoaderManager. updateMessageCallback then hides the progress
            // dialog and redraws.
            LoaderManager.getInstance(getActivity()).restartLoader(0, null, updateMessageCallback);
        }

        @Override
        public void onFailure(Throwable t) {
            // The progress dialog is hidden first. A forbidden error is handled in onHandleError.
            // Otherwise the text depends on current connectivity, naming a server error when
            // online and a connection problem when offline.
            hideProgressDialog();

            if (onHandleError(t)) {
                return;
            }
            showDialog(getString(NetworkUtil.isInternetAvailable(requireContext())
                    ? R.string.server_error_message
                    : R.string.internet_connection_dialog));
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items are inflated every time. onPrepareOptionsMenu decides which are visible.
        inflater.inflate(R.menu.menu_message_replies, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both items go through setRepliesEnabled, so the change still needs ownership and the
        // user's confirmation.
        if (itemId == R.id.action_activate_replies) {
            setRepliesEnabled(true);
            return true;
        }
        if (itemId == R.id.action_deactivate_replies) {
            setRepliesEnabled(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // For an owner who is not a parent, exactly one item shows, matching the allowed flag. For
        // example, allowed true shows deactivate. For anyone else, both stay hidden.
        Messages message = persistenceFacade.getMessagesById(answersInfo.getMessageId());
        Users currentUser = settingsFacade.getUser();
        final boolean ownMessage = (message.getCreatedBy().equals(currentUser.getId()) &&
                RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole());
        MenuItem enableItem = menu.findItem(R.id.action_activate_replies);
        enableItem.setVisible(!answersInfo.isInstantMessagesAllowed() && ownMessage && !settingsFacade.isParent());
        MenuItem disableItem = menu.findItem(R.id.action_deactivate_replies);
        disableItem.setVisible(answersInfo.isInstantMessagesAllowed() && ownMessage && !settingsFacade.isParent());
        super.onPrepareOptionsMenu(menu);
    }

    public interface OnUpdateLastNonSendMessage {
        void onLastNonSendMessage(String message);
    }

    @Override
    protected void runWhenReady(Runnable... runnable) {
        super.runWhenReady(runnable);
    }
}

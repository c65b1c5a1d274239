/*
 * Shared sending flow for message-composing fragments: signMessage fills in message metadata, then
 * runs save, sync and send as a chain in which each callback's success starts the next step. The
 * flags isMessageSaved, isMessageSync and isMessageSend record how far an earlier attempt got, so
 * a retry resumes at the step that failed. Subclasses supply recipients by overriding
 * getRecipients. On success a toast and a sticky ReloadMessageEvent follow, and MainActivity is
 * started. Every failure dismisses the progress dialog, offers the error to onHandleError, and
 * otherwise shows an error dialog.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.RecipientType;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.presentation.screen.main.MainActivity;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public abstract class SendMessageBaseFragment extends BaseMessageFragment {

    public static final int PUPILS_LOADER_ID = 7;
    public static final int TEACHERS_LOADER_ID = 8;
    public static final int TEACHER_LOADER_ID = 9;

    protected SendMessageInfo messageInfo;
    protected RemoteFacade remoteFacade;

    /**
     * The full candidate list; signMessage compares its size with the chosen recipients to pick
     * All or NotAll.
     */
    protected List<? extends Person> recipients = new ArrayList<>();
    protected ProgressDialog progressDialog;
    protected boolean isMessageSync;
    protected boolean isMessageSend;
    protected boolean isMessageSaved;
    protected String messageId;

    protected String replacedTemplateId;

    @Override
    protected void init() {
        super.init();

        // The dialog is not cancelable, so it stays up through the whole callback chain; each
        // failure path dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.send_msg_dialog_title));
        progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
        progressDialog.setCancelable(false);
    }

    protected void saveMessage() {
        // On success, saveMessageCallback stores the new id and continues with pushChanges.
        persistenceFacade.saveMessage(messageInfo.message, saveMessageCallback);
    }

    protected void pushChanges() {
        remoteFacade.syncAllResolvingConflicts(syncCallback);
    }

    protected void sendMessageAfterSync() {
        // A message with attachments goes through sendMessagesWithFiles, which attaches the files
        // under the same id before sending.
        if (messageInfo.files.size() > 0) {
            sendMessagesWithFiles(this.messageId);
        } else {
            sendMessage(messageId);
        }
    }

    protected void sendMessage(String messageId) {
        // Teachers send to the recipients only, while parents also pass the current pupil id;
        // roles other than these two fall through without a send.
        switch (settingsFacade.getActiveRole()) {
            case TEACHER:
                remoteFacade.sendMessage(messageId,
                        getRecipients(),
                        sendMessageCallback);
                break;
            case PARENT:
                remoteFacade.sendMessage(messageId,
                        settingsFacade.getCurrentPupilId(),
                        getRecipients(),
                        sendMessageCallback);
                break;
        }
    }

    protected void sendMessagesWithFiles(String messageId) {
        remoteFacade.attachFilesToMessage(getActivity(), messageId, messageInfo.files);

        switch (settingsFacade.getActiveRole()) {
            case TEACHER:
                remoteFacade.sendMessage(messageId,
                        getRecipients(),
                        sendMessageCallback);
                break;
            case PARENT:
                remoteFacade.sendMessage(messageId,
                        settingsFacade.getCurrentPupilId(),
                        getRecipients(),
                        sendMessageCallback);
                break;
        }
    }

    protected void signMessage() {
        Messages message = messageInfo.message;
        message.setIsCompletedBySender(false);
        message.setSchoolClassId(settingsFacade.getCurrentClassId());
        List<String> recipients = getRecipients();
        // For example, 5 candidates with 5 chosen gives All, while 3 chosen gives NotAll.
        message.setRecipientsType(recipients.size() == this.recipients.size() ? RecipientType.All.toString() : RecipientType.NotAll.toString());
        message.setIsActive(true);

        if (recipients.size() > 0) {
            if (NetworkUtil.isInternetAvailable(requireContext())) {
                progressDialog.show();

                // Example: if an earlier save succeeded but sync failed, isMessageSaved is true
                // and isMessageSync false, so a retry goes straight to pushChanges without saving
                // a second copy.
                if (!isMessageSaved) {
                    saveMessage();
                } else if (isMessageSaved && !isMessageSync) {
                    pushChanges();
                } else if (isMessageSaved && isMessageSync && !isMessageSend) {
                    sendMessageAfterSync();
                }
            } else {
                // When offline, no step starts and the progress dialog is never shown.
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.internet_connection_dialog),
                        getString(R.string.internet_connection_dialog_title));
            }

        } else {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_choose_recipient), getString(R.string.msg_error_title));
        }
    }

    private void onSuccessfulSend() {
        // After the 500 ms delay the fragment may be detached, so the activity is checked before
        // touching the dialog or starting anything.
        handler.postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                progressDialog.dismiss();
                trackingClient.trackEvent(TrackingEvent.Action.SearchMessage.INSTANCE);
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_sent_successfully), Toast.LENGTH_LONG).show();
                SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));

                switch (settingsFacade.getActiveRole()) {
                    case TEACHER:
                    case PARENT:
                        // NEW_TASK combined with RESET_TASK_IF_NEEDED starts MainActivity as the
                        // task's entry point rather than stacking it on this screen.
                        startActivity(MainActivity.Companion.newIntent(getActivity(), false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                        break;
                }
            }
        }, 500);
    }


    protected void showDialog(String errorMsg) {
        // A null or empty error message falls back to the generic send error text.
        DialogUtils.createAndShowDialog(getActivity(), TextUtils.isEmpty(errorMsg) ? getString(R.string.send_msg_dialog_error) : errorMsg,
                getString(R.string.send_msg_dialog_title));
    }

    /**
     * The base list is empty, so unless a subclass overrides this, signMessage shows the
     * choose-recipient error.
     */
    public List<String> getRecipients() {
        return new ArrayList<>();
    }

    public List<String> getColleagues() {
        return new ArrayList<>();
    }

    private FutureCallback<Messages> saveMessageCallback = new FutureCallback<Messages>() {

        @Override
        public void onSuccess(Messages result) {
            // The id is kept for the sync and send steps and for the ReloadMessageEvent posted on
            // success.
            messageId = result.getId();
            isMessageSaved = true;
            pushChanges();
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();

            // If onHandleError returns true, it has dealt with the error and no dialog is shown
            // here.
            if (onHandleError(t)) {
                return;
            }

            showDialog(t.getMessage());
        }
    };

    private final RemoteFacade.Listener<Void> syncCallback = new RemoteFacade.Listener<Void>() {
        @Override
        public void onSuccess(Void object) {
            // Marking the sync done first means a failed send can be retried without syncing
            // again.
            isMessageSync = true;
            sendMessageAfterSync();
        }

        @Override
        public void onFailed(Throwable e) {
            progressDialog.dismiss();

            if (onHandleError(e)) {
                return;
            }

            // Connectivity picks between a server-error text and an offline text.
            showDialog(getString(NetworkUtil.isInternetAvailable(requireContext())
                    ? R.string.server_error_message
                    : R.string.internet_connection_dialog));
        }
    };

    private FutureCallback<JsonElement> sendMessageCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            isMessageSend = true;
            onSuccessfulSend();
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();

            if (onHandleError(t)) {
                return;
            }

            String errorMessage;
            // A null message is treated as empty, so none of the contains checks match and the
            // generic server error is used.
            String errorMsg = t.getMessage() == null ? "" : t.getMessage();

            // The checks run in order and the first resource string found in the error text
            // decides the alert.
            if (errorMsg.contains(getString(R.string.error_no_array_pupils_ids))) {
                errorMessage = getString(R.string.error_alert_no_array_pupils_ids);
            } else if (errorMsg.contains(getString(R.string.error_no_array_teachers_ids))) {
                errorMessage = getString(R.string.error_alert_no_array_teachers_ids);
            } else if (errorMsg.contains(getString(R.string.error_get_message))) {
                errorMessage = getString(R.string.error_alert_validation_error);
            } else if (errorMsg.contains(getString(R.string.error_not_found))) {
                errorMessage = getString(R.string.error_alert_not_found);
            } else {
                errorMessage = getString(R.string.server_error_message);
            }

            // Being offline overrides any message matched above.
            showDialog(!NetworkUtil.isInternetAvailable(requireContext())
                    ? getString(R.string.internet_connection_dialog)
                    : errorMessage);
        }

    };

}

/*
 * Fragment for creating a new discussion or editing an existing one; a non-null discussionId
 * selects edit mode. init() sets up the toolbar, switches between the edit-only and create-only
 * views, and either loads the stored discussion into the fields or shows the attachment count.
 * Most user actions are passed to the host activity through DiscussionEditListener when the host
 * implements it: text changes, participant editing, attachment changes and loading state.
 * Attachments are picked in AddAttachmentsActivity_ and return through onActivityResult. Deletion
 * calls the remote facade, then runs a full sync, then finishes the activity with a deleted result
 * code.
 */
package com.renvirix.ui.fragments.discussions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.ui.activities.AddAttachmentsActivity_;
import com.renvirix.ui.activities.DiscussionEditActivity;
import com.renvirix.ui.fragments.BaseFragment;
import com.renvirix.ui.listeners.DiscussionEditListener;
import com.renvirix.ui.listeners.ErrorHandler;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.common.util.concurrent.FutureCallback;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import java.util.ArrayList;
import java.util.List;

public class DiscussionContentEditFragment extends BaseFragment {

    public static final String TAG = "DiscussionEditFragment";
    /**
     * Links the attachment picker started in onClickAddFile to the result accepted in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ATTACHMENTS = 2232;

    /**
     * Null means a new discussion; a value means that discussion is being edited.
     */
    protected String discussionId;

    protected String schoolClassId;

    protected Toolbar toolbar;

    protected TextView tvParticipants;

    protected EditText etTopic;

    protected EditText etContent;

    protected LinearLayout llAddFile;

    protected Group gpEdit;

    protected TextView tvAddFile;

    protected RemoteFacade remoteFacade;

    protected PersistenceFacade persistenceFacade;

    /**
     * Derived from discussionId in init() and controls which views and menu items are shown.
     */
    protected boolean isEdit = false;

    /**
     * Attachments for a new discussion. The list is sent to the picker as its starting list and
     * replaced by the list the picker returns.
     */
    protected List<AttachmentFile> attachments = new ArrayList<>();

    protected void init() {
        // Recomputed from discussionId each time the view is set up.
        isEdit = discussionId != null;

        initToolbar();

        // Edit mode shows the edit group and hides the add-file row; create mode does the reverse.
        gpEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        llAddFile.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        if (isEdit) {
            // In edit mode the topic, content and participant count are filled from the stored
            // discussion.
            Discussions discussion = persistenceFacade.getDiscussion(discussionId);
            etTopic.setText(discussion.getTopic());
            etContent.setText(discussion.getFirstMessageContent());
            updateParticipants(discussion.getNumberOfParticipants());
        } else {
            updateAddFileView();
        }

    }

    public void updateParticipants(int number) {
        if (isEdit) {
            // Example: 3 participants gives "(3 " followed by the participants label and ")". The
            // method does nothing in create mode.
            tvParticipants.setText(String.format("(%s %s)", number, getString(R.string.discussion_participants)));
        }
    }

    private void initToolbar() {
        toolbar.inflateMenu(R.menu.menu_discussion_edit);
        // Save is shown only when editing and Continue only when creating. Menu clicks go to the
        // host activity's onOptionsItemSelected and report unhandled if the fragment is detached.
        toolbar.getMenu().findItem(R.id.action_save_discussion).setVisible(isEdit);
        toolbar.getMenu().findItem(R.id.action_continue).setVisible(!isEdit);
        toolbar.setTitle(isEdit ? R.string.edit_discussion : R.string.new_discussion);

        toolbar.setOnMenuItemClickListener(item -> {
            if (getActivity() != null) {
                return getActivity().onOptionsItemSelected(item);
            }
            return false;
        });
        toolbar.setNavigationOnClickListener(view -> getActivity().finish());
    }

    private void updateAddFileView() {
        // Example: two attachments show "2 " followed by the attachments label; an empty list
        // shows the add-a-file prompt instead.
        if (attachments.size() > 0) {
            tvAddFile.setText(String.format("%s %s", attachments.size(), getString(R.string.discussion_attachments)));
        } else {
            tvAddFile.setText(R.string.add_a_file_brackets);
        }
    }

    private void setLoading(boolean isLoading) {
        FragmentActivity activity = getActivity();
        // Has no effect when the host does not implement DiscussionEditListener; the forwarding
        // methods below use the same check.
        if (activity instanceof DiscussionEditListener) {
            ((DiscussionEditListener) activity).onLoadingStateChanged(isLoading);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and cancelled picks are ignored, so the current attachments
        // stay as they were.
        if (requestCode == REQUEST_CODE_ATTACHMENTS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned list replaces the old one entirely. The host is then informed and
                // the label is refreshed.
                attachments = data.getParcelableArrayListExtra("EXTRA_ATTACHMENTS");
                FragmentActivity activity = getActivity();
                if (activity instanceof DiscussionEditListener) {
                    ((DiscussionEditListener) activity).onAttachmentsChanged(attachments);
                }
                updateAddFileView();
            }
        }
    }

    protected void onClickParticipants() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DiscussionEditListener) {
            ((DiscussionEditListener) activity).onEditParticipantsClicked();
        }

    }

    protected void onClickAddFile() {
        // Passes the current attachments so the picker starts with them, sets no practical limit
        // on the number of files, sets a maxFileSizeInMb of 5, and turns off the total-size check.
        AddAttachmentsActivity_
                .intent(this)
                .extra("EXTRA_ATTACHMENTS", (ArrayList) attachments)
                .attachmentsLimit(Integer.MAX_VALUE)
                .maxFileSizeInMb(5L)
                .shouldCheckTotalFilesSize(false)
                .startForResult(REQUEST_CODE_ATTACHMENTS);
        // Called right after starting the picker so the slide-up animation applies to that
        // transition.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    protected void onClickDeleteDiscussion() {
        // With no connection, an information dialog is shown and the confirmation step is skipped.
        if (!NetworkUtil.isInternetAvailable(requireContext())) {
            DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.internet_connection_dialog), getString(R.string.internet_connection_dialog_title));
            return;
        }

        DialogUtils.createAndShowDialog(
                requireActivity(),
                getString(R.string.delete_discussion),
                getString(R.string.dialog_discussion_delete_message),
                R.string.dialog_delete_button,
                R.string.cancel,
                new DialogUtils.YesNoListener() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        // Deletion starts only after the user confirms.
                        deleteDiscussion();
                        return false;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return false;
                    }
                }
        );
    }

    private void deleteDiscussion() {
        // Signals the host to show its loading state while the requests run.
        setLoading(true);

        remoteFacade.deleteDiscussion(discussionId, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The screen closes only after the server delete and the full sync that follows
                // have both succeeded.
                remoteFacade.syncAllResolvingConflicts(new RemoteFacade.Listener<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        // The fragment may have been detached while the requests ran, so nothing
                        // happens without an activity.
                        if (getActivity() == null) {
                            return;
                        }

                        // The callback is not assumed to run on the UI thread, so this work is
                        // posted there. The activity is checked again because it can go away
                        // before the posted task runs.
                        getActivity().runOnUiThread(() -> {
                            setLoading(false);
                            if (getActivity() != null) {
                                // RESULT_CODE_DELETED tells the caller that the discussion no
                                // longer exists.
                                getActivity().setResult(DiscussionEditActivity.RESULT_CODE_DELETED);
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // Forbidden and not-found errors get their own dialog; any other error
                        // goes to the host's ErrorHandler if the host implements it.
                        if (handleDeleteError(t)) {
                            return;
                        }

                        if (getActivity() instanceof ErrorHandler) {
                            ((ErrorHandler) getActivity()).onHandleError(t);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // Handled the same way as a failed sync: the specific dialog first, then the
                // host's ErrorHandler.
                if (handleDeleteError(t)) {
                    return;
                }

                if (getActivity() instanceof ErrorHandler) {
                    ((ErrorHandler) getActivity()).onHandleError(t);
                }
            }
        });
    }

    protected void onTopicTextChanged(CharSequence text) {
        FragmentActivity activity = getActivity();
        // The full current text is sent on each change, not only the edited part.
        if (activity instanceof DiscussionEditListener) {
            ((DiscussionEditListener) activity).onTopicChanged(text.toString());
        }
    }

    protected void onContentTextChanged(CharSequence text) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DiscussionEditListener) {
            ((DiscussionEditListener) activity).onContentChanged(text.toString());
        }
    }

    private boolean handleDeleteError(Throwable t) {
        // A missing message falls back to the generic error string, so the checks below never run
        // on null.
        String message = t.getMessage();

        if (message == null) {
            message = getString(R.string.error);
        }

        if (t instanceof MobileServiceException) {
            ServiceFilterResponse response = ((MobileServiceException) t).getResponse();
            if (response != null && response.getStatus() != null) {
                // The HTTP status code is appended as digits. For example, the message "Error"
                // with status 404 becomes "Error404".
                message += response.getStatus().code;
            }
        }


        // Matching is a substring search of the combined message for the localized forbidden and
        // not-found texts.
        boolean isForbidden = message.contains(getString(R.string.error_message_forbidden));
        boolean isNotFound = message.contains(getString(R.string.error_message_not_found));

        if (isForbidden || isNotFound) {
            if (getActivity() != null) {
                // The dialog is posted to the UI thread because this runs from a network callback;
                // confirming it closes the activity if it is still attached.
                getActivity().runOnUiThread(() ->
                        DialogUtils.createAndShowDialog(
                                getContext(),
                                getString(isForbidden ? R.string.discussion_no_access_to_delete : R.string.discussion_not_found),
                                getString(R.string.error),
                                () -> {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                },
                                false));
            }

            // Returns true for any forbidden or not-found error, even when no activity is left to
            // show the dialog, so callers skip the generic handling.
            return true;
        }

        // Any other error is left to the caller.
        return false;
    }
}

/*
 * Drives a two-step discussion editor: DiscussionContentEditFragment collects topic, message and
 * attachments, then ChooseDiscussionParticipantsFragment collects teachers and pupils. Both are
 * tagged fragments in fl_container, switched by hide/show and add/remove. The fragments report
 * changes through the DiscussionEditListener callbacks, and the activity keeps copies in its
 * fields, which are the data used when sending. On start a loader fetches the current teacher id
 * and the existing participant ids. Toolbar actions then create a new discussion, uploading
 * attachments afterwards when there are any, or update the one named by discussionId. Failures
 * become dialogs through onHandleError and handleCreateError, which share the dialog field.
 */
package com.renvirix.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.DiscussionsApiModel;
import com.renvirix.data.events.ReloadDiscussionEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.DiscussionPupilsAndTeachersIdsLoader;
import com.renvirix.ui.fragments.discussions.ChooseDiscussionParticipantsFragment;
import com.renvirix.ui.fragments.discussions.ChooseDiscussionParticipantsFragment_;
import com.renvirix.ui.fragments.discussions.DiscussionContentEditFragment;
import com.renvirix.ui.fragments.discussions.DiscussionContentEditFragment_;
import com.renvirix.ui.listeners.DiscussionEditListener;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.gms.common.util.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_discussion_edit)
public class DiscussionEditActivity extends BaseActivity implements DiscussionEditListener {
    public static final int REQUEST_CODE = 65;
    public static final int RESULT_CODE_DELETED = 11;

    /**
     * Key for the participants loader in LoaderManager; init restarts it and onLoadFinished
     * destroys it under the same id.
     */
    private static final int PARTICIPANTS_LOADER_ID = 0x6b;

    @ViewById
    protected FrameLayout flProgress;
    @ViewById
    protected FrameLayout flContainer;
    @ViewById
    protected FrameLayout flRoot;

    @Extra
    protected String discussionId;
    @Extra
    protected String schoolClassId;
    @Bean
    protected RemoteFacade remoteFacade;

    /**
     * Topic and message text as last reported by the content fragment; both are null until the
     * first callback, and the validators treat null as empty.
     */
    protected String topic;
    protected String content;
    /**
     * Each listener callback replaces these lists with a new ArrayList rather than editing them in
     * place.
     */
    protected ArrayList<AttachmentFile> attachmentFiles = new ArrayList<>();
    /**
     * Filled first from the loader result and then by onSelectedTeachersUpdated; it may contain
     * currentTeacherId, which the send paths discount when checking that someone else is selected.
     */
    protected ArrayList<String> teacherIds = new ArrayList<>();
    protected ArrayList<String> pupilIds = new ArrayList<>();
    /**
     * Pupil count supplied by the participants fragment together with pupilIds; the total shown to
     * the user uses this number, not pupilIds.size().
     */
    protected int realPupilsParticipantsCount = 0;
    /**
     * Set only from a successful loader result, so it stays null until the load finishes.
     */
    protected String currentTeacherId;

    /**
     * Last error dialog shown by onHandleError or handleCreateError; while it is showing, further
     * errors are swallowed so dialogs do not pile up.
     */
    private Dialog dialog = null;

    @AfterViews
    protected void init() {
        // The edit fragment is added only when the FragmentManager did not restore one, so a
        // recreated activity does not get a second copy in fl_container.
        if (getSupportFragmentManager().findFragmentByTag("DiscussionEditFragment") == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, getDiscussionEditFragment(), "DiscussionEditFragment")
                    .commit();
        }
        // A restored participant chooser is removed and the hidden edit fragment shown again, so
        // after recreation the flow always resumes on the content step.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ChooseDiscussionParticipantsFragment");
        if (fragment != null) {
            Fragment restoredEditFragment = getSupportFragmentManager().findFragmentByTag("DiscussionEditFragment");
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment);
            if (restoredEditFragment != null) {
                transaction.show(restoredEditFragment);
            }
            transaction.commit();
        }

        // Offline, a dialog given finish as its callback closes the activity, and the participant
        // load is never started.
        if (!NetworkUtil.isInternetAvailable(this)) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title),
                    this::finish,
                    false);
            return;
        }
        onLoadingStateChanged(true);
        // restartLoader discards any earlier result, so participant ids are fetched again every
        // time the views are set up.
        LoaderManager.getInstance(this).restartLoader(PARTICIPANTS_LOADER_ID, null, participantsLoaderCallback);
    }

    /**
     * Returns to the content step; it does nothing unless both fragments exist, so it is a no-op
     * while the chooser is not added.
     */
    private void showEdit() {
        Fragment editFragment = getSupportFragmentManager().findFragmentByTag("DiscussionEditFragment");
        Fragment chooseFragment = getSupportFragmentManager().findFragmentByTag("ChooseDiscussionParticipantsFragment");
        if (editFragment == null || chooseFragment == null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .remove(chooseFragment)
                .show(editFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Adds a fresh chooser built from the current ids and hides rather than removes the edit
     * fragment, so its typed text and view state survive the round trip.
     */
    private void showChooseParticipants() {
        Fragment editFragment = getSupportFragmentManager().findFragmentByTag("DiscussionEditFragment");
        if (editFragment == null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, getChooseParticipantsFragment(), "ChooseDiscussionParticipantsFragment")
                .hide(editFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Pushes the combined total to the edit fragment; for example, 12 real pupils plus 2 teacher
     * ids gives 14. The instanceof check also skips the call when the fragment is missing.
     */
    private void updateParticipantsCount() {
        Fragment editFragment = getSupportFragmentManager().findFragmentByTag("DiscussionEditFragment");
        if (editFragment instanceof DiscussionContentEditFragment) {
            ((DiscussionContentEditFragment) editFragment).updateParticipants(realPupilsParticipantsCount + teacherIds.size());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before every menu action, including actions passed on to the
        // superclass.
        View v = this.getCurrentFocus();
        if(v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (item.getItemId()) {
            case R.id.action_continue:
                // Topic is checked before content, and && short-circuits, so at most one
                // validation dialog appears per tap.
                if (isTopicValid() && isContentValid()) {
                    showChooseParticipants();
                }
                return true;
            case R.id.action_send:
                startDiscussion();
                return true;
            case R.id.action_save_discussion:
                saveDiscussion();
                return true;
            case R.id.action_save_participants:
                showEdit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTopicChanged(String topic) {
        this.topic = topic;
    }

    @Override
    public void onContentChanged(String content) {
        this.content = content;
    }

    @Override
    public void onSelectedTeachersUpdated(List<String> teacherIds) {
        // The list is copied, so later changes to the caller's list do not alter the activity's
        // state.
        this.teacherIds = new ArrayList<>(teacherIds);
        updateParticipantsCount();
    }

    @Override
    public void onSelectedPupilsUpdated(List<String> pupilIds,
                                        int realPupilsParticipantsCount) {
        this.pupilIds = new ArrayList<>(pupilIds);
        this.realPupilsParticipantsCount = realPupilsParticipantsCount;
        updateParticipantsCount();
    }

    @Override
    public void onAttachmentsChanged(List<AttachmentFile> attachments) {
        attachmentFiles = new ArrayList<>(attachments);
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        // Returning early when the overlay already has the requested state avoids starting a
        // redundant fade.
        if (flProgress.getVisibility() == (isLoading ? View.VISIBLE : View.GONE)) {
            return;
        }

        // Crossfade the progress overlay
        TransitionManager.beginDelayedTransition(flRoot, new Fade().addTarget(flProgress));
        flProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChooseParticipantsBackPressed() {
        showEdit();
    }

    @Override
    public void onEditParticipantsClicked() {
        showChooseParticipants();
    }

    @Override
    public boolean onHandleError(Throwable throwable) {
        if (isFinishing()) {
            return true;
        }

        onLoadingStateChanged(false);
        // Skip if a dialog is already shown
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        if (super.onHandleError(throwable)) {
            return true;
        }

        // The HTTP status code is appended straight to the message, so the resource-string checks
        // below can match either the text or the code; for example, a message "Bad request" with
        // status 500 is checked as "Bad request500".
        String message = throwable.getMessage();
        if (message == null) message = getString(R.string.error);
        if (throwable instanceof MobileServiceException) {
            final ServiceFilterResponse response = ((MobileServiceException) throwable).getResponse();
            if (response != null && response.getStatus() != null) {
                message += response.getStatus().code;
            }
        }
        // Forbidden and not-found responses get dialogs that are given finish as their callback,
        // so the activity closes from them instead of staying on a screen it cannot use.
        if (message.contains(getString(R.string.error_code_forbidden))) {
            dialog = DialogUtils.createAndShowDialog(this,
                    getString(R.string.discussion_no_access_to_edit),
                    getString(R.string.error),
                    this::finish,
                    false);
            return true;
        }
        if (message.contains(getString(R.string.error_not_found))) {
            dialog = DialogUtils.createAndShowDialog(this,
                    getString(R.string.discussion_not_found),
                    getString(R.string.error),
                    this::finish,
                    false);
            return true;
        }

        // Any other failure gets a plain dialog that keeps the activity open; its text defaults to
        // the generic server error and is replaced for an internal-server-error match or either
        // unauthorized match.
        String errorMessage = getString(R.string.server_error_message);
        if (message.contains(getString(R.string.error_internal_server_error))) {
            errorMessage = getString(R.string.error_alert_db_operation_failed);
        } else if (message.contains(getString(R.string.error_unauthorized)) ||
                message.contains(getString(R.string.error_unauthorized_2))) {
            errorMessage = getString(R.string.error_alert_unauthorized);
        }
        dialog = DialogUtils.createAndShowDialog(this, errorMessage, getString(R.string.error));
        return true;
    }

    private boolean isContentValid() {
        // Null or whitespace-only message content fails, shows a please-enter-message dialog and
        // returns false.
        boolean topicValid = !Strings.isEmptyOrWhitespace(content);
        if (!topicValid) {
            DialogUtils.createAndShowDialog(this, getString(R.string.please_enter_message), getString(R.string.new_discussion));
        }

        return topicValid;
    }

    private boolean isTopicValid() {
        // Null or whitespace-only topics fail in the same way, with a please-enter-topic dialog.
        boolean topicValid = !Strings.isEmptyOrWhitespace(topic);
        if (!topicValid) {
            DialogUtils.createAndShowDialog(this, getString(R.string.please_enter_topic), getString(R.string.new_discussion));
        }

        return topicValid;
    }

    private DiscussionContentEditFragment getDiscussionEditFragment() {
        return DiscussionContentEditFragment_.builder()
                .discussionId(discussionId)
                .schoolClassId(schoolClassId)
                .build();
    }

    private ChooseDiscussionParticipantsFragment getChooseParticipantsFragment() {
        // When no teacher is selected yet, currentTeacherId is added to the teacherIds field
        // itself, so it stays selected after the chooser closes and is sent with the later
        // request.
        if (teacherIds.isEmpty()) {
            teacherIds.add(currentTeacherId);
        }

        return ChooseDiscussionParticipantsFragment_.builder()
                .discussionId(discussionId)
                .schoolClassId(schoolClassId)
                .teacherIds(teacherIds)
                .pupilIds(pupilIds)
                .currentTeacherId(currentTeacherId)
                .build();
    }

    private void startDiscussion() {
        // Creates a new discussion from the collected state; topic and content are validated by
        // the continue action, so this path checks only connectivity and participants.
        if (!NetworkUtil.isInternetAvailable(this)) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }
        // The owner is removed from a copy before the emptiness test, so selecting only yourself
        // does not count: teacherIds [owner] with no pupils shows the dialog, while [owner, other]
        // passes. The unmodified teacherIds, owner included, is what gets sent.
        List<String> teachersWithoutOwner = new ArrayList<>(teacherIds);
        teachersWithoutOwner.remove(currentTeacherId);
        if (pupilIds.isEmpty() && teachersWithoutOwner.isEmpty()) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.please_choose_participants),
                    getString(R.string.choose_participants));
            return;
        }

        onLoadingStateChanged(true);
        // A null id marks the model as new; the id used afterwards comes from the server's result.
        remoteFacade.createDiscussion(new DiscussionsApiModel(null, topic, content, schoolClassId, pupilIds, teacherIds), new FutureCallback<Discussions>() {
            @Override
            public void onSuccess(final Discussions result) {
                // Without attachments the details screen opens at once; otherwise the upload runs
                // first because it needs the new discussion id.
                if (attachmentFiles.isEmpty()) {
                    onAttachmentsSentSuccessInUi(result.getId());
                } else {
                    sendAttachments(result.getId());
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                onLoadingStateChanged(false);
                // handleCreateError covers the create-specific forbidden case; only when it
                // returns false does the general mapping in onHandleError run.
                if (handleCreateError(t)) {
                    return;
                }
                onHandleError(t);
            }
        });
    }

    protected void sendAttachments(final String id) {
        // Uploads all collected attachments to the discussion just created; a failure here goes
        // through the general handler, and the discussion already exists on the server.
        remoteFacade.uploadDiscussionAttachments(id, attachmentFiles, new RemoteFacade.Listener<Void>() {
            @Override
            public void onSuccess(final Void data) {
                onAttachmentsSentSuccessInUi(id);
            }

            @Override
            public void onFailed(final Throwable throwable) {
                onLoadingStateChanged(false);
                onHandleError(throwable);
            }
        });
    }

    /**
     * Common end of the create flow: it hides the overlay and replaces this screen with the
     * discussion's details.
     */
    protected void onAttachmentsSentSuccessInUi(final String id) {
        onLoadingStateChanged(false);
        openDiscussionDetails(id);
    }

    private void openDiscussionDetails(final String discussionId) {
        DiscussionDetailsActivity_.intent(this)
                .schoolClassId(schoolClassId)
                .discussionId(discussionId)
                .start();
        // finish runs right after the details activity starts, so back navigation from details
        // does not return to the editor.
        finish();
    }

    /**
     * Updates the existing discussion named by discussionId. It adds topic and content validation
     * to the creation checks, and on success it only finishes, which posts the reload event.
     */
    private void saveDiscussion() {
        if (!NetworkUtil.isInternetAvailable(this)) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }
        if (!isTopicValid() || !isContentValid()) {
            return;
        }
        List<String> teachersWithoutOwner = new ArrayList<>(teacherIds);
        teachersWithoutOwner.remove(currentTeacherId);
        if (pupilIds.isEmpty() && teachersWithoutOwner.isEmpty()) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.please_choose_participants),
                    getString(R.string.choose_participants));
            return;
        }

        onLoadingStateChanged(true);
        remoteFacade.updateDiscussion(new DiscussionsApiModel(discussionId, topic, content, schoolClassId, pupilIds, teacherIds),
                new FutureCallback<Discussions>() {
                    @Override
                    public void onSuccess(final Discussions result) {
                        onLoadingStateChanged(false);
                        finish();
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        onLoadingStateChanged(false);
                        onHandleError(t);
                    }
                });
    }

    /**
     * Returns true when the error is dealt with here: the activity is finishing, a dialog is
     * already showing, or the response is forbidden. Otherwise it returns false so the caller
     * falls back to onHandleError. It builds the message the same way as onHandleError but shows
     * the create-specific no-access text.
     */
    public boolean handleCreateError(final Throwable throwable) {
        if (isFinishing()) {
            return true;
        }
        // Skip if a dialog is already shown
        if (dialog != null && dialog.isShowing()) {
            return true;
        }

        String message = throwable.getMessage();
        if (message == null) message = getString(R.string.error);
        if (throwable instanceof MobileServiceException) {
            final ServiceFilterResponse response = ((MobileServiceException) throwable).getResponse();
            if (response != null && response.getStatus() != null) {
                message += response.getStatus().code;
            }
        }
        if (message.contains(getString(R.string.error_code_forbidden))) {
            dialog = DialogUtils.createAndShowDialog(this,
                    getString(R.string.discussion_no_access_to_create),
                    getString(R.string.error),
                    this::finish,
                    false);
            return true;
        }

        return false;
    }

    @Override
    public void finish() {
        // Only an edited discussion has an id to reload; in create mode discussionId is empty and
        // no event is posted. The event is sticky, so a subscriber that registers later still
        // receives it.
        if (!TextUtils.isEmpty(discussionId)) {
            SchoolFoxApplication.getEventBus().postSticky(new ReloadDiscussionEvent(discussionId));
        }
        super.finish();
    }

    protected LoaderManager.LoaderCallbacks<DiscussionPupilsAndTeachersIdsLoader.Result> participantsLoaderCallback =
            new LoaderManager.LoaderCallbacks<DiscussionPupilsAndTeachersIdsLoader.Result>() {
                @NonNull
                @Override
                public Loader<DiscussionPupilsAndTeachersIdsLoader.Result> onCreateLoader(int id, Bundle args) {
                    return new DiscussionPupilsAndTeachersIdsLoader(DiscussionEditActivity.this, discussionId, schoolClassId);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<DiscussionPupilsAndTeachersIdsLoader.Result> loader,
                                           DiscussionPupilsAndTeachersIdsLoader.Result data) {
                    // The loader is destroyed as soon as it delivers, so its result is consumed
                    // once and the loader does not stay registered.
                    LoaderManager.getInstance(DiscussionEditActivity.this).destroyLoader(PARTICIPANTS_LOADER_ID);
                    onLoadingStateChanged(false);
                    // On error the overlay is turned back on before onHandleError, which hides it
                    // again unless the activity is already finishing.
                    if (data.hasError()) {
                        onLoadingStateChanged(true);
                        onHandleError(data.getError());
                    } else {
                        // The loaded ids become the starting selection that the chooser receives
                        // and the send paths submit.
                        currentTeacherId = data.getCurrentTeacherId();
                        teacherIds = new ArrayList<>(data.getTeacherIds());
                        pupilIds = new ArrayList<>(data.getPupilIds());
                    }
                }

                @Override
                public void onLoaderReset(@NonNull Loader<DiscussionPupilsAndTeachersIdsLoader.Result> loader) {

                }
            };
}

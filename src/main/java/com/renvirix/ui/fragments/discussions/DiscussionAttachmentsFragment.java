/*
 * Shows a discussion's attachments in a list and lets the user open, add, delete and save them.
 * Data arrives through a LoaderManager loader whose result fills the adapter, toggles the empty
 * state, enables the add button only for open discussions and marks the attachments as seen.
 * Uploads start from a picker bottom sheet, and deletes from a confirmation dialog; both end by
 * hiding the progress overlay or reloading. The flag for an upload in progress is shared state:
 * while it is set, setLoading ignores every call. init must run after the views and facades are
 * assigned, because it binds the adapter to rvAttachments.
 */
package com.renvirix.ui.fragments.discussions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.DiscussionAttachmentsLoader;
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.AttachmentActivity_;
import com.renvirix.ui.adapters.DiscussionAttachmentsAdapter;
import com.renvirix.ui.dividers.SimpleDividerItemDecoration;
import com.renvirix.ui.fragments.BaseFragment;
import com.renvirix.ui.listeners.ErrorHandler;
import com.renvirix.ui.listeners.OnRefreshListener;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NetworkUtil;
import com.renvirix.utils.NewFileUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class DiscussionAttachmentsFragment extends BaseFragment implements OnRefreshListener {

    private static final String BUNDLE_SYNC_DISCUSSION = "BUNDLE_SYNC_DISCUSSION";
    /**
     * Loader id within this fragment's LoaderManager; restartLoader reuses it, so each restart
     * replaces the previous loader.
     */
    private static final int ATTACHMENTS_LOADER_ID = 206;
    /**
     * Used both to compute the byte limit and as the number shown in the size-limit dialog, so the
     * check and the message always agree.
     */
    private static final long MAX_FILE_SIZE_IN_MB = 5;

    protected String discussionId;
    protected PersistenceFacade persistenceFacade;
    protected RemoteFacade remoteFacade;
    protected SettingsFacade settingsFacade;
    protected ConstraintLayout clRoot;
    protected FrameLayout flProgress;
    protected LinearLayout llEmptyAttachments;
    protected RecyclerView rvAttachments;
    protected Button btnAddFile;

    protected String lastFilename;

    private DiscussionAttachmentsAdapter adapter;

    /**
     * Holds the file picked for saving across the runtime permission request, so saveAttachment
     * can still reach it from onRequestPermissionsResult.
     */
    protected AttachmentFile attachmentFile;

    /**
     * While true, setLoading returns early, so the overlay stays in the state it had when the
     * upload started.
     */
    private boolean isFileUploadInProgress = false;

    private static final int REQUEST_CODE_PICK_FILE_ID = 1;
    private static final int REQUEST_PERMISSIONS_PICK_FILE = 1;
    private static final int REQUEST_PERMISSIONS_SAVE_ATTACHMENT = 2;

    /**
     * Kept in a field so the same Runnable instance is handed to runWhenReady when the fragment is
     * not visible yet.
     */
    private Runnable delayedMarkAsSeen = () -> markAttachmentsAsSeen();

    private boolean isPlus = false;

    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // Brings newly inserted items into view; new items are expected at the top of the
            // list.
            rvAttachments.smoothScrollToPosition(0);
        }
    };

    protected void init() {
        if (getContext() == null) {
            return;
        }

        SchoolClasses currentClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        // isPlus is true only when the current class exists and is any one of plus, plus demo or
        // max; a missing class gives false.
        isPlus = currentClass != null && (currentClass.isPlus() || currentClass.isPlusDemo() || currentClass.isMax());

        adapter = new DiscussionAttachmentsAdapter(new DiscussionAttachmentsAdapter.AttachmentsListener() {
            @Override
            public void onAttachmentClick(int position) {
                AttachmentActivity_.intent(getContext())
                        .attachmentList(((ArrayList<AttachmentFile>) adapter.getItemsAsAttachmentFiles()))
                        .currentPosition(position)
                        .start();
            }

            @Override
            public void onAttachmentRemove(final String id) {
                // Connectivity is checked before the confirmation dialog, so the user is never
                // asked to confirm a delete that cannot be sent.
                if (getContext() == null || !NetworkUtil.isInternetAvailable(getContext())) {
                    DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.internet_connection_dialog), getString(R.string.internet_connection_dialog_title));
                    return;
                }

                DialogUtils.createAndShowDialog(requireActivity(),
                        getString(R.string.dialog_delete_file_title),
                        getString(R.string.dialog_delete_file_message),
                        R.string.dialog_delete_button,
                        R.string.cancel,
                        new DialogUtils.YesNoListener() {
                            @Override
                            public boolean onPositiveButtonClick() {
                                removeAttachment(id);
                                return false;
                            }

                            @Override
                            public boolean onNegativeButtonClick() {
                                return false;
                            }
                        });
            }

            @Override
            public void onAttachmentSave(AttachmentFile attachmentFile) {
                DiscussionAttachmentsFragment.this.attachmentFile = attachmentFile;

                // If either permission is missing, both are requested together; the picked file
                // waits in the attachmentFile field until the result arrives.
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean granted = true;
                for (String perm : permissions) {
                    int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), perm);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    saveAttachment();
                } else {
                    DiscussionAttachmentsFragment.this.requestPermissions(permissions, REQUEST_PERMISSIONS_SAVE_ATTACHMENT);
                }
            }
        });

        adapter.registerAdapterDataObserver(observer);

        rvAttachments.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAttachments.setHasFixedSize(true);
        rvAttachments.setAdapter(adapter);
        rvAttachments.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.bg_divider)));
    }

    /**
     * Shows the overlay, deletes on the server, then runs a full sync that resolves conflicts.
     * Success is reported only after both steps finish, and a failure in either step goes to
     * onDeleteFailed.
     */
    private void removeAttachment(String id) {
        setLoading(true);

        remoteFacade.deleteDiscussionAttachment(id, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                remoteFacade.syncAllResolvingConflicts(new RemoteFacade.Listener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        onDeleteSuccess();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        onDeleteFailed(t);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                onDeleteFailed(t);
            }
        });
    }

    /**
     * Runs on the remote callbacks' thread, so the overlay is hidden through runOnUiThread.
     */
    private void onDeleteFailed(Throwable t) {
        // When handleDeleteError has shown its dialog, the overlay is left visible, because that
        // dialog's button finishes the activity.
        if (handleDeleteError(t)) return;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> setLoading(false));
        }

        // Propagate the error
        if (getActivity() instanceof ErrorHandler) {
            ((ErrorHandler) getActivity()).onHandleError(t);
        }
    }

    protected void onDeleteSuccess() {
        if (getActivity() == null) {
            return;
        }

        // Passing true makes the new loader sync storage first, so the deleted item is gone from
        // the reloaded list; updateUI hides the overlay once loading finishes.
        restartLoader(true);
        setLoading(true);
    }

    private void updateUI(DiscussionAttachmentsLoader.Result data) {
        setLoading(false);

        // Exactly one of the empty view and the list is visible: an empty result shows only the
        // empty view.
        llEmptyAttachments.setVisibility(data.getDiscussionAttachmentsItems().isEmpty() ? View.VISIBLE : View.GONE);
        rvAttachments.setVisibility(data.getDiscussionAttachmentsItems().isEmpty() ? View.GONE : View.VISIBLE);

        adapter.submitList(data.getDiscussionAttachmentsItems());
        rvAttachments.smoothScrollToPosition(0);

        // Adding files is disabled for closed discussions; the loader result is expected to carry
        // its discussion.
        btnAddFile.setEnabled(!data.getDiscussion().isClosed());

        // Attachments are marked as seen right away only when the fragment is visible to the user;
        // otherwise the call is handed to runWhenReady.
        if (getUserVisibleHint()) {
            markAttachmentsAsSeen();
        } else {
            runWhenReady(delayedMarkAsSeen);
        }
    }

    private void markAttachmentsAsSeen() {
        // Without a connection nothing is sent. Both callbacks are empty, so the outcome of the
        // request is ignored.
        if (getContext() != null && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.markDiscussionAttachmentsAsSeen(discussionId, new FutureCallback<JsonElement>() {
                @Override
                public void onSuccess(JsonElement jsonElement) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onRefresh(boolean showProgress) {
        // Reloads without a storage sync, unlike onDeleteSuccess; the overlay appears only when
        // the caller asks for it.
        restartLoader(false);

        if (showProgress) {
            setLoading(true);
        }
    }

    private void setLoading(boolean isLoading) {
        // The views may not be bound yet, so the call does nothing in that case.
        if (flProgress == null) {
            return;
        }

        // Skips the request when the overlay already has the wanted state, so no fade transition
        // is started for nothing.
        if (flProgress.getVisibility() == (isLoading ? View.VISIBLE : View.GONE)) {
            return;
        }

        if (isFileUploadInProgress) {
            return;
        }

        TransitionManager.beginDelayedTransition(clRoot,
                new Fade().addTarget(flProgress));

        flProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * restartLoader rather than initLoader, so the new bundle and its sync flag always take
     * effect, even when a loader already exists.
     */
    private void restartLoader(boolean syncStorage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_SYNC_DISCUSSION, syncStorage);
        LoaderManager.getInstance(this).restartLoader(ATTACHMENTS_LOADER_ID, bundle, attachmentsLoaderCallback);
    }

    protected LoaderManager.LoaderCallbacks<DiscussionAttachmentsLoader.Result> attachmentsLoaderCallback
            = new LoaderManager.LoaderCallbacks<DiscussionAttachmentsLoader.Result>() {
        @NonNull
        @Override
        public Loader<DiscussionAttachmentsLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
            boolean syncStorage = false;
            // Missing args mean a load without sync.
            if (args != null) {
                syncStorage = args.getBoolean(BUNDLE_SYNC_DISCUSSION);
            }
            return new DiscussionAttachmentsLoader(getContext(), discussionId, syncStorage);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<DiscussionAttachmentsLoader.Result> loader,
                                   DiscussionAttachmentsLoader.Result data) {
            // On error the host activity handles it and the list keeps its old content; the
            // overlay is not touched here.
            if (data.hasError()) {
                if (getActivity() instanceof ErrorHandler) {
                    ((ErrorHandler) getActivity()).onHandleError(data.getError());
                }
                return;
            }

            updateUI(data);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<DiscussionAttachmentsLoader.Result> loader) {
        }
    };

    protected void uploadAttachment(AttachmentFile attachmentFile) {
        // The flag is set after addFile has shown the overlay, so the overlay stays visible for
        // the whole upload.
        isFileUploadInProgress = true;

        remoteFacade.uploadDiscussionAttachment(discussionId, attachmentFile, new RemoteFacade.Listener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The flag is cleared before delegating; otherwise the setLoading calls in
                // onUploadSuccess and onUploadFailed would be ignored.
                isFileUploadInProgress = false;
                onUploadSuccess();
            }

            @Override
            public void onFailed(Throwable throwable) {
                isFileUploadInProgress = false;
                onUploadFailed(throwable);
            }
        });
    }

    protected void onUploadFailed(Throwable throwable) {
        // When a dialog was shown the overlay is left in place; the dialog either finishes the
        // activity or refreshes with progress.
        if (handleUploadError(throwable)) return;
        setLoading(false);

        // Propagate the error
        if (getActivity() instanceof ErrorHandler) {
            ((ErrorHandler) getActivity()).onHandleError(throwable);
        }
    }

    protected void onUploadSuccess() {
        // The overlay stays visible while the host activity is asked to refresh, without a
        // progress indicator of its own.
        setLoading(true);

        if (getActivity() instanceof OnRefreshListener) {
            ((OnRefreshListener) getActivity()).onRefresh(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the write permission, the first entry in the
        // array onAttachmentSave requests.
        if (requestCode == REQUEST_PERMISSIONS_SAVE_ATTACHMENT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveAttachment();
        }
    }

    protected void onAddFileClicked() {
        if (getContext() == null || getActivity() == null) {
            return;
        }

        if (!NetworkUtil.isInternetAvailable(getContext())) {
            DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.internet_connection_dialog), getString(R.string.internet_connection_dialog_title));
            return;
        }


        pickFile();
    }

    /**
     * Builds one string from the exception message and, for a MobileServiceException, the HTTP
     * status code appended straight after it. For example, message "Error" with status 403 gives
     * "Error403". Returns true when the string contains the forbidden or not-found text; it then
     * shows a dialog that finishes the activity.
     */
    private boolean handleDeleteError(Throwable t) {
        String message = "";
        if (t.getMessage() != null) {
            message = message + t.getMessage();
        }

        if (t instanceof MobileServiceException) {
            MobileServiceException e = (MobileServiceException) t;
            ServiceFilterResponse response = e.getResponse();
            if (response != null && response.getStatus() != null) {
                message = message + response.getStatus().code;
            }
        }

        boolean isForbidden = message.contains(getString(R.string.error_message_forbidden));
        boolean isNotFound = message.contains(getString(R.string.error_message_not_found));

        if (isForbidden || isNotFound) {
            if (getActivity() != null) {
                // Called from the remote callback path, so the dialog is posted to the UI thread.
                getActivity().runOnUiThread(
                        () -> DialogUtils.createAndShowDialog(requireActivity(),
                                isForbidden ? getString(R.string.discussion_attachment_no_access_to_delete)
                                        : getString(R.string.discussion_attachment_not_found),
                                getString(R.string.error),
                                () -> {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }, false));
            }
            return true;
        }

        return false;
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean handleUploadError(Throwable t) {
        // While the fragment is being removed, no dialog is shown and false is returned, so
        // onUploadFailed hides the overlay and forwards the error.
        if (isRemoving()) {
            return false;
        }

        String message = "";
        if (t.getMessage() != null) {
            message = message + t.getMessage();
        }

        if (t instanceof MobileServiceException) {
            MobileServiceException e = (MobileServiceException) t;
            ServiceFilterResponse response = e.getResponse();
            if (response != null && response.getStatus() != null) {
                message = message + response.getStatus().code;
            }
        }

        // Compares against the error_code_forbidden and error_not_found strings, which are
        // different resources from the ones handleDeleteError uses.
        final boolean isForbidden = message.contains(getString(R.string.error_code_forbidden));
        final boolean isNotFound = message.contains(getString(R.string.error_not_found));

        if (isForbidden || isNotFound) {
            DialogUtils.createAndShowDialog(requireActivity(),
                    isForbidden ? getString(R.string.discussion_attachment_no_access_to_upload) : getString(R.string.discussion_not_found),
                    getString(R.string.error),
                    () -> {
                        // Before finishing, the host activity is asked to refresh with progress
                        // when it implements OnRefreshListener.
                        Activity activity = getActivity();
                        if (activity != null) {
                            if (activity instanceof OnRefreshListener) {
                                ((OnRefreshListener) getActivity()).onRefresh(true);
                            }
                            activity.finish();
                        }
                    });
            return true;
        }

        // A literal "already_exists" in the message shows a duplicate-file dialog and reloads this
        // list with progress.
        if (message.contains("already_exists")) {
            DialogUtils.createAndShowDialog(requireContext(),
                    getString(R.string.discussion_attachment_already_exists),
                    getString(R.string.error));
            onRefresh(true);
            return true;
        }

        return false;
    }

    private void pickFile() {
        // addFile is passed as the callback that receives the chosen files.
        AddFileBottomSheetDialog.Companion.newInstance(false, false, this::addFile).show(requireActivity().getSupportFragmentManager(), "AddFileBottomSheetDialog");
    }

    @Nullable
    private Unit addFile(@Nullable List<AddFileBottomSheetDialog.FileItem> files) {
        if (files != null && files.size() >= 1) {
            String fileName = files.get(0).getName();
            // An empty path or a file missing on disk shows a toast and skips the upload.
            if (files.get(0).getPath().isEmpty()) {
                Toast.makeText(getContext(), R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            File file = new File(files.get(0).getPath());
            if (!file.exists()) {
                Toast.makeText(getContext(), R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            // The display name comes from the picker item, not from the file on disk.
            AttachmentFile attachmentFile = new AttachmentFile(file.getPath(), file.length(), fileName);

            // Strictly greater: a file of exactly 5,242,880 bytes passes, while one of 6,000,000
            // bytes shows the limit dialog.
            if (file.length() > getMaxFileSizeInBytes()) {
                showAttachmentsSizeLimitDialog();
                return Unit.INSTANCE;
            }
            // The overlay is shown before uploadAttachment sets its flag, since setLoading is
            // ignored once the flag is set.
            setLoading(true);
            uploadAttachment(attachmentFile);

        }

        return Unit.INSTANCE;
    }


    private long getMaxFileSizeInBytes() {
        // 5 × 1024 × 1024 = 5,242,880 bytes.
        return MAX_FILE_SIZE_IN_MB * 1024 * 1024;
    }

    private void showAttachmentsSizeLimitDialog() {
        DialogUtils.createAndShowDialog(requireActivity(),
                getString(R.string.attachment_size_limit_dialog_message, MAX_FILE_SIZE_IN_MB),
                getString(R.string.attachment_dialog_title));
    }

    private void saveAttachment() {
        // Returns early when no attachment has been chosen for saving yet.
        if (attachmentFile == null) return;
        boolean isSaved;
        // From Android Q on, NewFileUtils is used with a null third argument; older versions use
        // FileUtils. Either way a false result shows the error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isSaved = NewFileUtils.INSTANCE.saveFile(requireContext(), attachmentFile.getFilePath(), null);
        } else {
            isSaved = FileUtils.saveFile(requireContext(), attachmentFile.getFilePath());
        }
        if (!isSaved) {
            Toast.makeText(requireContext(), getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
        } else {
            // The success toast shows a fixed folder name followed by the attachment's name.
            Toast.makeText(requireContext(), String.format("%s\n%s/%s", getString(R.string.attachment_save_success), "SchoolFox", attachmentFile.getName()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is null when init returned early, so the observer is unregistered only if it
        // was registered.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        super.onDestroy();
    }
}

/*
 * Lets the user edit a list of file attachments received through EXTRA_ATTACHMENTS and returns the
 * edited list as the result on any back navigation. A count limit is checked before the file
 * picker opens. The picker's callback, addFile, rejects missing files and files over the size
 * limit, or files that would push the list's total over it, before adding to the adapter. Removing
 * an item asks for confirmation and deletes the file from disk. Each change to the list is
 * followed by updateEmptyState, which shows the placeholder only while the list is empty.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.adapters.AddAttachmentsListAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

@EActivity(R.layout.activity_add_attachments)
public class AddAttachmentsActivity extends BaseActivity {

    private static final int REQUEST_CODE_PICK_FILE_ID = 1;
    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;
    public static final String EXTRA_ATTACHMENTS = "EXTRA_ATTACHMENTS";
    /**
     * Default for attachmentsLimit when the caller passes no extra.
     */
    private static final int ATTACHMENTS_LIMIT = 10;
    /**
     * Default for maxFileSizeInMb; the value is in megabytes, not bytes.
     */
    private static final long MAX_FILE_SIZE_IN_MB = 10;
    protected boolean isPlusOrMax;

    @ViewById(R.id.toolbar)
    protected Toolbar toolbar;

    @ViewById(R.id.rvAttachments)
    protected RecyclerView rvAttachments;

    @ViewById(R.id.emptyState)
    protected ViewGroup emptyState;

    /**
     * Maximum number of items; onAddFileClicked refuses to open the picker once the list holds
     * this many.
     */
    @Extra
    protected int attachmentsLimit = ATTACHMENTS_LIMIT;

    @Extra
    protected long maxFileSizeInMb = MAX_FILE_SIZE_IN_MB;

    @Inject
    protected PersistenceFacade persistenceFacade;

    @Inject
    protected SettingsFacade settingsFacade;

    protected AddAttachmentsListAdapter adapter;

    protected String lastFilename;

    /**
     * When true, the size limit caps the sum of all listed files plus the new one, not only the
     * new file on its own.
     */
    @Extra
    protected boolean shouldCheckTotalFilesSize = true;

    private long getMaxFileSizeInBytes() {
        // With the default of 10 this gives 10 * 1024 * 1024 = 10485760 bytes; the multiplication
        // is done in long because maxFileSizeInMb is a long.
        return maxFileSizeInMb * 1024 * 1024;
    }

    @AfterViews
    protected void init() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        final SchoolClasses clazz = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        // False when no class matches the current id; otherwise true if the class has any of the
        // three flags.
        isPlusOrMax = clazz != null && (clazz.isPlus() || clazz.isPlusDemo() || clazz.isMax());


        adapter = new AddAttachmentsListAdapter(new AddAttachmentsListAdapter.AttachmentsListener() {
            @Override
            public void onAttachmentClick(int position, AttachmentFile attachment) {
                getTrackingClient().trackEvent(TrackingEvent.Action.OpenAttachment.INSTANCE);
                // Opens the viewer on the tapped item, passing the adapter's whole current list so
                // the user can page through all of them.
                AttachmentActivity_.intent(AddAttachmentsActivity.this)
                        .attachmentList((ArrayList<AttachmentFile>) adapter.getResources())
                        .currentPosition(position)
                        .start();
            }

            @Override
            public void onAttachmentRemove(AttachmentFile attachment) {
                showAttachmentDeleteConfirmDialog(attachment);
            }
        });

        // The caller must supply this extra, since the list is sorted immediately.
        final ArrayList<AttachmentFile> attachments = getIntent().getParcelableArrayListExtra(EXTRA_ATTACHMENTS);
        // Sorts in place with String.compareTo, which is case-sensitive, so "Z.pdf" sorts before
        // "b.pdf".
        Collections.sort(attachments, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        adapter.setResources(attachments);
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        rvAttachments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAttachments.setAdapter(adapter);
        updateEmptyState();
    }

    @Click(R.id.btnAdd)
    protected void onAddFileClicked() {
        // Uses >= so that with a limit of 10 and 10 items the limit dialog appears instead of the
        // picker.
        if (adapter.getItemCount() >= attachmentsLimit) {
            showAttachmentsLimitDialog();
        } else {
            pickFile();
        }
    }

    private void pickFile() {
        // addFile receives the picker's selection.
        final AddFileBottomSheetDialog dialog = (AddFileBottomSheetDialog) AddFileBottomSheetDialog.Companion.newInstance(
                false,
                false,
                this::addFile);
        dialog.show(getSupportFragmentManager(), "AddFileBottomSheetDialog");
    }

    /**
     * Returns Unit because it is passed as a Kotlin function; only the first selected item is
     * used.
     */
    private Unit addFile(final List<AddFileBottomSheetDialog.FileItem> result) {
        // A null or empty selection, such as a cancelled pick, leaves the list unchanged.
        if(result == null || result.size()< 1){
            return Unit.INSTANCE;
        }
        final String fileName = result.get(0).getName();
        // empty path -> error
        if(result.get(0).getPath().isEmpty()){
            Toast.makeText(this, R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
        }else{
            final File file = new File(result.get(0).getPath());
            if(file.exists()){
                final long fileSize = file.length();
                // Example with a 10 MB limit: a 4 MB file passes the per-file check, but if the
                // list already totals 7 MB then 11 MB exceeds the limit and the size dialog
                // appears, provided the total check is on.
                if (fileSize > getMaxFileSizeInBytes()
                        // checking against the total size of all files
                        || (shouldCheckTotalFilesSize && ((adapter.getTotalFilesSize() + fileSize) > getMaxFileSizeInBytes()))) {
                    showAttachmentsSizeLimitDialog();
                }else{
                    adapter.addAttachment(result.get(0).getPath(), fileName);
                    updateEmptyState();
                }
            }else{
                // file does not exist -> error
                Toast.makeText(this, R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
            }
        }

        return Unit.INSTANCE;

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result carries the adapter's list, so removals and additions made here reach the
        // caller.
        intent.putParcelableArrayListExtra(EXTRA_ATTACHMENTS, (ArrayList<AttachmentFile>) adapter.getResources());
        // The result is set before super.onBackPressed finishes the activity so that it is
        // delivered.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        // Replaces the default exit animation with a slide out upward.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }

    private void updateEmptyState() {
        emptyState.setVisibility(adapter.getResources().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showAttachmentDeleteConfirmDialog(AttachmentFile attachment) {
        DialogUtils.YesNoListener dialogListener = new DialogUtils.YesNoListener() {
            @Override
            public boolean onPositiveButtonClick() {
                final File oldAttachment = new File(attachment.getFilePath());
                // The file is deleted from disk before the item leaves the list, so confirming
                // cannot be undone.
                FileUtils.deleteRecursively(oldAttachment);
                adapter.removeItem(attachment);
                updateEmptyState();
                return true;
            }

            @Override
            public boolean onNegativeButtonClick() {
                return true;
            }
        };
        DialogUtils.createAndShowDialog(this, getString(R.string.attachments),
                getString(R.string.you_sure_to_delete_attachment), dialogListener);
    }

    private void showAttachmentsLimitDialog() {
        // The limit number is formatted into the message text.
        DialogUtils.createAndShowDialog(this, getString(R.string.attachment_limit_dialog_message, attachmentsLimit),
                getString(R.string.attachment_dialog_title));
    }

    private void showAttachmentsSizeLimitDialog() {
        DialogUtils.createAndShowDialog(AddAttachmentsActivity.this,
                getString(R.string.attachment_size_limit_dialog_message, maxFileSizeInMb),
                getString(R.string.attachment_dialog_title));
    }
}

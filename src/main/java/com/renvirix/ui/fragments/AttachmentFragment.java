/*
 * Shows one attachment file as a preview card and lets the user save it to shared storage. The
 * preview depends on the content type guessed from the file name: images are loaded with Glide,
 * and other files get a tinted file-type icon looked up by extension. The save icon checks storage
 * permissions below Android Q. saveAttachment then picks the storage helper for the running
 * version and reports the outcome in a toast. The attachment is set through getInstance and kept
 * across recreation as instance state, and init dereferences it.
 */
package com.renvirix.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.AttachmentsAdapter;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NewFileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import java.io.File;

@EFragment(R.layout.fragment_attachment)
public class AttachmentFragment extends Fragment {

    /**
     * Request code that links the permission result back to a save click, so
     * onRequestPermissionsResult can resume the save.
     */
    private static final int REQUEST_PERMISSIONS_SAVE_ATTACHMENT = 1;

    @ViewById(R.id.iv_preview)
    protected ImageView ivPreview;

    @ViewById(R.id.tv_name)
    protected TextView tvName;

    @ViewById(R.id.tv_size)
    protected TextView tvSize;

    @ViewById(R.id.iv_save)
    protected ImageView ivSave;

    /**
     * Restored from the saved Bundle by the subclass. It must be non-null by the time the views
     * are bound, because init reads its path, extension and name.
     */
    @InstanceState
    protected AttachmentFile attachment;

    /**
     * Receives taps on the whole card view, which is wired in onViewCreated. The owner sets it
     * through setListener.
     */
    private AttachmentsAdapter.AttachmentListener listener;

    @AfterViews
    protected void init() {
        File file = new File(attachment.getFilePath());
        // "#" characters are removed before guessing, so a name like "photo#1.jpg" is matched as
        // "photo1.jpg".
        String contentType = NewFileUtils.guessContentTypeFromName(file.getName().replace("#", ""));
        if ((!TextUtils.isEmpty(contentType)) && contentType.contains("image")) {
            Glide.with(requireContext()).load(file).centerCrop().into(ivPreview);
            ivSave.setVisibility(View.VISIBLE);
        } else {
            Context context = getContext();
            // The icon is looked up by name, so the extension "PDF" gives "ic_filetype_pdf".
            // getIdentifier returns 0 when no such drawable exists.
            int drawableResourceId = context.getResources().getIdentifier("ic_filetype_" + attachment.getExtension().toLowerCase(), "drawable", context.getPackageName());
            Drawable bmp = null;
            // Looking up id 0 throws a resource exception. The exception is swallowed, so bmp
            // stays null and the preview is left unchanged.
            try {
                bmp = ContextCompat.getDrawable(getContext(), drawableResourceId);
            } catch (Exception ignored) {

            }
            if (bmp != null) {
                bmp.setTint(ContextCompat.getColor(getContext(), R.color.fox_drive_folder_old));
                ivPreview.setImageDrawable(bmp);
            }
        }
        // Sets the save icon's final visibility, overriding the value set for images above. Videos
        // and files with no guessable type get no save icon; every other type gets one.
        if (!TextUtils.isEmpty(contentType)) {
            if (contentType.contains("video")) {
                ivSave.setVisibility(View.GONE);
            } else
                ivSave.setVisibility(View.VISIBLE);
        } else ivSave.setVisibility(View.GONE);
        tvName.setText(attachment.getName());
        // Shows the size of the file on disk. File.length() returns 0 for a file that does not
        // exist.
        tvSize.setText(FileUtils.formatSize(getContext(), file.length()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnClickListener(v -> listener.onAttachmentClick(attachment));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. It belongs to WRITE_EXTERNAL_STORAGE, which is
        // first in the requested array.
        if (requestCode == REQUEST_PERMISSIONS_SAVE_ATTACHMENT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveAttachment();
        }
    }

    /**
     * The attachment is assigned to the field rather than put in arguments. After recreation it
     * returns through saved instance state instead.
     */
    public static AttachmentFragment getInstance(AttachmentFile attachmentFile) {
        AttachmentFragment fragment = AttachmentFragment_.builder().build();
        fragment.attachment = attachmentFile;
        return fragment;
    }

    public void setListener(AttachmentsAdapter.AttachmentListener listener) {
        this.listener = listener;
    }

    @Click(R.id.iv_save)
    void onSaveClick() {
        String[] neededPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean hasPermissions = true;
        // From Q onward no runtime storage permission is requested. hasPermissions therefore stays
        // true and the save proceeds at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            for (String permission : neededPermissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        }

        if (!hasPermissions) {
            requestPermissions(neededPermissions, REQUEST_PERMISSIONS_SAVE_ATTACHMENT);
        } else {
            saveAttachment();
        }
    }

    private void saveAttachment() {
        // On Q and later the save goes through NewFileUtils with a null third argument; earlier
        // versions use FileUtils. Both report success as a boolean.
        boolean saved = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? NewFileUtils.INSTANCE.saveFile(requireContext(), attachment.getFilePath(), null)
                : FileUtils.saveFile(requireContext(), attachment.getFilePath());
        if (!saved) {
            Toast.makeText(requireContext(), getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
        } else {
            // The success toast shows the success text, then on a second line a fixed folder name
            // and the attachment name joined by a slash.
            Toast.makeText(requireContext(), String.format("%s\n%s/%s", getString(R.string.attachment_save_success), "SchoolFox", attachment.getName()), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Recycler adapter for a list of local attachment files. addAttachment records a file's path, size
 * and type, keeps the list sorted by name and refreshes the view, and getTotalFilesSize sums the
 * sizes recorded at that time. Each row shows either a Glide-loaded image preview or a tinted
 * file-type icon, along with the name and the file's current size. Row clicks and delete taps go
 * to the AttachmentsListener.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NewFileUtils;

import java.io.File;
import java.util.Collections;

public class AddAttachmentsListAdapter extends BaseRecyclerViewListAdapter<AttachmentFile, AddAttachmentsListAdapter.ViewHolder> {
    /**
     * Receives row clicks, with the adapter position, and delete taps; this adapter never removes
     * items itself.
     */
    private final AttachmentsListener listener;

    public AddAttachmentsListAdapter(AttachmentsListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_attachment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    public void addAttachment(String filePath, String parsedFileType) {
        // File.length() is 0 for a path that does not exist, so such an attachment counts as zero
        // bytes.
        File f = new File(filePath);
        getResources().add(new AttachmentFile(filePath, f.length(), parsedFileType));

        // Re-sorts the whole list after each addition using String.compareTo, which is
        // case-sensitive: a name starting with "Z" sorts before one starting with "a".
        Collections.sort(getResources(), (attachmentFile, t1) -> attachmentFile.getName().compareTo(t1.getName()));
        notifyDataSetChanged();
    }

    /**
     * Sums the sizes captured when each file was added, so the total can differ from the row
     * sizes, which are re-read from disk on every bind; for example, files of 1024 and 2048 bytes
     * give 3072.
     */
    public long getTotalFilesSize(){
        long size = 0;

        for (AttachmentFile attachment : getResources()){
            size += attachment.getFileSize();
        }

        return size;
    }

    public interface AttachmentsListener {
        void onAttachmentClick(int index, AttachmentFile attachmentFile);
        void onAttachmentRemove(AttachmentFile attachmentFile);
    }

    class ViewHolder extends BaseRecyclerViewHolder<AttachmentFile> {
        private final ImageView ivPreview;
        private final TextView tvTitle;
        private final TextView tvInfo;
        private final ImageView ivDelete;
        private final ImageView ivSave;

        ViewHolder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivSave = itemView.findViewById(R.id.iv_save);
        }

        @Override
        public void onBindView(AttachmentFile attachment) {
            final File file = new File(attachment.getFilePath());
            Context context = itemView.getContext();
            // Picks an image preview when the MIME type guessed from the file name contains
            // "image", such as image/png; every other type gets an icon instead.
            if (NewFileUtils.guessContentTypeFromName(file.getName()).contains("image")) {

                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(file)
                        .centerCrop();

                request.into(ivPreview);
            } else {
                Drawable icon = null;
                // Cancels any Glide load still attached to this recycled ImageView, so an earlier
                // image cannot arrive after the icon is set.
                Glide.with(context).clear(ivPreview);

                // Looks up a drawable named after the lowercased extension, so "PDF" becomes
                // ic_filetype_pdf; getIdentifier returns 0 when no such drawable exists.
                int id = getContext().getResources().getIdentifier("ic_filetype_" + attachment.getExtension().toLowerCase(), "drawable", getContext().getPackageName());

                // An id of 0 throws when looked up; the exception is swallowed, icon stays null
                // and the preview is cleared.
                try {
                    icon = ContextCompat.getDrawable(getContext(), id);
                } catch (Exception e) {
                }

                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(getContext(), R.color.fox_drive_folder_old));
                }
                // When the icon is null the preview is cleared, so a type without a matching
                // drawable shows an empty preview.
                ivPreview.setImageDrawable(icon);
            }
            tvTitle.setText(attachment.getName());
            // Reads the size from disk at bind time rather than using the size stored on the
            // attachment.
            tvInfo.setText(FileUtils.formatSize(context, file.length()));

            // The save action is always hidden in this list.
            ivSave.setVisibility(View.GONE);

            // Listeners are reset on every bind so that a recycled row reports the attachment it
            // currently shows; the position is read at the moment of the click.
            itemView.setOnClickListener(v -> listener.onAttachmentClick(getAbsoluteAdapterPosition(), attachment));
            ivDelete.setOnClickListener(v -> listener.onAttachmentRemove(attachment));
        }
    }
}

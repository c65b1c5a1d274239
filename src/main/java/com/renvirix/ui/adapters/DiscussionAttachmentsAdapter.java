/*
 * Lists discussion attachments in a RecyclerView, showing for each one either an image thumbnail
 * or a tinted file-type icon, plus the name, a creation date and new, delete and save controls.
 * ListAdapter diffs each submitted list with diffCallback, matching rows by id and redrawing them
 * when the item's own equals reports a change. Taps, deletions and saves go to the
 * AttachmentsListener given at construction, which receives a position for taps, an id for
 * deletions and the AttachmentFile for saves.
 */
package com.renvirix.ui.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.DiscussionAttachmentsItem;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NewFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiscussionAttachmentsAdapter extends ListAdapter<DiscussionAttachmentsItem, DiscussionAttachmentsAdapter.ViewHolder> {


    private final AttachmentsListener listener;

    public DiscussionAttachmentsAdapter(AttachmentsListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * Rows with equal ids count as the same attachment, so a changed name or flag updates the row
     * in place instead of removing and reinserting it.
     */
    private static final DiffUtil.ItemCallback<DiscussionAttachmentsItem> diffCallback = new DiffUtil.ItemCallback<DiscussionAttachmentsItem>() {
        @Override
        public boolean areItemsTheSame(DiscussionAttachmentsItem oldItem, DiscussionAttachmentsItem newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(DiscussionAttachmentsItem oldItem, DiscussionAttachmentsItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Collects the AttachmentFile of every row in the list currently shown, in display order; an
     * empty list gives an empty result.
     */
    public List<AttachmentFile> getItemsAsAttachmentFiles() {
        List<AttachmentFile> attachmentFileList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            attachmentFileList.add(getItem(i).getAttachmentFile());
        }
        return attachmentFileList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_attachment,
                parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    public interface AttachmentsListener {

        void onAttachmentClick(int position);

        void onAttachmentRemove(String attachmentId);

        void onAttachmentSave(AttachmentFile attachmentFile);
    }

    /**
     * Holders are reused across rows, so each bind sets every view's content, visibility, colour
     * and listeners anew rather than keeping a previous attachment's state.
     */
    class ViewHolder extends BaseRecyclerViewHolder<DiscussionAttachmentsItem> {

        private final ImageView ivPreview;
        private final TextView tvTitle;
        private final TextView tvInfo;
        private final ImageView ivDelete;
        private final ImageView ivSave;
        private final ImageView ivNewBadge;

        ViewHolder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivSave = itemView.findViewById(R.id.iv_save);
            ivNewBadge = itemView.findViewById(R.id.iv_new_badge);
        }

        @Override
        public void onBindView(DiscussionAttachmentsItem attachment) {

            // Stays empty when the name is blank or the content-type lookup throws, which sends
            // the row down the file-type icon branch.
            String fileContentType = "";

            File file = new File(attachment.getAttachmentFile().getFilePath());
            try {
                if (!TextUtils.isEmpty(attachment.getName())) {
                    fileContentType = NewFileUtils.guessContentTypeFromName(attachment.getName());
                }
            } catch (Exception ignored) {
            }
            // A type such as image/png, or anything else containing image, loads the file itself
            // with Glide, cropped to fill the preview.
            if (!TextUtils.isEmpty(fileContentType) && fileContentType.contains("image")) {
                Glide
                        .with(getContext())
                        .load(file)
                        .centerCrop()
                        .into(ivPreview);
            } else {
                // The icon is looked up by name, so extension pdf gives drawable ic_filetype_pdf;
                // getIdentifier returns 0 when no such drawable exists.
                final int resId = getContext().getResources()
                        .getIdentifier("ic_filetype_" + attachment.getExtension(),
                                "drawable", getContext().getPackageName());
                //file type icon tinted with a fixed color resource
                Drawable d = null;
                // Resource id 0 makes getDrawable throw, so an unknown extension leaves d null.
                try {
                    d = ContextCompat.getDrawable(getContext(), resId);
                } catch (Exception ignored) {
                }
                // A pending image load is cancelled; without a matching icon, the preview is
                // cleared.
                Glide.with(getContext()).clear(ivPreview);
                if (d != null) {
                    d.setTint(ContextCompat.getColor(getContext(), R.color.fox_drive_folder_old));
                }
                ivPreview.setImageDrawable(d);
            }

            tvTitle.setText(attachment.getName());
            tvInfo.setText(DateTimeUtils.getFormattedDate(attachment.getCreatedAt(), DateTimeUtils.datePattern));
            ivSave.setVisibility(View.VISIBLE);
            // New attachments show a badge and red title and info text; others use black title and
            // dark grey info. The delete icon appears only when the item allows deletion, while
            // save is always shown.
            ivNewBadge.setVisibility(attachment.isNew() ? View.VISIBLE : View.GONE);
            ivDelete.setVisibility(attachment.isHasRulesToDelete() ? View.VISIBLE : View.GONE);
            int nameColor = ContextCompat.getColor(getContext(), attachment.isNew() ? R.color.unread_message_red : R.color.text_black);
            int infoColor = ContextCompat.getColor(getContext(), !attachment.isNew() ? R.color.grey_dark : R.color.unread_message_red);
            tvTitle.setTextColor(nameColor);
            tvInfo.setTextColor(infoColor);

            // The position is read at click time rather than captured at bind time, so it stays
            // correct after rows above it are inserted or removed.
            itemView.setOnClickListener(v -> listener.onAttachmentClick(getAbsoluteAdapterPosition()));
            ivDelete.setOnClickListener(v -> listener.onAttachmentRemove(attachment.getId()));
            ivSave.setOnClickListener(v -> listener.onAttachmentSave(attachment.getAttachmentFile()));
        }
    }
}

/*
 * Shows discussion messages in a RecyclerView, marking the current user's own messages, edit times
 * and the last-read point. ListAdapter diffs submitted lists by message id and by the item's own
 * equals. Authorship is decided at bind time by comparing each message's creator with the stored
 * userId, so setUserId belongs before rows bind. A long press opens the base class popup menu with
 * a single Copy option, and choosing it copies that row's text to the clipboard.
 */
package com.renvirix.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.DiscussionMessagesItem;
import com.renvirix.data.helpers.LinkTransformationMethod;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolderWithPopupMenu;
import com.renvirix.utils.DateTimeUtils;

import java.util.Collections;
import java.util.List;

public class DiscussionMessagesAdapter extends
        ListAdapter<DiscussionMessagesItem, DiscussionMessagesAdapter.ViewHolder> {


    /**
     * Read on each bind; setUserId only stores the value and does not redraw rows already shown,
     * so it must be set before the list is submitted.
     */
    private String userId = "";

    public DiscussionMessagesAdapter() {
        super(diffCallback);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Matches rows by message id, so an edited message keeps its row and is rebound when equals
     * reports a difference.
     */
    private static DiffUtil.ItemCallback<DiscussionMessagesItem> diffCallback = new DiffUtil.ItemCallback<DiscussionMessagesItem>() {
        @Override
        public boolean areItemsTheSame(DiscussionMessagesItem oldItem, DiscussionMessagesItem newItem) {
            return oldItem.getMessage().getId().equals(newItem.getMessage().getId());
        }

        @Override
        public boolean areContentsTheSame(DiscussionMessagesItem oldItem, DiscussionMessagesItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public DiscussionMessagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discussion_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionMessagesAdapter.ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    /**
     * Returns the index of the first row flagged as last read. With no flagged row it falls back
     * to the last row, for example 4 in a list of five, and to -1 when the list is empty.
     */
    public int getLastReadMessageIndex() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isLastReadMessage()) {
                return i;
            }
        }
        return getItemCount() - 1;
    }

    class ViewHolder extends BaseRecyclerViewHolderWithPopupMenu<DiscussionMessagesItem> {

        private TextView tvAuthor;
        private TextView tvMessage;
        private TextView tvDateTime;
        private TextView tvLastEdited;
        private View vDivider;
        private Group gpNewMessage;

        ViewHolder(View itemView) {
            super(itemView);

            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvLastEdited = itemView.findViewById(R.id.tv_last_edited);
            vDivider = itemView.findViewById(R.id.view_divider);
            gpNewMessage = itemView.findViewById(R.id.gp_new_message);
        }

        @Override
        public void onBindView(DiscussionMessagesItem item) {
            super.onBindView(item);

            DiscussionMessages message = item.getMessage();
            // Own messages get a primary-colour divider and the author label from the me string;
            // others get a dark grey divider and the creator's name.
            boolean isCurrentUserMessage = message.getCreatedBy().equals(userId);
            vDivider.setBackgroundResource(isCurrentUserMessage ?
                    R.color.colorPrimary : R.color.grey_dark);
            tvAuthor.setText(isCurrentUserMessage ?
                    getContext().getString(R.string.me) : message.getCreatorName());

            //text selection is disabled on API 23 to 27
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                tvMessage.setTextIsSelectable(false);
            } else {
                tvMessage.setTextIsSelectable(true);
            }

            // A new LinkTransformationMethod is set on every bind, and LinkMovementMethod lets
            // taps on links in the text be handled.
            tvMessage.setTransformationMethod(new LinkTransformationMethod());
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessage.setText(message.getContent());

            // Messages from today show only hours and minutes, such as 14:05; older ones use the
            // day.month.year, hour:minute pattern.
            if (DateTimeUtils.isToday(message.getCreatedAt())) {
                tvDateTime.setText(DateTimeUtils.getFormattedDate(message.getCreatedAt(),
                        "HH:mm"));
            } else {
                tvDateTime.setText(DateTimeUtils.getFormattedDate(message.getCreatedAt(),
                        "dd.MM.yyyy, HH:mm"));
            }

            // The edited label shows only when the item carries a first-modified time, formatted
            // with the shared date pattern into the discussion_edited string.
            if (item.getFirstMessageModifiedAt() != null) {
                tvLastEdited.setVisibility(View.VISIBLE);
                tvLastEdited.setText(String.format(getContext().getString(R.string.discussion_edited),
                        DateTimeUtils.getFormattedDate(item.getFirstMessageModifiedAt(), DateTimeUtils.datePattern)));
            } else {
                tvLastEdited.setVisibility(View.GONE);
            }
            // The new-messages marker appears only on the row flagged as last read.
            gpNewMessage.setVisibility(item.isLastReadMessage() ? View.VISIBLE : View.GONE);

            // Returning true consumes the long press, so no ordinary click follows it.
            itemView.setOnLongClickListener(v -> {
                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                showPopup();
                return true;
            });
        }

        @Override
        protected List<String> getPopupOptions() {
            // Only one option, Copy, is offered.
            return Collections.singletonList(getContext().getString(R.string.copy));
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any selection from the menu copies, since the position argument is not checked. The
            // clip gets an empty label and the message's text, and a short toast confirms it.
            super.onItemClick(parent, view, position, id);

            // The message is looked up at the current position; a row that has been removed gives
            // -1 here and copies nothing.
            int adapterPosition = getAbsoluteAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            DiscussionMessagesItem item = DiscussionMessagesAdapter.this.getItem(adapterPosition);
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("",
                    item.getMessage().getContent());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
    }
}

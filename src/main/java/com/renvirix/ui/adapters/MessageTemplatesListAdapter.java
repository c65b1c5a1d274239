/*
 * Lists saved message templates; each row shows the topic, a "saved on" line with the creation
 * date, and a delete icon. BaseRecyclerViewListAdapter stores the items and serves them through
 * getItem, while this class only inflates rows and binds them. Taps on a row and on its delete
 * icon go to the single listener, together with the template bound to that row.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;
import com.renvirix.utils.DateTimeUtils;

public class MessageTemplatesListAdapter extends BaseRecyclerViewListAdapter<MessageTemplates, MessageTemplatesListAdapter.ViewHolder> {

    public interface MessageTemplatesListener {
        void onTemplateClick(MessageTemplates messageTemplates);
        void onTemplateRemove(MessageTemplates messageTemplates);
    }

    private final MessageTemplatesListener listener;

    public MessageTemplatesListAdapter(final MessageTemplatesListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_message_template, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    class ViewHolder extends BaseRecyclerViewHolder<MessageTemplates> {

        /**
         * Day and month have no leading zeros, so the fifth day of the third month prints as 5.3
         * followed by a four-digit year.
         */
        private static final String DATE_FORMAT = "d.M.yyyy";

        private final TextView tvTitle;
        private final TextView tvDate;
        private final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        @Override
        public void onBindView(MessageTemplates item) {

            tvTitle.setText(item.getTopic());

            // The formatted creation date is passed as the format argument of the saved_on string
            // resource.
            tvDate.setText(itemView.getContext().getString(R.string.saved_on,
                                               DateTimeUtils.getFormattedDate(item.getCreatedAt(), DATE_FORMAT)));

            // Both listeners are attached again on every bind, so each closure holds the template
            // the row now shows. A recycled holder therefore never reports the item it displayed
            // earlier.
            itemView.setOnClickListener(view -> listener.onTemplateClick(item));
            ivDelete.setOnClickListener(view -> listener.onTemplateRemove(item));
        }
    }
}

/*
 * Renders a discussion's participants with two kinds of row: normal rows showing a participant's
 * text, and a header row using the not-connected layout. getItemViewType maps each item's type to
 * a view type, and onCreateViewHolder inflates the matching layout. Binding goes through the
 * shared BaseRecyclerViewHolder type, so onBindViewHolder treats both holders alike.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.ParticipantItem;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

public class ParticipantsAdapter extends BaseRecyclerViewListAdapter<ParticipantItem, BaseRecyclerViewHolder<ParticipantItem>> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;

    @Override
    public BaseRecyclerViewHolder<ParticipantItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the two view types that getItemViewType returns for NORMAL and HEADER are accepted
        // here; any other value throws IllegalStateException.
        switch (viewType) {
            case TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.item_discussion_participant, parent, false));
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_discussion_participant_not_connected, parent, false));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<ParticipantItem> holder, int position) {
        holder.onBindView(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {

        ParticipantItem item = getItem(position);

        switch (item.getType()) {

            case NORMAL:
                return TYPE_NORMAL;
            case HEADER:
                return TYPE_HEADER;
        }

        // Reached only when the item's type is neither NORMAL nor HEADER. The base class then
        // picks the view type, and onCreateViewHolder must still recognise that value.
        return super.getItemViewType(position);
    }

    class ViewHolder extends BaseRecyclerViewHolder<ParticipantItem> {

        private TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }

        @Override
        public void onBindView(ParticipantItem item) {

            tvText.setText(item.getText());
        }
    }

    /**
     * The header layout is static: binding leaves it unchanged and shows none of the item's data.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder<ParticipantItem> {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(ParticipantItem item) {

        }
    }
}

/*
 * Shows each instant-message group as a row with a recipients line, a day-relative timestamp of
 * its last update, an unread marker and an HTML preview of the last message. The adapter stores
 * the caller's list and reads it at bind time, so getGroups returns that same list and changes to
 * it show only after a notify call. Each holder finds its views and gets the settings facade once,
 * when it is created. A tap reports the holder's adapter position to the listener, which can map
 * it back to a group through getGroups.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class InstantMessageGroupListAdapter extends RecyclerView.Adapter<InstantMessageGroupListAdapter.MessageGroupViewHolder> {

    private final List<InstantMessageGroups> instantMessageGroupsList;
    private final ItemMessageGroupClickListener listener;

    public interface ItemMessageGroupClickListener {
        void onClickMessageGroup(int position);
    }

    /**
     * The list is kept by reference, not copied. getItemCount and onBindViewHolder index into it
     * directly, so after any change a notify call must follow before positions are used again.
     */
    public InstantMessageGroupListAdapter(final List<InstantMessageGroups> instantMessageGroupsList,
                                          final ItemMessageGroupClickListener listener) {

        this.instantMessageGroupsList = instantMessageGroupsList;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public MessageGroupViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return new MessageGroupViewHolder(
                LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.item_instant_message_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageGroupViewHolder holder, int position) {

        holder.onBind(instantMessageGroupsList.get(position));
    }


    @Override
    public int getItemCount() {

        return instantMessageGroupsList.size();
    }

    public List<InstantMessageGroups> getGroups() {

        return instantMessageGroupsList;
    }

    public class MessageGroupViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvSender;
        private final AppCompatTextView tvDate;
        private final TextView tvMessage;
        private final ImageView ivUnread;
        private final SettingsFacade settingsFacade;

        public MessageGroupViewHolder(View itemView) {

            super(itemView);

            // The position is read at click time, not captured at bind, so a row moved by later
            // inserts or removals still reports its current index. RecyclerView gives NO_POSITION
            // (-1) when the holder is no longer bound.
            itemView.setOnClickListener(view -> listener.onClickMessageGroup(getAbsoluteAdapterPosition()));

            //noinspection AndroidLintCutPasteId
            tvSender = itemView.findViewById(R.id.tv_sender);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMessage = itemView.findViewById(R.id.tv_message);
            ivUnread = itemView.findViewById(R.id.iv_unread_message);
            // Fetched once per holder. On every bind it supplies the employee and participant type
            // words for the recipients line.
            settingsFacade = SettingsFacade_.getInstance_(itemView.getContext());
        }

        private void onBind(InstantMessageGroups instantMessageGroup) {

            final Context context = itemView.getContext();

            // Recipients or sender
            String recipients = StringsHelper.getString(context,
                                                        R.string.recipient_parents,
                                                        settingsFacade.getOrganizationEmployeesType(),
                                                        settingsFacade.getOrganizationParticipantsType(),
                                                        instantMessageGroup.getPupilFullName());

            // Date of last message
            Date date = instantMessageGroup.getUpdatedAt();
            // Every branch ends with the time as ", HH:mm". A group updated today at 14:05 shows
            // the today label followed by ", 14:05", and yesterday's uses the yesterday label. Any
            // older day shows the date as dd.MM.yy before the same time suffix.
            String dateStr;

            if(DateTimeUtils.isToday(date)) {
                dateStr = context.getString(R.string.today_date)
                        + DateTimeUtils.getFormattedDate(date, ", HH:mm");
            } else if(DateTimeUtils.isYesterday(date)) {
                dateStr = context.getString(R.string.yesterday_date)
                        + DateTimeUtils.getFormattedDate(date, ", HH:mm");
            } else {
                dateStr = DateTimeUtils.getFormattedDate(date, "dd.MM.yy")
                        + DateTimeUtils.getFormattedDate(date, ", HH:mm");
            }

            tvSender.setText(recipients);
            // Both states are set on every bind, so a recycled row never keeps the marker from the
            // group it showed before.
            ivUnread.setVisibility(instantMessageGroup.isHasUnread() ? View.VISIBLE : View.GONE);
            tvDate.setText(dateStr);

            String text = instantMessageGroup.getLastInstantMessagePreview();

            // A null preview clears the text instead of being skipped, because the view may still
            // hold a previous group's message.
            if(text != null) {
                tvMessage.setText(Html.fromHtml(text));
            } else {
                tvMessage.setText(null);
            }
        }
    }
}

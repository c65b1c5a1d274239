/*
 * Recycler adapter showing booked meeting slots grouped by date. Each row prints the date,
 * followed by one inflated sub-row per slot with its start and end time and the teacher's name.
 * The sub-rows are rebuilt on every bind, and the last one in each group loses its final child
 * view. setSlots copies the given groups into the adapter's own list.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.BookingMeetingSlot;
import com.renvirix.data.entities.BookingMeetingSlots;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookedMeetingSlotsListAdapter extends RecyclerView.Adapter<BookedMeetingSlotsListAdapter.ItemViewHolder> {
    /**
     * Static formatters built once with the default locale and shared by all rows: dd.MM.yyyy
     * gives day, month and four-digit year, and HH:mm gives a 24-hour time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private final List<BookingMeetingSlots> slots;

    public BookedMeetingSlotsListAdapter() {
        slots = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_booked_slots, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(slots.get(position));
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public void setSlots(List<BookingMeetingSlots> data) {
        slots.clear();
        slots.addAll(data);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private ViewGroup vgSlots;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            vgSlots = itemView.findViewById(R.id.container_slots);
        }

        void bind(final BookingMeetingSlots slots) {
            tvDate.setText(DATE_FORMAT.format(slots.getDate()));
            // Clears the sub-rows left over from the group this recycled holder showed before;
            // without this, slots would pile up across binds.
            vgSlots.removeAllViews();

            final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

            // With three slots, indices 0 to 2 are added, and only index 2 goes through the child
            // removal below.
            for (int i = 0; i < slots.getSlots().size(); i++) {
                final BookingMeetingSlot slot = slots.getSlots().get(i);
                // Inflated with vgSlots as the parent for layout params but not attached, so the
                // addView call below attaches it exactly once.
                final ViewGroup container = (ViewGroup) inflater.inflate(R.layout.layout_item_booked_slot, vgSlots, false);
                final TextView tvTime = container.findViewById(R.id.tv_time);
                final TextView tvTeacher = container.findViewById(R.id.tv_teacher);
                // Start and end go on two lines: a start of 14:00 and an end of 14:15 show "14:00
                // -" above "14:15".
                tvTime.setText(String.format("%s -\n%s", TIME_FORMAT.format(slot.getStart()), TIME_FORMAT.format(slot.getEnd())));
                tvTeacher.setText(slot.getTeacherName());
                // The last slot drops its trailing child view
                if (i == slots.getSlots().size() - 1) {
                    container.removeViewAt(container.getChildCount() - 1);
                }
                vgSlots.addView(container);
            }
        }
    }
}

/*
 * Recycler adapter listing parent-teacher meetings, one row per meeting showing the teacher's name
 * (plus the subject when present) and the start date. Tapping a row hands that meeting to the
 * Listener, and setMeetings copies the given items into the adapter's own list.
 */
package com.renvirix.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BookMeetingsListAdapter extends RecyclerView.Adapter<BookMeetingsListAdapter.ItemViewHolder> {
    private final Listener listener;
    /**
     * Owned by the adapter; setMeetings clears and refills it rather than keeping a reference to
     * the caller's list.
     */
    private final List<ParentTeacherMeetings> meetings;

    public BookMeetingsListAdapter(Listener listener) {
        this.listener = listener;
        meetings = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(meetings.get(position));
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    public void setMeetings(List<ParentTeacherMeetings> data) {
        meetings.clear();
        meetings.addAll(data);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTeacher;
        private final TextView tvStatDate;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvStatDate = itemView.findViewById(R.id.tv_start_date);
        }

        void bind(final ParentTeacherMeetings meetings) {
            String teacherName = meetings.getTeacherFullName();
            // A non-empty subject is appended in parentheses, so teacher name "X" with subject
            // "Biology" shows "X (Biology)"; a null or empty subject leaves the name unchanged.
            if (!TextUtils.isEmpty(meetings.getSubject())) {
                teacherName += String.format(" (%s)", meetings.getSubject());
            }
            tvTeacher.setText(teacherName);
            // The start is formatted as day, month and two-digit year separated by dots, then
            // inserted into the event_appointment_date_begins string.
            tvStatDate.setText(itemView.getContext().getString(R.string.event_appointment_date_begins, DateTimeUtils.getFormattedDate(meetings.getStart(), "dd.MM.yy")));
            // Only the teacher text fades: it is fully opaque when isDeadlinePassed() is true and
            // half opaque otherwise.
            tvTeacher.setAlpha(meetings.isDeadlinePassed() ? 1.0f : 0.5f);
            // Reset on every bind so a recycled row reports the meeting it currently shows.
            itemView.setOnClickListener(v -> listener.onItemClicked(meetings));
        }
    }

    public interface Listener {
        void onItemClicked(ParentTeacherMeetings meeting);
    }
}

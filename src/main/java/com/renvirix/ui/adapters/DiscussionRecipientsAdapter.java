/*
 * Lists possible discussion recipients, teachers and pupils' parents, as checkable rows and keeps
 * the chosen ones in the selected list. A tap on a row toggles its selection, and toggleSelectAll
 * switches between all and none. Replacing the resources clears the selection. The teacher whose
 * id matches currentTeacherId is shown disabled and is re-added when select-all is undone, so
 * setCurrentTeacherId should be called before binding or toggling.
 */
package com.renvirix.ui.adapters;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussionRecipientsAdapter extends BaseRecyclerViewListAdapter<Person,
        DiscussionRecipientsAdapter.ViewHolder> {

    /**
     * Holds the chosen Person objects, and membership is tested with contains, so it relies on
     * Person equality. getSelectedList returns this same list, not a copy.
     */
    private final List<Person> selected = new ArrayList<>();

    public void setCurrentTeacherId(String currentTeacherId) {
        this.currentTeacherId = currentTeacherId;
    }

    private String currentTeacherId = null;

    @NonNull
    @Override
    public DiscussionRecipientsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_recipient, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionRecipientsAdapter.ViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }

    @Override
    public void setResources(List<Person> resources) {
        // A new list starts with nothing selected, the current teacher included.
        selected.clear();
        super.setResources(resources);
    }

    public void toggleSelectAll() {
        // When every row is selected, for example 5 of 5, the list is cut down to just the current
        // teacher if present. Otherwise, say with 3 of 5, all rows become selected. Only the first
        // matching teacher is re-added.
        if (selected.size() == getItemCount()) {
            selected.clear();
            // we should add current teacher in selected list, because he can't deselect himself
            for (Person person : getResources()) {
                if (person instanceof TeacherToClasses
                        && ((TeacherToClasses) person).getTeacherId().equals(currentTeacherId)) {
                    selected.add(person);
                    break;
                }
            }
        } else {
            selected.clear();
            selected.addAll(getResources());
        }
        // Rebinds every row so the check boxes and bold text follow the new selection.
        notifyItemRangeChanged(0, getItemCount());
    }

    public List<Person> getSelectedList() {
        return selected;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvCount;
        private final TextView tvQuietHours;
        private final CheckBox cbChoose;

        ViewHolder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvQuietHours = itemView.findViewById(R.id.tv_quiet_hours);
            cbChoose = itemView.findViewById(R.id.cb_choose);
        }

        void onBind(Person person) {
            tvQuietHours.setVisibility(View.GONE);
            // Pupil rows show how many parent user ids the pupil has, for example 2 when two
            // parents are linked.
            if (person instanceof Pupils) {
                tvCount.setText(String.valueOf(((Pupils) person)
                        .getPupilParentsUserIds().length));
                tvCount.setVisibility(View.VISIBLE);
            } else {
                tvCount.setVisibility(View.GONE);
            }

            // The name is HTML, so a teacher's subject shows as a smaller grey second line.
            cbChoose.setText(Html.fromHtml(getRecipientName(person)));

            cbChoose.setChecked(selected.contains(person));
            cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            // The tap flips the box and the list together; both start from the same state because
            // the box was just set from contains.
            itemView.setOnClickListener(v -> {
                cbChoose.setChecked(!cbChoose.isChecked());
                if (selected.contains(person)) {
                    selected.remove(person);
                } else {
                    selected.add(person);
                }
                cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            });

            // The current teacher's row and check box are disabled, so they cannot deselect
            // themselves. Every other row is re-enabled, since holders are reused.
            if (person instanceof TeacherToClasses) {
                cbChoose.setEnabled(!((TeacherToClasses) person).getTeacherId().equals(currentTeacherId));
                itemView.setEnabled(!((TeacherToClasses) person).getTeacherId().equals(currentTeacherId));
            } else {
                cbChoose.setEnabled(true);
                itemView.setEnabled(true);
            }
        }

        private String getRecipientName(Person person) {
            if (person instanceof TeacherToClasses) {
                TeacherToClasses teacherToClasses = (TeacherToClasses) person;
                if (TextUtils.isEmpty(teacherToClasses.getSubject())) {
                    return person.getFullName();
                } else {
                    return String.format("%s<br><small><font color='#afafaf'>%s</font></small>",
                            person.getFullName(),
                            TextUtils.isEmpty(teacherToClasses.getSubject()) ? "" : teacherToClasses.getSubject());
                }
            } else {
                // Every Person that is not a TeacherToClasses is cast to Pupils here and shown
                // through the recipient_parents string with the pupil's two organization types and
                // full name.
                return StringsHelper.getString(itemView.getContext(),
                        R.string.recipient_parents,
                        ((Pupils) person).getOrganizationEmployeesType(),
                        ((Pupils) person).getOrganizationParticipantsType(),
                        person.getFullName());
            }
        }
    }
}

/*
 * Lets the user pick message recipients from a checkbox list and tracks the picks in a separate
 * selected list. The isParent flag decides what each row shows. In parent mode each recipient is a
 * TeacherToClasses shown by name and subject, with an optional quiet-hours badge; otherwise each
 * is a Pupils shown with its parents' count. Row taps and toggleSelectAll change selected and then
 * tell the OnCheckBoxSelectedAllClickedListener whether every recipient is now picked, and
 * getSelectedList hands the caller that same list.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.helpers.TeacherQuietHoursHelper;
import com.renvirix.ui.adapters.listeners.OnCheckBoxSelectedAllClickedListener;
import com.renvirix.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RecipientsAdapter extends RecyclerView.Adapter<RecipientsAdapter.ViewHolder> {

    private OnCheckBoxSelectedAllClickedListener mCallback;
    /**
     * Owned by the adapter; setRecipients copies the caller's entries into it.
     */
    private final List<Person> recipients;
    /**
     * Holds the picked recipients. Membership is tested with contains and remove, so it depends on
     * how Person defines equality.
     */
    private final List<Person> selected;
    /**
     * Fixes the element type the adapter expects: parent mode casts every item to TeacherToClasses
     * and the other mode casts to Pupils. An item of the wrong type throws ClassCastException when
     * it is bound.
     */
    private final boolean isParent;

    public RecipientsAdapter(final OnCheckBoxSelectedAllClickedListener mCallback, boolean isParent) {

        this.mCallback = mCallback;
        recipients = new ArrayList<>();
        selected = new ArrayList<>();
        this.isParent = isParent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_message_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(recipients.get(position));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    /**
     * Compares only the two sizes, so it assumes selected holds recipients from the current list.
     * With an empty list both sizes are 0 and the check is true.
     */
    private boolean chekIsSelectedAllRecipient() {
        return selected.size() == recipients.size();
    }

    /**
     * selected is not changed, so picks made from an earlier list stay in it after the recipients
     * are replaced.
     */
    public void setRecipients(List<? extends Person> pupils) {

        recipients.clear();
        recipients.addAll(pupils);
        notifyDataSetChanged();
    }

    /**
     * From 2 of 5 picked, the call selects all 5; from 5 of 5, it clears them. With no recipients
     * the list already counts as fully picked, so the call clears and still reports true.
     */
    public void toggleSelectAll() {

        if (chekIsSelectedAllRecipient()) {
            selected.clear();
        } else {
            selected.clear();
            selected.addAll(recipients);
        }

       // Rebinds every row so that each checkbox is reset from selected.
       notifyItemRangeChanged(0, recipients.size());

        mCallback.checkBoxClicked(chekIsSelectedAllRecipient());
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

            if(isParent) {

                // Both extras start hidden and are shown only where they apply, so a recycled row
                // never shows stale ones.
                tvCount.setVisibility(View.GONE);
                tvQuietHours.setVisibility(View.GONE);

                if(person instanceof TeacherToClasses) {

                    TeacherToClasses teacherToClasses = (TeacherToClasses) person;

                    // The badge appears only while the teacher is in quiet hours or on a quiet
                    // weekend right now. Its text comes from getQuietHoursTextForTeacher.
                    if (TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(teacherToClasses)) {
                        tvQuietHours.setVisibility(View.VISIBLE);
                        tvQuietHours.setText(getQuietHoursTextForTeacher(teacherToClasses));
                    }
                }

            } else {

                tvQuietHours.setVisibility(View.GONE);
                // Shows how many parent user ids are attached to the pupil.
                tvCount.setText(String.valueOf(((Pupils) person).getPupilParentsUserIds().length));
                tvCount.setVisibility(View.VISIBLE);
            }

            // Restore the checkbox state from the current selection.
            cbChoose.setText(Html.fromHtml(getRecipientName(person)));
            // The checked state and bold style come from selected, not from the checkbox, because
            // the holder may have shown another recipient before.
            cbChoose.setChecked(selected.contains(person));
            cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);

            // Flips the checkbox and the selected list together, then reports whether every
            // recipient is picked. For example, picking the last unpicked row out of 4 reports
            // true.
            itemView.setOnClickListener(view -> {

                cbChoose.setChecked(!cbChoose.isChecked());

                if (selected.contains(person)) {
                    selected.remove(person);
                } else {
                    selected.add(person);
                }

                cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
                mCallback.checkBoxClicked(chekIsSelectedAllRecipient());
            });
        }

        /**
         * Weekends take precedence over the hour range. Returns the short weekends label, or the
         * quiet-hours range as "from - to" converted from UTC to local time, or null when neither
         * applies or a time fails to parse.
         */
        private String getQuietHoursTextForTeacher(final TeacherToClasses teacherToClasses) {

            try {
                if(TeacherQuietHoursHelper.isNowQuietWeekends(teacherToClasses)) {
                    return itemView.getContext().getString(R.string.weekends_short);
                } else if (TeacherQuietHoursHelper.isNowQuietHours(teacherToClasses)) {
                    return String.format("%s - %s",
                                         DateTimeUtils.fromUtcToLocal(teacherToClasses.getQuietHoursFromUtc()),
                                         DateTimeUtils.fromUtcToLocal(teacherToClasses.getQuietHoursToUtc()));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return null;
        }

        private String getRecipientName(Person person) {

            // A teacher without a subject shows just the name. Otherwise the subject goes on a
            // second line in small grey text, which Html.fromHtml renders at bind time.
            if(isParent) {

                TeacherToClasses teacher = (TeacherToClasses) person;

                if (TextUtils.isEmpty(teacher.getSubject())) {
                    return person.getFullName();
                }

                return String.format("%s<br><small><font color='#afafaf'>%s</font></small>",
                                     person.getFullName(),
                                     TextUtils.isEmpty(teacher.getSubject()) ? "" :
                                             teacher.getSubject());

            } else {

                Context context = itemView.getContext();
                Pupils pupil = (Pupils) person;

                // A pupil's label uses the recipient_parents string with the pupil's own
                // organisation type words and full name.
                return StringsHelper.getString(context, R.string.recipient_parents,
                                               pupil.getOrganizationEmployeesType(),
                                               pupil.getOrganizationParticipantsType(),
                                               person.getFullName());

            }
        }
    }
}

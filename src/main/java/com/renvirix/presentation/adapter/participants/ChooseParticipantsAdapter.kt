/*
 * Shows a selectable list of message recipients, one row per SelectableParticipant, each with a
 * checkbox label, an optional count, a quiet-hours label and a payment amount. DIFF_CALLBACK lets
 * the base list adapter update only rows whose person or contents changed. Each bind resets the
 * row from the item, so recycled rows keep no state from earlier items. A row tap flips the
 * checkbox and hands the bound item to the constructor callback, which owns any change to the
 * selection.
 */
package com.renvirix.presentation.adapter.participants

import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.Person
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.data.helpers.TeacherQuietHoursHelper
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.utils.DateTimeUtils
import java.text.ParseException

class ChooseParticipantsAdapter(
    private val showQuietHours: Boolean = false,
    private val callback: (item: SelectableParticipant) -> Unit
        ) : BaseListAdapter<SelectableParticipant, ChooseParticipantsAdapter.ViewHolder>(
    DIFF_CALLBACK
        ) {

    companion object{
        /**
         * Rows match when person.id is equal, so a changed participant with the same id updates in
         * place instead of being removed and re-added.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<SelectableParticipant>() {

            override fun areItemsTheSame(oldItem: SelectableParticipant, newItem: SelectableParticipant): Boolean{
                return oldItem.person.id == newItem.person.id
            }

            override fun areContentsTheSame(oldItem: SelectableParticipant, newItem: SelectableParticipant): Boolean{
                // Relies on SelectableParticipant equals, so any change in checked, enabled or
                // payment fields triggers a rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_message_recipient, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

   inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<SelectableParticipant>(itemView) {

        @BindView(R.id.tv_count)
        lateinit var tvCount: TextView

       @BindView(R.id.tv_quiet_hours)
       lateinit var tvQuietHours: TextView

        @BindView(R.id.cb_choose)
        lateinit var cbChoose: CheckBox

        @BindView(R.id.tv_payment_amount_value)
        lateinit var tvPaymentAmountValue: TextView

        override fun onBindViewHolder(item: SelectableParticipant ) {
            val person = item.person
                // Hidden first on every bind because only the teacher branch below turns it back
                // on, and a recycled row could still show a previous teacher's label.
                tvQuietHours.visibility = View.GONE

                // The hide flag wins over type, so with it set a teacher row never reaches the
                // quiet-hours check either.
                if (item.isHideParentsCount) {
                    tvCount.visibility = View.GONE
                } else if (person is Pupils) {
                val pupil: Pupils = person
                // Shows the number of parent user ids; a null list counts as 0.
                tvCount.text = pupil.pupilParentsUserIds.orEmpty().size.toString()
                tvCount.visibility = View.VISIBLE
                } else {
                    tvCount.visibility = View.GONE
                    if (showQuietHours && person is TeacherToClasses) {
                    val teacher = person
                    // The label appears only when the teacher is currently in quiet hours or a
                    // quiet weekend; otherwise it stays hidden from the reset above.
                    if (TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(teacher)) {
                        tvQuietHours.visibility = View.VISIBLE
                        tvQuietHours.text = getQuietHoursTextForTeacher(teacher)
                    }
                }
            }
                val name: String =
                    if (item.isShowOnlyPupilName) {
                    item.person.fullName
                    } else {
                getRecipientName(person)
            }
                // Parsed as HTML because getRecipientName can return markup for the teacher
                // subject line.
                cbChoose.text = Html.fromHtml(name)
                cbChoose.isChecked = item.checked
                // Flips the checkbox on screen before the callback; item.checked is not written
                // here, so the next bind shows whatever the callback stored.
                itemView.setOnClickListener { v: View? ->
                    cbChoose.isChecked = !cbChoose.isChecked
                    callback.invoke(item)
                }
                // Either flag disables both the checkbox and the row, so a disabled row cannot be
                // tapped through itemView either.
                cbChoose.isEnabled = item.enabled && !item.isDisabledByOtherPaymentMessageAmount
                itemView.isEnabled = item.enabled && !item.isDisabledByOtherPaymentMessageAmount
                cbChoose.setTypeface(null, if (cbChoose.isChecked) Typeface.BOLD else Typeface.NORMAL)

                // PAYMENTS
                val paymentAmountValue = item.paymentValue
                // Shown only for a non-null, non-empty value; the text is still set, so a null
                // value also clears any earlier amount.
                tvPaymentAmountValue.visibleOrGone(
                    paymentAmountValue != null && !paymentAmountValue.isEmpty()
                )
                tvPaymentAmountValue.text = paymentAmountValue
            }

        private fun getRecipientName(person: Person): String {
                var name = ""
                if (person is TeacherToClasses) {
                    val teacher = person
                    // With an empty subject the plain name is used; otherwise, for fullName "A B"
                    // and subject "Math", the result is "A B<br><small><font
                    // color='#afafaf'>Math</font></small>", a small grey second line.
                    name = if (TextUtils.isEmpty(teacher.subject)) {
                        teacher.fullName
                    } else {
                        String.format(
                            "%s<br><small><font color='#afafaf'>%s</font></small>",
                            teacher.fullName,
                            if (TextUtils.isEmpty(teacher.subject)) "" else teacher.subject
                        )
                    }
                } else if (person is Pupils) {
                    val pupil = person
                    // The pupil row text comes from a string resource filled with the two
                    // organization type values and the pupil name.
                    name = StringsHelper.getString(
                        itemView.context,
                        R.string.recipient_parents,
                        pupil.organizationEmployeesType,
                        pupil.organizationParticipantsType,
                        pupil.fullName
                    )
                } else {
                    name = person.fullName
                }
                return name
            }

        private fun getQuietHoursTextForTeacher(teacher: TeacherToClasses): String? {
            try {
                // Weekends are checked before hours, so a quiet weekend shows the short weekend
                // text even if the quiet-hours window also applies.
                if (TeacherQuietHoursHelper.isNowQuietWeekends(teacher)) {
                    return itemView.context.getString(R.string.weekends_short)
                } else if (TeacherQuietHoursHelper.isNowQuietHours(teacher)) {
                    val quietLocalFrom =
                        DateTimeUtils.fromUtcToLocal(teacher.quietHoursFromUtc)
                    val quietLocalTo = DateTimeUtils.fromUtcToLocal(teacher.quietHoursToUtc)
                    // Both UTC bounds are converted to local time and joined as "from - to".
                    return String.format("%s - %s", quietLocalFrom, quietLocalTo)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Reached when neither check holds or the time conversion throws ParseException; the
            // null result leaves the label with no text.
            return null
        }
    }

}

/*
 * Shows the classes a consultation can include as a checkable list, with the checkbox state, pupil
 * count and styling taken from each ConsultationParticipantsInfo. Toggling a checkbox reports the
 * item and its new state through checkedCallback, and tapping the class row reports the item
 * through showPupilsCallback. The adapter never changes the item itself, so a row only restyles
 * once a new list is submitted and the row is bound again. DIFF_CALLBACK matches rows by classId
 * and compares them by equality to decide which rows rebind.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.participants

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.ConsultationParticipantsInfo
import com.renvirix.databinding.ItemConsultationClassFilterBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class ChooseParticipantsAdapter(
    private val checkedCallback: (ConsultationParticipantsInfo, Boolean) -> Unit,
    private val showPupilsCallback: (ConsultationParticipantsInfo) -> Unit
) :
    BaseNewListAdapter<ConsultationParticipantsInfo, ChooseParticipantsAdapter.ChooseParticipantsViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseParticipantsViewHolder =
        ChooseParticipantsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consultation_class_filter, parent, false)
        )

    override fun onBindViewHolder(holder: ChooseParticipantsViewHolder, position: Int) {
        // Binding is skipped when getItem returns null for this position.
        getItem(position)?.let { item ->
            holder.onBindViewHolder(item)
        }
    }

    inner class ChooseParticipantsViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ConsultationParticipantsInfo, ItemConsultationClassFilterBinding>(
            itemView
        ) {

        override val viewBinding: ItemConsultationClassFilterBinding by viewBinding()

        override fun onBindViewHolder(item: ConsultationParticipantsInfo) {
            with(viewBinding) {
                // The checkbox can be toggled only when the creator role string matches the
                // teacher role value, ignoring case; otherwise it still shows the stored checked
                // state.
                cbClass.isEnabled =
                    item.consultationCreatedAsActorType.equals(RoleType.TEACHER.value, true)
                // The listener is detached before isChecked is set, because a programmatic change
                // fires the listener, and the one left from an earlier bind of this recycled
                // holder would send checkedCallback the previous item as if the user had toggled
                // it.
                cbClass.setOnCheckedChangeListener(null)
                cbClass.isChecked = item.isChecked
                tvClassName.text = item.className
                // The name is purple only when the row is both checked and enabled, so a checked
                // row that a non-teacher cannot change stays grey, while the bold style below
                // depends on the checked state alone.
                tvClassName.setTextColor(
                    if (cbClass.isChecked && cbClass.isEnabled)
                        context.color(R.color.colorDarkPurple)
                    else
                        context.color(R.color.colorBasicDarkBluishGrey)
                )
                tvClassName.setTypeface(null, if (cbClass.isChecked) Typeface.BOLD else Typeface.NORMAL)
                cbClass.setOnCheckedChangeListener { _, isChecked ->
                    checkedCallback.invoke(item, isChecked)
                }
                llSelectedPupils.isVisible = item.isChecked
                llClass.setOnSingleClickListener {
                    showPupilsCallback.invoke(item)
                }
                // This shows the all-pupils string when entireClass is true or pupilsCount is
                // null, and the count otherwise; for example, entireClass false with pupilsCount 3
                // gives "3".
                tvSelectedPupils.text =
                    if (item.entireClass) context.getString(R.string.checklist_all) else item.pupilsCount?.toString()
                        ?: context.getString(R.string.checklist_all)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationParticipantsInfo>() {
            override fun areItemsTheSame(
                oldItem: ConsultationParticipantsInfo,
                newItem: ConsultationParticipantsInfo
            ): Boolean =
                oldItem.classId == newItem.classId

            override fun areContentsTheSame(
                oldItem: ConsultationParticipantsInfo,
                newItem: ConsultationParticipantsInfo
            ): Boolean =
                oldItem == newItem
        }
    }
}

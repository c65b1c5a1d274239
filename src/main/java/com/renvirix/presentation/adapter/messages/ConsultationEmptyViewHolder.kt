/*
 * Reads nothing from its item; each bind only sets the plan-meetings button to call the listener's
 * onConsultationClick.
 */
package com.renvirix.presentation.adapter.messages

import android.view.View
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.message.BaseMessageItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The banner row shown while no consultation is booked; its button opens the booking.
 */
class ConsultationEmptyViewHolder(itemView: View, val listener: MessagesAdapter.OnItemClickListener)
    : BaseMessagesViewHolder<BaseMessageItem.ConsultationAppointmentEmptyItem>(itemView) {

    @BindView(R.id.cv_parent_teacher_meeting)
    lateinit var cvParentTeacherMeeting: MaterialCardView

    @BindView(R.id.btn_plan_meetings)
    lateinit var btnPlanMeetings: MaterialButton

    override fun onBindViewHolder(item: BaseMessageItem.ConsultationAppointmentEmptyItem) {
        // The item's contents do not change the outcome, so every such row behaves the same way.
        btnPlanMeetings.setOnSingleClickListener { listener.onConsultationClick() }
    }
}

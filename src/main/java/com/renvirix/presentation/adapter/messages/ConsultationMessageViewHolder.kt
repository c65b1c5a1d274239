/*
 * Wires the row, the calendar icon and the banner button to the listener, shows or hides the
 * booking banner, and fills in the topic, a date-and-duration line and a name line.
 */
package com.renvirix.presentation.adapter.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.utils.DateTimeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * A booked consultation: its topic, date and length and, for parents, the child it is for. The
 * booking banner shows above the first one while the adapter asks for it.
 */
class ConsultationMessageViewHolder(itemView: View, val listener: MessagesAdapter.OnItemClickListener)
    : BaseMessagesViewHolder<BaseMessageItem.ConsultationAppointment>(itemView) {

    @BindView(R.id.sl_swipe)
    lateinit var slSwipeLayout: SwipeLayout

    @BindView(R.id.iv_message_type_icon)
    lateinit var ivMessageTypeIcon: ImageView

    @BindView(R.id.tv_appointment_topic)
    lateinit var tvAppointmentTopic: TextView

    @BindView(R.id.tv_appointment_duration)
    lateinit var tvAppointmentDuration: TextView

    @BindView(R.id.tv_pupil_name)
    lateinit var tvPupilName: TextView

    @BindView(R.id.cl_message_item)
    lateinit var clMessageItem: ConstraintLayout

    @BindView(R.id.cv_parent_teacher_meeting)
    lateinit var cvParentTeacherMeeting: MaterialCardView

    @BindView(R.id.btn_plan_meetings)
    lateinit var btnPlanMeetings: MaterialButton

    @BindView(R.id.iv_calendar)
    lateinit var ivCalendar: ImageView

    override fun onBindViewHolder(item: BaseMessageItem.ConsultationAppointment) {
        // Row clicks and calendar clicks both pass the whole appointment to the listener.
        clMessageItem.setOnSingleClickListener { listener.onMessageClick(item) }
        ivCalendar.setOnSingleClickListener { listener.onMessageCalendarClick(item) }
        btnPlanMeetings.setOnSingleClickListener { listener.onConsultationClick() }
        // GONE rather than INVISIBLE, so a hidden banner takes no space.
        cvParentTeacherMeeting.visibility = if (item.needShowMeetingBanner) View.VISIBLE else View.GONE

        tvAppointmentTopic.text = item.title
        // A missing start date gives an empty string; otherwise the date is formatted as dd.MM.yy,
        // HH:mm.
        val date = item.startDate?.let { DateTimeUtils.getFormattedDate(it, "dd.MM.yy, HH:mm") }.orEmpty()
        // The minutes go into duration_minutes as a string.
        val duration = context.getString(R.string.duration_minutes, item.durationMinutes.toString())
        // With a date, the line is the date, a comma and the duration; without one, it is just the
        // duration text.
        tvAppointmentDuration.text = if (date.isEmpty()) duration else "$date, $duration"
        // Parents see the pupil name; anyone else sees userName, or the pupil name when userName
        // is null.
        tvPupilName.text = if (item.isParent) item.pupilName else item.userName ?: item.pupilName
    }
}

/*
 * Binds a dated message inside a SwipeLayout whose left and right edges reveal action panels; each
 * panel action calls the listener and then closes the swipe. Which actions and swipe indicators
 * show depends on ownership, done state and signing. The icon, topic, start line and attendance
 * text come from messageInfo, and the sender's attendance is parents plus pupils attending, so 3
 * and 2 give "5".
 */
package com.renvirix.presentation.adapter.messages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.utils.DateTimeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * A message with a date (an event, a meeting or a message with a due date) while events are
 * shown: its topic, when it takes place and who attends. Swipe actions as on the usual row.
 */
class EventMessageViewHolder(itemView: View, val listener: MessagesAdapter.OnItemClickListener)
    : BaseMessagesViewHolder<BaseMessageItem.MessageItem>(itemView) {

    @BindView(R.id.sl_swipe)
    lateinit var slSwipeLayout: SwipeLayout

    @BindView(R.id.iv_swipe_indicator_left)
    lateinit var ivSwipeIndicatorLeft: ImageView

    @BindView(R.id.iv_swipe_indicator_right)
    lateinit var ivSwipeIndicatorRight: ImageView

    @BindView(R.id.fl_left)
    lateinit var flLeftSwipe: FrameLayout

    @BindView(R.id.fl_right)
    lateinit var flRightSwipe: FrameLayout

    @BindView(R.id.iv_calendar_image_view)
    lateinit var ivCalendar: ImageView

    @BindView(R.id.rl_message_item)
    lateinit var rlMessageItem: ConstraintLayout

    @BindView(R.id.tv_message_topic)
    lateinit var tvMessageTopic: AppCompatTextView

    @BindView(R.id.tv_appointment_date)
    lateinit var tvAppointmentDate: AppCompatTextView

    @BindView(R.id.tv_attendance)
    lateinit var tvAttendance: AppCompatTextView

    @BindView(R.id.rl_done_message)
    lateinit var rlDoneMessage: RelativeLayout

    @BindView(R.id.rl_todo_message)
    lateinit var rlTodoMessage: RelativeLayout

    @BindView(R.id.ll_actions)
    lateinit var llActions: LinearLayout

    @BindView(R.id.rl_attendances_list)
    lateinit var rlAttendancesList: RelativeLayout

    @BindView(R.id.rl_signatures_list)
    lateinit var rlSignaturesList: RelativeLayout

    @BindView(R.id.iv_message_type_icon)
    lateinit var ivMessageTypeIcon: ImageView

    @BindView(R.id.cv_parent_teacher_meeting)
    lateinit var cvParentTeacherMeeting: MaterialCardView

    @BindView(R.id.btn_plan_meetings)
    lateinit var btnPlanMeetings: MaterialButton

    override fun onBindViewHolder(item: BaseMessageItem.MessageItem) {
        val messageInfo = item.messageInfo
        // The template found by name is only used to choose the icon.
        val messageType = MessageTemplate.getMessageTemplateByName(messageInfo.messageType)
        // A left drag reveals flLeftSwipe and a right drag reveals flRightSwipe; both are
        // registered again on every bind.
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, flLeftSwipe)
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, flRightSwipe)

        // Closing after the callback leaves the row shut once an action has been taken.
        rlMessageItem.setOnSingleClickListener {
            listener.onMessageClick(item)
            slSwipeLayout.close()
        }
        // The calendar icon and the banner button leave the swipe as it is.
        ivCalendar.setOnSingleClickListener { listener.onMessageCalendarClick(item) }
        rlTodoMessage.setOnSingleClickListener {
            listener.onMessageTodo(messageInfo)
            slSwipeLayout.close()
        }
        rlDoneMessage.setOnSingleClickListener {
            listener.onMessageDone(messageInfo)
            slSwipeLayout.close()
        }
        rlSignaturesList.setOnSingleClickListener {
            listener.onMessageSignaturesClick(messageInfo)
            slSwipeLayout.close()
        }
        rlAttendancesList.setOnSingleClickListener {
            listener.onMessageAttendanceClick(messageInfo)
            slSwipeLayout.close()
        }
        btnPlanMeetings.setOnSingleClickListener { listener.onConsultationClick() }
        // GONE, so a hidden banner takes no space.
        cvParentTeacherMeeting.visibility = if (item.needShowMeetingBanner) View.VISIBLE else View.GONE

        val isOwned = messageInfo.isOwned
        rlDoneMessage.visibility = if (!messageInfo.isDone && (isOwned || messageInfo.isSigned)) View.VISIBLE else View.GONE
        rlTodoMessage.visibility = if (messageInfo.isDone) View.VISIBLE else View.GONE
        // The left indicator hides but keeps its space when the user neither owns nor signed the
        // message; the right indicator and the actions show only to the owner.
        ivSwipeIndicatorLeft.visibility = if (!isOwned && !messageInfo.isSigned) View.INVISIBLE else View.VISIBLE
        ivSwipeIndicatorRight.visibility = if (isOwned) View.VISIBLE else View.INVISIBLE
        llActions.visibility = if (isOwned) View.VISIBLE else View.GONE
        // The attendance list needs ownership and a non-parent user.
        rlAttendancesList.visibility = if (isOwned && !item.isParent) View.VISIBLE else View.GONE

        // The video icon appears only for an EVENT that is a video conference; every other message
        // gets the calendar icon.
        ivMessageTypeIcon.setImageResource(
            if (messageType == MessageTemplate.EVENT && messageInfo.isVideoConference) R.drawable.ic_video_camera
            else R.drawable.ic_calendar_new
        )
        tvMessageTopic.text = messageInfo.topic
        // Start date comes first, then newTime, then dueDate; with all three null the date line is
        // empty.
        val date = messageInfo.startDate ?: messageInfo.newTime ?: messageInfo.dueDate
        tvAppointmentDate.text = date?.let {
            context.getString(R.string.event_appointment_date_begins, DateTimeUtils.getFormattedDate(it, "dd.MM.yy, HH:mm"))
        }.orEmpty()
        // The sender sees how many attend; a recipient sees the own answer.
        tvAttendance.text = if (isOwned) {
            (messageInfo.numberAttendingParents + messageInfo.numberAttendingPupils).toString()
        } else {
            // A false isAttending shows the not-attending label.
            context.getString(if (messageInfo.isAttending) R.string.msg_attending_label else R.string.msg_not_attending_label)
        }
    }
}

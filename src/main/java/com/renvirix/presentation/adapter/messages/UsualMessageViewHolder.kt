/*
 * Binds one message row in a swipeable list from a BaseMessageItem.MessageItem. Each bind
 * registers the swipe edges, wires click handlers that forward to the listener and then close the
 * swipe, and sets every text, colour, icon and visibility from the MessageInfoItem, the isParent
 * flag and the resolved MessageTemplate. Whether the message is owned (sent by the viewer) or
 * received decides most branches. Private helpers supply the type icon, the date prefix, the
 * attendance flag, the sent-signature counters and the recipient or sender line.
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
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setImageResource
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.utils.DateTimeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import java.util.Date

/**
 * Every click is routed to the listener. The full item goes out only for the row click; the swipe
 * actions and list rows pass just its messageInfo.
 */
class UsualMessageViewHolder(itemView: View, val listener: MessagesAdapter.OnItemClickListener)
    : BaseMessagesViewHolder<BaseMessageItem.MessageItem>(itemView) {

    @BindView(R.id.cv_parent_teacher_meeting_usual_message)
    lateinit var cvParentTeacherMeeting: MaterialCardView

    @BindView(R.id.btn_plan_meetings)
    lateinit var btnPlanMeetings: MaterialButton

    @BindView(R.id.sl_swipe)
    lateinit var slSwipeLayout: SwipeLayout

    @BindView(R.id.cl_message_item)
    lateinit var clMessageItem: ConstraintLayout

    @BindView(R.id.tv_message_topic)
    lateinit var tvMessageTopic: AppCompatTextView

    @BindView(R.id.tv_message_text)
    lateinit var tvMessageText: AppCompatTextView

    @BindView(R.id.tv_timestamp)
    lateinit var tvTimestamp: AppCompatTextView

    @BindView(R.id.tv_user_info_tag)
    lateinit var tvUserInfoTag: AppCompatTextView

    @BindView(R.id.tv_users_info)
    lateinit var tvUsersInfo: AppCompatTextView

    @BindView(R.id.iv_signatures)
    lateinit var ivSignatures: ImageView

    @BindView(R.id.tv_signatures)
    lateinit var tvSignatures: AppCompatTextView

    @BindView(R.id.iv_attendances)
    lateinit var ivAttendances: ImageView

    @BindView(R.id.tv_attendances)
    lateinit var tvAttendances: AppCompatTextView


    @BindView(R.id.iv_answers)
    lateinit var ivAnswers: ImageView

    @BindView(R.id.tv_answers)
    lateinit var tvAnswers: AppCompatTextView


    @BindView(R.id.iv_not_read_message)
    lateinit var ivNotReadMessage: ImageView

    @BindView(R.id.ll_actions)
    lateinit var llActions: LinearLayout

    @BindView(R.id.iv_swipe_indicator_left)
    lateinit var ivSwipeIndicatorLeft: ImageView
    @BindView(R.id.iv_swipe_indicator_right)
    lateinit var ivSwipeIndicatorRight: ImageView

    /**
     * These two frames are what addDrag registers as the content shown when the row is dragged
     * from the left and right edges.
     */
    @BindView(R.id.fl_left)
    lateinit var flLeftSwipe: FrameLayout
    @BindView(R.id.fl_right)
    lateinit var flRightSwipe: FrameLayout

    @BindView(R.id.rl_done_message)
    lateinit var rlDoneMessage: RelativeLayout
    @BindView(R.id.rl_todo_message)
    lateinit var rlTodoMessage: RelativeLayout
    @BindView(R.id.rl_signatures_list)
    lateinit var rlSignaturesList: RelativeLayout
    @BindView(R.id.rl_attendances_list)
    lateinit var rlAttendancesList: RelativeLayout

    @BindView(R.id.iv_message_type_icon)
    lateinit var ivMessageTypeIcon: ImageView

    /**
     * Each view state is set in both directions (visible or gone, red or grey). Because of this,
     * nothing left from an earlier bind carries over to this one.
     */
    override fun onBindViewHolder(item: BaseMessageItem.MessageItem) {
        val isParent = item.isParent
        // The template can be null, and every helper below takes MessageTemplate?. A null template
        // gets no type icon and matches no template-specific branch.
        val messageType = MessageTemplate.getMessageTemplateByName(item.messageInfo.messageType)
        val messageInfo = item.messageInfo
        // addDrag is called on every bind, with the same frames each time.
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, flLeftSwipe)
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, flRightSwipe)

        with(clMessageItem) {
            // Each handler closes the swipe after forwarding, so an opened row snaps shut once its
            // action fires.
            setOnSingleClickListener {
                listener.onMessageClick(item)
                slSwipeLayout.close()
            }
        }

        with(rlTodoMessage) {
            setOnSingleClickListener {
                listener.onMessageTodo(messageInfo)
                slSwipeLayout.close()
            }
        }
        with(rlDoneMessage) {
            setOnSingleClickListener {
                listener.onMessageDone(messageInfo)
                slSwipeLayout.close()
            }
        }

        with(rlSignaturesList) {
            setOnSingleClickListener {
                listener.onMessageSignaturesClick(messageInfo)
                slSwipeLayout.close()
            }
        }

        with(rlAttendancesList) {
            setOnSingleClickListener {
                listener.onMessageAttendanceClick(messageInfo)
                slSwipeLayout.close()
            }
        }

        val isHasUnreadInstantMessages = item.messageInfo.isHasUnreadInstantMessages
        // The unread dot is hidden only when there are no unread instant messages and the message
        // is read or owned. An owned message with unread replies still shows the dot.
        ivNotReadMessage.visibility = if (!isHasUnreadInstantMessages && (messageInfo.isRead || messageInfo.isOwned)) View.GONE else View.VISIBLE
        val messageTypeIcon = getImageResIdByMessageType(messageType, messageInfo)
        // Visibility follows the icon lookup, so templates without an icon collapse the image
        // view.
        ivMessageTypeIcon.visibility = if (messageTypeIcon != null) View.VISIBLE else View.GONE
        messageTypeIcon?.let {
            ivMessageTypeIcon.setImageResource(
                it,
                color = context.color(
                    if (messageType == MessageTemplate.EMERGENCY) {
                        R.color.colorNotificationsRed
                    } else {
                        R.color.colorPrimary
                    }
                )
            )
        }


        // The comma is added only when there is a day prefix. A message from today shows the today
        // label, then ", HH:mm", while an older one shows "dd.MM.yy, HH:mm".
        val timeFormat = if (getFormattedDate(messageInfo.createdAt).isEmpty()) "HH:mm" else ", HH:mm"
        tvTimestamp.text = "${getFormattedDate(messageInfo.createdAt)}${DateTimeUtils.getFormattedDate(messageInfo.createdAt, timeFormat)}"
        tvMessageText.text = messageInfo.content

        val isOwned = messageInfo.isOwned
        rlDoneMessage.visibility =
            if (
                (!messageInfo.isDone && !messageInfo.isOwned && messageInfo.isSigned)
                || (!messageInfo.isDone && messageInfo.isOwned)
            ) View.VISIBLE else View.GONE
        rlTodoMessage.visibility =
            if (messageInfo.isDone) View.VISIBLE else View.GONE

        // INVISIBLE keeps the indicator's space in the layout. The left indicator hides for
        // exactly the received-unsigned case, where the done action is hidden too.
        ivSwipeIndicatorLeft.visibility = if (!messageInfo.isOwned && !messageInfo.isSigned) View.INVISIBLE else View.VISIBLE
        ivSwipeIndicatorRight.visibility = if (isOwned) View.VISIBLE else View.INVISIBLE

        llActions.visibility = if (isOwned) View.VISIBLE else View.GONE
        // This uses the same owned, non-parent, EVENT-or-PAYMENT condition that bindSentSignatures
        // applies to ivAttendances. The count text and its icon therefore appear together.
        tvAttendances.visibility =
            if (isOwned && !isParent && (messageType == MessageTemplate.EVENT || messageType == MessageTemplate.PAYMENT))
                View.VISIBLE else View.GONE

        // The list entry additionally needs getAttendanceEnabled. Because of that, it can be
        // hidden while the count is still shown.
        rlAttendancesList.visibility =
            if (isOwned && getAttendanceEnabled(messageInfo, messageType) && !isParent) View.VISIBLE
            else View.GONE

        tvUserInfoTag.text =
            context.getString(if (isOwned) R.string.send_to else R.string.send_from)

        // Sent messages show signature counters. Received messages show only a signed or unsigned
        // sentence, with the icon, compound drawables and colour reset.
        if (isOwned) {
            bindSentSignatures(
                messageInfo,
                isParent,
                messageType
            )
        } else {
            ivSignatures.gone()
            tvSignatures.setCompoundDrawables(null, null, null, null)
            tvSignatures.setTextColor(context.color(R.color.colorPrimary))
            tvSignatures.text =
                context.getString(
                    if (messageInfo.isSigned) {
                        R.string.received_message_signed
                    } else {
                        R.string.received_message_unsigned
                    }
                )
        }
        tvUsersInfo.text = getUserInfoText(messageInfo)

        val grey = R.color.colorBasicDarkBluishGrey
        val red = R.color.colorNotificationsRed
        // The nested if picks which flag turns the reply icon red. For PAYMENT it is an unpaid
        // message; for every other template, including null, it is unread instant messages.
        val colorRes = if (if (messageType == MessageTemplate.PAYMENT) !messageInfo.isPaid else messageInfo.isHasUnreadInstantMessages) red else grey

        ivAnswers.setImageResource(R.drawable.ic_message_square, color = context.color(colorRes))

        tvAnswers.setTextColor(context.color(colorRes))
        // Replies show only when the count is above zero. For a PAYMENT message seen as a parent,
        // the icon can show with blank text.
        tvAnswers.visibility = if (messageInfo.instantMessagesCount > 0) View.VISIBLE else View.GONE
        ivAnswers.visibility = if (messageInfo.instantMessagesCount > 0) View.VISIBLE else View.GONE
        tvAnswers.text = if (messageType == MessageTemplate.PAYMENT && isParent) "" else messageInfo.instantMessagesCount.toString()

        // The topic is decided last because ABSENCE overwrites the body text set earlier. Its
        // content is passed to AbsenceReason.get, and that reason's title replaces the raw
        // content.
        if (messageType == MessageTemplate.EMERGENCY) {
            tvMessageTopic.setTextColor(context.color(R.color.colorNotificationsRed))
            tvMessageTopic.text = context.getString(R.string.emergency_message)
        } else {
            tvMessageTopic.setTextColor(context.color(R.color.text_black))
            if (messageType == MessageTemplate.ABSENCE) {
                tvMessageTopic.text = context.getString(R.string.absence)
                tvMessageText.text = context.getString(AbsenceReason.get(messageInfo.content).titleResId)
            } else {
                tvMessageTopic.text = messageInfo.topic
            }
        }
    }


    /**
     * Only EVENT, EMERGENCY, SURVEY and PAYMENT have icons. EVENT switches to the camera icon when
     * it is a video conference, and every other value, null included, returns null.
     */
    private fun getImageResIdByMessageType(type: MessageTemplate?, item: MessageInfoItem): Int? {
        return when (type) {
            MessageTemplate.EVENT -> if (item.isVideoConference) R.drawable.ic_video_camera else R.drawable.ic_calendar_new
            MessageTemplate.EMERGENCY -> R.drawable.ic_alert_triangle
            MessageTemplate.SURVEY -> R.drawable.ic_pie_chart_new
            MessageTemplate.PAYMENT -> R.drawable.ic_payment_card
            else -> null
        }
    }

    /**
     * Falls back to the unknown-author string whenever getRecipientType yields null.
     */
    private fun getUserInfoText(messageInfo: MessageInfoItem): String = getRecipientType(
            messageInfo.isParent,
            messageInfo.organizationEmployeesType,
            messageInfo.organizationParticipantsType,
            messageInfo
    )
            ?: context.getString(R.string.message_author_unknown)

    /**
     * True when at least one of dueDate, startDate or newTime is set, and the template is null or
     * reports canAttendanceRequired. An EVENT with only startDate passes if its template allows
     * attendance.
     */
    private fun getAttendanceEnabled(message: MessageInfoItem, template: MessageTemplate?): Boolean =
            (message.dueDate != null || message.startDate != null || message.newTime != null) && (template == null || template.canAttendanceRequired())

    /**
     * Returns the prefix for the timestamp: empty for null, the today or yesterday label, and
     * otherwise the date as dd.MM.yy. onBindViewHolder relies on the empty case to drop the comma.
     */
    private fun getFormattedDate(date: Date?): String = when {
        date == null -> ""
        DateTimeUtils.isToday(date) -> context.getString(R.string.today_date)
        DateTimeUtils.isYesterday(date) -> context.getString(R.string.yesterday_date)
        else -> DateTimeUtils.getFormattedDate(date, "dd.MM.yy")
    }

    /**
     * Fills the owned-message counters: signed out of total recipients, shown in black with the
     * signature icon. It then picks the attendance icon and text for EVENT or PAYMENT messages
     * when the viewer is not a parent.
     */
    private fun bindSentSignatures(
            message: MessageInfoItem,
            isParent: Boolean,
            template: MessageTemplate?
    ) {
        val numberSign = message.numberSigned
        val numberTotal = message.recipientsCount
        tvSignatures.text = context.getString(R.string.sent_message_signed_parents, numberSign.toString(), numberTotal.toString())
        ivSignatures.visibility = View.VISIBLE
        tvSignatures.setTextColor(context.color(R.color.colorBasicBlack))

        val attendancesImageRes = if (template == MessageTemplate.PAYMENT) R.drawable.ic_user_check else R.drawable.ic_users_stroke
        val attendancesDrawable = context.drawable(attendancesImageRes)

        ivAttendances.setImageDrawable(attendancesDrawable)
        ivAttendances.visibility =
            if (template == null || template != MessageTemplate.EVENT && template != MessageTemplate.PAYMENT || isParent) View.GONE
            else View.VISIBLE

        // tvAttendances text is written only in this case. Otherwise it keeps its old text, but
        // onBindViewHolder hides it under the same condition.
        if (template != null && (template == MessageTemplate.EVENT || template == MessageTemplate.PAYMENT) && !isParent) {
            when (template) {
                // PAYMENT shows payments over recipients, so 3 payments among 10 recipients gives
                // "3/10". EVENT shows attending parents plus pupils, so 4 + 2 gives "6".
                MessageTemplate.PAYMENT -> tvAttendances.text = "${message.numberPayments}/$numberTotal"
                else -> {
                    val countGoing = message.numberAttendingParents + message.numberAttendingPupils
                    tvAttendances.text = countGoing.toString()
                }
            }
        }
    }


    /**
     * isParent picks the teacher-side or parent-side wording. A received message names its sender:
     * the senderName for a parent, and otherwise recipient_parents filled with the pupilName. A
     * sent message branches on recipientsType: "Single" names the recipient, "All" uses the
     * all-teachers or all-parents string, and any other value uses the several-teachers or
     * several-parents string.
     */
    private fun getRecipientType(
            isParent: Boolean,
            employeesType: OrganizationEmployeesType?,
            participantsType: OrganizationParticipantsType?,
            message: MessageInfoItem
    ): String? {
        return if (isParent) {
            if (!message.isOwned) {
                return message.senderName
            }
            when (message.recipientsType) {
                "Single" -> message.recipientName
                "All" ->
                    StringsHelper.getString(context, R.string.all_teachers, employeesType, participantsType)
                else -> StringsHelper.getString(context, R.string.several_teachers, employeesType, participantsType)
            }
        } else {
            if (!message.isOwned) {
                return StringsHelper.getString(context, R.string.recipient_parents, employeesType, participantsType, message.pupilName)
            }
            when (message.recipientsType) {
                "Single" -> {
                    // On the non-parent side, a single recipient with an empty name shows the
                    // unknown-author string instead of a blank name.
                    if (message.recipientName.isEmpty()) {
                        context.getString(R.string.message_author_unknown)
                    } else {
                        StringsHelper.getString(context, R.string.recipient_parents, employeesType, participantsType, message.recipientName)
                    }
                }
                "All" ->
                    StringsHelper.getString(context, R.string.all_parents, employeesType, participantsType)
                else -> StringsHelper.getString(context, R.string.several_parents, employeesType, participantsType)
            }
        }
    }
}

/*
 * Shows a list of messages in a RecyclerView using four row layouts: ordinary messages,
 * event-style messages, consultation appointments, and an empty-consultation placeholder.
 * getItemViewType picks a layout for each item, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder then casts the item to the subtype that holder expects. All click
 * actions go to the single OnItemClickListener passed to every holder. A flag set from outside
 * decides whether the meeting banner appears, and only the consultation row at position 0 can show
 * it.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.presentation.base.adapter.BaseListAdapter

class MessagesAdapter(
    val listener: OnItemClickListener
) : BaseListAdapter<BaseMessageItem, BaseMessagesViewHolder<*>>(DIFF_CALLBACK) {

    /**
     * Callbacks the holders use to report taps and actions back to the screen that owns this
     * adapter.
     */
    interface OnItemClickListener {
        fun onMessageClick(item: BaseMessageItem)
        fun onMessageSignaturesClick(item: MessageInfoItem)
        fun onMessageDone(item: MessageInfoItem)
        fun onMessageAttendanceClick(item: MessageInfoItem)
        fun onMessageCalendarClick(item: BaseMessageItem)
        fun onMessageTodo(item: MessageInfoItem)
        fun onConsultationClick()
    }

    /**
     * Screen-level banner switch, changed only through needShowParentTeacherMeetingBanner and read
     * again each time a consultation row is bound.
     */
    private var _needShowMeetingBanner = false

    companion object {
        const val VIEW_TYPE_USUAL_MESSAGE = 0
        const val VIEW_TYPE_EVENT_MESSAGE = 1
        const val VIEW_TYPE_CONSULTATION_MESSAGE = 2
        const val VIEW_TYPE_CONSULTATION_EMPTY = 3

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseMessageItem>() {
            // Both the id and updatedAt are compared, so an edited message with the same id counts
            // as a different item and is removed and re-inserted rather than changed in place.
            override fun areItemsTheSame(oldItem: BaseMessageItem, newItem: BaseMessageItem) =
                oldItem.id == newItem.id && oldItem.updatedAt == newItem.updatedAt

            // The banner flag is compared on its own, so a row whose banner state flipped is
            // rebound even if equality does not catch that change.
            override fun areContentsTheSame(oldItem: BaseMessageItem, newItem: BaseMessageItem) =
                oldItem == newItem && oldItem.needShowMeetingBanner == newItem.needShowMeetingBanner
        }
    }

    /**
     * viewType comes from getItemViewType below; any value outside the four constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessagesViewHolder<*> =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                VIEW_TYPE_USUAL_MESSAGE -> UsualMessageViewHolder(
                    inflater.inflate(R.layout.item_usual_message, parent, false), listener
                )

                VIEW_TYPE_EVENT_MESSAGE -> EventMessageViewHolder(
                    inflater.inflate(R.layout.item_event_message, parent, false), listener
                )

                VIEW_TYPE_CONSULTATION_MESSAGE -> ConsultationMessageViewHolder(
                    inflater.inflate(R.layout.item_consultation_message, parent, false), listener
                )

                // The empty consultation placeholder uses the parent-teacher meeting layout.
                VIEW_TYPE_CONSULTATION_EMPTY -> ConsultationEmptyViewHolder(
                    inflater.inflate(R.layout.item_parent_teacher_meeting, parent, false), listener
                )

                else -> throw UnsupportedOperationException()
            }
        }

    /**
     * Each cast relies on getItemViewType having mapped this item's subtype to this holder type.
     */
    override fun onBindViewHolder(holder: BaseMessagesViewHolder<*>, position: Int) {
        getItem(position)?.let { item->
            when (holder) {
                is UsualMessageViewHolder -> holder.onBindViewHolder(item as BaseMessageItem.MessageItem)
                is EventMessageViewHolder -> holder.onBindViewHolder(item as BaseMessageItem.MessageItem)
                is ConsultationMessageViewHolder -> {
                    // The item is changed before binding. With the flag set, a consultation at
                    // position 0 gets true and one at position 2 gets false; with the flag
                    // cleared, every consultation gets false.
                    item.needShowMeetingBanner = position == 0 && _needShowMeetingBanner
                    holder.onBindViewHolder(item as BaseMessageItem.ConsultationAppointment)
                }
                is ConsultationEmptyViewHolder -> holder.onBindViewHolder(item as BaseMessageItem.ConsultationAppointmentEmptyItem)
                else -> return
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is BaseMessageItem.MessageItem -> {
                // Turns the message's type name into a MessageTemplate so it can be compared with
                // MEETING and EVENT.
                val messageType = MessageTemplate.getMessageTemplateByName(item.messageInfo.messageType)
                val isWithTimer = item.messageInfo.dueDate != null
                // When events are shown, messages with a due date, meetings and events use the event layout
                when {
                    // If events are hidden, the usual layout wins even when the message has a due
                    // date or is a meeting.
                    !item.messageInfo.isEventsShown -> VIEW_TYPE_USUAL_MESSAGE

                    // With events shown, a message that has a due date, or is a meeting or event,
                    // uses the event layout.
                    isWithTimer || (messageType == MessageTemplate.MEETING
                            || messageType == MessageTemplate.EVENT
                            ) -> VIEW_TYPE_EVENT_MESSAGE

                    else -> VIEW_TYPE_USUAL_MESSAGE
                }
            }
            is BaseMessageItem.ConsultationAppointment -> VIEW_TYPE_CONSULTATION_MESSAGE
            is BaseMessageItem.ConsultationAppointmentEmptyItem -> VIEW_TYPE_CONSULTATION_EMPTY
        }

    /**
     * Rebinds every row so that the banner assignment at position 0 is worked out again with the
     * new flag.
     */
    fun needShowParentTeacherMeetingBanner(needShowMeetingBanner: Boolean) {
        this._needShowMeetingBanner = needShowMeetingBanner
        this.notifyDataSetChanged()
    }
}

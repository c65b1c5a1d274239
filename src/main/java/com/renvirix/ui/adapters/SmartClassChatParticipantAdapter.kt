/*
 * Lists classes with a round avatar, a name and a checkbox, and reports user toggles to
 * onItemClicked as (class, checked). Items count as the same when their ids match, and their
 * contents are compared by ==. Each holder binds through a viewBinding delegate over
 * item_smart_class_chat_participant. Items flagged isDisabled still show their checked state but
 * accept no taps, either on the box or on the row.
 */
package com.renvirix.ui.adapters

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.databinding.ItemSmartClassChatParticipantBinding
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class SmartClassChatParticipantAdapter(
    private val onItemClicked: (ConversationClassName, Boolean) -> Unit
) : BaseNewListAdapter<ConversationClassName, SmartClassChatParticipantAdapter.SmartClassChatParticipantViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationClassName>() {
            override fun areItemsTheSame(
                oldItem: ConversationClassName,
                newItem: ConversationClassName
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ConversationClassName,
                newItem: ConversationClassName
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SmartClassChatParticipantViewHolder, position: Int) {
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartClassChatParticipantViewHolder =
        SmartClassChatParticipantViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_smart_class_chat_participant,
                parent, false
            )
        )

    inner class SmartClassChatParticipantViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ConversationClassName, ItemSmartClassChatParticipantBinding>(
            itemView
        ) {

        override val viewBinding: ItemSmartClassChatParticipantBinding by viewBinding(
            ItemSmartClassChatParticipantBinding::class.java
        )

        override fun onBindViewHolder(item: ConversationClassName) {
            with(viewBinding) {
                // The circular placeholder appears while the picture loads and stays if loading
                // fails. circleCrop crops the loaded image to the same round shape.
                Glide.with(context)
                    .load(item.classPictureUrl)
                    .placeholder(R.drawable.ic_logo_placeholder_circle)
                    .error(R.drawable.ic_logo_placeholder_circle).apply(
                        RequestOptions().circleCrop()
                    )
                    .into(ivClassAvatar)
                // Names made only of digits after trimming align to the end and all others to the
                // start: a name of 7 with spaces around it gives END or CENTER_VERTICAL, while 7A
                // gives START.
                val gravity =
                    if (TextUtils.isDigitsOnly(item.name.trim())) Gravity.END else Gravity.START
                cbParticipant.gravity = gravity or Gravity.CENTER_VERTICAL
                cbParticipant.text = item.name
                // Cleared before isChecked is restored, so rebinding a recycled row does not
                // report a change for this item.
                cbParticipant.setOnCheckedChangeListener(null)
                cbParticipant.isChecked = item.isChecked
                cbParticipant.isEnabled = !item.isDisabled
                root.setOnClickListener { cbParticipant.toggle() }
                // This must come after setOnClickListener, which makes the view clickable. In the
                // other order, disabled rows could still be toggled by tapping the row.
                root.isClickable = !item.isDisabled
                // Attached last, so only changes made after binding, whether by tapping the box or
                // the row, reach onItemClicked.
                cbParticipant.setOnCheckedChangeListener { view, isChecked ->
                    onItemClicked(item, isChecked)
                }
            }
        }
    }
}

/*
 * Renders instant messages in InstantMessageListItem views and forwards translate taps to
 * listener, together with the message and its position. Messages count as the same when their ids
 * match, and their contents are compared by ==. isTranslationAllowed is applied to each row at
 * bind time, so its setter rebinds the whole list to show the new setting.
 */
package com.renvirix.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.presentation.model.messages.InstantMessage
import com.renvirix.ui.adapters.listeners.TranslateMessagesListener
import com.renvirix.ui.views.InstantMessageListItem
import com.renvirix.ui.views.InstantMessageListItem_

class InstantMessageListAdapter(
    val listener: TranslateMessagesListener
) : ListAdapter<InstantMessage, InstantMessageListAdapter.ViewHolder>(DIFF_UTIL) {

    var isTranslationAllowed = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: InstantMessageListItem = InstantMessageListItem_.build(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    inner class ViewHolder(
        val item: InstantMessageListItem
    ) : RecyclerView.ViewHolder(item) {

        fun onBind(message: InstantMessage) {
            item.apply {
                // absoluteAdapterPosition is read when the tap happens, not at bind time, so the
                // reported position follows any moves made after binding.
                setListener {
                    this@InstantMessageListAdapter.listener.onTranslateClicked(
                        message,
                        absoluteAdapterPosition
                    )
                }
                bind(
                    message,
                    this@InstantMessageListAdapter.isTranslationAllowed
                )
            }
        }

    }

    companion object {
        /**
         * Entries with the same id are treated as one message, so a changed field rebinds only
         * that row instead of removing and reinserting it.
         */
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<InstantMessage>() {
            override fun areItemsTheSame(
                oldItem: InstantMessage,
                newItem: InstantMessage,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: InstantMessage,
                newItem: InstantMessage,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}

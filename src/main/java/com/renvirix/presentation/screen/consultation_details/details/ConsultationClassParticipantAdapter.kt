/*
 * Shows the classes taking part in a consultation as a list of rows, each with a round picture and
 * the class name bound from a ConsultationClassUI. Tapping a row passes that item to the callback
 * given to the constructor. DIFF_CALLBACK treats rows with the same id as the same entry and
 * rebinds them when the old and new items are not equal.
 */
package com.renvirix.presentation.screen.consultation_details.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.consultations.ConsultationClassUI
import com.renvirix.databinding.ItemParticipantsListBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class ConsultationClassParticipantAdapter(private val callback: (ConsultationClassUI) -> Unit) :
    BaseListAdapter<ConsultationClassUI, ConsultationClassParticipantAdapter.ConsultationParticipantsViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationParticipantsViewHolder {
        return ConsultationParticipantsViewHolder(
            ItemParticipantsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ConsultationParticipantsViewHolder, position: Int) {
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ConsultationParticipantsViewHolder(val binding: ItemParticipantsListBinding) :
        BaseRecyclerViewHolder<ConsultationClassUI>(binding.root) {
        override fun onBindViewHolder(item: ConsultationClassUI) {
            with(binding) {
                // Loads classPictureUrl cropped to a circle, with the same circular placeholder
                // drawable shown while loading and when the load fails.
                Glide.with(context)
                    .load(item.classPictureUrl)
                    .placeholder(com.renvirix.R.drawable.ic_logo_placeholder_circle)
                    .error(com.renvirix.R.drawable.ic_logo_placeholder_circle)
                    .apply(RequestOptions().circleCrop())
                    .into(ivPicture)
                tvName.text = item.name

                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                root.setOnSingleClickListener {
                    callback.invoke(item)
                }
            }
        }
    }

    companion object {
        /**
         * Row identity is the id field, and content changes are detected through equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationClassUI>() {
            override fun areItemsTheSame(
                oldItem: ConsultationClassUI,
                newItem: ConsultationClassUI
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ConsultationClassUI,
                newItem: ConsultationClassUI
            ): Boolean =
                oldItem == newItem
        }
    }
}

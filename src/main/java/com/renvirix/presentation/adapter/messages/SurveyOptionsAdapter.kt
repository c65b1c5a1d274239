package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.databinding.ItemSurveyEditOptionBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * The editable options of a survey made before app version 9.3.0, one text field each.
 */
class SurveyOptionsAdapter(
    private val listener: OptionChangedListener
) : BaseListAdapter<MessageSurveyOptions, SurveyOptionsAdapter.OptionViewHolder>(DIFF_CALLBACK) {

    interface OptionChangedListener {
        fun onOptionChanged(text: CharSequence?, position: Int)
        fun onOptionClearedFocus()
        fun onDeleteOptionClicked(position: Int)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageSurveyOptions>() {
            override fun areItemsTheSame(oldItem: MessageSurveyOptions, newItem: MessageSurveyOptions) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessageSurveyOptions, newItem: MessageSurveyOptions) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        ItemSurveyEditOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class OptionViewHolder(private val binding: ItemSurveyEditOptionBinding) :
        BaseRecyclerViewHolder<MessageSurveyOptions>(binding.root) {

        init {
            binding.etOption.doOnTextChanged { text, _, _, _ ->
                if (bindingAdapterPosition != -1) listener.onOptionChanged(text, bindingAdapterPosition)
            }
            binding.etOption.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) listener.onOptionClearedFocus()
            }
            binding.ivDeleteOption.setOnClickListener {
                if (bindingAdapterPosition != -1) listener.onDeleteOptionClicked(bindingAdapterPosition)
            }
        }

        override fun onBindViewHolder(item: MessageSurveyOptions) {
            if (binding.etOption.text.toString() != item.optionText.orEmpty()) {
                binding.etOption.setText(item.optionText)
            }
        }
    }
}

package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.model.message.survey.SurveyOption
import com.renvirix.databinding.ItemSurveyEditOptionBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * The editable answer options of one survey question, one text field each.
 */
class SurveyNewOptionsAdapter(
    private val listener: OptionChangedListener
) : BaseListAdapter<SurveyOption, SurveyNewOptionsAdapter.OptionViewHolder>(DIFF_CALLBACK) {

    interface OptionChangedListener {
        fun onOptionChanged(text: CharSequence?, position: Int)
        fun onOptionClearedFocus()
        fun onDeleteOptionClicked(position: Int)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SurveyOption>() {
            override fun areItemsTheSame(oldItem: SurveyOption, newItem: SurveyOption) =
                oldItem.position == newItem.position

            override fun areContentsTheSame(oldItem: SurveyOption, newItem: SurveyOption) =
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
        BaseRecyclerViewHolder<SurveyOption>(binding.root) {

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

        override fun onBindViewHolder(item: SurveyOption) {
            if (binding.etOption.text.toString() != item.text.orEmpty()) {
                binding.etOption.setText(item.text)
            }
        }
    }
}

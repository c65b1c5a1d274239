/*
 * Shows editable option texts, one text field and one delete button per row, for any item type
 * that a subclass describes with a diff callback and the text reader. Each row holder wires its
 * field and button once, then reports edits, focus loss and delete clicks to the shared listener
 * along with the row's current position.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.databinding.ItemSurveyEditOptionBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * Editable survey option rows, one text field each; [text] reads an option's text.
 */
abstract class SurveyEditOptionsAdapter<T : Any>(
    private val listener: Listener,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val text: (T) -> String?
) : BaseListAdapter<T, SurveyEditOptionsAdapter<T>.OptionViewHolder>(diffCallback) {

    interface Listener {
        fun onOptionChanged(text: CharSequence?, position: Int)
        fun onOptionClearedFocus()
        fun onDeleteOptionClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        ItemSurveyEditOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class OptionViewHolder(private val binding: ItemSurveyEditOptionBinding) :
        BaseRecyclerViewHolder<T>(binding.root) {

        init {
            // These listeners last as long as the holder, so the position is read when the event
            // happens; NO_POSITION, as while the row is being removed, drops the event.
            binding.etOption.doOnTextChanged { text, _, _, _ ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onOptionChanged(text, bindingAdapterPosition)
            }
            binding.etOption.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) listener.onOptionClearedFocus()
            }
            binding.ivDeleteOption.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onDeleteOptionClicked(bindingAdapterPosition)
            }
        }

        override fun onBindViewHolder(item: T) {
            // A null text counts as empty, so it matches an empty field. setText runs only when
            // the texts really differ, because it would also fire the text listener above and
            // report the bound text back through onOptionChanged.
            if (binding.etOption.text.toString() != text(item).orEmpty()) {
                binding.etOption.setText(text(item))
            }
        }
    }
}

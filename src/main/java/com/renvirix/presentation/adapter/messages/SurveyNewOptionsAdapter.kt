/*
 * Binds SurveyOption items to the shared editable option rows and reads each row's text from
 * SurveyOption.text.
 */
package com.renvirix.presentation.adapter.messages

import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.model.message.survey.SurveyOption

/**
 * The editable answer options of one survey question, one text field each.
 */
class SurveyNewOptionsAdapter(
    listener: OptionChangedListener
) : SurveyEditOptionsAdapter<SurveyOption>(listener, DIFF_CALLBACK, { it.text }) {

    interface OptionChangedListener : Listener

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SurveyOption>() {
            // Rows are matched by their position field, so an edited text keeps its row and only
            // its contents change; two options with the same position count as one item.
            override fun areItemsTheSame(oldItem: SurveyOption, newItem: SurveyOption) =
                oldItem.position == newItem.position

            override fun areContentsTheSame(oldItem: SurveyOption, newItem: SurveyOption) =
                oldItem == newItem
        }
    }
}

/*
 * Binds MessageSurveyOptions items to the shared editable option rows and reads each row's text
 * from optionText.
 */
package com.renvirix.presentation.adapter.messages

import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.entities.MessageSurveyOptions

/**
 * The editable options of a survey made before app version 9.3.0, one text field each.
 */
class SurveyOptionsAdapter(
    listener: OptionChangedListener
) : SurveyEditOptionsAdapter<MessageSurveyOptions>(listener, DIFF_CALLBACK, { it.optionText }) {

    interface OptionChangedListener : Listener

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageSurveyOptions>() {
            // Options are matched by id and compared with equals, so a changed optionText rebinds
            // the same row instead of replacing it; two options sharing an id count as one item.
            override fun areItemsTheSame(oldItem: MessageSurveyOptions, newItem: MessageSurveyOptions) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessageSurveyOptions, newItem: MessageSurveyOptions) =
                oldItem == newItem
        }
    }
}

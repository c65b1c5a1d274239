/*
 * Lists the answers given to a survey question, one row per respondent showing the pupil name, who
 * answered and when. DiffUtil compares rows by answer id, and a mutable flag decides whether each
 * row also shows the chosen answer as text. The view holder reads that flag from the enclosing
 * adapter at bind time, so changing it rebinds every visible row.
 */
package com.renvirix.presentation.adapter.messages.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestionAnswers
import com.renvirix.databinding.ItemSurveyVoteInfoBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class SurveyVotingInfoAdapter :
    BaseListAdapter<MessageSurveyQuestionAnswers, SurveyVotingInfoAdapter.SurveyVotingInfoViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * The setter calls notifyDataSetChanged because the flag changes how every row is drawn, not
     * which rows exist, so submitting the same list would give DiffUtil no difference to act on.
     */
    var isPlainTextType = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageSurveyQuestionAnswers>() {
            // Rows are matched by answer id; equality of the whole answer then decides whether a
            // matched row needs rebinding.
            override fun areItemsTheSame(
                oldItem: MessageSurveyQuestionAnswers, newItem: MessageSurveyQuestionAnswers
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: MessageSurveyQuestionAnswers, newItem: MessageSurveyQuestionAnswers
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SurveyVotingInfoViewHolder(
            ItemSurveyVoteInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SurveyVotingInfoViewHolder, position: Int) {
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    inner class SurveyVotingInfoViewHolder(
        val binding: ItemSurveyVoteInfoBinding
    ) :
        BaseRecyclerViewHolder<MessageSurveyQuestionAnswers>(binding.root) {

        override fun onBindViewHolder(item: MessageSurveyQuestionAnswers) = with(binding) {
            // When the flag is false, this view is not changed here, so its visibility stays as
            // the layout or an earlier bind left it.
            if (isPlainTextType) {
                tvVotePlainAnswer.apply {
                    // Only the first selected option is shown. Null or empty selectedOptions
                    // leaves the text empty.
                    text = item.selectedOptions?.firstOrNull()
                    visible()
                }
            }
            // The pupil's name fills the recipient_parents string, and the line below fills
            // survey_answered_by with the answer's creator and its createdAt time formatted by
            // toDDMMYY_COMMA_HHMM.
            tvVoteName.text =
                context.getString(R.string.recipient_parents, item.pupilName)
            tvVoteDate.text = context.getString(
                R.string.survey_answered_by, item.creatorFullName,
                item.createdAt.toDDMMYY_COMMA_HHMM()
            )
        }
    }
}

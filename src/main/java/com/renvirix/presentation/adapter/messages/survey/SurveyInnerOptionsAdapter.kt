/*
 * Shows the options of one survey question in a RecyclerView, one row per option with its text and
 * vote count. Rows are inflated from ItemNewSurveyOptionsBinding and filled by the inner view
 * holder, which tints the icons and count by whether the option has any votes. Tapping a voted row
 * passes its question id and option text to the callback supplied by the owner, which decides what
 * happens next.
 */
package com.renvirix.presentation.adapter.messages.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemNewSurveyOptionsBinding
import com.renvirix.presentation.adapter.messages.survey.SurveyQuestionsAdapter.QuestionOption
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class SurveyInnerOptionsAdapter(
    private val openVotingStatisticScreen: (surveyQuestionId: String, option: String) -> Unit
) : BaseListAdapter<QuestionOption, SurveyInnerOptionsAdapter.SurveyInnerOptionsViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionOption>() {
            // Identity includes the vote count, so when an option's votes change, DiffUtil treats
            // it as one row removed and a new row inserted rather than the same row updated.
            override fun areItemsTheSame(oldItem: QuestionOption, newItem: QuestionOption): Boolean =
                oldItem.option == newItem.option && oldItem.votesPerOption == newItem.votesPerOption

            override fun areContentsTheSame(
                oldItem: QuestionOption,
                newItem: QuestionOption
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SurveyInnerOptionsViewHolder(
            ItemNewSurveyOptionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SurveyInnerOptionsViewHolder, position: Int) {
        // A null item binds nothing, so the holder keeps whatever an earlier bind put in it.
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    inner class SurveyInnerOptionsViewHolder(val binding: ItemNewSurveyOptionsBinding) :
        BaseRecyclerViewHolder<QuestionOption>(binding.root) {

        override fun onBindViewHolder(item: QuestionOption) = with(binding) {
            tvOption.text = item.option
            tvVotedAmount.text = item.votesPerOption.toString()
            // Any count above zero counts as voted: 3 votes gives colorMiddle and 0 gives the
            // bluish grey, applied alike to the person icon, the count text and the right arrow.
            val isVoted = item.votesPerOption > 0
            val imageColor =
                context.getColor(if (isVoted) R.color.colorMiddle else R.color.colorBasicDarkBluishGrey)
            ivPerson.setColorFilter(imageColor)
            tvVotedAmount.setTextColor(imageColor)
            binding.icRight.setColorFilter(imageColor)
            // The listener is set again on every bind so that a recycled row reports the current
            // item's question id and option, not those of the row it last showed.
            clOption.setOnSingleClickListener { openVotingStatisticScreen(item.surveyQuestionId, item.option) }
            // Only options with at least one vote open the statistics screen
            clOption.isClickable = isVoted
        }
    }
}

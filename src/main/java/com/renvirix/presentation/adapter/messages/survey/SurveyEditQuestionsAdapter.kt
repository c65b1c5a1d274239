/*
 * Lists a survey's questions as read-only rows that show the question text and a type label, and
 * hands the clicked question to onQuestionClick. The label's string resource comes from
 * QuestionType.get, which takes both the stored question type and the allowMultiSelect flag, so
 * both fields decide what the second line shows. Editing happens elsewhere: this adapter only
 * displays and reports clicks.
 */
package com.renvirix.presentation.adapter.messages.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.enums.QuestionType
import com.renvirix.data.model.message.survey.SurveyEditQuestion
import com.renvirix.databinding.ItemSurveyEditQuestionBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * The questions of a survey being written, with their type; a click opens one in the editor.
 */
class SurveyEditQuestionsAdapter(
    private val onQuestionClick: (SurveyEditQuestion) -> Unit
) : BaseListAdapter<SurveyEditQuestion, SurveyEditQuestionsAdapter.QuestionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SurveyEditQuestion>() {
            // Questions are matched by questionOrder, so two questions with equal order count as
            // one row to DiffUtil.
            override fun areItemsTheSame(oldItem: SurveyEditQuestion, newItem: SurveyEditQuestion) =
                oldItem.questionOrder == newItem.questionOrder

            override fun areContentsTheSame(oldItem: SurveyEditQuestion, newItem: SurveyEditQuestion) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuestionViewHolder(
        ItemSurveyEditQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class QuestionViewHolder(private val binding: ItemSurveyEditQuestionBinding) :
        BaseRecyclerViewHolder<SurveyEditQuestion>(binding.root) {

        override fun onBindViewHolder(item: SurveyEditQuestion) {
            binding.tvQuestion.text = item.questionText
            binding.tvQuestionType.setText(QuestionType.get(item.questionType, item.allowMultiSelect).res)
            // The click listener is set again on every bind so that it captures the item shown
            // now; a recycled row would otherwise report the question it showed before.
            binding.root.setOnClickListener { onQuestionClick(item) }
        }
    }
}

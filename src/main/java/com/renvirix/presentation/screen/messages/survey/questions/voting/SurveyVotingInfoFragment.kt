/*
 * Shows the answers that one option of a survey question received. The message id, question id and
 * option stored by newInstance are read back from the arguments and passed to the view model. The
 * fragment then collects two replayed flows from it: the question fills the header text, and the
 * answer list feeds a RecyclerView adapter. init sets up the toolbar, adapter, observers and back
 * handling in that order. The toolbar close icon and the system back button both pop the
 * activity's fragment back stack.
 */
package com.renvirix.presentation.screen.messages.survey.questions.voting

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.drawable
import com.renvirix.data.enums.QuestionType
import com.renvirix.databinding.FragmentSurveyOptionDetailsBinding
import com.renvirix.presentation.adapter.messages.survey.SurveyVotingInfoAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.dividers.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SurveyVotingInfoFragment :
    BaseViewBindingFragment<SurveyVotingInfoViewModel, FragmentSurveyOptionDetailsBinding>(
        layoutRes = R.layout.fragment_survey_option_details
    ) {

    override val viewBinding: FragmentSurveyOptionDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The values are passed by position, so their order must match the view model's constructor:
     * messageId, surveyQuestionId, optionName. A missing arguments bundle or key yields null.
     */
    override val viewModel: SurveyVotingInfoViewModel by viewModel {
        parametersOf(
            arguments?.getString(MESSAGE_ID),
            arguments?.getString(SURVEY_QUESTION_ID),
            arguments?.getString(CURRENT_OPTION),
        )
    }

    companion object {

        const val TAG = "SurveyVotingInfoFragment"

        private const val MESSAGE_ID = "MESSAGE_ID"
        private const val SURVEY_QUESTION_ID = "SURVEY_QUESTION_ID"
        private const val CURRENT_OPTION = "CURRENT_OPTION"

        /**
         * This is the only shown place that fills the three argument keys, which both the view
         * model and initToolbar read.
         */
        fun newInstance(messageId: String, surveyQuestionId: String, currentOption: String) =
            SurveyVotingInfoFragment().apply {
                arguments = bundleOf(
                    MESSAGE_ID to messageId,
                    SURVEY_QUESTION_ID to surveyQuestionId,
                    CURRENT_OPTION to currentOption,
                )
            }
    }

    private var adapter: SurveyVotingInfoAdapter? = null

    override fun init() {
        super.init()
        initToolbar()
        initAdapter()
        initViewModel()
        initBackPressed()
    }

    private fun initToolbar() = with(viewBinding) {
        // A missing option becomes "", and ifBlank below then uses the view_answers string. An
        // option of "  " also gets that fallback.
        val currentOptionValue = arguments?.getString(CURRENT_OPTION) ?: ""
        // The toolbar belongs to the activity and is looked up by id, not taken from this
        // fragment's binding, so its title and icon stay changed after this fragment is popped.
        requireActivity().findViewById<Toolbar>(R.id.nc_toolbar).apply {
            title = currentOptionValue.ifBlank { getString(R.string.view_answers) }
            navigationIcon = requireContext().drawable(R.drawable.ic_close_new)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * This must run before initViewModel, because the observers reach the adapter only through
     * adapter?. and would skip the update while it is still null.
     */
    private fun initAdapter() {
        val binding = viewBinding

        adapter = SurveyVotingInfoAdapter()
        binding.rvVotingInfo.layoutManager = LinearLayoutManager(requireContext())
        val verticalSpaceItemDecoration =
            SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.standard_size_16))
        binding.rvVotingInfo.addItemDecoration(verticalSpaceItemDecoration)
        binding.rvVotingInfo.adapter = adapter
    }

    private fun initViewModel() = with(viewBinding) {
        // Both observers are tied to viewLifecycleOwner. Because the flows replay their latest
        // value, a recreated view gets the last question and answer list again.
        FlowObserverImpl(viewLifecycleOwner, viewModel.question) { question ->
            val questionNumberLabel = getString(R.string.question_number, question.questionOrder.toString())
            // The pair of questionType and allowMultiSelect selects one QuestionType. The same
            // lookup at the end of this block decides whether the adapter shows plain-text
            // answers.
            val questionTypeLabel = getString(QuestionType.get(question.questionType, question.allowMultiSelect).res)
            // The header joins the question number and the type label with a bullet, for example
            // "<number label> • <type label>".
            tvOptionInfo.text = "$questionNumberLabel \u2022 $questionTypeLabel"
            tvOption.text = question.questionText
            adapter?.isPlainTextType = QuestionType.get(question.questionType, question.allowMultiSelect) == QuestionType.PLAIN_TEXT
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.questionAnswers) { questionData ->
            adapter?.submitList(questionData)
        }
    }

    private fun initBackPressed() {
        // The callback is created enabled and is removed when the view lifecycle is destroyed. It
        // therefore intercepts back only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    private fun onBackPressed() {
        requireActivity().supportFragmentManager.popBackStack()
    }
}

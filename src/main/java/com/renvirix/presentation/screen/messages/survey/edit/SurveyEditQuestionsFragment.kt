/*
 * Lists a survey's questions and drives two view models taken from the parent fragment.
 * EditSurveyViewModel holds the questions and the edit mode, and CreateEditMessageViewModel
 * switches the step. Tapping a question or the add button first tells EditSurveyViewModel which
 * question to edit, then switches to the OPTIONS step. Next or Continue only asks
 * EditSurveyViewModel, and the step moves to RECIPIENT once its openRecipientsNoteScreen event
 * fires. init sets up the toolbar and list before initViewModel subscribes, so the observers find
 * the menu already inflated.
 */
package com.renvirix.presentation.screen.messages.survey.edit

import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.collectIn
import com.renvirix.databinding.FragmentSurveyEditQuestionsBinding
import com.renvirix.presentation.adapter.messages.survey.SurveyEditQuestionsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.survey.EditSurveyViewModel
import com.renvirix.ui.adapters.base.WrapContentLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The questions of a survey: add one, open one in the editor, or go on to the recipients.
 */
class SurveyEditQuestionsFragment :
    BaseViewBindingFragment<EditSurveyViewModel, FragmentSurveyEditQuestionsBinding>(R.layout.fragment_survey_edit_questions) {

    companion object {
        fun newInstance() = SurveyEditQuestionsFragment()
    }

    override val viewBinding by viewBinding<FragmentSurveyEditQuestionsBinding>(CreateMethod.BIND)

    override val viewModel by lazy { requireParentFragment().getViewModel<EditSurveyViewModel>() }

    /**
     * Switches the parent's steps; it holds none of the survey's data.
     */
    private val parentViewModel by lazy { requireParentFragment().getViewModel<CreateEditMessageViewModel>() }

    /**
     * Built with the fragment, before any view exists; the lazy view models are only resolved when
     * a row is tapped.
     */
    private val adapter = SurveyEditQuestionsAdapter { question ->
        viewModel.onQuestionClicked(question)
        // Runs after onQuestionClicked, so the survey state knows the question before the OPTIONS
        // step opens.
        parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.OPTIONS)
    }

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.setTitle(R.string.new_survey)
            // Inflated before initViewModel runs, because the observers look up action_next and
            // action_continue in this menu, and their ?. calls would skip items that are not there
            // yet.
            toolbar.inflateMenu(R.menu.menu_create_message)
            toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
            toolbar.setOnMenuItemClickListener {
                // Next and Continue take the same path, and the listener returns true for every
                // item, so no click is passed on.
                if (it.itemId == R.id.action_next || it.itemId == R.id.action_continue) viewModel.onNextClicked()
                true
            }
            ivAddQuestion.setOnClickListener {
                viewModel.onAddQuestionClicked()
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.OPTIONS)
            }
            rvQuestions.layoutManager = WrapContentLinearLayoutManager(requireContext())
            rvQuestions.adapter = adapter
        }
        initViewModel()
    }

    private fun initViewModel() = with(viewBinding) {
        viewModel.showProgress.observe(viewLifecycleOwner) { flProgress.isVisible = it }
        viewModel.surveyQuestions.collectIn(viewLifecycleOwner) { adapter.submitList(it) }
        // An empty list also shows the empty-state layout.
        viewModel.isQuestionsEmpty.collectIn(viewLifecycleOwner) { isEmpty ->
            clEmptyState.isVisible = isEmpty
            // A survey needs at least one question before it goes to the recipients
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = !isEmpty
            toolbar.menu.findItem(R.id.action_continue)?.isEnabled = !isEmpty
        }
        // Only visibility changes here; each item keeps its own enabled flag, so whichever one
        // shows still follows isQuestionsEmpty.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            toolbar.setTitle(if (isEdit) R.string.edit_survey else R.string.new_survey)
            toolbar.menu.findItem(R.id.action_next)?.isVisible = !isEdit
            toolbar.menu.findItem(R.id.action_continue)?.isVisible = isEdit
        }
        // The event's value is ignored; any emission moves the parent to the RECIPIENT step.
        viewModel.openRecipientsNoteScreen.observe(viewLifecycleOwner) {
            parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENT)
        }
    }
}

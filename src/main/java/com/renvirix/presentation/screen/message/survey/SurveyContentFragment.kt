/*
 * Shows the first survey step on the shared message-content base. EditSurveyViewModel comes from
 * the parent fragment, and its edit-mode and date observers keep the toolbar title, the menu items
 * and the date line in step. Next leads to the options step for an old survey and to the questions
 * step otherwise.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.R
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * First step of a survey: its topic, text, date and attachments. Next leads to the questions, or
 * for a survey made before app version 9.3.0 to its options.
 */
class SurveyContentFragment : BaseMessageContentFragment<EditSurveyViewModel>() {

    companion object {
        fun newInstance() = SurveyContentFragment()
    }

    /**
     * Taken from the parent fragment's scope, so every survey step that does the same shares this
     * one view model and its edits.
     */
    override val viewModel: EditSurveyViewModel by lazy { requireParentFragment().getViewModel<EditSurveyViewModel>() }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setTitle(R.string.new_survey)
        leadNextTo {
            if (viewModel.isOldSurvey) CreateEditMessageViewModel.Step.OPTIONS
            else CreateEditMessageViewModel.Step.QUESTIONS
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        observeDiscardChanges()
        // In edit mode Continue replaces Next, and the title follows the same flag.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            viewBinding.toolbar.setTitle(if (isEdit) R.string.edit_survey else R.string.new_survey)
            viewBinding.toolbar.menu.findItem(R.id.action_next)?.isVisible = !isEdit
            viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = isEdit
        }
        // A null date shows the add-a-date prompt instead of a formatted date.
        viewModel.date.observe(viewLifecycleOwner) { date ->
            viewBinding.llMessage.tvDate.setTextSafely(date?.toDDMMYYYY_SPACE_HHMM() ?: getString(R.string.add_a_date))
        }
    }
}

package com.renvirix.presentation.screen.message.survey

import androidx.lifecycle.lifecycleScope
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.utils.DialogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * First step of a survey: its topic, text, date and attachments. Next leads to the questions, or
 * for a survey made before app version 9.3.0 to its options.
 */
class SurveyContentFragment : BaseMessageContentFragment<EditSurveyViewModel>() {

    companion object {
        fun newInstance() = SurveyContentFragment()
    }

    override val viewModel: EditSurveyViewModel by lazy { requireParentFragment().getViewModel<EditSurveyViewModel>() }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        viewBinding.toolbar.setTitle(R.string.new_survey)
        viewBinding.toolbar.setOnMenuItemClickListener {
            hideKeyboard()
            lifecycleScope.launch {
                delay(100)
                if (it.itemId == R.id.action_next || it.itemId == R.id.action_continue) {
                    parentViewModel.onNextClicked(
                        if (viewModel.isOldSurvey) CreateEditMessageViewModel.Step.OPTIONS
                        else CreateEditMessageViewModel.Step.QUESTIONS
                    )
                }
            }
            true
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) { info ->
            info?.let {
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(info.messageResId),
                    info.positiveButtonResId,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onDiscardChangesClicked()
                            return true
                        }

                        override fun onNegativeButtonClick() = true
                    })
            }
        }
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            viewBinding.toolbar.setTitle(if (isEdit) R.string.edit_survey else R.string.new_survey)
            viewBinding.toolbar.menu.findItem(R.id.action_next)?.isVisible = !isEdit
            viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = isEdit
        }
        viewModel.date.observe(viewLifecycleOwner) { date ->
            viewBinding.llMessage.tvDate.setTextSafely(date?.toDDMMYYYY_SPACE_HHMM() ?: getString(R.string.add_a_date))
        }
    }
}

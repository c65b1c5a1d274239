/*
 * Builds the screen for editing one survey question: its text, its type and its list of answer
 * options. Edits flow from the text field, spinner and option rows into the shared
 * EditSurveyViewModel. The view model's flows and LiveData drive the field, list, menu and dialogs
 * back. The parent CreateEditMessageViewModel is only told when to go back or move on to the
 * recipient step. onViewCreated must build the toolbar menu and the adapter before any observers
 * start.
 */
package com.renvirix.presentation.screen.messages.survey.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.collectIn
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.data.enums.QuestionType
import com.renvirix.databinding.FragmentNewSurveyOptionsBinding
import com.renvirix.presentation.adapter.messages.SurveyNewOptionsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.survey.EditSurveyViewModel
import com.renvirix.ui.adapters.SpinnerAdapterWithHint
import com.renvirix.ui.adapters.base.WrapContentLinearLayoutManager
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Holds no question state of its own, so recreating it loses nothing that the shared view model
 * keeps.
 */
class SurveyNewOptionsFragment :
    BaseViewBindingFragment<EditSurveyViewModel, FragmentNewSurveyOptionsBinding>(R.layout.fragment_new_survey_options) {

    companion object {
        const val TAG = "SurveyOptionsFragment"

        fun newInstance() = SurveyNewOptionsFragment()

        /**
         * Only matched in onActivityResult to tell an attachments result from other results.
         */
        private const val REQUEST_CODE_ATTACHMENTS = 111
    }

    override val viewBinding by viewBinding<FragmentNewSurveyOptionsBinding>(CreateMethod.BIND)

    /**
     * Resolved through the parent fragment so that this screen and its siblings share one
     * EditSurveyViewModel. It must not be read before the fragment is attached.
     */
    override val viewModel by lazy { requireParentFragment().getViewModel<EditSurveyViewModel>() }

    val parentViewModel by lazy { requireParentFragment().getViewModel<CreateEditMessageViewModel>() }

    /**
     * Set in initAdapter; the options collector in initViewModel uses it, so initAdapter has to
     * run first.
     */
    private lateinit var adapter: SurveyNewOptionsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initViewModel reads the toolbar menu's done item and the adapter, so
        // both must exist when its collectors first emit.
        initToolbar()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        with(viewBinding) {
            //init menu
            toolbar.inflateMenu(R.menu.menu_checklist_edit)
            toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }

            toolbar.setOnMenuItemClickListener {
                // The keyboard is hidden before saving, so a focused option row loses focus first.
                hideKeyboard()
                lifecycleScope.launch {
                    // Returning true below marks the click as handled whatever onMenuItemSelected
                    // does.
                    onMenuItemSelected(it, requireParentFragment())
                }
                true
            }
        }
    }

    private fun initAdapter() {
        with(viewBinding) {
            val listener = object : SurveyNewOptionsAdapter.OptionChangedListener {
                override fun onOptionChanged(text: CharSequence?, position: Int) {
                    viewModel.onQuestionOptionChanged(text?.toString() ?: "", position)
                }

                // Leaving an option row asks the view model to append another option, so the list
                // grows as the user fills it in.
                override fun onOptionClearedFocus() {
                    viewModel.addQuestionOption()
                }

                override fun onDeleteOptionClicked(position: Int) {
                    viewModel.onDeleteQuestionOptionClicked(position)
                }
            }
            adapter = SurveyNewOptionsAdapter(listener)
            rvOptions.layoutManager = WrapContentLinearLayoutManager(requireContext())
            (rvOptions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rvOptions.adapter = adapter
        }
    }

    private fun initViews() {
        with(viewBinding) {
            etQuestion.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Every keystroke is pushed to the view model, including the echo caused by
                // setText in the questionText collector.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.changeMessageContent(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            initSpinner()
            clDeleteQuestion.setOnClickListener {
                DialogsUtils.showYesNoDialog(
                    requireContext(),
                    getString(R.string.delete),
                    getString(R.string.delete_question_confirmation),
                    R.string.delete_question,
                    action = {
                        viewModel.deleteQuestion()
                    }
                )
            }
        }
    }

    private fun initSpinner() {
        with(viewBinding) {
            cisType.setSpinnerLabel(getString(R.string.type))
            cisType.setSpinnerIcon(R.drawable.ic_pie)
            // The spinner position is passed straight to changeQuestionType, so the order of this
            // array fixes the mapping. For example, picking the third entry sends 2.
            val typesWithEmpty = arrayOf(
                getString(QuestionType.SINGLE_CHOICE.res),
                getString(QuestionType.MULTIPLE_CHOICE.res),
                getString(QuestionType.PLAIN_TEXT.res),
                ""
            )
            val languageAdapter =
                SpinnerAdapterWithHint(
                    activity,
                    R.layout.spinner_item_white,
                    typesWithEmpty
                )

            languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            cisType.setAdapter(languageAdapter, typesWithEmpty)
            cisType.setOnItemClickListener { _: AdapterView<*>?, itemView, position, _ ->
                itemView.isSelected = true
                viewModel.changeQuestionType(position)
            }
        }
    }

    private fun initViewModel() {
        with(viewBinding) {
            viewModel.showProgress.observe(viewLifecycleOwner, showProgressObserver(this))
            viewModel.questionText.collectIn(viewLifecycleOwner) { question ->
                if (etQuestion.text.toString() != question) {
                    etQuestion.setText(question)
                }
            }
            viewModel.surveyQuestionOptions.collectIn(viewLifecycleOwner) { options ->
                adapter.submitList(options)
            }
            // Maps every QuestionType case to its own label, so adding a type breaks this
            // exhaustive when until a branch is added.
            viewModel.questionType.collectIn(viewLifecycleOwner) {
                cisType.setText(
                    when (it) {
                        QuestionType.SINGLE_CHOICE -> getString(R.string.single_choice_question)
                        QuestionType.MULTIPLE_CHOICE -> getString(R.string.multiple_choice_question)
                        QuestionType.PLAIN_TEXT -> getString(R.string.plain_text_question)
                    }, false
                )
            }
            viewModel.openRecipientsNoteScreen.observe(viewLifecycleOwner) {
                // Any emission moves the parent flow to the recipient step; the emitted value is
                // ignored.
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENT)
            }
            viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) { dialogInfo ->
                dialogInfo?.let {
                    DialogUtils.createAndShowDialog(
                        requireContext(),
                        "",
                        getString(it.messageResId),
                        it.positiveButtonResId,
                        R.string.cancel,
                        object : DialogUtils.YesNoListener {
                            override fun onPositiveButtonClick(): Boolean {
                                // Confirming the discard finishes the whole activity, not just
                                // this fragment. Cancelling only closes the dialog.
                                requireActivity().finish()
                                return true
                            }

                            override fun onNegativeButtonClick() = true
                        }
                    )
                }
            }

            viewModel.isSaveValid.collectIn(viewLifecycleOwner) {
                // Works only because initToolbar has already inflated the menu; before that,
                // findItem would find no done item.
                toolbar.menu.findItem(R.id.action_done).isVisible = it
            }
            viewModel.isEditQuestionMode.collectIn(viewLifecycleOwner) {
                // The label switches between deleting an existing question and dropping a new one.
                // The click handler calls deleteQuestion in both cases.
                tvDeleteQuestion.text =
                    getString(if (it) R.string.delete_question else R.string.dicard_question)
            }
            viewModel.showSameOptionsDialog.collectIn(viewLifecycleOwner) {
                // Only informs the user; the dismiss action does nothing.
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    "",
                    getString(R.string.options_must_be_unique),
                    {},
                    true
                )
            }
            viewModel.closeEditQuestion.collectIn(viewLifecycleOwner) {
                // The view model decides when editing ends, and the parent's back handling then
                // leaves this screen.
                parentViewModel.onBackPressed()
            }
        }
    }

    /**
     * Done keeps the question being edited; the parent's back handling then shows the list again.
     */
    private fun onMenuItemSelected(item: MenuItem, parent: Fragment) {
        if (item.itemId == R.id.action_done) viewModel.saveQuestion()
    }

    /**
     * Built with the binding passed in from initViewModel, so it toggles the progress overlay of
     * this view.
     */
    private fun showProgressObserver(binding: FragmentNewSurveyOptionsBinding) = Observer<Boolean> {
        binding.flProgress.isVisible = it
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and so are other request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ATTACHMENTS -> viewModel.onAttachmentsChanged(
                    data?.getParcelableArrayListExtra(
                        "EXTRA_ATTACHMENTS"
                    )
                        ?: ArrayList(0)
                )
            }
        }
    }
}

/*
 * Provides a screen for writing a new class register remark or editing an existing one, with a
 * rich text notes editor and a week picker. The record from the fragment arguments, or a
 * RecordUiModel() when there is none, is handed to the view model when it is created. init wires
 * the toolbar, the editor and the week container, and then subscribes to the view model's state.
 * User actions go to the view model, which answers with state flows for the week, notes, progress
 * and save button. It also sends one-off events that open confirmation dialogs or close the
 * screen.
 */
package com.renvirix.presentation.screen.classregister.remark

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.addOnKeyBoardVisibilityChange
import com.renvirix.common.extension.flowObserver
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentClassRegisterCreateEditRemarkBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClassRegisterCreateOrEditRemarkFragment :
    BaseViewBindingFragment<ClassRegisterCreateOrEditRemarkViewModel, FragmentClassRegisterCreateEditRemarkBinding>(
        R.layout.fragment_class_register_create_edit_remark
    ) {

    companion object {

        private const val CLASS_REGISTER_RECORD_DATA_ARG = "CLASS_REGISTER_RECORD_DATA_ARG"
        const val TAG = "CreateOrEditClassRegisterRemarkFragment"

        /**
         * With no arguments set, remarkData falls back to RecordUiModel().
         */
        fun newInstance() = ClassRegisterCreateOrEditRemarkFragment().apply {}

        fun newInstance(model: RecordUiModel) =
            ClassRegisterCreateOrEditRemarkFragment().apply {
                arguments = bundleOf(CLASS_REGISTER_RECORD_DATA_ARG to model)
            }
    }

    /**
     * Reads the arguments on first access. The view model factory and initToolbar both read it, so
     * the parcel is read only once.
     */
    private val remarkData by lazy {
        arguments?.getParcelable<RecordUiModel>(CLASS_REGISTER_RECORD_DATA_ARG) ?: RecordUiModel()
    }

    /**
     * Koin receives remarkData through parametersOf, so the view model starts from the same record
     * the toolbar title is based on.
     */
    override val viewModel: ClassRegisterCreateOrEditRemarkViewModel by viewModel {
        parametersOf(
            remarkData
        )
    }
    override val viewBinding: FragmentClassRegisterCreateEditRemarkBinding by viewBinding(CreateMethod.BIND)

    /**
     * The order matters here. initToolbar inflates the save menu before initViewModel observes
     * isSaveButtonEnabled. Otherwise findItem(R.id.action_save) would find nothing and that
     * emission would be lost.
     */
    override fun init() {
        super.init()
        initToolbar()
        initRichEditor()
        initViews()
        initViewModel()
    }

    private fun initToolbar() {
        with(viewBinding) {
            classRegisterCreateEditRemarkToolbar.title = getString(
                if (remarkData.recordId.isEmpty()) {
                    R.string.new_remark
                } else {
                    R.string.edit_remark
                }
            )
            classRegisterCreateEditRemarkToolbar.inflateMenu(R.menu.menu_save)

            // Navigation does not close the screen directly. The view model answers with
            // showDiscardChangesDialogEvent or closeScreenEvent.
            classRegisterCreateEditRemarkToolbar.setNavigationOnClickListener {
                viewModel.onDiscardChangesClick()
            }

            // Returning true marks the save item as handled. Any other item returns false and
            // falls through to default handling.
            classRegisterCreateEditRemarkToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_save -> {
                        viewModel.onSaveClicked()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    // region RichEditor configurations
    private fun initRichEditor() {
        with(viewBinding) {
            // Connects the formatting controls to the editor they act on.
            classRegisterCreateEditRemarkNotesTextControls.richEditor = classRegisterCreateEditRemarkNotesText

            // Drop the editor focus once the keyboard is hidden
            view?.addOnKeyBoardVisibilityChange { isKeyboardVisible ->
                if (!isKeyboardVisible) {
                    classRegisterCreateEditRemarkNotesText.clearFocus()
                }
            }

            // Keeps the editor and the week picker from showing together. Focusing the editor
            // hides the picker. Losing focus posts the picker back onto the root view 200 ms
            // later. The formatting controls are shown only while the editor has focus.
            classRegisterCreateEditRemarkNotesText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    classRegisterCreateEditRemarkWeekPickerView.gone()
                } else {
                    root.postDelayed({
                        classRegisterCreateEditRemarkWeekPickerView.visible()
                    }, 200)
                }

                classRegisterCreateEditRemarkNotesTextControlsContainer.visibleOrGone(hasFocus)
            }

            // Every edit is pushed to the view model, which may emit it back through notesText.
            classRegisterCreateEditRemarkNotesText.setOnTextChangeListener {
                viewModel.onNotesTextChanged(it)
            }

            registerForContextMenu(classRegisterCreateEditRemarkNotesText)
        }
    }
    // endregion

    private fun initViews() {
        with(viewBinding) {
            classRegisterCreateEditRemarkWeekPickerView.setClickListener(viewModel)
            // If the editor has focus, moving focus to root fires the focus listener above, which
            // shows the picker after the delay. Otherwise the picker is shown at once. In both
            // cases the keyboard is then hidden.
            classRegisterCreateEditRemarkWeekContainer.setOnSingleClickListener {
                if (classRegisterCreateEditRemarkNotesText.hasFocus()) {
                    root.requestFocus()
                } else {
                    classRegisterCreateEditRemarkWeekPickerView.visible()
                }

                this@ClassRegisterCreateOrEditRemarkFragment.hideKeyboard()
            }
        }
    }

    private fun initViewModel() {
        // region base states
        viewModel.showProgress.observe(viewLifecycleOwner) {
            // Null emissions are ignored and leave the progress layout as it is.
            it?.let {
                viewBinding.classRegisterCreateEditRemarkProgressLayout.visibleOrGone(
                    it
                )
            }
        }

        viewModel.selectedWeek.flowObserver(viewLifecycleOwner) {
            // A selected week fills the label with its start and end dates, marks that week in the
            // picker and closes the picker.
            it?.let { week ->
                viewBinding.classRegisterCreateEditRemarkWeekText.text = StringBuilder()
                    .append(week.weekStartDate.toDDMM())
                    .append(" - ")
                    .append(week.weekEndDate.toDDMMYYYY())
                    .toString()

                viewBinding.classRegisterCreateEditRemarkWeekPickerView.setSelectedItem(week)
                viewBinding.classRegisterCreateEditRemarkWeekPickerView.gone()
            }
        }

        viewModel.weeksForWeekPicker.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterCreateEditRemarkWeekPickerView.setItems(it)
        }

        viewModel.notesText.flowObserver(viewLifecycleOwner) {
            // Empty text is skipped, so an empty emission never clears the editor. The equality
            // check avoids reassigning html the editor already holds.
            if (it.isNotEmpty()) {
                viewBinding.classRegisterCreateEditRemarkNotesText.apply {
                    if (html != it) html = it
                }
            }
        }

        viewModel.showClassRegisterChangedApprovedContentWarningEvent.flowObserver(viewLifecycleOwner) {
            showChangedContentDialog()
        }

        viewModel.isSaveButtonEnabled.flowObserver(viewLifecycleOwner) {
            // If the menu or item is missing, the safe calls skip the update.
            viewBinding.classRegisterCreateEditRemarkToolbar.menu?.findItem(R.id.action_save)?.isEnabled = it
        }

        viewModel.showDiscardChangesDialogEvent.flowObserver(viewLifecycleOwner) {
            showDiscardChangesContentDialog()
        }

        viewModel.closeAllScreensEvent.flowObserver(viewLifecycleOwner) {
            // This event finishes the whole hosting activity. closeScreenEvent below only performs
            // a back press.
            this@ClassRegisterCreateOrEditRemarkFragment.activity?.finish()
        }

        viewModel.closeScreenEvent.flowObserver(viewLifecycleOwner) {
            this@ClassRegisterCreateOrEditRemarkFragment.activity?.onBackPressed()
        }
    }

    /**
     * Saving after this warning goes only through saveRemark, which is called from the dialog's
     * confirm action.
     */
    private fun showChangedContentDialog() {
        DialogsUtils.showYesNoDialog(
            requireContext(),
            title = getString(R.string.modify_content),
            message = getString(R.string.modify_content_warning_text),
            buttonText = R.string.proceed,
            action = {
                viewModel.saveRemark()
            }
        )
    }

    /**
     * Confirming performs the back press directly, without returning to the view model.
     */
    private fun showDiscardChangesContentDialog() {
        DialogsUtils.showYesNoDialog(
            requireContext(),
            title = "",
            message = getString(R.string.confirmation_dialog_changes),
            buttonText = R.string.discard_changes,
            action = {
                this@ClassRegisterCreateOrEditRemarkFragment.activity?.onBackPressed()
            }
        )
    }
}

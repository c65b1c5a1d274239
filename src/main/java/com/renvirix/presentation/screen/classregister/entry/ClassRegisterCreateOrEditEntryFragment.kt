/*
 * Edits one class register entry through its own view model, built from the RecordUiModel
 * argument, and reaches the record's files through the attachment list view model shared with the
 * activity. init builds the toolbar, both rich editors and the subject, week and files rows, then
 * binds the view model's flows to the views. Edits go to the view model as they happen; saving
 * runs there, and once the entry has an id the fragment has the shared view model store the
 * pending file changes, whose close event finishes the activity. Opening the files switches the
 * shared view model to open mode and pushes the attachment list over this screen.
 */
package com.renvirix.presentation.screen.classregister.entry

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.flowObserver
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentCreateEditClassRegisterEntryBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterCreateOrEditEntryViewModel.TextType
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.richeditor.toolbar.TextEditControls
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates an entry (empty record id) or edits one: subject, week, notes, homework and files. The
 * files are kept by the activity-scoped attachment list view model and saved after the entry.
 */
class ClassRegisterCreateOrEditEntryFragment :
    BaseViewBindingFragment<ClassRegisterCreateOrEditEntryViewModel, FragmentCreateEditClassRegisterEntryBinding>(
        R.layout.fragment_create_edit_class_register_entry
    ) {

    companion object {
        private const val CLASS_REGISTER_RECORD_DATA_ARG = "CLASS_REGISTER_RECORD_DATA_ARG"

        /**
         * RecordUiModel is Parcelable, so the whole record travels in the arguments bundle.
         */
        fun newInstance(model: RecordUiModel) = ClassRegisterCreateOrEditEntryFragment().apply {
            arguments = bundleOf(CLASS_REGISTER_RECORD_DATA_ARG to model)
        }
    }

    /**
     * Without an argument a default RecordUiModel is used, whose empty record id means a new
     * entry.
     */
    private val recordData by lazy {
        arguments?.getParcelable<RecordUiModel>(CLASS_REGISTER_RECORD_DATA_ARG) ?: RecordUiModel()
    }

    /**
     * Screen-scoped: a new instance per fragment, seeded with the record.
     */
    override val viewModel: ClassRegisterCreateOrEditEntryViewModel by viewModel { parametersOf(recordData) }

    /**
     * Keyed by the record id and creator name only when this is the first request in the activity;
     * later requests get the same instance.
     */
    private val attachmentsViewModel: ClassRegisterAttachmentListViewModel by sharedViewModel {
        parametersOf(recordData.recordId, recordData.createdByName)
    }

    override val viewBinding: FragmentCreateEditClassRegisterEntryBinding by viewBinding(CreateMethod.BIND)

    /**
     * The list last given to the spinner, kept so the selection listener can look up the name at a
     * position.
     */
    private var subjectNames = listOf<String>()

    /**
     * The toolbar menu is inflated before initViewModel looks up action_save.
     */
    override fun init() {
        super.init()
        initToolbar()
        initRichEditor(viewBinding.classRegisterCreateEditEntryNotesEditor, viewBinding.tecEditControlsNote, TextType.NOTES)
        initRichEditor(viewBinding.classRegisterCreateEditEntryHomeworkEditor, viewBinding.tecEditControlsHomework, TextType.HOMEWORK)
        initViews()
        initViewModel()
    }

    private fun initToolbar() = with(viewBinding.classRegisterCreateEditEntryToolbar) {
        inflateMenu(R.menu.menu_save)
        // Back on the toolbar asks the view model first; it either raises the discard dialog
        // observed below or lets the screen close.
        setNavigationOnClickListener { viewModel.onDiscardChangesClick() }
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    viewModel.onSaveClicked()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Each editor gets its own control bar and a TextType, so onTextChange knows whether notes or
     * homework changed.
     */
    private fun initRichEditor(editor: RichEditor, controls: TextEditControls, type: TextType) {
        controls.richEditor = editor
        // Focusing an editor closes the week picker so the two never show together.
        editor.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewBinding.classRegisterCreateEditEntryWeekPickerView.gone()
            // The formatting controls are shown only while one of the editors has focus.
            viewBinding.classRegisterCreateEditEntryTextControlsContainer.visibleOrGone(hasFocus)
            controls.visibleOrGone(hasFocus)
        }
        editor.setOnTextChangeListener { viewModel.onTextChange(it, type) }
        // Lets the editor show a context menu on long press.
        registerForContextMenu(editor)
    }

    private fun initViews() = with(viewBinding) {
        // The view model handles the picker's week taps itself.
        classRegisterCreateEditEntryWeekPickerView.setClickListener(viewModel)
        // Focusing the root takes focus from the editors, which hides their formatting controls
        // before the picker opens.
        classRegisterCreateEditEntryWeekContainer.setOnSingleClickListener {
            root.requestFocus()
            this@ClassRegisterCreateOrEditEntryFragment.hideKeyboard()
            classRegisterCreateEditEntryWeekPickerView.visible()
        }
        classRegisterCreateEditEntrySubjectContainer.setOnSingleClickListener {
            // Tapping anywhere on the row opens the spinner's dropdown.
            classRegisterCreateEditEntrySubjectSpinner.performClick()
        }
        classRegisterCreateEditEntrySubjectSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Showing the loaded subject selects it too; only another subject is a change.
                if (viewModel.selectedSubject.value?.subjectName != subjectNames.getOrNull(position)) {
                    viewModel.onSubjectChanged(position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        classRegisterCreateEditEntryAttachmentsContainer.setOnSingleClickListener { viewModel.onAttachmentsClicked() }
    }

    private fun initViewModel() = with(viewModel) {
        showProgress.observe(viewLifecycleOwner) {
            viewBinding.classRegisterCreateEditEntryProgressLayout.visibleOrGone(it == true)
        }
        // A new list replaces the adapter and is stored for the name check in the selection
        // listener.
        subjectNameList.flowObserver(viewLifecycleOwner) {
            subjectNames = it
            viewBinding.classRegisterCreateEditEntrySubjectSpinner.adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, it)
        }
        // A negative position means no subject to select, and the spinner keeps its current
        // choice.
        selectedSubjectPosition.flowObserver(viewLifecycleOwner) {
            if (it >= 0) viewBinding.classRegisterCreateEditEntrySubjectSpinner.setSelection(it)
        }
        selectedSubject.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterCreateEditEntrySubjectText.text = it?.subjectName.orEmpty()
        }
        // A null week is skipped; a week shows as its start date from toDDMM and end date from
        // toDDMMYYYY, is marked in the picker, and the picker closes.
        selectedWeek.flowObserver(viewLifecycleOwner) { week ->
            week ?: return@flowObserver
            viewBinding.classRegisterCreateEditEntryWeekText.text =
                "${week.weekStartDate.toDDMM()} - ${week.weekEndDate.toDDMMYYYY()}"
            viewBinding.classRegisterCreateEditEntryWeekPickerView.setSelectedItem(week)
            viewBinding.classRegisterCreateEditEntryWeekPickerView.gone()
        }
        weeksForWeekPicker.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterCreateEditEntryWeekPickerView.setItems(it)
        }
        // Text the editor just reported back is not written into it again.
        notesText.flowObserver(viewLifecycleOwner) {
            // Empty text is skipped as well, so the editor keeps its content when the view model
            // holds none.
            viewBinding.classRegisterCreateEditEntryNotesEditor.apply { if (it.isNotEmpty() && html != it) html = it }
        }
        homeworkText.flowObserver(viewLifecycleOwner) {
            viewBinding.classRegisterCreateEditEntryHomeworkEditor.apply { if (it.isNotEmpty() && html != it) html = it }
        }
        attachmentsCount.flowObserver(viewLifecycleOwner) {
            // The count fills the placeholder of the attachments_count string.
            viewBinding.classRegisterCreateEditEntryAttachmentsText.text = String.format(getString(R.string.attachments_count), it)
        }
        isSaveEnabled.flowObserver(viewLifecycleOwner) {
            // The save item is looked up on every change; if it is absent nothing happens.
            viewBinding.classRegisterCreateEditEntryToolbar.menu?.findItem(R.id.action_save)?.isEnabled = it
        }
        showDiscardChangesDialogEvent.flowObserver(viewLifecycleOwner) {
            // Confirming leaves through a back press, so the unsaved changes are dropped.
            DialogsUtils.showYesNoDialog(
                requireContext(),
                title = "",
                message = getString(R.string.confirmation_dialog_changes),
                buttonText = R.string.discard_changes,
                action = { activity?.onBackPressed() }
            )
        }
        showClassRegisterChangedApprovedContentWarningEvent.flowObserver(viewLifecycleOwner) {
            // Proceeding calls saveEntry on the view model.
            DialogsUtils.showYesNoDialog(
                requireContext(),
                title = getString(R.string.modify_content),
                message = getString(R.string.modify_content_warning_text),
                buttonText = R.string.proceed,
                action = { viewModel.saveEntry() }
            )
        }
        closeScreenEvent.flowObserver(viewLifecycleOwner) { activity?.onBackPressed() }
        // The shared view model is set to open mode before the list fragment is pushed; the back
        // stack entry brings this screen back on back press.
        openAttachmentsScreenEvent.flowObserver(viewLifecycleOwner) { (recordId, recordCreator) ->
            attachmentsViewModel.setOpenAttachmentsMode(true)
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ClassRegisterAttachmentListFragment.newInstance(recordId, recordCreator), "ClassRegisterAttachmentListFragment")
                .addToBackStack("ClassRegisterAttachmentListFragment")
                .commit()
        }
        // The entry is saved under this id; its added and removed files follow, then all screens close.
        saveAttachmentsEvent.flowObserver(viewLifecycleOwner) { recordId ->
            lifecycleScope.launch { attachmentsViewModel.saveDeletedAndAddedAttachments(recordId) }
        }
        // Negative counts are ignored; others are passed to updateAttachmentsCount.
        attachmentsViewModel.attachmentsCountForEditScreen.flowObserver(viewLifecycleOwner) {
            if (it >= 0) updateAttachmentsCount(it)
        }
        // Once the pending files are stored, the whole activity closes.
        attachmentsViewModel.closeAllScreensEvent.flowObserver(viewLifecycleOwner) { activity?.finish() }
    }
}

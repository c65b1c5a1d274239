/*
 * Shows one class register record read-only and lets the user edit it, delete it after a
 * confirmation dialog, or open its attachments. The record arrives in the fragment arguments and
 * seeds this screen's view model. Its id and creator name also seed an activity-scoped view model,
 * whose attachment count is fed back into this screen. init builds the toolbar menu before
 * observers start, so later visibility changes find the menu items. Each view model stream drives
 * one part of the layout, and navigation events replace the activity's fragment container while
 * keeping this screen on the back stack.
 */
package com.renvirix.presentation.screen.classregister.entry

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.observe
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.databinding.FragmentClassRegisterEntryDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClassRegisterEntryDetailsFragment :
    BaseViewBindingFragment<ClassRegisterEntryDetailsViewModel, FragmentClassRegisterEntryDetailsBinding>(
        R.layout.fragment_class_register_entry_details,
    ) {

    companion object {
        const val TAG = "ClassRegisterEntryDetailsFragment"
        /**
         * Written by newInstance and read back by recordData, so both sides must use this same
         * key.
         */
        private const val CLASS_REGISTER_RECORD_DATA_ARG = "CLASS_REGISTER_RECORD_DATA_ARG"

        /**
         * The record goes into the arguments bundle and is read back with getParcelable, so
         * RecordUiModel must be Parcelable.
         */
        fun newInstance(model: RecordUiModel) = ClassRegisterEntryDetailsFragment().apply {
            arguments = bundleOf(
                CLASS_REGISTER_RECORD_DATA_ARG to model
            )
        }
    }

    /**
     * Created on first access, which reads recordData, so it must not be touched before the
     * arguments are set.
     */
    override val viewModel: ClassRegisterEntryDetailsViewModel by viewModel {
        parametersOf(recordData)
    }

    /**
     * Scoped to the activity, so the parameters only matter when that shared instance is first
     * created.
     */
    val parentViewModel: ClassRegisterAttachmentListViewModel by sharedViewModel {
        parametersOf(
            recordData.recordId,
            recordData.createdByName
        )
    }

    override val viewBinding: FragmentClassRegisterEntryDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * With no arguments or no stored record, an empty RecordUiModel is used, so the screen shows
     * defaults instead of crashing.
     */
    private val recordData: RecordUiModel by lazy {
        arguments?.getParcelable(CLASS_REGISTER_RECORD_DATA_ARG) ?: RecordUiModel()
    }

    override fun init() {
        super.init()

        // The menu must be inflated before initViewModel, because isMenuButtonsVisible looks up
        // its items.
        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.classRegisterEntryDetailsToolbar.apply {
            inflateMenu(R.menu.menu_class_register_details)
            // Going through the dispatcher lets any registered back callbacks handle the press
            // before the default behaviour.
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            setOnMenuItemClickListener {
                // Returning true marks the click as handled. Edit goes straight to the view model,
                // while delete first asks for confirmation.
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.edit_record -> {
                        viewModel.onEditEntryClick()
                        true
                    }

                    R.id.delete_record -> {
                        showDeleteEntryConfirmationDialog()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun initViews() = with(viewBinding) {
        classRegisterEntryDetailsAttachmentsText.setOnSingleClickListener {
            viewModel.onViewAttachmentsClick()
        }
    }

    private fun initViewModel() = with(viewModel) {
        showProgress.observe(viewLifecycleOwner) {
            // A null value is ignored, so the progress layout keeps its current visibility.
            viewBinding.classRegisterEntryDetailsProgressLayout.visibleOrGone(it ?: return@observe)
        }

        selectedWeek.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // The label is the week string, then the start date without a year, then the end date
            // with the year.
            val weekText = "${getString(R.string.week)} ${
                it.weekStartDate.toDDMM()
            } - ${it.weekEndDate.toDDMMYYYY()}"

            viewBinding.classRegisterEntryDetailsWeekText.text = weekText
        }

        subjectText.observe(viewLifecycleOwner) {
            viewBinding.classRegisterEntryDetailsSubjectText.text = it
        }

        notesText.observe(viewLifecycleOwner) {
            // An empty text hides the whole notes section. The HTML is still set, so stale text is
            // cleared.
            viewBinding.classRegisterEntryDetailsNotesContainer.visibleOrGone(it.isNotEmpty())
            viewBinding.classRegisterEntryDetailsNotesText.setHtml(it)
        }

        homeworkText.observe(viewLifecycleOwner) {
            viewBinding.classRegisterEntryDetailsHomeworkContainer.visibleOrGone(it.isNotEmpty())
            viewBinding.classRegisterEntryDetailsHomeworkText.setHtml(it)
        }

        attachmentsCount.observe(viewLifecycleOwner) {
            with(viewBinding) {
                // A count of zero hides the attachment container. Any other count, for example 3,
                // is inserted into the view_all_files format string.
                if (it == 0) {
                    classRegisterEntryDetailsAttachmentsContainer.gone()
                } else {
                    classRegisterEntryDetailsAttachmentsText.text =
                        String.format(getString(R.string.view_all_files), it)
                    classRegisterEntryDetailsAttachmentsText.visible()
                }
            }
        }

        // Counts from the shared view model are pushed into this view model, which re-emits
        // attachmentsCount and updates the block above. Null is skipped.
        parentViewModel.attachmentsCountForDetailsScreen.observe(viewLifecycleOwner) {
            viewModel.updateAttachmentsCount(it ?: return@observe)
        }

        createdByText.observe(viewLifecycleOwner) {
            // The pair holds two parts for the creation format string. The line only shows when
            // both are non-empty, otherwise it is hidden.
            if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                val text = String.format(
                    getString(R.string.conversation_creation_info),
                    it.first,
                    it.second,
                )
                viewBinding.classRegisterEntryDetailsCreatedByText.text = text
                viewBinding.classRegisterEntryDetailsCreatedByText.visible()
            } else {
                viewBinding.classRegisterEntryDetailsCreatedByText.gone()
            }
        }

        lastEditedByText.observe(viewLifecycleOwner) {
            // Same rule as the creation line: both parts must be present, or the edited-by line is
            // hidden.
            if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                val text = String.format(getString(R.string.last_edited_by_on), it.first, it.second)
                viewBinding.classRegisterEntryDetailsEditedByText.text = text
                viewBinding.classRegisterEntryDetailsEditedByText.visible()
            } else {
                viewBinding.classRegisterEntryDetailsEditedByText.gone()
            }
        }

        openEditEntryScreenEvent.observe(viewLifecycleOwner) {
            // Replacing the container with a back stack entry means back returns to this details
            // screen.
            val nextFragment = ClassRegisterCreateOrEditEntryFragment.newInstance(it)
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    nextFragment,
                    "ClassRegisterCreateOrEditEntryFragment"
                )
                .addToBackStack("ClassRegisterCreateOrEditEntryFragment")
                .commit()
        }

        openAttachmentListScreenEvent.observe(viewLifecycleOwner) {
            val nextFragment = ClassRegisterAttachmentListFragment.newInstance(
                it.first,
                it.second,
            )
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    nextFragment,
                    "ClassRegisterAttachmentListFragment"
                )
                .addToBackStack("ClassRegisterAttachmentListFragment")
                .commit()
        }

        // Edit and delete are shown or hidden together. Safe calls skip items that cannot be
        // found.
        isMenuButtonsVisible.observe(viewLifecycleOwner) { isVisible ->
            val menu = viewBinding.classRegisterEntryDetailsToolbar.menu
            menu?.findItem(R.id.delete_record)?.isVisible = isVisible
            menu?.findItem(R.id.edit_record)?.isVisible = isVisible
        }

        closeScreenEvent.observe(viewLifecycleOwner) {
            // This closes the whole hosting activity, not just this fragment.
            activity?.finish()
        }
    }

    private fun showDeleteEntryConfirmationDialog() {
        // The dialog has an empty title. Only the confirming action calls onDeleteRecord.
        DialogsUtils.showYesNoDialog(
            requireContext(),
            "",
            getString(R.string.delete_entry_dialog_text),
            R.string.delete_entry
        ) { viewModel.onDeleteRecord() }
    }
}

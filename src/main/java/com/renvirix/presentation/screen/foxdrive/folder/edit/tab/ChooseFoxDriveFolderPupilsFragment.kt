/*
 * Shows the pupil list for a folder being edited, with three parent-access radio buttons, a
 * select-all toggle and an empty-state placeholder. The view model is shared with the hosting
 * activity, so the choices made here are kept outside this fragment. User taps go straight to the
 * view model. The screen is redrawn only from what the view model's LiveData emits, so the view
 * always matches the view model's state.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentFoxDriveChooseFolderParticipantsPupilsBinding
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseFoxDriveFolderPupilsFragment :
    BaseViewBindingFragment<EditFolderFoxDriveViewModel, FragmentFoxDriveChooseFolderParticipantsPupilsBinding>(
        R.layout.fragment_fox_drive_choose_folder_participants_pupils
    ) {

    /**
     * Koin's sharedViewModel scopes this instance to the activity, so any other screen using the
     * same call gets the same object.
     */
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()

    override val viewBinding: FragmentFoxDriveChooseFolderParticipantsPupilsBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: ChooseParticipantsAdapter

    /**
     * The adapter must be created before the observers are registered. LiveData delivers its
     * current value as soon as it is observed, and reading the lateinit adapter before it is set
     * would throw.
     */
    override fun init() {
        super.init()
        initListeners()
        initAdapter()
        initViewModel()
    }

    private fun initListeners() {
        viewBinding.tvSelectAll.setOnClickListener {
            viewModel.onAllPupilsClicked()
        }

        // Each button only reports a fixed ParentAccess value. The selected look is set later by
        // the parentAccess observer, not here.
        viewBinding.rbFullAccess.setOnRadioButtonClickListener {
            viewModel.onParentAccessChanged(EditFolderFoxDriveViewModel.ParentAccess.FULL)
        }

        viewBinding.rbReadOnly.setOnRadioButtonClickListener {
            viewModel.onParentAccessChanged(EditFolderFoxDriveViewModel.ParentAccess.READ_ONLY)
        }

        viewBinding.rbSubmission.setOnRadioButtonClickListener {
            viewModel.onParentAccessChanged(EditFolderFoxDriveViewModel.ParentAccess.SUBMISSION)
        }
    }

    private fun initAdapter() {
        // Each checkbox change goes to the view model, which then pushes an updated list back
        // through pupils.
        adapter = ChooseParticipantsAdapter(false, viewModel::onPupilCheckChanged)
        viewBinding.rvParticipants.layoutManager = LinearLayoutManager(context)
        viewBinding.rvParticipants.adapter = adapter
    }

    private fun initViewModel() {
        with(viewBinding) {
            with(viewModel) {
                // Observers are tied to viewLifecycleOwner, so they are removed when the view is
                // destroyed and added again when it is recreated.
                pupils.observe(viewLifecycleOwner) {
                    adapter.submitList(it)
                }

                // When the value matches one of the three options, only that button is selected. A
                // null value leaves all three unselected.
                parentAccess.observe(viewLifecycleOwner) {
                    rbReadOnly.isSelected = it == EditFolderFoxDriveViewModel.ParentAccess.READ_ONLY
                    rbFullAccess.isSelected = it == EditFolderFoxDriveViewModel.ParentAccess.FULL
                    rbSubmission.isSelected = it == EditFolderFoxDriveViewModel.ParentAccess.SUBMISSION
                }

                // The placeholder and the select-all row switch in opposite ways. For example,
                // true shows the placeholder and hides both tvSelectAll and the divider.
                showPupilsPlaceHolder.observe(viewLifecycleOwner){ isShow ->
                    llPlaceholder.isVisible = isShow
                    tvSelectAll.isVisible = !isShow
                    divider.isVisible = !isShow
                }

                // The emitted employeesType value is passed into both empty-state strings.
                employeesType.observe(viewLifecycleOwner) {
                    tvEmptyText1.text = StringsHelper.getString(
                        context,
                        R.string.there_are_no_students,
                        it,
                        null
                    )

                    tvEmptyText2.text = StringsHelper.getString(
                        context,
                        R.string.use_your_browser_add_students,
                        it,
                        null
                    )
                }

                // The emitted value is ignored; the dialog only signals that something was
                // emitted.
                showChangedFromSubmissionDialog.observe(viewLifecycleOwner) {
                    DialogUtils.createAndShowDialog(
                        context,
                        getString(R.string.changed_from_submission_info), ""
                    )
                }

                // A null value leaves the label unchanged. False shows "select all" and true shows
                // "deselect all".
                isAllCheckedParent.observe(viewLifecycleOwner) { checked ->
                    checked?.let {
                        tvSelectAll.text = if (!checked)
                            getString(R.string.select_all_recipients)
                        else
                            getString(R.string.deselect_all_recipients)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The fragment is created with no arguments bundle, because all of its state comes from
         * the shared view model.
         */
        fun newInstance(): Fragment {
            return ChooseFoxDriveFolderPupilsFragment()
        }
    }
}

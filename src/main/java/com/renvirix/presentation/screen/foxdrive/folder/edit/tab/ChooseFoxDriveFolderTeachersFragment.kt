/*
 * Shows the teachers who can share a folder being edited and the access they get, keeping no state
 * of its own beyond the list adapter. Clicks on the select-all label, the two access radio buttons
 * and each row go to the view model, which the fragment reads back. The fragment redraws from the
 * teachers list, chosen access, owner flag and all-checked flag that the view model publishes.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentFoxDriveChooseFolderParticipantsTeachersBinding
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseFoxDriveFolderTeachersFragment : BaseViewBindingFragment<EditFolderFoxDriveViewModel,
        FragmentFoxDriveChooseFolderParticipantsTeachersBinding>(
    R.layout.fragment_fox_drive_choose_folder_participants_teachers
) {

    companion object {
        fun newInstance(): Fragment = ChooseFoxDriveFolderTeachersFragment()
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other tabs of the edit screen
     * work on the same selection state.
     */
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()
    override val viewBinding: FragmentFoxDriveChooseFolderParticipantsTeachersBinding by viewBinding(
        createMethod = CreateMethod.BIND
    )
    /**
     * Assigned in initAdapter; init calls that before initViewModel, so the teachers observer
     * never sees it uninitialised.
     */
    private lateinit var adapter: ChooseParticipantsAdapter

    override fun init() {
        super.init()
        initListeners()
        initAdapter()
        initViewModel()

    }

    private fun initListeners() = with(viewBinding) {
        tvSelectAll.setOnClickListener {
            viewModel.onAllTeachersClicked()
        }
        rbFullAccess.setOnRadioButtonClickListener {
            viewModel.onTeacherAccessChanged(EditFolderFoxDriveViewModel.TeacherAccess.FULL)
        }
        rbReadOnly.setOnRadioButtonClickListener {
            viewModel.onTeacherAccessChanged(EditFolderFoxDriveViewModel.TeacherAccess.READ_ONLY)
        }
    }

    private fun initAdapter() {
        // Row check changes are passed straight to onTeacherCheckChanged through a method
        // reference.
        adapter = ChooseParticipantsAdapter(
            false,
            viewModel::onTeacherCheckChanged
        )
        viewBinding.rvParticipants.layoutManager = LinearLayoutManager(context)
        viewBinding.rvParticipants.adapter = adapter
    }

    private fun initViewModel() = with(viewBinding) {
        viewModel.teachers.observe(viewLifecycleOwner) { teachers ->
            adapter.submitList(teachers)
        }

        // Marks at most one button selected: FULL selects full access, READ_ONLY selects
        // read-only, and any other value selects neither.
        viewModel.teacherAccess.observe(viewLifecycleOwner) { access ->
            rbFullAccess.isSelected = (access == EditFolderFoxDriveViewModel.TeacherAccess.FULL)
            rbReadOnly.isSelected = (access == EditFolderFoxDriveViewModel.TeacherAccess.READ_ONLY)
        }

        // The Boolean disables both access buttons when false, so the access choice can only
        // change while it is true.
        viewModel.isFolderOwner.observe(viewLifecycleOwner) { access ->
            rbFullAccess.isEnabled = access
            rbReadOnly.isEnabled = access
        }

        viewModel.isAllCheckedTeacher.observe(viewLifecycleOwner) { isChecked ->
            isChecked ?: return@observe
            // A non-null value here is true or false: true shows the deselect-all text, false the
            // select-all text.
            val stringId = if (isChecked != false) R.string.deselect_all_recipients
            else R.string.select_all_recipients
            tvSelectAll.text = getString(stringId)
        }
    }

}

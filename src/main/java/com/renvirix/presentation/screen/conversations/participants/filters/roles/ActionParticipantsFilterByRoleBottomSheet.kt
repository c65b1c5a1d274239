/*
 * Shows a bottom sheet of three role checkboxes that filters conversation participants by
 * principal, teacher or parent. Checkbox listeners keep a working set in step with the boxes,
 * while a separate committed set changes only when Apply is pressed. Apply then hands a copy to
 * the callback set through newInstance and closes the sheet. Each time the sheet resumes, the
 * boxes are reset from the committed set, so unapplied changes from an earlier showing are
 * discarded, and resetFilter lets the caller clear the committed set from outside.
 */
package com.renvirix.presentation.screen.conversations.participants.filters.roles

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.enums.UserType
import com.renvirix.databinding.BottomSheetDialogParticipantSortByRoleActionBinding
import com.renvirix.presentation.base.dialog.BaseViewBindingBottomSheetDialog

class ActionParticipantsFilterByRoleBottomSheet :
    BaseViewBindingBottomSheetDialog<BottomSheetDialogParticipantSortByRoleActionBinding>(R.layout.bottom_sheet_dialog_participant_sort_by_role_action) {

    override val viewBinding by viewBinding<BottomSheetDialogParticipantSortByRoleActionBinding>(CreateMethod.BIND)

    var onFilterSelected: ((filterList: List<UserType>) -> Unit)? = null

    /**
     * The committed filter, shown again on every resume and passed to the callback.
     */
    private val selectedFilterList = mutableSetOf<UserType>()
    /**
     * Working copy changed only by the checkbox listeners, so it tracks exactly which boxes are
     * currently ticked.
     */
    private val tempSelectedFilterList = mutableSetOf<UserType>()

    override fun init() {
        super.init()
        initViews()
    }

    override fun onResume() {
        viewBinding.apply {
            super.onResume()
            // Assigning isChecked fires the listeners below only when the value changes, and that
            // rebuilds the working set. For example, if Teachers was unticked without applying, it
            // is ticked again here and TEACHER is added back to the working set.
            cbAdmins.isChecked = selectedFilterList.contains(UserType.PRINCIPAL)
            cbTeachers.isChecked = selectedFilterList.contains(UserType.TEACHER)
            cbParents.isChecked = selectedFilterList.contains(UserType.PARENT)
        }
    }

    private fun initViews() {
        viewBinding.apply {
            cbTeachers.text =
                getString(R.string.conversation_participants_filter_role_teachers)
            icCloseDialog.setOnClickListener {
                dismiss()
            }
            tvResetFilter.setOnClickListener {
                resetAllCheckBoxes()
            }
            btnApplyFilter.setOnClickListener {
                // Replacing rather than merging makes the committed set an exact copy of the
                // ticked boxes. The callback gets a new list, so later changes to the set do not
                // alter the list the caller holds.
                selectedFilterList.clear()
                selectedFilterList.addAll(tempSelectedFilterList)
                onFilterSelected?.invoke(selectedFilterList.toList())
                dismiss()
            }
            cbAdmins.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    tempSelectedFilterList.add(UserType.PRINCIPAL)
                } else {
                    tempSelectedFilterList.remove(UserType.PRINCIPAL)
                }
                changeResetColor()
            }
            cbTeachers.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    tempSelectedFilterList.add(UserType.TEACHER)
                } else {
                    tempSelectedFilterList.remove(UserType.TEACHER)
                }
                changeResetColor()
            }
            cbParents.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    tempSelectedFilterList.add(UserType.PARENT)
                } else {
                    tempSelectedFilterList.remove(UserType.PARENT)
                }
                changeResetColor()
            }
        }
    }

    /**
     * The reset link is enabled only while at least one box is ticked.
     */
    private fun changeResetColor() {
        viewBinding.apply {
            tvResetFilter.isEnabled = tempSelectedFilterList.isNotEmpty()
        }
    }

    /**
     * Unticking goes through the listeners, which empties the working set and disables the reset
     * link. The committed filter stays as it is until Apply is pressed.
     */
    private fun resetAllCheckBoxes() {
        viewBinding.apply {
            cbAdmins.isChecked = false
            cbTeachers.isChecked = false
            cbParents.isChecked = false
        }
    }

    /**
     * Clears the committed filter and reports an empty list without touching the checkboxes. The
     * boxes are brought in line on the next resume.
     */
    fun resetFilter() {
        selectedFilterList.clear()
        onFilterSelected?.invoke(selectedFilterList.toList())
    }

    companion object {
        fun newInstance(
            onRoleFilterActionSelected: (filterList: List<UserType>) -> Unit
        ): ActionParticipantsFilterByRoleBottomSheet {
            return ActionParticipantsFilterByRoleBottomSheet().apply {
                onFilterSelected = onRoleFilterActionSelected
            }
        }

        const val TAG = "ActionParticipantsSortByRoleBottomSheet"
    }
}

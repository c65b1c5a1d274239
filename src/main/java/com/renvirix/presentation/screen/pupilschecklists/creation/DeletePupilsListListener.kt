package com.renvirix.presentation.screen.pupilschecklists.creation

import com.renvirix.utils.DialogsUtils

/**
 * Confirmation of the delete dialog: the list is deleted only on the positive button.
 */
class DeletePupilsListListener(
    private val fragment: PupilsCheckListSettingsFragment
) : DialogsUtils.YesNoButtonListener {

    override fun onPositiveButtonClicked(): Boolean {
        fragment.viewModel.deletePupilsList()
        return true
    }

    override fun onNegativeButtonClicked(): Boolean = false
}

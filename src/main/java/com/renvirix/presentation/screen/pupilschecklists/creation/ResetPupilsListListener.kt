package com.renvirix.presentation.screen.pupilschecklists.creation

import com.renvirix.utils.DialogsUtils

/**
 * Confirmation of the reset dialog: the list is reset only on the positive button.
 */
class ResetPupilsListListener(
    private val fragment: PupilsCheckListSettingsFragment
) : DialogsUtils.YesNoButtonListener {

    override fun onPositiveButtonClicked(): Boolean {
        fragment.viewModel.resetPupilsList()
        return true
    }

    override fun onNegativeButtonClicked(): Boolean = false
}

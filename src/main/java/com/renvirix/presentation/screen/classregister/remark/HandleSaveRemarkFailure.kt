/*
 * Takes the same two steps as handleSaveRemarkError: it posts the server error dialog, then sets
 * showProgressLiveData to false.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterCreateOrEditRemarkViewModel.handleSaveRemarkFailure() {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    showProgressLiveData.value = false
}

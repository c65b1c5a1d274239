/*
 * Shows the server error dialog through showErrorActionLiveData; unlike the save handlers, it does
 * not clear progress.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterCreateOrEditRemarkViewModel.handleDeleteLocalRemarkError() {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}

/*
 * Posts the server error message as a dialog through showErrorActionLiveData and leaves the
 * progress indicator untouched.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterCreateOrEditRemarkViewModel.handleApprovedStatusError() {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}

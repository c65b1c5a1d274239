/*
 * Posts the server error dialog and switches the progress flag off; its body matches
 * handleSaveRemarkFailure exactly.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterCreateOrEditRemarkViewModel.handleSaveRemarkError() {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    showProgressLiveData.value = false
}

/*
 * Holds whether the user accepted the organization info. The flag starts false, is exposed
 * read-only as LiveData and is written only by the fragment's checkbox callback.
 */
package com.renvirix.presentation.screen.registration.steps.organizationinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class OrganizationInfoViewModel : BaseViewModel() {

    private val isInfoAcceptedLiveData = MutableLiveData<Boolean>(false)

    fun isInfoAccepted() : LiveData<Boolean> {
        return isInfoAcceptedLiveData
    }

    fun onAcceptInfoCheckChanged(isChecked: Boolean) {
        // Uses setValue, so it must be called on the main thread, and observers are notified even
        // when the value is unchanged.
        isInfoAcceptedLiveData.value = isChecked
    }
}

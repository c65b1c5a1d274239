/*
 * Keeps the edit form's name and link as they are typed and exposes a validity flag derived from
 * them.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit

import androidx.lifecycle.MutableLiveData
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EditLinkFoxDriveViewModel : BaseViewModel() {

    private val nameLiveData = MutableLiveData<String>()
    private val linkLiveData = MutableLiveData<String>()

    /**
     * Only the name feeds this, so data[0] is the name; a value of "  " gives false, and link
     * edits never change the validity.
     */
    val isValid = CombinedLiveData(nameLiveData) { data ->
        !(data[0] as String).isBlank()
    }

    fun onNameChanged(value: String) {
        nameLiveData.value = value
    }

    fun onLinkChanged(value: String) {
        linkLiveData.value = value
    }
}

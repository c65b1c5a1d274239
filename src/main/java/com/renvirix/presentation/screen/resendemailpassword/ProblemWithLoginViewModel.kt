/*
 * Shared base for the login-help screens. Click handlers push one-off events into ActionLiveData,
 * and the screen observes the read-only LiveData views to open the support email or the help
 * center.
 */
package com.renvirix.presentation.screen.resendemailpassword

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

abstract class ProblemWithLoginViewModel : BaseViewModel() {
    private val sendEmailToSupportActionLiveData = ActionLiveData<Any>()
    val sendEmailToSupport: LiveData<Any> = sendEmailToSupportActionLiveData

    /**
     * Use resId as value
     */
    private val showHelpCenterActivityLiveData = ActionLiveData<Int>()
    val showHelpCenterActivity: LiveData<Int> = showHelpCenterActivityLiveData

    fun onClickSupportCenterLink() {
        // A fresh Any serves only as a signal, and observers ignore its content.
        sendEmailToSupportActionLiveData.value = Any()
    }

    fun onClickHelpCenterLink(@StringRes resTypeHelpCenter: Int) {
        showHelpCenterActivityLiveData.value = resTypeHelpCenter
    }
}

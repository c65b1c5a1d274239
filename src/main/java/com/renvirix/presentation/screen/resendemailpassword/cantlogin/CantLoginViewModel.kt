/*
 * Holds the email the can't-log-in screen started with. When a problem type is picked, it emits
 * that email together with the type as a one-off event, which the fragment uses to open the resend
 * screen.
 */
package com.renvirix.presentation.screen.resendemailpassword.cantlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.screen.resendemailpassword.ProblemWithLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword

class CantLoginViewModel(startEmail: String?) : ProblemWithLoginViewModel() {

    private val emailLiveData = MutableLiveData<String?>(startEmail)
    val email: LiveData<String?> = emailLiveData

    private val showResendActionScreenLiveData = ActionLiveData<Pair<String?, ResourcesForResendEmailPassword>>()
    val showResendActionScreen: LiveData<Pair<String?, ResourcesForResendEmailPassword>> =
        showResendActionScreenLiveData

    fun onProblemTypeClicked(type: ResourcesForResendEmailPassword) {
        // The email is read at click time. For example, if the screen started with null and
        // PASSWORD is picked, the event is (null, PASSWORD).
        showResendActionScreenLiveData.value = emailLiveData.value to type
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}

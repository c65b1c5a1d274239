/*
 * Keeps which lead step is showing, starting at lead creation, and splits the signed-in user into
 * four LiveData values for the form. Each open method only moves the step forward to one outcome.
 * Nothing here moves it back to lead creation.
 */
package com.renvirix.presentation.screen.go_student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Hosts the lead steps: the form starts filled with the signed-in user's data, and the outcome of
 * the lead picks the last step.
 */
class GoStudentAdvertisingViewModel(
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
) : BaseViewModel() {

    enum class Step {
        GO_STUDENT_LEAD_CREATION,
        GO_STUDENT_SUCCESS,
        GO_STUDENT_NO_TRIAL,
        GO_STUDENT_ERROR,
    }

    /**
     * Starts at lead creation, so a new observer sees the form first. Setting value must happen on
     * the main thread.
     */
    private val stepLiveData = MutableLiveData(Step.GO_STUDENT_LEAD_CREATION)
    val step: LiveData<Step>
        get() = stepLiveData

    /**
     * asLiveData collects the user flow only while it has active observers. The four maps below
     * share this one source, and each stays empty until the flow first emits.
     */
    private val user = getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).asLiveData()
    val userFirstName: LiveData<String?> = user.map { it.firstName }
    val userLastName: LiveData<String?> = user.map { it.lastName }
    val userMail: LiveData<String?> = user.map { it.email }
    /**
     * Only the first phone number fills the form.
     */
    val userPhone: LiveData<String?> = user.map { it.phoneNumber1 }

    fun openSuccessLeadGen() {
        stepLiveData.value = Step.GO_STUDENT_SUCCESS
    }

    fun openNoTrialPossible() {
        stepLiveData.value = Step.GO_STUDENT_NO_TRIAL
    }

    fun openErrorTrial() {
        stepLiveData.value = Step.GO_STUDENT_ERROR
    }
}

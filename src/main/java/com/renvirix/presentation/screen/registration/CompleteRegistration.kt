/*
 * Submits the finished registration and routes on the result. Codes of up to six characters
 * register a parent, with the relationship and its confirmation. Longer codes register a teacher.
 * Both take the email, password, names, title, phone and SSO token from the view model. On success
 * the user goes to the lead description step or to login. A 404 service error returns to code
 * entry, and other failures go to the parent or general error handlers.
 */
package com.renvirix.presentation.screen.registration

import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.registration.RegistrationViewModel.Step

import java.util.Locale

internal class CompleteRegistration(
    private val code: String,
    private val model: RegistrationViewModel,
) {
    suspend fun run() {
        // This is the same six-character test as IsParentCode. For example, "ABC123" (length 6)
        // registers a parent and "ABC1234" (length 7) registers a teacher.
        val result = if (code.length <= 6) {
            model.registerParentUseCase(
                RegisterParentUseCase.Params(
                    code,
                    model.relationship.value,
                    model.relationshipConfirmed,
                    model.userEmail,
                    model.userPassword,
                    model.userFirstNameLiveData.value.orEmpty(),
                    model.userLastNameLiveData.value.orEmpty(),
                    model.userTitle,
                    model.userPhoneNumberLiveData.value,
                    model.ssoTokenLiveData.value,
                ),
            )
        } else {
            model.registerTeacherUseCase(
                RegisterTeacherUseCase.Params(
                    code,
                    model.userEmail, model.userPassword,
                    model.userFirstNameLiveData.value.orEmpty(), model.userLastNameLiveData.value.orEmpty(),
                    model.userTitle, model.userPhoneNumberLiveData.value, model.ssoTokenLiveData.value
                )
            )
        }

        if (result is Result.Success) {
            val language = Locale.getDefault().language
            val organization = model.organizationInfo.value
            val freeSupportEligible = organization?.freeTutoringEligible == true

            // Eligible organizations with a German locale get the lead offer before the login. Only parent
            // registrations store the returned user id here.
            if (freeSupportEligible && language == "de") {
                if (code.length <= 6) {
                    model.userIdLiveData.value = result.value
                }
                model.stepLiveData.value = Step.GO_STUDENT_LEAD_DESCRIPTION
            } else {
                model.startLogin()
            }
            model.showProgressLiveData.value = false
        } else if (result is Result.Failure.MobileServiceError) {
            model.showProgressLiveData.value = false
            // A 404 means the code was not found, so the user is sent back to enter it again and
            // sees a not-found dialog.
            if (result.errorCode == 404) {
                model.stepLiveData.value = Step.ENTER_CODE
                model.showErrorActionLiveData.value = DialogInfo(R.string.error_alert_not_found)
            } else if (model.handleParentError(result).not()) {
                model.handleError(result)
            }
        } else if (result is Result.Failure) {
            model.showProgressLiveData.value = false
            model.handleError(result)
        }
    }
}

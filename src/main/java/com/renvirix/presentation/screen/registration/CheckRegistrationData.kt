/*
 * Fills the registration view model from an SSO registration and picks the next step. Names, title
 * and email go into LiveData and emitted values. A missing first or last name stops at the SSO
 * email step; otherwise setUserData continues.
 */
package com.renvirix.presentation.screen.registration

import com.renvirix.data.entities.SsoRegister
import com.renvirix.presentation.screen.registration.RegistrationViewModel.Step

import java.util.UUID

internal class CheckRegistrationData(
    private val ssoRegister: SsoRegister,
    private val model: RegistrationViewModel,
) {
    suspend fun run() {
        val firstName = ssoRegister.firstName
        val lastName = ssoRegister.lastName

        model.showProgressLiveData.value = true

        model.userTitle = ssoRegister.title
        model.userFirstNameLiveData.value = firstName
        model.userLastNameLiveData.value = lastName
        // The password is a random UUID with "aA" appended, so it always holds both upper- and
        // lower-case letters.
        model.userPassword = UUID.randomUUID().toString() + "aA"
        // This is true only when the SSO email is non-null and non-empty.
        model._isEmailPresented.emit(ssoRegister.email.isNullOrEmpty()
            .not()
        )
        model._email.emit(ssoRegister.email)
        model._firstName.emit(firstName)
        model._surname.emit(lastName)

        // Progress is hidden only in these branches, so setUserData starts with it still shown.
        if (firstName.isNullOrEmpty()) {
            model.showProgressLiveData.value = false
            model.stepLiveData.value = Step.ENTER_SSO_EMAIL
        } else if (lastName.isNullOrEmpty()) {
            model.showProgressLiveData.value = false
            model.stepLiveData.value = Step.ENTER_SSO_EMAIL
        } else {
            model.setUserData()
        }
    }
}

package com.renvirix.presentation.screen.resendemailpassword

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordViewModel
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ResendEmailPasswordViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun send(email: String): ResendEmailPasswordViewModel {
        online()
        val viewModel = GlobalContext.get().get<ResendEmailPasswordViewModel> {
            parametersOf(ResourcesForResendEmailPassword.PASSWORD, email)
        }
        viewModel.onClickButtonResendEmailPassword()
        idleUntil { viewModel.showProgress.value == false }
        return viewModel
    }

    @Test
    fun aKnownAddressGetsThePasswordMail() {
        val viewModel = send("teacher@school.example")

        assertEquals(ResourcesForResendEmailPassword.PASSWORD, viewModel.showSuccessfulCompletionDialog.value)
    }

    @Test
    fun anUnknownAddressShowsTheNoAccountDialog() {
        val viewModel = send("nobody@school.example")

        assertEquals(null, viewModel.showErrorAction.value)
        assertEquals(ResourcesForResendEmailPassword.PASSWORD, viewModel.showCustomErrorDialogAction.value)
    }
}

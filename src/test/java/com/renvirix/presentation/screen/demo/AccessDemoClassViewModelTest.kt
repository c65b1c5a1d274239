package com.renvirix.presentation.screen.demo

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AccessDemoClassViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aDemoClassSentToAnAddressCanBeSentAgain() {
        online()
        val viewModel = GlobalContext.get().get<AccessDemoClassViewModel>()

        viewModel.onCreateDemoClassClicked()
        viewModel.onEmailTextChanged("new.teacher@school.example")
        viewModel.onAgreementCheckChanged(true)
        viewModel.onSendDemoAccessClicked()
        idleUntil { viewModel.step.value == AccessDemoClassViewModel.Step.DEMO_SENT || viewModel.showErrorAction.value != null }
        assertEquals(AccessDemoClassViewModel.Step.DEMO_SENT, viewModel.step.value)

        viewModel.onResendDemoEmailClicked()
        idleUntil { viewModel.showEmailSuccessfullySent.value == true || viewModel.showErrorAction.value != null }
        assertEquals(true, viewModel.showEmailSuccessfullySent.value)
    }
}

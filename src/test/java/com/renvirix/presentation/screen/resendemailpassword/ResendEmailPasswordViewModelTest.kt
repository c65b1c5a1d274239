package com.renvirix.presentation.screen.resendemailpassword

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ResendEmailPasswordViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Before
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    private fun send(email: String): ResendEmailPasswordViewModel {
        val viewModel = GlobalContext.get().get<ResendEmailPasswordViewModel> {
            parametersOf(ResourcesForResendEmailPassword.PASSWORD, email)
        }
        viewModel.onClickButtonResendEmailPassword()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.showProgress.value != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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

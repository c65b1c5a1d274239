package com.renvirix.presentation.screen.demo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AccessDemoClassViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aDemoClassSentToAnAddressCanBeSentAgain() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val viewModel = GlobalContext.get().get<AccessDemoClassViewModel>()

        viewModel.onCreateDemoClassClicked()
        viewModel.onEmailTextChanged("new.teacher@school.example")
        viewModel.onAgreementCheckChanged(true)
        viewModel.onSendDemoAccessClicked()
        awaitUntil { viewModel.step.value == AccessDemoClassViewModel.Step.DEMO_SENT || viewModel.showErrorAction.value != null }
        assertEquals(AccessDemoClassViewModel.Step.DEMO_SENT, viewModel.step.value)

        viewModel.onResendDemoEmailClicked()
        awaitUntil { viewModel.showEmailSuccessfullySent.value == true || viewModel.showErrorAction.value != null }
        assertEquals(true, viewModel.showEmailSuccessfullySent.value)
    }
}

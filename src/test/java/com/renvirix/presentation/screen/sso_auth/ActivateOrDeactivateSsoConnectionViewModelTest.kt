package com.renvirix.presentation.screen.sso_auth

import androidx.lifecycle.viewModelScope
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.sso_auth.login.ActivateOrDeactivateSsoConnectionViewModel
import com.renvirix.ssoProviderReturns
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ActivateOrDeactivateSsoConnectionViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun connectingAnSsoServiceWithThePasswordAndDisconnectingItChangesTheAccount() {
        val activate = GlobalContext.get().get<ActivateOrDeactivateSsoConnectionViewModel>()
        var syncToken: String? = null
        activate.viewModelScope.launch { syncToken = activate.openChooseSsoServiceScreenEvent.first() }
        activate.setSsoServiceName("")
        activate.onPasswordTextChanged("Teacher-2024")
        activate.onContinueButtonClicked()
        idleUntil { syncToken != null }
        ssoProviderReturns(app.backend, "bildungsportal",
            """{"syncToken": "${syncToken!!.substringAfter("=")}", "ssoId": "bildungsportal-tina-lehrer"}""")
        assertEquals("bildungsportal", ssoServiceName())

        val deactivate = GlobalContext.get().get<ActivateOrDeactivateSsoConnectionViewModel>()
        deactivate.showProgress.observeForever {}
        deactivate.setSsoServiceName("bildungsportal")
        deactivate.onContinueButtonClicked()
        idleUntil { deactivate.showProgress.value == false }

        assertEquals(null, ssoServiceName())
    }

    private fun ssoServiceName(): String? {
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        val user = client.request("GET", client.tableUrl("Users", "user-teacher", emptyMap()), null).asJsonObject
        return user.get("ssoServiceName")?.takeUnless { it.isJsonNull }?.asString
    }
}

package com.renvirix.presentation.screen.userprofile

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.idleUntil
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
class UserProfileViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aChangedFirstNameIsShownAndSavedToTheAccount() {
        val viewModel = GlobalContext.get().get<UserProfileViewModel>()
        viewModel.firstName.observeForever {}
        viewModel.showProgress.observeForever {}
        idleUntil { viewModel.firstName.value != null }
        assertEquals("Tina", viewModel.firstName.value)

        viewModel.firstNameChanged("Tanja")
        viewModel.saveUserProfile()
        idleUntil { viewModel.showProgress.value == false }

        assertEquals(null, viewModel.showErrorAction.value)
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        val user = client.request("GET", client.tableUrl("Users", "user-teacher", emptyMap()), null).asJsonObject
        assertEquals("Tanja", user.get("firstName").asString)
    }
}

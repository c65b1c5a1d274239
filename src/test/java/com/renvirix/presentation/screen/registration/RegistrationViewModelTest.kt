package com.renvirix.presentation.screen.registration

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.renvirix.data.entities.Schools
import com.renvirix.data.model.registration.toOrganizationInfo
import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.data.source.auth.RealAuthRepository
import com.renvirix.data.source.registration.RealRegistrationRepository
import com.renvirix.data.source.registration.RegistrationDataSource
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.RegisterWithSsoUseCase
import com.renvirix.domain.registration.CheckInvitationCodeUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.After
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class RegistrationViewModelTest {

    @After
    fun stopApp() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun `a known invitation code shows its organization, an unknown one stays on the code step`() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val school = Schools(id = "school-1", name = "Volksschule Am Park")
        // The server side of the code check: only ABC1234 belongs to a school.
        val remote = object : RegistrationDataSource {
            override suspend fun isInvitationCodeValid(code: String) =
                school.takeIf { code == "ABC1234" }?.toOrganizationInfo()
        }
        val registrations = RealRegistrationRepository(object : RegistrationDataSource {}, remote)
        val auth = RealAuthRepository(object : AuthDataSource {}, object : AuthDataSource {})
        val viewModel = RegistrationViewModel(
            false,
            RegisterParentUseCase(registrations),
            RegisterTeacherUseCase(registrations),
            RegisterWithSsoUseCase(auth),
            LoginUseCase(auth),
            CheckInvitationCodeUseCase(registrations),
        )

        viewModel.onCodeEntered("WRONG99")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RegistrationViewModel.Step.ENTER_CODE, viewModel.step.value)

        viewModel.onCodeEntered("ABC1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RegistrationViewModel.Step.ORGANIZATION_INFO, viewModel.step.value)
        assertEquals("Volksschule Am Park", viewModel.getOrganizationInfo().value?.name)
    }
}

package com.renvirix.presentation.screen.deepLinks.main

import android.net.Uri
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.RoleType
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ssoProviderReturns
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class UntisLessonLinkTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aSignedOutParentsUntisLessonLinkSignsInThroughUntisAndOpensTheClass() {
        SettingsFacade_.getInstance_(RuntimeEnvironment.getApplication()).apply {
            setTokens(hashMapOf())
            setActiveRole(RoleType.DEFAULT)
        }
        val viewModel = GlobalContext.get().get<DeepLinksViewModel>()
        viewModel.checkLink(Uri.parse("https://app.example/login?schoolKey=vs-am-park&tenantId=1001&lessonId=4711"))
        idleUntil { viewModel.loginWithUntisUrl.value != null }
        val loginId = Uri.parse(viewModel.loginWithUntisUrl.value).getQueryParameter("loginId")
        ssoProviderReturns(app.backend, "untis", """{"loginId": "$loginId", "ssoId": "untis-paul-huber"}""")

        viewModel.loginSsoCompleted()
        idleUntil { viewModel.homeScreenAction.value != null || viewModel.noAccessToClass.value != null }

        assertNotNull(viewModel.homeScreenAction.value)
    }
}

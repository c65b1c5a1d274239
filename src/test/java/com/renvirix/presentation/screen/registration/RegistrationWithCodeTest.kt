package com.renvirix.presentation.screen.registration

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.signIn
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Registration on the login screen's "register" path, with the seeded codes (the backend's signed-in teacher plays no part). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class RegistrationWithCodeTest {

    @get:Rule
    val app = SignedInToAClass()

    /** Enters the code, confirms the school it names and registers; a parent code asks for the relationship on the way. */
    private fun register(code: String, email: String, firstName: String) {
        online()
        val viewModel = GlobalContext.get().get<RegistrationViewModel> { parametersOf(false) }
        viewModel.onCodeEntered(code)
        viewModel.step.await { it == RegistrationViewModel.Step.ORGANIZATION_INFO }
        assertEquals("Volksschule Am Park", viewModel.getOrganizationInfo().value?.name)
        viewModel.onOrganizationInfoContinueClicked()
        if (viewModel.step.value == RegistrationViewModel.Step.RELATIONS) viewModel.onRelationshipEntered("Mother", true)
        viewModel.onEmailPasswordEntered(email, "Secret-2024")
        viewModel.onNameEntered(firstName, "Huber", "", null)
        assertNotNull(viewModel.loggedInAction.await())
        // The app is signed in as the new account now; the backend's rows are read as the teacher.
        signIn(RuntimeEnvironment.getApplication(), "teacher@school.example", "Teacher-2024", RoleType.TEACHER)
    }

    @Test
    fun aParentRegistersWithLenasCodeAndBecomesHerParent() {
        register("LENA24", "maria@school.example", "Maria")

        val mother = backendRows("Users").single { it.get("email").asString == "maria@school.example" }.get("id").asString
        val child = backendRows("ParentsToChildren").single { it.get("parentUserId").asString == mother }
        assertEquals("pupil-1" to "Mother", child.get("pupilId").asString to child.get("relationship").asString)
    }

    @Test
    fun aTeacherRegistersWithTheInvitationCodeOfClass1a() {
        register("KLASSE1A", "karl@school.example", "Karl")

        val teacher = backendRows("Users").single { it.get("email").asString == "karl@school.example" }.get("id").asString
        assertEquals(listOf("class-1a"), backendRows("TeacherToClasses").filter { it.get("teacherUserId").asString == teacher }.map { it.get("classId").asString })
    }
}

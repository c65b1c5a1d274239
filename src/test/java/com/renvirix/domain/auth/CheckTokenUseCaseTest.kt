/*
 * Runs CheckTokenUseCase on a RealSettingsRepository over Robolectric shared preferences and a
 * RealAuthRepository whose remote source answers with a fixed LoginResponse. It then checks that
 * the tokens and the user were stored in settings.
 */
package com.renvirix.domain.auth

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.RoleType
import com.renvirix.data.remote.beans.LoginResponse
import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.data.source.auth.RealAuthRepository
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CheckTokenUseCaseTest {

    @Test
    fun `a checked token stores the refreshed session`() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val settings = RealSettingsRepository(SettingsLocalDataSource(preferences, Gson()))
        // The response carries one teacher token, one teacher actor id and an empty
        // organizationMaxRoles map.
        val response = LoginResponse().apply {
            user = Users(id = "user-1")
            tokens = hashMapOf(RoleType.TEACHER to "fresh-token")
            allActorTypeIds = hashMapOf(RoleType.TEACHER to "actor-1")
            organizationMaxRoles = hashMapOf()
        }
        // The server side of the check: the remote source answers with the refreshed session.
        val remote = object : AuthDataSource {
            override suspend fun checkToken(): LoginResponse = response
        }

        // The second source overrides nothing, which compiles only because every AuthDataSource
        // member has a default. The session can therefore come only from the first source.
        val result = CheckTokenUseCase(RealAuthRepository(remote, object : AuthDataSource {}), settings)(
            CheckTokenUseCase.Params()
        )

        assertTrue(result is Result.Success)
        // The stored tokens equal the response's map.
        assertEquals(mapOf(RoleType.TEACHER to "fresh-token"), settings.getTokens())
        // getUser is a flow; first() takes its current value.
        assertEquals("user-1", settings.getUser().first()?.id)
    }
}

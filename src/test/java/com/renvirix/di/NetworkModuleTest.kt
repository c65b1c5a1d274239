package com.renvirix.di

import android.app.Application
import backend.Backend
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.conversations.remote.ConversationsService
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NetworkModuleTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"))
        System.setProperty("renvirix.backend.url", backend.url())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun customApiCallsGoOutWithTheActiveRolesToken() = runBlocking {
        val login = OkHttpClient().newCall(
            Request.Builder().url(backend.url() + "/api/Users/login")
                .post("""{"username":"teacher@school.example","password":"Teacher-2024"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().body!!.string()
        val settings = SettingsFacade_.getInstance_(RuntimeEnvironment.getApplication())
        settings.setTokens(hashMapOf(RoleType.TEACHER to JSONObject(login).getJSONObject("tokens").getString("teacher")))
        settings.setActiveRole(RoleType.TEACHER)

        val koin = koinApplication { modules(module { single<SettingsFacade> { settings } }, networkModule) }.koin
        val status = koin.get<ConversationsService>().getConversationStatus("school-1")

        assertEquals(200, status.code())
        assertEquals("Full", status.body()!!.activationLevel)
    }
}

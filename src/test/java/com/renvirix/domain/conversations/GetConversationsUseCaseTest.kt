package com.renvirix.domain.conversations

import android.app.Application
import android.content.Context
import backend.Backend
import com.google.gson.Gson
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.conversations.RealConversationsRepository
import com.renvirix.data.source.conversations.remote.ConversationsRemoteDataSource
import com.renvirix.data.source.conversations.remote.ConversationsService
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.domain.model.getValueOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetConversationsUseCaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = startBackendSignedIn(context)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun conversationsOfTheCurrentSchoolComeFromTheBackend() = runBlocking {
        val settings = RealSettingsRepository(
            SettingsLocalDataSource(context.getSharedPreferences("Settings", Context.MODE_PRIVATE), Gson())
        )
        settings.setCurrentSchoolId("school-1")
        val service = Retrofit.Builder().baseUrl(backend.url() + "/api/").build().create(ConversationsService::class.java)
        val repository = RealConversationsRepository(
            ConversationsRemoteDataSource(
                context, PersistenceFacade_.getInstance_(context), RemoteFacade_.getInstance_(context), service
            )
        )

        val conversations = GetConversationsUseCase(settings, repository)(GetConversationsUseCase.Params(true, 1))

        assertEquals(listOf("Ausflug der 1a"), conversations.getValueOrNull()?.map { it.topic })
    }
}

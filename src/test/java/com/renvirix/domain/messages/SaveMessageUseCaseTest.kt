package com.renvirix.domain.messages

import android.app.Application
import android.content.Context
import backend.Backend
import com.renvirix.data.entities.Messages
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.messages.RealMessagesRepository
import com.renvirix.data.source.messages.local.MessagesLocalDataSource
import com.renvirix.data.source.messages.remote.MessagesRemoteDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.settings.SettingsFacade_
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SaveMessageUseCaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = startBackendSignedIn(context)
        startKoin { androidContext(context) }
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aSavedMessageReachesTheBackendAndComesBackInTheClassList() = runBlocking {
        val persistence = PersistenceFacade_.getInstance_(context)
        val repository = RealMessagesRepository(
            MessagesLocalDataSource(persistence),
            MessagesRemoteDataSource(persistence, RemoteFacade_.getInstance_(context))
        )
        // A new message belongs to the class the writer is in.
        SettingsFacade_.getInstance_(context).setCurrentClassId("class-1a")
        val settings = RealSettingsRepository(SettingsLocalDataSource(context.getSharedPreferences("Settings", Context.MODE_PRIVATE), Gson()))
        val message = Messages(topic = "Elternabend", content = "Am Montag", messageType = "Normal")

        val saved = SaveMessageUseCase(repository, settings)(SaveMessageUseCase.Params(message))
        assertTrue(saved is Result.Success.Value)
        persistence.clear(context)

        val read = repository.getMessages("class-1a", null, MessagesFilter.NONE, SearchFilter.NONE, "abend", 20, withSync = true)
        assertEquals(listOf("Elternabend"), read.map { it.topic })
    }
}

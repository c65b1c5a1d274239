package com.renvirix.data.source

import android.app.Application
import android.content.Context
import backend.Backend
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.foxdrive.RealFoxDriveRepository
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import com.renvirix.data.source.foxdrive.remote.FoxDriveRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FoxDriveRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = startBackendSignedIn(context)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aNoteSavedInTheDriveReadsBackAndListsInItsFolder() = runBlocking {
        val persistence = PersistenceFacade_.getInstance_(context)
        val repository = RealFoxDriveRepository(
            FoxDriveLocalDataSource(persistence),
            FoxDriveRemoteDataSource(context, persistence, RemoteFacade_.getInstance_(context))
        )

        val item = repository.createNote("drive-1a", "Homework", "<p>Page 12</p>", "")
        val note = repository.getNote(item.id, item.parentItemId!!, "class-1a", item.size)

        assertEquals("Homework", note.name)
        assertEquals("<p>Page 12</p>", note.content)
        assertEquals(listOf(item.id), repository.getItems("class-1a", "drive-1a", "", force = true).map { it.id })
    }
}

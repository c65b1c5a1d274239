/*
 * Saves a class register record through RealClassRegisterRepository and its remote source against
 * the backend, then reads that week's records back and checks their cleaned text.
 * startBackendSignedIn resets the facade singletons and stores the session before Koin starts. The
 * ClassRegisterService then comes from networkModule, with SettingsFacade bound to that same
 * singleton.
 */
package com.renvirix.data.source.classregister

import android.app.Application
import android.content.Context
import backend.Backend
import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.source.classregister.remote.ClassRegisterRemoteDataSource
import com.renvirix.data.source.classregister.remote.ClassRegisterService
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.di.networkModule
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ClassRegisterFromBackendTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = startBackendSignedIn(context)
        startKoin { modules(networkModule, module { single<SettingsFacade> { SettingsFacade_.getInstance_(context) } }) }
    }

    @After
    fun stop() {
        // Koin's global context must be stopped here, or the next test's startKoin fails because a
        // context is already started.
        stopKoin()
        backend.stop()
    }

    @Test
    fun aSavedRecordIsAmongTheWeeksRecords() = runBlocking {
        val repository = RealClassRegisterRepository(
            ClassRegisterRemoteDataSource(context, GlobalContext.get().get<ClassRegisterService>())
        )

        // A random id keeps each created record distinct. The week is passed here as a number and
        // below as a string.
        repository.createRecord(
            ClassRegisterCreateRecordBody(
                UUID.randomUUID().toString(), "school-1", "class-1a", "class-register-1a", "subject-german", 202438,
                "<p>Diktat</p>", "<p>Seite 20</p>"
            )
        )
        val records = repository.getClassRegisterRecords("school-1", "class-1a", "202438", withSync = true)

        // The HTML of notes and homework is stripped, and the subject id is shown as the subject's
        // name from the seed.
        assertEquals(listOf("Deutsch: Diktat, Seite 20 (Tina Lehrer)"),
            records.map { "${it.subjectName}: ${it.notesClean}, ${it.homeWorkClean} (${it.createdByName})" })
    }
}

/*
 * Runs against the backend with the seeded teacher signed in. It posts two READ_ONLY pupils lists
 * to one class, one created by that teacher and one by another user, then runs
 * GetPupilsListsUseCase with sync and checks the owner and read-only flags. The class reaches the
 * use case only through settings, so setCurrentClassId runs before the call. try/finally stops the
 * backend even when an assertion fails.
 */
package com.renvirix.domain.pupilschecklists

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.pupils.RealPupilsRepository
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.domain.model.getValueOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetPupilsListsUseCaseTest {

    @Test
    fun `a colleague's read-only list is read-only, the teacher's own list is not`() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val backend = startBackendSignedIn(context)
        try {
            val settings = RealSettingsRepository(
                SettingsLocalDataSource(context.getSharedPreferences("Settings", Context.MODE_PRIVATE), Gson())
            )
            settings.setCurrentClassId("class-checklists")
            val client = MSClient_.getInstance_(context).serviceClient
            // Only the creator differs between the two lists. The own list uses the signed-in
            // user's id, and !! fails the test if settings hold no user.
            listOf("own" to settings.getUser().first()!!.id, "colleague" to "user-colleague").forEach { (name, creator) ->
                client.request("POST", client.tableUrl("PupilsLists", null, emptyMap()), JsonObject().apply {
                    addProperty("id", "list-$name")
                    addProperty("schoolClassId", "class-checklists")
                    addProperty("name", name)
                    addProperty("shareMode", "READ_ONLY")
                    addProperty("createdBy", creator)
                })
            }
            val persistence = PersistenceFacade_.getInstance_(context)
            val repository = RealPupilsRepository(
                PupilsLocalDataSource(persistence),
                PupilsRemoteDataSource(persistence, RemoteFacade_.getInstance_(context))
            )

            // associateBy keys the lists by name. The two names are distinct, so both lists stay.
            val lists = GetPupilsListsUseCase(settings, repository)(GetPupilsListsUseCase.Params(withSync = true))
                .getValueOrNull()!!.associateBy { it.pupilsLists.name }

            // The creator's list is not read-only, even though its share mode is READ_ONLY; the
            // colleague's list is read-only.
            assertEquals(true to false, lists.getValue("own").let { it.isOwner to it.isReadOnly })
            assertEquals(false to true, lists.getValue("colleague").let { it.isOwner to it.isReadOnly })
        } finally {
            backend.stop()
        }
    }
}

package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.online
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditFolderFoxDriveViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun folderNames(parentId: String = "drive-1a") = runBlocking {
        GlobalContext.get().get<FoxDriveRepository>().getItems("class-1a", parentId, "", force = true).map { it.name }
    }

    private fun saveFolder(id: String?, name: String, parentId: String? = "drive-1a") {
        val viewModel = GlobalContext.get().get<EditFolderFoxDriveViewModel> { parametersOf(id, parentId) }
        viewModel.showProgress.await { !it }
        viewModel.onFolderNameChanged(name)
        viewModel.onSaveFolderClicked()
        assertEquals(true, viewModel.returnBackAction.await())
    }

    @Test
    fun aTeacherCreatesAndRenamesAFolderInTheClassDrive() {
        online()
        saveFolder(null, "Ausflug")
        assertEquals(listOf("Ausflug"), folderNames())

        val id = runBlocking { GlobalContext.get().get<FoxDriveRepository>().getItems("class-1a", "drive-1a", "", force = true) }.single().id
        saveFolder(id, "Wandertag")
        assertEquals(listOf("Wandertag"), folderNames())

    }

    /** The drive's main folder opens the folder screen with no parent, for a new folder and a root folder alike. */
    @Test
    fun aTeacherCreatesAndRenamesAFolderAtTheDrivesRoot() {
        online()
        saveFolder(null, "Elternabend", parentId = null)
        assertEquals(listOf("1a", "Elternabend", "Elternbriefe"), folderNames(""))

        val id = runBlocking { GlobalContext.get().get<FoxDriveRepository>().getItems("class-1a", "", "", force = true) }.single { it.name == "Elternabend" }.id
        saveFolder(id, "Sommerfest", parentId = null)
        assertEquals(listOf("1a", "Elternbriefe", "Sommerfest"), folderNames(""))
    }
}

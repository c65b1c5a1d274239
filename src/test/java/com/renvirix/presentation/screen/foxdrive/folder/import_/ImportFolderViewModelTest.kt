package com.renvirix.presentation.screen.foxdrive.folder.import_

import com.google.gson.JsonPrimitive
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkViewModel
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ImportFolderViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun importingAJustSharedFolderIntoTheRootAsksForANewNameAndStoresTheCopy() {
        online()
        val koin = GlobalContext.get()
        val share = koin.get<ShareFolderLinkViewModel> { parametersOf("drive-1a", "", "") }
        assertNotNull(share.generateLink.await())
        share.activateLink(isImportAllowed = true)
        val url = share.link.await()!!.linkUrl

        val importing = koin.get<ImportFolderViewModel> { parametersOf(null) }
        importing.importFolder(url)
        val rename = importing.navigateToRenameFolderAction.await()!!

        val renameViewModel = koin.get<ImportFolderRenameViewModel> { parametersOf(rename.url, rename.itemId, rename.errorMsg) }
        assertEquals("1a", renameViewModel.oldName.await())
        renameViewModel.onFolderNameChanged("1a Kopie")
        renameViewModel.onSaveFolderClicked()
        assertNotNull(renameViewModel.navigateToImportStartedAction.await())
        val rootFolders = backendRows("FoxDriveItems").filter { it.get("schoolClassId") == JsonPrimitive("class-1a") && it.get("parentItemId") == JsonPrimitive("") }
        assertEquals(listOf("1a", "Elternbriefe", "1a Kopie"), rootFolders.map { it.get("name").asString })
    }
}

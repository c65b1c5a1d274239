package com.renvirix.presentation.screen.foxdrive.folder.share

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRow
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
class ShareFolderLinkViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun sharingAFolderGivesItAnActiveLink() {
        online()
        val viewModel = GlobalContext.get().get<ShareFolderLinkViewModel> { parametersOf("drive-1a", "", "") }
        assertNotNull(viewModel.generateLink.await())

        viewModel.activateLink(isImportAllowed = true)

        val link = viewModel.link.await()!!
        assertEquals("drive-1a" to true, link.itemId to link.isActive)
        assertEquals(true, backendRow("FoxDriveItems", "drive-1a").get("hasShareLinks").asBoolean)
    }
}

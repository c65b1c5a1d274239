package com.renvirix.presentation.screen.downloadfolder

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DownloadCheckEmailViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun downloadingAFolderSendsTheRequestAndNamesTheTeachersAddress() {
        online()
        val viewModel = GlobalContext.get().get<DownloadCheckEmailViewModel> { parametersOf("drive-1a") }

        assertEquals("teacher@school.example", viewModel.currentUser.await()?.email)
        idleUntil { backendRows("FoxDriveDownloadRequests").isNotEmpty() }
        assertNull(viewModel.showErrorAction.value)
        assertEquals(listOf("drive-1a"), backendRows("FoxDriveDownloadRequests").map { it.get("itemId").asString })
    }
}

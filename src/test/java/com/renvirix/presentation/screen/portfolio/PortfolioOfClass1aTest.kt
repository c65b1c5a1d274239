package com.renvirix.presentation.screen.portfolio

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderViewModel
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsViewModel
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
class PortfolioOfClass1aTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The portfolio's state for the signed-in user, as the portfolio screen asks for it. */
    private fun status(): PortfolioStatusClass = runBlocking {
        GlobalContext.get().get<GetPortfolioStatusClassUseCase>()(GetPortfolioStatusClassUseCase.Params()).getValueOrNull()!!
    }

    private fun pupilFolder(id: String) = GlobalContext.get().get<PortfolioPupilFolderViewModel> { parametersOf(id) }

    @Test
    fun theTeacherSeesTheClassesSettingsAndApprovesLenasUpload() {
        online()
        val settings = GlobalContext.get().get<PortfolioSettingsViewModel> { parametersOf(false, status()) }
        settings.loadScreenSettings()
        assertEquals(setOf("teacher-1"), settings.loadedSettings.await()?.teachersIds)

        val lena = pupilFolder("portfolios-1a").items.await()!!.single { it.pupilId == "pupil-1" }
        val folder = pupilFolder(lena.id)
        val drawing = folder.items.await()!!.single()
        assertEquals("Zeichnung.png", drawing.fName)
        folder.onApproveClicked(drawing)
        idleUntil { backendRow("FoxDriveItems", drawing.id).get("isApproved").asBoolean }
        assertEquals(true, backendRow("FoxDriveItems", drawing.id).get("isApproved").asBoolean)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class LenasPortfolioTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun lenasParentOpensHerPortfolioFolder() {
        online()
        val status = runBlocking {
            GlobalContext.get().get<GetPortfolioStatusClassUseCase>()(GetPortfolioStatusClassUseCase.Params()).getValueOrNull()!!
        }
        val folder = GlobalContext.get().get<PortfolioPupilFolderViewModel> { parametersOf(status.pupilFolderId!!) }

        assertEquals(listOf("Zeichnung.png"), folder.items.await()?.map { it.fName })
    }
}

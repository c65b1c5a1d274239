package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.os.Looper
import com.renvirix.app.SchoolFoxApplication_
import androidx.work.impl.WorkManagerImpl
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.startBackendSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PortfolioPupilFolderViewModelTest {

    @Test
    fun aPortfolioFolderOpensWithItsFiles() {
        val backend = startBackendSignedIn(RuntimeEnvironment.getApplication())
        try {
            val koin = GlobalContext.get()
            runBlocking {
                koin.get<SettingsRepository>().setCurrentClassId("class-1a")
                koin.get<FoxDriveRepository>().createNote("drive-1a", "Homework", "<p>Page 12</p>", "")
            }

            val viewModel = koin.get<PortfolioPupilFolderViewModel> { parametersOf("drive-1a") }
            viewModel.items.observeForever {}
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.items.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("1a", viewModel.currentFolder.value?.name)
            assertEquals(listOf("Homework"), viewModel.items.value?.map { it.fName })
        } finally {
            stopKoin()
            WorkManagerImpl.setDelegate(null)
            backend.stop()
        }
    }
}

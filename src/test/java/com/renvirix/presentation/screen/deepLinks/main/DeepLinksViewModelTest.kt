package com.renvirix.presentation.screen.deepLinks.main

import android.net.Uri
import android.os.Looper
import backend.Backend
import com.renvirix.event_queue.EventQueue
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DeepLinksViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"))
        System.setProperty("renvirix.backend.url", backend.url())
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun `a message link while signed out leads to the login, a plain web link to the browser`() {
        val koin = GlobalContext.get()
        val viewModel = DeepLinksViewModel(
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), EventQueue()
        )

        viewModel.checkLink(Uri.parse("https://app.example/messages?messageId=m1&classId=c1"))
        awaitMain { viewModel.unauthorizedAction.value != null }
        assertNotNull(viewModel.unauthorizedAction.value)

        val webLink = Uri.parse("https://app.example/about")
        viewModel.checkLink(webLink)
        awaitMain { viewModel.browserLinkAction.value != null }
        assertEquals(webLink, viewModel.browserLinkAction.value)
    }

    /** The token check answers on a client thread; the view model goes on on the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

package com.renvirix

import androidx.work.impl.WorkManagerImpl
import backend.Backend
import butterknife.internal.DebouncingOnClickListener
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.di.dataSourceModule
import com.renvirix.di.networkModule
import com.renvirix.settings.SettingsFacade_
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.RuntimeEnvironment

/**
 * The state of a whole-app test: the teacher signed in against the stand-in backend, in class 1a of
 * school 1; afterwards the backend, Koin and WorkManager stop, as the next test starts its own app.
 */
class SignedInToAClass : ExternalResource() {

    lateinit var backend: Backend

    override fun before() {
        // ButterKnife's click debounce is app-wide and re-enabled by a post to the main looper, which an
        // earlier test may have ended before running: its clicks would be swallowed here.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val context = RuntimeEnvironment.getApplication()
        backend = startBackendSignedIn(context)
        // The app's start built Retrofit and took the facades before this backend had its address.
        unloadKoinModules(listOf(networkModule, dataSourceModule))
        loadKoinModules(listOf(networkModule, dataSourceModule))
        SettingsFacade_.getInstance_(context).apply {
            setCurrentSchoolId("school-1")
            setCurrentClassId("class-1a")
        }
    }

    override fun after() {
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }
}

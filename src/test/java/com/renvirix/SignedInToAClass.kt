package com.renvirix

import androidx.work.impl.WorkManagerImpl
import backend.Backend
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.di.dataSourceModule
import com.renvirix.di.networkModule
import com.renvirix.settings.SettingsFacade_
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/**
 * The state of a whole-app test: the teacher signed in against the stand-in backend, in class 1a of
 * school 1; afterwards the backend, Koin and WorkManager stop, as the next test starts its own app.
 */
class SignedInToAClass : ExternalResource() {

    lateinit var backend: Backend

    override fun before() {
        val context = RuntimeEnvironment.getApplication()
        backend = startBackendSignedIn(context)
        SettingsFacade_.getInstance_(context).apply {
            setCurrentSchoolId("school-1")
            setCurrentClassId("class-1a")
        }
        // The app made its Retrofit (for the TrackingClient) and took the facades before the backend's
        // address was set and the facades started afresh: both are made again on first use.
        listOf(networkModule, dataSourceModule).let { GlobalContext.get().apply { unloadModules(it); loadModules(it) } }
    }

    override fun after() {
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }
}

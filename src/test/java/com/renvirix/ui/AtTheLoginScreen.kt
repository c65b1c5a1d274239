package com.renvirix.ui

import android.os.Looper
import android.view.View
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import butterknife.internal.DebouncingOnClickListener
import com.renvirix.data.source.startBackend
import com.renvirix.di.dataSourceModule
import com.renvirix.di.networkModule
import com.renvirix.presentation.screen.online
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.ui.fragments.LoginFragment
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A test's app before anyone signs in: the stand-in backend runs with the shipped seed, the device is
 * online, and [open] shows the login screen's form.
 */
class AtTheLoginScreen : ExternalResource() {

    lateinit var backend: Backend
    lateinit var login: LoginActivity_

    override fun before() {
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        backend = startBackend(RuntimeEnvironment.getApplication())
        unloadKoinModules(listOf(networkModule, dataSourceModule))
        loadKoinModules(listOf(networkModule, dataSourceModule))
        online()
    }

    /** The login screen's form, its clicks let through (they pass one a second of uptime). */
    fun open(): View {
        login = Robolectric.buildActivity(LoginActivity_::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return login.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!.requireView()
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }
}

package com.renvirix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import butterknife.internal.DebouncingOnClickListener
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.source.startBackend
import com.renvirix.di.dataSourceModule
import com.renvirix.di.networkModule
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.online
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * The state of a whole-app test, reached as a user reaches it with the shipped seed: the teacher
 * (or, with [parent], the parent of Lena Huber) signs in on the login screen against the stand-in
 * backend and taps class 1a (or Lena, or another [entry]; none for a user of another [login]) in the
 * class list; [openMain] opens the main screen that this started. With no [login] the app stays signed out. Afterwards the test's screens end and the backend, Koin and WorkManager stop, as the next test starts its own app.
 */
class SignedInToAClass(
    private val parent: Boolean = false,
    private val entry: String? = if (parent) "Lena Huber" else "1a",
    private val login: Pair<String, String>? =
        if (parent) "parent@school.example" to "Parent-2024" else "teacher@school.example" to "Teacher-2024",
) : ExternalResource() {

    lateinit var backend: Backend

    /** The class list that opened after the sign-in. */
    lateinit var classList: InventoryActivity_

    /** The main screen's intent, as the class list started it. */
    lateinit var mainIntent: Intent

    /** The screens of this test's app that are not destroyed yet. */
    private val screens = mutableListOf<Activity>()

    override fun before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens += activity }
            override fun onActivityDestroyed(activity: Activity) { screens -= activity }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
        // ButterKnife's click debounce is app-wide and re-enabled by a post to the main looper, which an
        // earlier test may have ended before running: its clicks would be swallowed here.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        backend = startBackend(RuntimeEnvironment.getApplication())
        // The app's start built Retrofit and took the facades before this backend had its address.
        unloadKoinModules(listOf(networkModule, dataSourceModule))
        loadKoinModules(listOf(networkModule, dataSourceModule))
        online()
        login ?: return
        classList = signInOnLoginScreen(login.first, login.second)
        entry?.let { mainIntent = tapInClassList(classList, it) }
    }

    fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

    override fun after() {
        // Frames and posts that the test's screens left run now, while their app is still there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric never ends a screen that a test built: left resumed, it would stay subscribed to the
        // app-wide event bus and keep its view models' work going in the tests that follow. The screens end
        // now, as they end with their process.
        screens.reversed().forEach(::close)
        shadowOf(Looper.getMainLooper()).idle()
        endWorkManager()
        // The app's event bus is static: the sticky events its screens posted would reach the next test's screens.
        SchoolFoxApplication.eventBus.removeAllStickyEvents()
        backend.stop()
        stopKoin()
    }

    private fun close(screen: Activity) {
        val state = (screen as ComponentActivity).lifecycle.currentState
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            Activity::class.java.getDeclaredMethod("performStop", Boolean::class.javaPrimitiveType, String::class.java)
                .apply { isAccessible = true }.invoke(screen, false, "test ended")
        }
        instrumentation.callActivityOnDestroy(screen)
    }
}

/**
 * Cancels the work of this test's WorkManager and drops it. WorkManager keeps the first instance that
 * it makes for the JVM (the default instance, which setDelegate(null) leaves in place), and the next
 * app's initialize would take it again: with the first test's context, database and still queued work.
 */
internal fun endWorkManager() {
    WorkManagerImpl.getInstance()?.run {
        cancelAllWork().result.get()
        val executors = listOf(configuration.executor, configuration.taskExecutor).filterIsInstance<ExecutorService>()
        executors.forEach { it.shutdown() }
        executors.forEach { it.awaitTermination(10, TimeUnit.SECONDS) }
        workDatabase.close()
    }
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}


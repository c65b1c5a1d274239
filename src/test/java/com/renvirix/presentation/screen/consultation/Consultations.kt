package com.renvirix.presentation.screen.consultation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.renvirix.data.model.consultations.Consultation
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysViewModel
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device is online, as the consultation screens load and save only then. */
internal fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
}

internal fun awaitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** The consultation days of school 1 as the days list loads them when it opens. */
internal fun consultationDays(): List<Consultation> {
    val viewModel = GlobalContext.get().get<ConsultationDaysViewModel> { parametersOf("school-1") }
    awaitUntil { viewModel.consultationDaysList.replayCache.isNotEmpty() }
    return viewModel.consultationDaysList.replayCache.single()
}

package com.renvirix

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.Backend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device has an internet connection, as the screens check before they call the backend. */
internal fun setOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
}

/** Runs the main looper until the condition holds (backend calls answer on other threads), at most 10 s. */
internal fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The SSO provider's page (not rebuilt) returns to the backend with the person's SSO id; gives the HTTP status. */
internal fun ssoProviderReturns(backend: Backend, provider: String, assertion: String): Int =
    OkHttpClient().newCall(
        Request.Builder().url("${backend.url()}/sso/$provider/callback")
            .post(assertion.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.code }

/*
 * Checks, under Robolectric's shadow ConnectivityManager, that NetworkUtil reports internet only
 * once the active network's capabilities carry the internet capability, and reports a connection
 * only while an active network info is set.
 */
package com.renvirix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NetworkUtilTest {

    @Test
    fun internetNeedsTheInternetCapability() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // A new capabilities object has no capabilities at all, so the first check must report no
        // internet.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        assertFalse(NetworkUtil.isInternetAvailable(context))

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        assertTrue(NetworkUtil.isInternetAvailable(context))

        // The shadow starts with a connected active network info; setting it to null must turn the
        // answer to false.
        assertTrue(NetworkUtil.isConnected(context))
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(NetworkUtil.isConnected(context))
    }
}

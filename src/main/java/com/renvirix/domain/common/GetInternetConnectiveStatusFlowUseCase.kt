/*
 * Reports whether the device has an internet connection as a Flow of Booleans. The current status
 * is sent first, and then system network callbacks send true when a network becomes available and
 * false when one is lost. The callback is registered when collection starts and unregistered when
 * it ends. Each call to execute builds its own shared flow in the process lifecycle scope, so only
 * collectors of that returned flow share one registration.
 */
package com.renvirix.domain.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class GetInternetConnectiveStatusFlowUseCase(
    private val context: Context
) : BaseFlowUseCase<Boolean, GetInternetConnectiveStatusFlowUseCase.Params>() {
    class Params

    /**
     * Emits the current connectivity status, then every change reported by the system,
     * shared across subscribers in the process lifecycle scope.
     */
    override fun execute(params: Params): Flow<Boolean> = callbackFlow {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        // This is sent before the callback is registered, so a collector gets a starting value
        // even if no network event ever arrives.
        trySend(context.getConnectivityStatus())
        // If the service is missing or is not a ConnectivityManager, nothing is registered, and
        // the flow emits only the initial status.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // On API 24 and above the callback follows the system default network, and networkRequest
        // goes unused. Below that, the callback hears every network with the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }else{
            connectivityManager?.registerNetworkCallback(networkRequest,networkCallback)
        }
        // Under WhileSubscribed this runs once the last subscriber leaves. Because replay is 0, a
        // later subscriber sees no value until the next network event.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }.shareIn(
        ProcessLifecycleOwner.get().lifecycleScope,
        SharingStarted.WhileSubscribed(),
        0
    )
}

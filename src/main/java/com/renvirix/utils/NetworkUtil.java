package com.renvirix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvirix.common.extension.ContextExtensionsKt;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when the active network offers internet access; see ContextExtensionsKt.getConnectivityStatus.
     * A null context counts as offline.
     */
    public static boolean isInternetAvailable(Context context) {
        return context != null && ContextExtensionsKt.getConnectivityStatus(context);
    }

    /**
     * True when there is an active network and it is connected, whether or not it reaches the
     * internet.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

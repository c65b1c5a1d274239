/*
 * Guards that throw a RuntimeException when code runs on the wrong thread, deciding the UI thread
 * by comparing the calling thread's Looper with the main Looper.
 */
package com.renvirix.utils;

import android.os.Looper;

public class ThreadUtils {
    public static void checkAndThrowIfUIThread() {
        if (isUiThread()) {
            throw new RuntimeException("Method cannot be called from UI thread.");
        }
    }

    public static void checkAndThrowIfNonUIThread() {
        if (!isUiThread()) {
            throw new RuntimeException("Method must be called from UI thread.");
        }
    }

    public static boolean isUiThread() {
        // A thread without a Looper gets null here, so it counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

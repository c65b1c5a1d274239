/*
 * Runs only the last runnable passed to attempt, once interval ms pass without another call, on
 * the looper of the creating thread.
 */
package com.renvirix.utils;

import android.os.Handler;

public class DebounceHandler {

    private Handler handler = new Handler();
    private long interval;

    public DebounceHandler(long interval) {
        this.interval = interval;
    }

    public void attempt(Runnable runnable) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, interval);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}

package com.renvirix.data;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click per second, so a double tap does not run twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public abstract void onClick();

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClick();
    }
}

/*
 * Carries one foreground flag that is fixed at construction.
 */
package com.renvirix.data.events;

public class MoveToForegroundBackgroundEvent {
    private final boolean isForeground;

    /**
     * The no-argument form means foreground, so isForeground is true.
     */
    public MoveToForegroundBackgroundEvent() {
        isForeground = true;
    }

    public MoveToForegroundBackgroundEvent(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}

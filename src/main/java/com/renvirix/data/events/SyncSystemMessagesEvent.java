/*
 * Carries one reload flag that is fixed at construction.
 */
package com.renvirix.data.events;

public class SyncSystemMessagesEvent {

    private final boolean isReload;

    /**
     * The no-argument form means isReload is false.
     */
    public SyncSystemMessagesEvent() {
        isReload = false;
    }

    public SyncSystemMessagesEvent(boolean isReload) {
        this.isReload = isReload;
    }

    public boolean isReload() {
        return isReload;
    }
}

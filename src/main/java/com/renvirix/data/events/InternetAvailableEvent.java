/*
 * Carries one connectivity flag, fixed at construction and read back through isConnected.
 */
package com.renvirix.data.events;

public class InternetAvailableEvent {

    final boolean isConnected;

    public InternetAvailableEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}

/*
 * Carries one id string, set once; a null id is not rejected.
 */
package com.renvirix.data.events;

public class ReloadClassOrChildFragmentEvent {

    private final String id;

    public ReloadClassOrChildFragmentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
